/*
 * Predicate that matches table items against a DeckEvent: kind 0 tests ButtonLocation items for
 * the place-bet state of the event's craps bet, and any other kind tests BaseButton items for the
 * event's wager type.
 */
package app.craps.ui;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import alnovio.danny.riverboatgambler.core.games.galnetro.views.GalneTroVC;

import app.game.ButtonLocation;
import app.state.DeckEvent;

import java.util.function.Predicate;

public final class ButtonFilter implements Predicate<Object>
{
	public final DeckEvent d;
	public final int kind;

	public ButtonFilter(final DeckEvent event, final int kind)
	{
		this.kind = kind;
		this.d = event;
	}

	@Override
	public boolean test(final Object o)
	{
		final DeckEvent deck = this.d;

		switch (this.kind)
		{
			case 0:
			{
				final ButtonLocation loc = (ButtonLocation) o;

				final int initialValue = CrapsVC.DEFAULT_STATE;

				return loc.state == deck.crapsBet.getPlaceBet();
			}
			case 1:
			{
				final BaseButton button = (BaseButton) o;

				final int zeroConstant = GalneTroVC.DEFAULT_VALUE;

				// Kind 1 and the default compare the same way; an item of the wrong class throws
				// ClassCastException.
				return button.wagerType == deck.type;
			}
			default:
			{
				final BaseButton button = (BaseButton) o;

				return button.wagerType == deck.type;
			}
		}
	}
}
