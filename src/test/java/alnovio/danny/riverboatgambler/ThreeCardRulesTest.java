package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.threecarddrawpoker.views.ThreeCardDrawPokerVC;
import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;

/** Rules the three-card tables rest on: a three-card straight outranks a flush; a fold loses the ante. */
public class ThreeCardRulesTest extends AppRun {

    @Test
    public void aThreeCardStraightBeatsAFlush() throws Exception {
        ThreeCardPrimeVC table = openTable(ThreeCardPrimeVC.class, GameType.ThreeCardPrime);

        // $5 ante. Community six of diamonds; the dealer's king, eight and two of hearts (a
        // flush); the player's nine of spades, ten of diamonds, jack of clubs (a straight).
        table.anteButton.performClick();
        dealStacked(table, 995, 6, 39, 34, 28, 48, 10, 24);
        table.playButton.performClick();
        idle(10);
        // The straight wins: the ante pays even money and the play wager 2 to 1.
        assertEquals(1015, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void aFoldedHandLosesTheAnte() throws Exception {
        ThreeCardDrawPokerVC table = openTable(ThreeCardDrawPokerVC.class, GameType.ThreeCardDrawPoker);
        table.anteButton.performClick();
        dealStacked(table, 995, 12, 20, 29, 43, 48, 10, 24);
        table.foldButton.performClick();
        idle(6);
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(0, table.table.getWagerTotal(BetType.Ante), 0.001);
        assertFalse(table.secondStreetButton.isEnabled());
    }
}
