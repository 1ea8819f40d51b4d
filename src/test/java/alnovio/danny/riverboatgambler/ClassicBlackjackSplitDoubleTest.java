/*
 * Plays a blackjack hand that is split and then doubled on a stacked deck. The bankroll is checked
 * after each action, so the stake each step takes shows on its own.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Classic blackjack: a pair of eights is split, the first hand doubles on eleven, both beat seventeen. */
public class ClassicBlackjackSplitDoubleTest extends AppRun {

    @Test
    public void aSplitHandDoublesAndBothHandsWin() throws Exception {
        ClassicBlackjackVC table = openTable(ClassicBlackjackVC.class, GameType.Blackjack);

        // The player is dealt two eights against the dealer's ten and seven; then a three, a ten
        // and a ten of clubs follow.
        table.anteButton.performClick();
        stackDeck(9, 8, 9, 9, 10, 9, 21, 9, 9, 7, 3, 10, 23);
        table.dealButton.performClick();
        idle(8);
        // Splitting stakes a second $5; the first hand is dealt the three (eleven).
        table.splitButton.performClick();
        idle(8);
        // The $5 ante plus the split's $5: 1000 − 10.
        assertEquals(990, BaseApplication.getProfile().bankroll, 0.001);
        // Doubling stakes $5 more and draws the ten (21); the second hand is dealt a ten (18).
        table.doubleDownButton.performClick();
        idle(8);
        // The double adds $5 on the first hand only.
        assertEquals(985, BaseApplication.getProfile().bankroll, 0.001);
        // Standing ends the second hand, and both hands, 21 and 18, are then settled against the
        // dealer's seventeen.
        table.standButton.performClick();
        idle(10);
        // The doubled hand returns $20, the other $10.
        assertEquals(1015, BaseApplication.getProfile().bankroll, 0.001);
    }
}
