/*
 * Plays one QuariMex hand on a stacked deck. Each street's button is pressed and then Deal turns a
 * community card, and the bankroll is checked after every step. The streets must go third, fourth,
 * then fifth, each followed by Deal.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.msstud.views.QuariMexVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * QuariMex (the stud game whose logic stands in game.pelvovik.PelvoVikGame): the ante deals two player
 * cards and three community cards; each street matches the ante and turns a community card.
 */
public class QuariMexRoundTest extends AppRun {

    /** Kings in the hole and a king on the board: three of a kind pays 3 to 1 on the ante and the three streets. */
    @Test
    public void tripsPayOnTheAnteAndEveryStreet() throws Exception {
        QuariMexVC table = openTable(QuariMexVC.class, GameType.QuariMex);
        // Community king of hearts, seven of clubs, nine of diamonds; the player holds the kings of diamonds and clubs.
        table.anteButton.performClick();
        // The three community cards are stacked first, then the player's two.
        stackDeck(39, 20, 9, 13, 26);
        table.dealButton.performClick();
        idle(10);
        assertEquals(995, bankroll(), 0.001);
        table.thirdStreetButton.performClick();
        table.dealButton.performClick();
        idle(6);
        assertEquals(990, bankroll(), 0.001);
        table.fourthStreetButton.performClick();
        table.dealButton.performClick();
        idle(6);
        // Each street takes another $5, so after the fifth street the four wagers total $20.
        assertEquals(985, bankroll(), 0.001);
        table.fifthStreetButton.performClick();
        table.dealButton.performClick();
        idle(10);
        // 980 after the fifth street, plus $20 back and 3 to 1 on $20, which is $60, makes 1060.
        assertEquals(1060, bankroll(), 0.001);
    }

    /**
     * Reads the shared profile, so it shows the bankroll whichever table wrote it.
     */
    private static double bankroll() {
        return BaseApplication.getProfile().bankroll;
    }
}
