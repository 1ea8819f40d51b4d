/*
 * Maps the action code to a CrapsVC call: 0 places a wager, 1 starts a roll, and any other value
 * increments the wager.
 */
package app.craps.ui;

import android.view.View;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

/**
 * Click handler for the craps table; the action selects which CrapsVC operation runs.
 */
public final class CrapsClickListener implements View.OnClickListener
{
	public final int action;
	public final CrapsVC craps;

	public CrapsClickListener(final CrapsVC craps, final int action)
	{
		this.action = action;
		this.craps = craps;
	}

	@Override
	public void onClick(final View view)
	{
		switch (this.action)
		{
			case 0:
			{
				this.craps.placeWager(view);
				break;
			}
			case 1:
			{
				final int backgroundOffset = CrapsVC.DEFAULT_STATE;

				// A roll happens only when canRoll allows it; the dice are dimmed to half opacity
				// and a CrapsSetupTask of kind 2 is queued on the UI thread.
				if (this.craps.canRoll())
				{
					this.craps.die1Image.setAlpha(0.5F);
					this.craps.die2Image.setAlpha(0.5F);

					final CrapsSetupTask rollTask = new CrapsSetupTask(this.craps, 2);
					this.craps.runOnUiThread(rollTask);
				}
				break;
			}
			default:
				this.craps.incrementWager(view);
				break;
		}
	}
}
