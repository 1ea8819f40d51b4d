package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;


import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Classic blackjack: twenty stands against the dealer's eighteen and wins even money. */
public class ClassicBlackjackRoundTest extends AppRun {

    @Test
    public void twentyBeatsTheDealersEighteen() throws Exception {
        ClassicBlackjackVC table = openTable(ClassicBlackjackVC.class, GameType.Blackjack);

        table.anteButton.performClick();
        // Cards go round the four seats and the dealer twice; the player sits second.
        stackDeck(9, 10, 9, 9, 10, 9, 10, 9, 9, 8);
        table.dealButton.performClick();
        idle(8);
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        table.standButton.performClick();
        idle(10);
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
    }
}
