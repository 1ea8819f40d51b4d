/*
 * Fills an inherited pay table with one entry for each of 13 hand categories and for each value 1
 * through 5 of the entry's third argument, 65 entries in all, from Royal Flush down to Jacks or
 * Better. Each entry carries a label, a HandRank, that level, a payout amount and an order number
 * from 1 to 13. The four-of-a-kind and pair entries add rank bounds matching their labels, which
 * split one HandRank into several rows. The constructor only passes the GameType on to PayoutGame,
 * so the rows exist only after initPayTable has run.
 */
package app.poker.paytable;

import app.model.GameType;
import app.model.HandRank;

import app.paytable.PayEntry;
import app.paytable.PayoutGame;

public final class PayTable extends PayoutGame {

	@Override
	public final void initPayTable() {
		// Clearing first means a repeated call rebuilds the 65 rows rather than appending a second
		// copy after the first set.
		payTable.clear();
		// Royal Flush pays 400.0 at levels 1 to 4 and 800.0 at level 5. It is one of only two
		// categories whose amount changes with the level; the other is Quad Aces + 2-4.
		payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 1, 400.0, 1));
		payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 2, 400.0, 1));
		payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 3, 400.0, 1));
		payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 4, 400.0, 1));
		payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 5, 800.0, 1));
		// Order 2 is four aces (bounds 14 to 14) with a second range of 2 to 4, as in the label.
		// It pays the same 400.0 and 800.0 as Royal Flush and sits ahead of the plain 4 Aces row,
		// which pays 160.0.
		payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 1, 400.0, 2, 14, 14, 2, 4));
		payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 2, 400.0, 2, 14, 14, 2, 4));
		payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 3, 400.0, 2, 14, 14, 2, 4));
		payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 4, 400.0, 2, 14, 14, 2, 4));
		payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 5, 800.0, 2, 14, 14, 2, 4));
		// Order 3 is quads ranked 2 to 4 with a second range of 1 to 4. Unlike the two categories
		// above, its level 5 stays at 400.0.
		payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 1, 400.0, 3, 2, 4, 1, 4));
		payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 2, 400.0, 3, 2, 4, 1, 4));
		payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 3, 400.0, 3, 2, 4, 1, 4));
		payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 4, 400.0, 3, 2, 4, 1, 4));
		payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 5, 400.0, 3, 2, 4, 1, 4));
		// Orders 4 to 6 split the remaining quads by rank range alone. Aces (14 to 14) pay 160.0,
		// ranks 2 to 4 pay 80.0, and ranks 5 to 13 pay 50.0.
		payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 1, 160.0, 4, 14, 14));
		payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 2, 160.0, 4, 14, 14));
		payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 3, 160.0, 4, 14, 14));
		payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 4, 160.0, 4, 14, 14));
		payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 5, 160.0, 4, 14, 14));
		payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 1, 80.0, 5, 2, 4));
		payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 2, 80.0, 5, 2, 4));
		payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 3, 80.0, 5, 2, 4));
		payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 4, 80.0, 5, 2, 4));
		payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 5, 80.0, 5, 2, 4));
		payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 1, 50.0, 6, 5, 13));
		payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 2, 50.0, 6, 5, 13));
		payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 3, 50.0, 6, 5, 13));
		payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 4, 50.0, 6, 5, 13));
		payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 5, 50.0, 6, 5, 13));
		// Straight Flush pays 50.0, the same as the lowest four-of-a-kind row, but keeps its own
		// order number 7.
		payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 1, 50.0, 7));
		payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 2, 50.0, 7));
		payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 3, 50.0, 7));
		payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 4, 50.0, 7));
		payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 5, 50.0, 7));
		// From here on, each category pays a flat amount at every level: 9, 5, 4, 2 and then 1 for
		// both of the last two.
		payTable.add(new PayEntry("Full House", HandRank.FullHouse, 1, 9.0, 8));
		payTable.add(new PayEntry("Full House", HandRank.FullHouse, 2, 9.0, 8));
		payTable.add(new PayEntry("Full House", HandRank.FullHouse, 3, 9.0, 8));
		payTable.add(new PayEntry("Full House", HandRank.FullHouse, 4, 9.0, 8));
		payTable.add(new PayEntry("Full House", HandRank.FullHouse, 5, 9.0, 8));
		payTable.add(new PayEntry("Flush", HandRank.Flush, 1, 5.0, 9));
		payTable.add(new PayEntry("Flush", HandRank.Flush, 2, 5.0, 9));
		payTable.add(new PayEntry("Flush", HandRank.Flush, 3, 5.0, 9));
		payTable.add(new PayEntry("Flush", HandRank.Flush, 4, 5.0, 9));
		payTable.add(new PayEntry("Flush", HandRank.Flush, 5, 5.0, 9));
		payTable.add(new PayEntry("Straight", HandRank.Straight, 1, 4.0, 10));
		payTable.add(new PayEntry("Straight", HandRank.Straight, 2, 4.0, 10));
		payTable.add(new PayEntry("Straight", HandRank.Straight, 3, 4.0, 10));
		payTable.add(new PayEntry("Straight", HandRank.Straight, 4, 4.0, 10));
		payTable.add(new PayEntry("Straight", HandRank.Straight, 5, 4.0, 10));
		payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 1, 2.0, 11));
		payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 2, 2.0, 11));
		payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 3, 2.0, 11));
		payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 4, 2.0, 11));
		payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 5, 2.0, 11));
		payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 1, 1.0, 12));
		payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 2, 1.0, 12));
		payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 3, 1.0, 12));
		payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 4, 1.0, 12));
		payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 5, 1.0, 12));
		// This is the only non-quad row with rank bounds, 11 to 14. Two Pairs has no bounds and
		// pays the same 1.0.
		payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 1, 1.0, 13, 11, 14));
		payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 2, 1.0, 13, 11, 14));
		payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 3, 1.0, 13, 11, 14));
		payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 4, 1.0, 13, 11, 14));
		payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 5, 1.0, 13, 11, 14));
	}
	/**
	 * The GameType goes to PayoutGame unchanged, and this constructor does not call initPayTable
	 * itself.
	 */
	public PayTable(GameType gameType) {
		super(gameType);
	}
}
