package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.singledeck.SingleDeckBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Single Deck blackjack: nineteen stands against the dealer's ten and six, and the dealer busts. */
public class SingleDeckBlackjackRoundTest extends AppRun {

    @Test
    public void theDealerBustsAndNineteenWins() throws Exception {
        SingleDeckBlackjackVC table = openTable(SingleDeckBlackjackVC.class, GameType.SingleDeckBlackJack);

        // The player (second seat) gets a ten and a nine, the dealer a ten and a six and then
        // draws a queen.
        table.anteButton.performClick();
        stackDeck(2, 10, 3, 4, 23, 5, 22, 7, 8, 19, 12);
        table.dealButton.performClick();
        idle(8);
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        table.standButton.performClick();
        idle(10);
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
    }
}
