/*
 * Fills the inherited payTable with the fixed Joker Poker schedule when PayoutGame calls
 * initPayTable. Nothing else is overridden, so hand evaluation and lookup stay in the base class.
 * Each PayEntry pairs a display name and HandRank with a bet unit, a payout and a position; the
 * one-pair rows add a minimum pair rank.
 */
package vpjoker;

import app.model.GameType;
import app.model.HandRank;
import app.paytable.PayEntry;
import app.paytable.PayoutGame;

/**
 * Joker Poker (Kings or Better) video poker: a 53-card deck whose joker is wild (GameType.jokerMode
 * is 1 for VPJokerPoker), paying from a full-pay 20-7-5 schedule.
 */
public final class VPJokerPokerGame extends PayoutGame {
    /**
     * Hands gameType to PayoutGame and adds no rows itself; the rows come only from initPayTable.
     */
    public VPJokerPokerGame(GameType gameType) {
        super(gameType);
    }

    @Override // app.paytable.PayoutGame
    public final void initPayTable() {
        // Clearing first means a repeated call rebuilds the rows instead of appending a second set.
        this.payTable.clear();
        // Five rows per rank, one per bet unit 1 to 5; the fifth argument numbers the ranks from
        // the top. PayoutGame.findPayEntry turns a royal holding the joker into WildRoyalFlush and
        // a dealt 10-J-Q-K-A in order into SequentialRoyalFlush, so both get their own rows.
        this.payTable.add(new PayEntry("Sequential Royal", HandRank.SequentialRoyalFlush, 1, 1000.0d, 1));
        // Rows go in position order, highest rank first, and within a rank from unit 1 to 5.
        this.payTable.add(new PayEntry("Sequential Royal", HandRank.SequentialRoyalFlush, 2, 1000.0d, 1));
        this.payTable.add(new PayEntry("Sequential Royal", HandRank.SequentialRoyalFlush, 3, 1000.0d, 1));
        this.payTable.add(new PayEntry("Sequential Royal", HandRank.SequentialRoyalFlush, 4, 1000.0d, 1));
        // Sequential royal pays 1000 at every unit, more than any other row.
        this.payTable.add(new PayEntry("Sequential Royal", HandRank.SequentialRoyalFlush, 5, 1000.0d, 1));
        // Only the natural royal pays more at bet unit 5: 800 against 250 at units 1 to 4.
        this.payTable.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 1, 250.0d, 2));
        this.payTable.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 2, 250.0d, 2));
        this.payTable.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 3, 250.0d, 2));
        this.payTable.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 4, 250.0d, 2));
        this.payTable.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 5, 800.0d, 2));
        // Five of a Kind needs the joker, because a 53-card deck holds only four of each natural
        // rank; it ranks third, above the wild royal.
        this.payTable.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 1, 200.0d, 3));
        this.payTable.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 2, 200.0d, 3));
        this.payTable.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 3, 200.0d, 3));
        this.payTable.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 4, 200.0d, 3));
        this.payTable.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 5, 200.0d, 3));
        // A wild royal pays 100, less than half of the natural royal's 250 at units 1 to 4.
        this.payTable.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 1, 100.0d, 4));
        this.payTable.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 2, 100.0d, 4));
        this.payTable.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 3, 100.0d, 4));
        this.payTable.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 4, 100.0d, 4));
        this.payTable.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 5, 100.0d, 4));
        // Straight flush at 50 sits fifth, after the three royals and five of a kind.
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 1, 50.0d, 5));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 2, 50.0d, 5));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 3, 50.0d, 5));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 4, 50.0d, 5));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 5, 50.0d, 5));
        // Four of a Kind at 20, Full House at 7 and Flush at 5 are the 20-7-5 named in the class
        // comment.
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 1, 20.0d, 6));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 2, 20.0d, 6));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 3, 20.0d, 6));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 4, 20.0d, 6));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 5, 20.0d, 6));
        // Apart from the natural royal, each rank's five rows differ only in the unit, so the unit
        // played changes the payout for that one rank alone.
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 1, 7.0d, 7));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 2, 7.0d, 7));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 3, 7.0d, 7));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 4, 7.0d, 7));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 5, 7.0d, 7));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 1, 5.0d, 8));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 2, 5.0d, 8));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 3, 5.0d, 8));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 4, 5.0d, 8));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 5, 5.0d, 8));
        // Positions run 1 to 12 with no gaps, so a rank inserted here would shift every later
        // position number.
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 1, 3.0d, 9));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 2, 3.0d, 9));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 3, 3.0d, 9));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 4, 3.0d, 9));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 5, 3.0d, 9));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 1, 2.0d, 10));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 2, 2.0d, 10));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 3, 2.0d, 10));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 4, 2.0d, 10));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 5, 2.0d, 10));
        // Two Pairs pays 1, the same as the qualifying pair.
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 1, 1.0d, 11));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 2, 1.0d, 11));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 3, 1.0d, 11));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 4, 1.0d, 11));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 5, 1.0d, 11));
        // The lowest paying hand is a pair of kings or aces: the pair's rank (countUnits) must be
        // at least 13.
        this.payTable.add(new PayEntry("Kings or Better", HandRank.OnePair, 1, 1.0d, 12, 13));
        this.payTable.add(new PayEntry("Kings or Better", HandRank.OnePair, 2, 1.0d, 12, 13));
        this.payTable.add(new PayEntry("Kings or Better", HandRank.OnePair, 3, 1.0d, 12, 13));
        this.payTable.add(new PayEntry("Kings or Better", HandRank.OnePair, 4, 1.0d, 12, 13));
        // Twelve ranks of five rows give 60 rows in all; a pair below kings fails the minimum of
        // 13 and so falls outside every row.
        this.payTable.add(new PayEntry("Kings or Better", HandRank.OnePair, 5, 1.0d, 12, 13));
    }
}
