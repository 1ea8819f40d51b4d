/*
 * Rebuilds the inherited pay table from scratch with 45 entries: five for each of nine hand ranks,
 * from royal flush down to a single pair. Within each rank the third argument runs from 1 to 5.
 * The fourth argument is the payout, and the fifth argument counts up from 1 to 9 as the rank
 * falls. Entries are added in descending rank order, so the royal flush entries come first.
 */
package app.holdem.paytable;

import app.model.GameType;
import app.model.HandRank;
import app.paytable.PayEntry;
import app.paytable.PayoutGame;

public final class BonusPayTable extends PayoutGame {
    @Override // app.paytable.PayoutGame
    public final void initPayTable() {
        // Clearing first means a second call to initPayTable replaces the entries instead of
        // adding duplicates.
        this.payTable.clear();
        // Royal flush pays 250 when the third argument is 1 to 4 and 800 when it is 5. No other
        // rank's payout changes with that argument.
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 1, 250.0d, 1));
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 2, 250.0d, 1));
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 3, 250.0d, 1));
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 4, 250.0d, 1));
        this.payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 5, 800.0d, 1));
        // Straight flush through two pairs each pay one flat amount for all five values of the
        // third argument: 50, 25, 9, 6, 4, 3 and 2 in turn.
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 1, 50.0d, 2));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 2, 50.0d, 2));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 3, 50.0d, 2));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 4, 50.0d, 2));
        this.payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 5, 50.0d, 2));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 1, 25.0d, 3));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 2, 25.0d, 3));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 3, 25.0d, 3));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 4, 25.0d, 3));
        this.payTable.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 5, 25.0d, 3));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 1, 9.0d, 4));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 2, 9.0d, 4));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 3, 9.0d, 4));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 4, 9.0d, 4));
        this.payTable.add(new PayEntry("Full House", HandRank.FullHouse, 5, 9.0d, 4));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 1, 6.0d, 5));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 2, 6.0d, 5));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 3, 6.0d, 5));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 4, 6.0d, 5));
        this.payTable.add(new PayEntry("Flush", HandRank.Flush, 5, 6.0d, 5));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 1, 4.0d, 6));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 2, 4.0d, 6));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 3, 4.0d, 6));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 4, 4.0d, 6));
        this.payTable.add(new PayEntry("Straight", HandRank.Straight, 5, 4.0d, 6));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 1, 3.0d, 7));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 2, 3.0d, 7));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 3, 3.0d, 7));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 4, 3.0d, 7));
        this.payTable.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 5, 3.0d, 7));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 1, 2.0d, 8));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 2, 2.0d, 8));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 3, 2.0d, 8));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 4, 2.0d, 8));
        this.payTable.add(new PayEntry("Two Pairs", HandRank.TwoPairs, 5, 2.0d, 8));
        // A single pair is the lowest-paying rank at 1. These five entries are the only ones that
        // use the longer PayEntry constructor, with the extra argument 11.
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 1, 1.0d, 9, 11));
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 2, 1.0d, 9, 11));
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 3, 1.0d, 9, 11));
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 4, 1.0d, 9, 11));
        this.payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 5, 1.0d, 9, 11));
    }

    public BonusPayTable(GameType gameType) {
        super(gameType);
    }
}
