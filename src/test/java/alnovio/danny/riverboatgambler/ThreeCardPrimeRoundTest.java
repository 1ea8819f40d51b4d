package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Three Card Prime: a played straight beats the dealer's queen high and pays pair plus. */
public class ThreeCardPrimeRoundTest extends AppRun {

    @Test
    public void aPlayedStraightBeatsAQualifyingDealer() throws Exception {
        ThreeCardPrimeVC table = openTable(ThreeCardPrimeVC.class, GameType.ThreeCardPrime);

        // $5 ante and $5 pair plus. The community card comes first (five of diamonds), then the
        // dealer's queen of diamonds, seven of clubs, three of hearts, then the player's nine of
        // spades, ten of diamonds, jack of clubs.
        table.anteButton.performClick();
        table.lanvoNorButton.performClick();
        dealStacked(table, 990, 5, 12, 20, 29, 48, 10, 24);

        // Play matches the ante. The queen-high dealer qualifies and loses: the ante pays even
        // money, the play wager 2 to 1 for a straight, pair plus 6 to 1.
        assertTrue(table.playButton.isEnabled());
        table.playButton.performClick();
        idle(10);
        assertEquals(1045, BaseApplication.getProfile().bankroll, 0.001);
    }
}
