/*
 * Plays one stacked DortaNo hand in which the dealer fails to qualify, checking the bankroll after
 * the deal and after the raise.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.dortano.views.DortaNoVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * DortaNo (engine poker.bonus.PokerBonusGame): seven cards each; the longest straight run wins, and the
 * dealer needs a run of three to qualify.
 */
public class DortaNoRoundTest extends AppRun {

    /** The dealer's two, four, five, seven, nine, jack and king hold no run of three, so the dealer does
     * not qualify: the raise is returned and the ante pays even money; the player's four to eight is a
     * five-card straight, and the straight bonus pays 6 to 1. */
    @Test
    public void aDealerWithoutARunOfThreeLoses() throws Exception {
        DortaNoVC table = openTable(DortaNoVC.class, GameType.DortaNo);
        table.anteButton.performClick();
        table.betWagerButton.performClick();
        stackDeck(2, 30, 18, 20, 35, 50, 13, 4, 31, 19, 46, 8, 25, 39);
        table.dealButton.performClick();
        idle(10);
        // The ante and the bet, $5 each, take 1000 down to 990.
        assertEquals(990, bankroll(), 0.001);
        // playStreet gets the raise and deal buttons and the expected 1035. That is 990 plus 10
        // back on the ante and 35 back on the bonus at 6 to 1, while the returned raise changes
        // nothing.
        playStreet(table.blindButton, table.dealButton, 1035);
    }

    private static double bankroll() {
        return BaseApplication.getProfile().bankroll;
    }
}
