package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.pelvovik.views.PelvoVikVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * PelvoVik (deuces wild stud, engine app.game.sidebet.SideBetStage): three cards on the ante, a play wager
 * for the fourth card and a raise for the fifth, paid by the final hand.
 */
public class PelvoVikRoundTest extends AppRun {

    /** Two deuces with a pair of kings are four of a kind, which pays 4 to 1 on the ante, play and raise. */
    @Test
    public void deucesMakeFourKings() throws Exception {
        PelvoVikVC table = openTable(PelvoVikVC.class, GameType.PelvoVik);
        // Two of diamonds, two of clubs, king of hearts, then the king of spades and the seven of diamonds.
        table.anteButton.performClick();
        stackDeck(2, 15, 39, 52, 7);
        table.dealButton.performClick();
        idle(10);
        assertEquals(995, bankroll(), 0.001);
        playStreet(table.firstStreetButton, table.dealButton, 990);
        playStreet(table.secondStreetButton, table.dealButton, 1080);
    }

    private static double bankroll() {
        return BaseApplication.getProfile().bankroll;
    }
}
