/*
 * Checks GalneTro board payouts without a table. Five cards are ranked into a Hand,
 * GalneTroRound.setBoardPayout is called, and the test reads both the hand's result bits and the
 * multiplier that the payout stored on gameLogic for that board.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.galnetro.GalneTroRound;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

/**
 * GalneTro's boards: a pair of jacks or better pays even money, sixes to tens push, a lower pair
 * loses, a straight pays 5 to 1 and a folded board stays folded (1-52: Ace to King of Diamonds,
 * Clubs, Hearts, Spades).
 */
public class GalneTroRulesTest extends AppRun {

    @Test
    public void boardsPayByTheirRank() {
        GalneTroRound round = new GalneTroRound(GameType.GalneTro);
        // The boards hold jacks (11, 24), eights (8, 21), fives (5, 18) and a five-to-nine
        // straight (5, 19, 33, 47, 9). Both paying boards give result 1, the push gives 4 and the
        // loss gives 2.
        assertEquals(1, board(round, 1.0, 11, 24, 2, 30, 46));
        assertEquals(4, board(round, 0.0, 8, 21, 2, 30, 46));
        assertEquals(2, board(round, -1.0, 5, 18, 2, 30, 46));
        assertEquals(1, board(round, 5.0, 5, 19, 33, 47, 9));

        // Setting bits to 16 before payout marks the board folded. Paying it as the across board
        // (1) keeps 16 and sets the across multiplier to -1, even though the jacks would pay.
        Hand folded = ranked(11, 24, 2, 30, 46);
        folded.bits = 16;
        round.setBoardPayout(folded, 1);
        assertEquals(16, folded.bits);
        assertEquals(-1.0, round.gameLogic.galneTroAcross, 0.0);
    }

    /** Ranks the five cards as the down board and gives its result, checking its multiplier. */
    private static int board(GalneTroRound round, double multiplier, int... cards) {
        Hand hand = ranked(cards);
        round.setBoardPayout(hand, 2);
        assertEquals(multiplier, round.gameLogic.galneTroDown, 0.0);
        return hand.bits;
    }

    /**
     * The cards go in as community cards, and DealerEngine.cyraLiaWithWilds ranks them as five
     * cards under GalneTro rules before setBoardPayout reads the hand.
     */
    private static Hand ranked(int... cards) {
        Hand hand = new Hand(2);
        for (int card : cards) hand.communityCards.add(new Card(card));
        DealerEngine.cyraLiaWithWilds(hand, 5, GameType.GalneTro);
        return hand;
    }
}
