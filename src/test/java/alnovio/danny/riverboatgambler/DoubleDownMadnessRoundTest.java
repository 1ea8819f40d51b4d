/*
 * Plays one stacked Double Down Madness hand with two hits and a stand, checking the bankroll
 * after the deal and at the end.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.doubledownmadness.DoubleDownMadnessBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Double Down Madness: one card dealt, two hits to twenty; the dealer busts, the Push 22 bet loses. */
public class DoubleDownMadnessRoundTest extends AppRun {

    @Test
    public void twentyBeatsADealerBust() throws Exception {
        DoubleDownMadnessBlackjackVC table = openTable(DoubleDownMadnessBlackjackVC.class, GameType.DoubleDownMadnessBlackjack);

        table.betWagerButton.performClick();
        table.anteButton.performClick();
        // One card to each seat (the player second), two to the dealer: player 3, dealer 6, 7.
        stackDeck(9, 3, 9, 9, 6, 7, 8, 9, 10);
        table.dealButton.performClick();
        idle(8);
        // Both $5 bets are down: 1000 - 10.
        assertEquals(990, BaseApplication.getProfile().bankroll, 0.001);
        // Each of the next two deal-button clicks hits, drawing the 8 and then the 9 onto the 3
        // for twenty.
        table.dealButton.performClick();
        idle(8);
        table.dealButton.performClick();
        idle(8);
        // Standing lets the dealer play out. From 990, the winning bet returns 10 and the Push 22
        // stake nothing, giving 1000.
        table.standButton.performClick();
        idle(10);
        // Dealer draws a 10: 23. The bet wins 5, the Push 22 bonus loses 5.
        assertEquals(1000, BaseApplication.getProfile().bankroll, 0.001);
    }
}
