/*
 * Predicate that picks out the entry whose button is one given view, used as a stream filter over
 * craps ButtonLocation lists or BelmetroCell lists.
 */
package app.craps.ui;

import android.view.View;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;

import app.game.ButtonLocation;
import app.belmetro.ui.BelmetroCell;

import java.util.function.Predicate;

public final class ViewMatchFilter implements Predicate
{
	public final View view;
	public final int kind;

	public ViewMatchFilter(final View view, final int kind)
	{
		this.kind = kind;
		this.view = view;
	}

	@Override
	public boolean test(final Object o)
	{
		final View view = this.view;

		// Kind 0 expects ButtonLocation items and any other kind expects BelmetroCell items; a
		// wrong type throws ClassCastException.
		switch (this.kind)
		{
			case 0:
			{
				final ButtonLocation buttonLocation = (ButtonLocation) o;

				final int zeroConstant = CrapsVC.DEFAULT_STATE;

				// Identity comparison, so only that exact view instance matches.
				return buttonLocation.button == view;
			}
			default:
			{
				final BelmetroCell pokerTable0 = (BelmetroCell) o;

				final int zeroConstant2 = BelmetroVC.zeroConstant;

				// The same identity test, applied to the cell's button.
				return pokerTable0.button == view;
			}
		}
	}
}
