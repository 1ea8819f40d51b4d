package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.reddog.views.RedDogBonusVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Red Dog: a spread of six pays even money when the middle card falls inside it. */
public class RedDogRoundTest extends AppRun {

    @Test
    public void aMiddleCardInsideTheSpreadWins() throws Exception {
        RedDogBonusVC table = openTable(RedDogBonusVC.class, GameType.RedDog);

        // $5 ante; the outer cards are the four of diamonds and the jack of hearts, the middle the
        // nine of clubs.
        table.anteButton.performClick();
        stackDeck(4, 22, 37);
        table.dealButton.performClick();
        idle(6);
        assertEquals("The spread is 6. A win will pay 1:1", table.dealMessage.getText().toString());
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // Deal again without a raise closes the round: the ante wins even money.
        table.dealButton.performClick();
        idle(6);
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
    }
}
