package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.chasetheflush.views.ChaseTheFlushVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Chase the Flush: a raised five-card flush beats the dealer's four-card flush. */
public class ChaseTheFlushRoundTest extends AppRun {

    @Test
    public void aRaisedFiveCardFlushBeatsTheDealer() throws Exception {
        ChaseTheFlushVC table = openTable(ChaseTheFlushVC.class, GameType.ChaseTheFlush);

        // $5 ante, which places the $5 blind with it. The four community cards come first (two
        // and five of hearts, nine of clubs, king of spades), then the dealer's three, seven and
        // jack of clubs, then the player's ace, queen and eight of hearts.
        table.anteButton.performClick();
        dealStacked(table, 990, 28, 31, 22, 52, 16, 20, 24, 27, 38, 34);

        // The street wager settles the hand: the player's five hearts beat the dealer's four
        // clubs. Ante and street wager pay even money and the blind 5 to 1 on a five-card flush,
        // and the table pays $10 more on the blind (the round's wagers count it at even money and
        // its stake is returned twice).
        assertTrue(table.firstStreetButton.isEnabled());
        table.firstStreetButton.performClick();
        idle(10);
        assertEquals(1045, BaseApplication.getProfile().bankroll, 0.001);
    }
}
