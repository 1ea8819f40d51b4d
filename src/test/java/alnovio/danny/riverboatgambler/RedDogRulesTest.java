package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.reddog.views.RedDogBonusVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Red Dog's spreads: a raised spread of one pays 5:1, consecutive cards push, a miss loses, trips pay 11:1. */
public class RedDogRulesTest extends AppRun {

    private RedDogBonusVC table;

    @Test
    public void spreadsPayByTheirWidthAndConsecutiveCardsPush() throws Exception {
        table = openTable(RedDogBonusVC.class, GameType.RedDog);
        table.anteButton.performClick();

        // Seven and nine of diamonds around the eight of clubs: a spread of one, raised.
        deal(7, 21, 9);
        assertEquals("The spread is 1. A win will pay 5:1", table.dealMessage.getText().toString());
        table.firstStreetButton.performClick();
        idle(6);
        assertEquals(1050, BaseApplication.getProfile().bankroll, 0.001);

        // Seven and eight: consecutive cards, the ante comes back.
        deal(7, 21, 8);
        table.dealButton.performClick();
        idle(6);
        assertEquals(1050, BaseApplication.getProfile().bankroll, 0.001);

        // Four and jack around a king: the ante is lost.
        deal(4, 26, 11);
        table.dealButton.performClick();
        idle(6);
        assertEquals(1045, BaseApplication.getProfile().bankroll, 0.001);

        // A pair of fives and a third five: trips pay 11:1.
        deal(5, 18, 31);
        assertEquals("Same Cards. Trips will pay 11:1", table.dealMessage.getText().toString());
        table.dealButton.performClick();
        idle(6);
        assertEquals(1100, BaseApplication.getProfile().bankroll, 0.001);
    }

    private void deal(int... cards) {
        stackDeck(cards);
        table.dealButton.performClick();
        idle(6);
    }
}
