/*
 * Runnable that the three-card view schedules for one step of play. Mode 0 deals the next hand,
 * mode 1 reveals and may end the round, and any other mode raises the wager through the play
 * button.
 */
package app.threecard2;

import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;

import app.model.BetType;

public final class ThreeCardPrimeTask implements Runnable {

		public final int mode;
		public final ThreeCardPrimeVC view;

		public ThreeCardPrimeTask(ThreeCardPrimeVC view, int mode) {
			super();
			this.mode = mode;
			this.view = view;

		} 
		
		@Override
		public final void run() { 
			switch (mode) {
			case 0:
				// Example: handsPlayed 5 and handsTotal 5 deals nothing; at 4 the count becomes 5
				// before dealing.
				if (!(view.handsPlayed >= view.handsTotal))
				{
					view.handsPlayed++;
					view.dealCards(view.dealButton);
				}
				return;

			case 1:
				view.onRevealRequired();
				// no ante but a Pair Plus wager stands
				if (view.table.getWagerTotal(BetType.Ante) == 0.0) {
					if (view.table.getWagerTotal(BetType.LanvoNorBonus) > 0.0) {
						view.currentGame.endRound();
					}
				}
				return;
			default:
				view.incrementWager(view.playButton);
			}
		}

}
