/*
 * Predicate that picks out the card view showing one card of the controller's working hand. The
 * card is chosen by a fixed index from 0 to 4.
 */
package app.caldato;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.rbgacademy.make_a_hand.RBGU_CaldaToVC;

import java.util.function.Predicate;

/**
 * Matches the card view that shows the card at the given index of the best hand.
 */
public final class HeldCardMatcher implements Predicate<Object> {
	final public int index;
	final public RBGU_CaldaToVC controller;


	public HeldCardMatcher(RBGU_CaldaToVC controller, int index )
	{
		this.index=index;
		this.controller=controller;
	}

	@Override
	public final boolean test(Object t) {
		// Indices 0 to 3 each compare with that slot, and any other index, including negative
		// values or 7, falls to default and compares with slot 4.
		switch (index) {
		case 0:
		{
			// The cast throws ClassCastException for anything that is not a PlayingCardView; a
			// view with a null cardRef never matches.
			PlayingCardView c = (PlayingCardView)t;
			if (c.cardRef != null)
			{
				if (c.cardRef.equals(controller.workingHand.cards.get(0)))
					return true;
			}
		}
		break;
		case 1:
		{
			PlayingCardView c = (PlayingCardView)t;
			if (c.cardRef != null)
			{
				if (c.cardRef.equals(controller.workingHand.cards.get(1)))
					return true;
			}
		}
		break;
		case 2:
		{
			PlayingCardView c = (PlayingCardView)t;
			if (c.cardRef != null)
			{
				if (c.cardRef.equals(controller.workingHand.cards.get(2)))
					return true;
			}
		}
		break;
		case 3:
		{
			PlayingCardView c = (PlayingCardView)t;
			if (c.cardRef != null)
			{
				if (c.cardRef.equals(controller.workingHand.cards.get(3)))
					return true;
			}
		}
		break;
		default:
		{
			PlayingCardView c = (PlayingCardView)t;
			if (c.cardRef != null)
			{
				if (c.cardRef.equals(controller.workingHand.cards.get(4)))
					return true;
			}

		}
		break;
		}
		return false;
	}

}
