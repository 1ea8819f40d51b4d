/*
 * Plays two blackjack hands in a row. Before the first Deal the ante button is pressed; the second
 * Deal is pressed alone and replays the ante. The check is that the second hand stakes and pays
 * one $5 ante, not two.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Classic blackjack: Deal after a finished hand replays the ante, and a natural pays 3:2 on each deal. */
public class ClassicBlackjackRepeatDealTest extends AppRun {

    @Test
    public void aRepeatedDealStakesAndPaysTheAnteOnce() throws Exception {
        ClassicBlackjackVC table = openTable(ClassicBlackjackVC.class, GameType.Blackjack);

        // The player (second seat) is dealt an ace and a king each time; the dealer has eighteen.
        table.anteButton.performClick();
        stackDeck(9, 1, 9, 9, 10, 9, 13, 9, 9, 8);
        table.dealButton.performClick();
        idle(8);
        // A natural pays 3:2: 1000 − 5 + 12.50 = 1007.50.
        assertEquals(1007.5, BaseApplication.getProfile().bankroll, 0.001);
        // Deal again replays the $5 ante: only that ante is staked and paid 3:2.
        table.dealButton.performClick();
        idle(8);
        // Another $7.50 net; a doubled ante would have shown 1022.50.
        assertEquals(1015, BaseApplication.getProfile().bankroll, 0.001);
    }
}
