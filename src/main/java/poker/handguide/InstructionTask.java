/*
 * Holds a view, an animation flag and an action code fixed at construction, and does its work only
 * when run is called.
 */
package poker.handguide;

import app.proto2.Prefs;

import alnovio.danny.riverboatgambler.core.instructions.HowToPlayVC;

// Refreshes the how-to-play sections; action 0 also stores that the zoom solution was shown.
public final class InstructionTask implements Runnable {
	public final int action;
	public final HowToPlayVC view;
	public final boolean animated;
	
	public InstructionTask ( final HowToPlayVC view, final boolean animated, final int action ) {
		this.action = action;
		this.view = view;
		this.animated = animated;
	}
	
	@Override
	public final void run () {
		switch ( action ) {
			case 0:
				Prefs.setBoolean( "zoomSolutionShown", true );
				view.populateSections( animated );
				break;
			// Every action other than 0, negative values included, skips the preference write.
			default:
				view.populateSections( animated );
				break;
		}
	}
}
