package app.poker.round;

import app.poker.straight.CardGroup;
import app.poker.straight.Hand;

/**
 * Holds per-round values read when the round is resolved and displayed.
 */
public final class RoundState {
	public final Hand playerHand = new Hand(2);
	public int betTier = 0;
	public final Hand dealerHand = new Hand(1);
	public int cardCount = 5;
	// the same-suit group whose straight flush the flush games' achievements read
	public CardGroup cardGroup;
}
