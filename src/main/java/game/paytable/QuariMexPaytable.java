/*
 * Builds the pay table for one game type. initPayTable empties the inherited payTable list and
 * refills it with PayEntry rows, five per hand category, whose third argument runs from 1 to 5. A
 * fifth argument numbers the categories from 1 to 13, and the list order is the only ordering this
 * class gives them. PayoutGame receives the game type and owns the list, and calling initPayTable
 * again rebuilds the list from scratch.
 */
package game.paytable;

import app.model.GameType;
import app.model.HandRank;

import app.paytable.PayEntry;
import app.paytable.PayoutGame;

/**
 * Final, so no subclass can override initPayTable and change these rows.
 */
final public class QuariMexPaytable extends PayoutGame {

    public QuariMexPaytable(GameType gameType) {
        super(gameType);
    }

    final @Override
    public void initPayTable() {
        // Clearing first keeps a second call from appending a duplicate set of all 65 rows.
        payTable.clear();
        // Royal Flush pays 250 on the rows numbered 1 to 4 and 800 only on the fifth row; every
        // other category keeps one payout value across all five rows.
        payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 1, 250, 1));
        payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 2, 250, 1));
        payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 3, 250, 1));
        payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 4, 250, 1));
        payTable.add(new PayEntry("Royal Flush", HandRank.RoyalFlush, 5, 800, 1));

        payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 1, 50, 2));
        payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 2, 50, 2));
        payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 3, 50, 2));
        payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 4, 50, 2));
        payTable.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 5, 50, 2));

        // Five groups share HandRank.FourOfAKind and differ by their trailing int arguments, whose
        // values match the ranges written in their labels. This group and the next carry two pairs
        // of bounds, and the three groups after them carry one pair.
        payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 1, 400, 3, 14, 14, 2, 4));
        payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 2, 400, 3, 14, 14, 2, 4));
        payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 3, 400, 3, 14, 14, 2, 4));
        payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 4, 400, 3, 14, 14, 2, 4));
        payTable.add(new PayEntry("Quad Aces + 2-4", HandRank.FourOfAKind, 5, 400, 3, 14, 14, 2, 4));
        
        payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 1, 160, 4, 2, 4, 1, 4));
        payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 2, 160, 4, 2, 4, 1, 4));
        payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 3, 160, 4, 2, 4, 1, 4));
        payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 4, 160, 4, 2, 4, 1, 4));
        payTable.add(new PayEntry("Quad 2-4 + A-4", HandRank.FourOfAKind, 5, 160, 4, 2, 4, 1, 4));

        // 4 Aces repeats the first bound pair of Quad Aces + 2-4 without the second pair and pays
        // 160 instead of 400, so the two groups overlap on the first pair; which row applies is
        // left to the PayoutGame lookup.
        payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 1, 160, 5, 14, 14));
        payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 2, 160, 5, 14, 14));
        payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 3, 160, 5, 14, 14));
        payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 4, 160, 5, 14, 14));
        payTable.add(new PayEntry("4 Aces", HandRank.FourOfAKind, 5, 160, 5, 14, 14));
        
        payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 1, 80, 6, 2, 4));
        payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 2, 80, 6, 2, 4));
        payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 3, 80, 6, 2, 4));
        payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 4, 80, 6, 2, 4));
        payTable.add(new PayEntry("4 of a Kind (2-4)", HandRank.FourOfAKind, 5, 80, 6, 2, 4));

        // Bounds 5 to 13 sit between the 2 to 4 group and the 14, 14 Aces group, so the one-pair
        // four-of-a-kind entries cover 2 through 14 with no gap.
        payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 1, 50, 7, 5, 13));
        payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 2, 50, 7, 5, 13));
        payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 3, 50, 7, 5, 13));
        payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 4, 50, 7, 5, 13));
        payTable.add(new PayEntry("4 of a Kind (5-K)", HandRank.FourOfAKind, 5, 50, 7, 5, 13));

        // From Full House down, each category has a HandRank of its own and takes no extra bounds.
        payTable.add(new PayEntry("Full House", HandRank.FullHouse, 1, 9, 8));
        payTable.add(new PayEntry("Full House", HandRank.FullHouse, 2, 9, 8));
        payTable.add(new PayEntry("Full House", HandRank.FullHouse, 3, 9, 8));
        payTable.add(new PayEntry("Full House", HandRank.FullHouse, 4, 9, 8));
        payTable.add(new PayEntry("Full House", HandRank.FullHouse, 5, 9, 8));

        payTable.add(new PayEntry("Flush", HandRank.Flush, 1, 6, 9));
        payTable.add(new PayEntry("Flush", HandRank.Flush, 2, 6, 9));
        payTable.add(new PayEntry("Flush", HandRank.Flush, 3, 6, 9));
        payTable.add(new PayEntry("Flush", HandRank.Flush, 4, 6, 9));
        payTable.add(new PayEntry("Flush", HandRank.Flush, 5, 6, 9));

        payTable.add(new PayEntry("Straight", HandRank.Straight, 1, 4, 10));
        payTable.add(new PayEntry("Straight", HandRank.Straight, 2, 4, 10));
        payTable.add(new PayEntry("Straight", HandRank.Straight, 3, 4, 10));
        payTable.add(new PayEntry("Straight", HandRank.Straight, 4, 4, 10));
        payTable.add(new PayEntry("Straight", HandRank.Straight, 5, 4, 10));

        payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 1, 3, 11));
        payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 2, 3, 11));
        payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 3, 3, 11));
        payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 4, 3, 11));
        payTable.add(new PayEntry("3 of a Kind", HandRank.ThreeOfAKind, 5, 3, 11));

        // 2 Pairs and Jacks or Better both pay 1 on every row, the lowest value in the table.
        payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 1, 1, 12));
        payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 2, 1, 12));
        payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 3, 1, 12));
        payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 4, 1, 12));
        payTable.add(new PayEntry("2 Pairs", HandRank.TwoPairs, 5, 1, 12));

        // These are the only OnePair rows, and each one carries the bounds 11 to 14.
        payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 1, 1, 13, 11, 14));
        payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 2, 1, 13, 11, 14));
        payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 3, 1, 13, 11, 14));
        payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 4, 1, 13, 11, 14));
        payTable.add(new PayEntry("Jacks or Better", HandRank.OnePair, 5, 1, 13, 11, 14));

    }

}
