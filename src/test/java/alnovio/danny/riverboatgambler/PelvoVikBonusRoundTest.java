package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.deuceswildbonus.views.PelvoVikBonusVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * PelvoVik Bonus (engine game.table.StudPokerGame): deuces wild stud against the dealer, with play and
 * raise streets.
 */
public class PelvoVikBonusRoundTest extends AppRun {

    /** The player's deuce with a pair of kings and a pair of sevens makes a full house. */
    @Test
    public void aDeuceMakesAFullHouse() throws Exception {
        PelvoVikBonusVC table = openTable(PelvoVikBonusVC.class, GameType.PelvoVikBonus);
        table.anteButton.performClick();
        stackDeck(9, 18, 29, 2, 26, 39, 52, 7, 33, 46);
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
