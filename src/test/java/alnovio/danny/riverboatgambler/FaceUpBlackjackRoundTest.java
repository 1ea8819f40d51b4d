/*
 * Deals one stacked Face Up blackjack hand with a $5 ante and checks the bankroll right after the
 * deal and again after it settles.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.faceup.FaceUpBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Face Up blackjack: a natural against the dealer's eighteen is paid even money, not 3:2. */
public class FaceUpBlackjackRoundTest extends AppRun {

    @Test
    public void aNaturalPaysEvenMoney() throws Exception {
        FaceUpBlackjackVC table = openTable(FaceUpBlackjackVC.class, GameType.FaceUpBlackjack);

        table.anteButton.performClick();
        // The player (second seat) gets the ace of diamonds and the king of clubs, the dealer 10 and 8.
        stackDeck(9, 1, 9, 9, 10, 9, 26, 9, 9, 8);
        table.dealButton.performClick();
        // Right after the deal only the $5 ante is out: 1000 - 5.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        idle(10);
        // 995 + 10 is the stake back with $5 at even money; a 3:2 payout would have left 1002.50.
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
    }
}
