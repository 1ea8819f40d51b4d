/*
 * Builds the payout table held by the inherited PayoutGame as PayEntry records for ten hand ranks.
 * Each rank gets five entries whose third argument runs 1 to 5, and the last argument numbers the
 * ranks 1 to 10 in the order added, from Natural Royal down to Three of a Kind. The amounts are
 * the same across a rank's five entries, except for Natural Royal, which rises at 5.
 */
package game.pelvovik.paytable;

import app.model.GameType;
import app.model.HandRank;

import java.util.ArrayList;

import app.paytable.PayoutGame;
import app.paytable.PayEntry;

public final class PelvoVikPaytable extends PayoutGame {

	public PelvoVikPaytable(GameType gameType
	) {
		super(gameType);
	}
 

    @Override
    public final void initPayTable() {
        // Works on the inherited list in place, so the entries added below are what the base class
        // sees.
        ArrayList<PayEntry> payouts = this.payTable;
        // Clearing first means a second call to initPayTable rebuilds the 50 entries instead of
        // appending another set.
        payouts.clear();


        // Natural Royal pays 250.0 at entries 1 to 4 and 800.0 at entry 5, the only rank whose
        // amount changes with the third argument.
        payouts.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 1, 250.0d, 1));
        payouts.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 2, 250.0d, 1));
        payouts.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 3, 250.0d, 1));
        payouts.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 4, 250.0d, 1));
        payouts.add(new PayEntry("Natural Royal", HandRank.RoyalFlush, 5, 800.0d, 1));
        // Four Deuces sits between the two royal ranks as rank number 2 and pays 200.0 at every
        // entry.
        payouts.add(new PayEntry("Four Deuces", HandRank.QuadDeuces, 1, 200.0d, 2));
        payouts.add(new PayEntry("Four Deuces", HandRank.QuadDeuces, 2, 200.0d, 2));
        payouts.add(new PayEntry("Four Deuces", HandRank.QuadDeuces, 3, 200.0d, 2));
        payouts.add(new PayEntry("Four Deuces", HandRank.QuadDeuces, 4, 200.0d, 2));
        payouts.add(new PayEntry("Four Deuces", HandRank.QuadDeuces, 5, 200.0d, 2));
        // Wild Royal uses HandRank.WildRoyalFlush, separate from the RoyalFlush entries above, and
        // pays 20.0.
        payouts.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 1, 20.0d, 3));
        payouts.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 2, 20.0d, 3));
        payouts.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 3, 20.0d, 3));
        payouts.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 4, 20.0d, 3));
        payouts.add(new PayEntry("Wild Royal", HandRank.WildRoyalFlush, 5, 20.0d, 3));
        payouts.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 1, 12.0d, 4));
        payouts.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 2, 12.0d, 4));
        payouts.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 3, 12.0d, 4));
        payouts.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 4, 12.0d, 4));
        payouts.add(new PayEntry("Five of a Kind", HandRank.FiveOfAKind, 5, 12.0d, 4));
        payouts.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 1, 10.0d, 5));
        payouts.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 2, 10.0d, 5));
        payouts.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 3, 10.0d, 5));
        payouts.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 4, 10.0d, 5));
        payouts.add(new PayEntry("Straight Flush", HandRank.StraightFlush, 5, 10.0d, 5));
        // Four of a Kind and Full House share the amount 4.0 but keep distinct rank numbers 6 and
        // 7.
        payouts.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 1, 4.0d, 6));
        payouts.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 2, 4.0d, 6));
        payouts.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 3, 4.0d, 6));
        payouts.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 4, 4.0d, 6));
        payouts.add(new PayEntry("Four of a Kind", HandRank.FourOfAKind, 5, 4.0d, 6));
        payouts.add(new PayEntry("Full House", HandRank.FullHouse, 1, 4.0d, 7));
        payouts.add(new PayEntry("Full House", HandRank.FullHouse, 2, 4.0d, 7));
        payouts.add(new PayEntry("Full House", HandRank.FullHouse, 3, 4.0d, 7));
        payouts.add(new PayEntry("Full House", HandRank.FullHouse, 4, 4.0d, 7));
        payouts.add(new PayEntry("Full House", HandRank.FullHouse, 5, 4.0d, 7));
        payouts.add(new PayEntry("Flush", HandRank.Flush, 1, 3.0d, 8));
        payouts.add(new PayEntry("Flush", HandRank.Flush, 2, 3.0d, 8));
        payouts.add(new PayEntry("Flush", HandRank.Flush, 3, 3.0d, 8));
        payouts.add(new PayEntry("Flush", HandRank.Flush, 4, 3.0d, 8));
        payouts.add(new PayEntry("Flush", HandRank.Flush, 5, 3.0d, 8));
        payouts.add(new PayEntry("Straight", HandRank.Straight, 1, 2.0d, 9));
        payouts.add(new PayEntry("Straight", HandRank.Straight, 2, 2.0d, 9));
        payouts.add(new PayEntry("Straight", HandRank.Straight, 3, 2.0d, 9));
        payouts.add(new PayEntry("Straight", HandRank.Straight, 4, 2.0d, 9));
        payouts.add(new PayEntry("Straight", HandRank.Straight, 5, 2.0d, 9));
        // Three of a Kind is the lowest rank listed, with number 10 and amount 1.0; ranks below it
        // get no entries here.
        payouts.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 1, 1.0d, 10));
        payouts.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 2, 1.0d, 10));
        payouts.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 3, 1.0d, 10));
        payouts.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 4, 1.0d, 10));
        payouts.add(new PayEntry("Three of a Kind", HandRank.ThreeOfAKind, 5, 1.0d, 10));
    }

}
