/*
 * Plays two Zombie Blackjack rounds in a row at one table, each with a 5 ante. The first is a
 * busted hand that the dealer's bust resurrects, and the second is a push on the dealer's 22.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.zombie.ZombieBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Zombie blackjack: with a 7 or more up, the dealer plays on after the player busts, and a dealer
 * bust over 22 resurrects the busted hand, which wins; a dealer's 22 wins nothing and pushes.
 */
public class ZombieBlackjackRulesTest extends AppRun {

    @Test
    public void bustOver22ResurrectsAnd22Pushes() throws Exception {
        ZombieBlackjackVC table = openTable(ZombieBlackjackVC.class, GameType.ZombieBlackjack);

        table.anteButton.performClick();
        // Player 10, 6 hits a 10: 26. Dealer 10, 6 draws a 10: 26.
        stackDeck(9, 10, 9, 9, 10, 9, 6, 9, 9, 6, 10, 10);
        table.dealButton.performClick();
        idle(8);
        table.dealButton.performClick();
        idle(10);
        // 1000 less the 5 ante is 995, and the resurrected hand's stake back plus 5 won make 1005.
        // The next round's 1000 and 1005 are that bankroll after its ante and after the push.
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);

        // Player 20 stands; dealer 10, 6 draws a 6: 22.
        dealAndStand(table, 1000, 1005, 9, 10, 9, 9, 10, 9, 10, 9, 9, 6, 6);
    }
}
