/*
 * Builds the Royal Flush game's fixed payout rows in the inherited payTable when PayoutGame calls
 * initPayTable; hand evaluation and lookup stay in the base class. It has no joker or sequential
 * rows, so its nine ranks run from Royal Flush at position 1 down to the qualifying pair at 9.
 */
package vproyal;

import app.model.GameType;
import app.model.HandRank;
import app.paytable.PayEntry;
import app.paytable.PayoutGame;

/**
 * Royal Flush video poker: natural cards only, Jacks or Better ranks on an 8/5 schedule with the
 * royal flush paid at its top rate on every bet unit.
 */
public final class VPRoyalFlushGame extends PayoutGame {
    /**
     * Passes gameType to PayoutGame and adds no rows; the rows come only from initPayTable.
     */
    public VPRoyalFlushGame(GameType gameType) {
        super(gameType);
    }

    @Override // app.paytable.PayoutGame
    public final void initPayTable() {
        // Clearing first means a repeated call rebuilds the rows instead of appending a second set.
        this.payTable.clear();
        // Five rows per rank, one per bet unit 1 to 5; the fifth argument numbers the ranks from
        // the top. The royal flush pays its 800 top rate at every bet unit, not only at 5.
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 1, 800.0d, 1));
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 2, 800.0d, 1));
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 3, 800.0d, 1));
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 4, 800.0d, 1));
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 5, 800.0d, 1));
        // Straight flush pays 50 at every unit, the same as in Joker Poker.
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 1, 50.0d, 2));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 2, 50.0d, 2));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 3, 50.0d, 2));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 4, 50.0d, 2));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 5, 50.0d, 2));
        // Four of a Kind at 25, then Full House at 8 and Flush at 5, give the 8/5 named in the
        // class comment.
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 1, 25.0d, 3));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 2, 25.0d, 3));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 3, 25.0d, 3));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 4, 25.0d, 3));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 5, 25.0d, 3));
        // Each rank's five rows differ only in the unit, so no payout in this table depends on the
        // unit played.
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 1, 8.0d, 4));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 2, 8.0d, 4));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 3, 8.0d, 4));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 4, 8.0d, 4));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 5, 8.0d, 4));
        // Flush at 5 matches Joker Poker; the two schedules part at full house, 8 here against 7
        // there.
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 1, 5.0d, 5));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 2, 5.0d, 5));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 3, 5.0d, 5));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 4, 5.0d, 5));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 5, 5.0d, 5));
        // Straight pays 4 here against 3 in Joker Poker, and three of a kind and two pairs each
        // pay one more than there, while the pair pays the same.
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 1, 4.0d, 6));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 2, 4.0d, 6));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 3, 4.0d, 6));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 4, 4.0d, 6));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 5, 4.0d, 6));
        // Positions run 1 to 9 with no gaps, and within a rank the rows go from unit 1 to 5.
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 1, 3.0d, 7));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 2, 3.0d, 7));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 3, 3.0d, 7));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 4, 3.0d, 7));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 5, 3.0d, 7));
        // Two Pairs at 2 is double the pair rows.
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 1, 2.0d, 8));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 2, 2.0d, 8));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 3, 2.0d, 8));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 4, 2.0d, 8));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 5, 2.0d, 8));
        // The lowest paying hand is a pair of jacks or better: the pair's rank (countUnits) must be
        // at least 11.
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 1, 1.0d, 9, 11));
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 2, 1.0d, 9, 11));
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 3, 1.0d, 9, 11));
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 4, 1.0d, 9, 11));
        // Nine ranks of five rows give 45 rows; a pair of tens or lower falls below the minimum of
        // 11 and matches no row.
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 5, 1.0d, 9, 11));
    }
}
