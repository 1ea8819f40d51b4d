/*
 * Sets the button's x and y from the bet's table cell, then registers it in CrapsVC's buttonsByBet
 * map, attaches a click listener and the amount, and makes it visible. Sizes come from
 * getMeasuredWidth and getMeasuredHeight, so the button must already have been measured for the
 * centring to come out right.
 */
package app.craps.ui;

import android.graphics.Point;
import android.view.View;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import app.game.ButtonLocation;
import logging.Logger;
import app.model.CrapsBet;

/**
 * Positions a wager button on the craps table next to the location of its bet.
 */
public final class BetButtonPlacer implements Runnable
{
	public final BaseButton button;
	public final CrapsBet betType;
	public final CrapsVC craps;
	public final double amount;


	public BetButtonPlacer(final CrapsVC craps, final BaseButton button, final CrapsBet betType, final double amount)
	{
		this.craps = craps;
		this.button = button;
		this.betType = betType;
		this.amount = amount;
	}

	@Override
	public void run()
	{
		final int dx = CrapsVC.DEFAULT_STATE;

		final float buttonWidth = this.button.getMeasuredWidth();
		final float buttonHeight = this.button.getMeasuredHeight();

		final CrapsBet comeBet = this.betType.getComeBet();

		ButtonLocation location = this.craps.findLocation(this.betType);

		// A buy bet is positioned on the cell of its place bet instead of its own, and that cell's
		// button gets the buy border.
		if(this.betType.isBuy())
		{
			location = this.craps.findLocation(this.betType.getPlaceBet());
			location.button.setBackgroundResource(R.drawable.craps_cell_buy_border);
		}


		if (location != null)
		{
			final Point center = location.center;

			this.button.setX(center.x - (buttonWidth / 2.0F));

			if (this.betType.isCome())
			{
				// Uses 1.5 times the measured width as the height to centre; e.g. width 40 gives
				// 60, and in a cell with top 100 and height 200, y = 200/2 - 60/2 + 100 = 170.
				final float buttonHeightOverLarge = this.button.getMeasuredWidth() * 1.5F;
				this.button.setY((int) (location.height / 2.0F - buttonHeightOverLarge / 2.0F + location.top));
			}
			else
			{
				this.button.setY(center.y - (buttonHeight / 2.0F));
			}
		}
		else if (comeBet != CrapsBet.None)
		{
			// With no cell found, the button is placed relative to the come bet's wager button,
			// which is disabled. A come link sits half that button's height lower, a don't-come
			// link a third of its width to the right, and any other link 3 px past its right edge.
			final View comeBetView = this.craps.findWagerButton(this.betType.getComeBet());
			comeBetView.setEnabled(false);
			if (comeBet.isCome())
			{
				final float y = comeBetView.getY() + comeBetView.getMeasuredHeight() / 2.0F;
				this.button.setX(comeBetView.getX());
				this.button.setY(y);
			}
			else if (comeBet.isDontCome())
			{
				final float x1 = comeBetView.getX() + comeBetView.getMeasuredWidth() / 3.0F;

				this.button.setX(x1);
				this.button.setY(comeBetView.getY());
			}
			else
			{
				this.button.setX(comeBetView.getX() + comeBetView.getMeasuredWidth() + 3.0F);
				this.button.setY(comeBetView.getY());
			}
		}
		else
		{
			Logger.log("Craps", "Houston we have a problem!");
		}

		// Registration and display run whichever branch was taken, including the one that only
		// logs.
		this.craps.buttonsByBet.put(this.betType, button);
		this.button.items.add(this.craps);
		// Action 2 reaches CrapsClickListener's default branch, so a tap calls incrementWager.
		this.button.setOnClickListener(new CrapsClickListener(this.craps, 2));
		this.button.setAmount(this.amount);
		this.button.setZ(button.fontScale);
		this.button.setVisibility(View.VISIBLE);
	}
}
