/*
 * Plays a Double Down Madness hand that doubles twice before a dealer 22, checking the bankroll
 * after each double and at the end.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.doubledownmadness.DoubleDownMadnessBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Double Down Madness: the hand doubles on its one card and again after, each double staking what
 * the hand has on it; a dealer's 22 pushes it and pays the Push 22 bonus 11 to 1.
 */
public class DoubleDownMadnessRulesTest extends AppRun {

    @Test
    public void doublesAgainAndDealer22Pushes() throws Exception {
        DoubleDownMadnessBlackjackVC table = openTable(DoubleDownMadnessBlackjackVC.class, GameType.DoubleDownMadnessBlackjack);

        table.betWagerButton.performClick();
        table.anteButton.performClick();
        // Player 5, dealer 10, 6; the player doubles into a 6 and a 9, the dealer draws a 6: 22.
        stackDeck(9, 5, 9, 9, 10, 6, 6, 9, 6);
        table.dealButton.performClick();
        idle(8);
        table.blindButton.performClick();
        idle(8);
        // The first double stakes the 5 on the hand: 990 - 5.
        assertEquals(985, BaseApplication.getProfile().bankroll, 0.001);
        table.blindButton.performClick();
        idle(8);
        // The second double stakes the 10 now on the hand: 985 - 10.
        assertEquals(975, BaseApplication.getProfile().bankroll, 0.001);
        // On the stand, 975 + 20 + 55 + 5 gives the 1055 checked below.
        table.standButton.performClick();
        idle(10);
        // The 20 staked comes back; the bonus pays 55 and returns its 5.
        assertEquals(1055, BaseApplication.getProfile().bankroll, 0.001);
    }
}
