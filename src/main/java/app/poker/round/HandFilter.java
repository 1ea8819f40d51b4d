/*
 * Card predicate whose test depends on filterType. Values 0 to 3 and 9 match on suit alone, and
 * values 4 to 8 also need sortValue 10, 14, 13, 12 or 11 in that order.
 */
package app.poker.round;

import app.model.Suit;

import app.poker.straight.Card;

import java.util.function.Predicate;

public final class HandFilter implements Predicate<Card> {
	public final int filterType;
	public final Suit suit;
	public HandFilter(Suit suit, int filterType) {
		this.filterType = filterType;
		this.suit = suit;
		}
	@Override public final boolean test(Card c) {
	return switch (filterType) {
		case 0 -> c.suit == suit;
		case 1 -> c.suit == suit;
		case 2 -> c.suit == suit;
		case 3 -> c.suit == suit;
		case 4 -> c.suit == suit && c.sortValue() == 10;
		case 5 -> c.suit == suit && c.sortValue() == 14;
		case 6 -> c.suit == suit && c.sortValue() == 13;
		case 7 -> c.suit == suit && c.sortValue() == 12;
		case 8 -> c.suit == suit && c.sortValue() == 11;
		case 9 -> c.suit == suit;
		// Any other filterType drops the suit match and accepts rank-2 cards whose baseSuit
		// differs from suit.
		default -> c.rank == 2 && c.baseSuit != suit;
	};
	}
}
