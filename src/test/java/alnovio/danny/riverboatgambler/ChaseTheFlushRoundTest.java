/*
 * Plays the same stacked Chase the Flush hand two ways. In the first, the first street wager is
 * made straight after the deal. In the second, the table is opened from the menu, and the first
 * hand's fold button reads Check, turns two community cards, and leads to the second street wager.
 * The results differ because the street wager falls from three times the ante to two.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.chasetheflush.views.ChaseTheFlushVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;

/** Chase the Flush: a raised five-card flush beats the dealer's four-card flush. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class ChaseTheFlushRoundTest extends AppRun {

    @Test
    public void aRaisedFiveCardFlushBeatsTheDealer() throws Exception {
        ChaseTheFlushVC table = openTable(ChaseTheFlushVC.class, GameType.ChaseTheFlush);

        // $5 ante, which places the $5 blind with it. The four community cards come first (two
        // and five of hearts, nine of clubs, king of spades), then the dealer's three, seven and
        // jack of clubs, then the player's ace, queen and eight of hearts.
        table.anteButton.performClick();
        // 990 matches 1000 less the $5 ante and the $5 blind.
        dealStacked(table, 990, 28, 31, 22, 52, 16, 20, 24, 27, 38, 34);

        // The first street wager, three times the ante ($15), settles the hand: the player's five
        // hearts beat the dealer's four clubs. Ante and street wager pay even money and the blind
        // 5 to 1 on a five-card flush: 975 + 10 + 30 + 30.
        assertTrue(table.firstStreetButton.isEnabled());
        table.firstStreetButton.performClick();
        idle(10);
        assertEquals(1045, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void theFirstHandsCheckTurnsTheFirstStreet() throws Exception {
        // Opened through the menu rather than openTable; this is the fresh-table path whose first
        // hand offers Check.
        ChaseTheFlushVC table = openFromMenu(GameType.ChaseTheFlush, ChaseTheFlushVC.class);

        // $5 ante and its $5 blind; the cards as above.
        tap(table.anteButton);
        dealStacked(table, 990, 28, 31, 22, 52, 16, 20, 24, 27, 38, 34);

        // On the first hand at a fresh table the button beside Deal checks: the first two community
        // cards turn and the hand goes on to the second street's wager, twice the ante ($10),
        // which settles it: ante and street wager pay even money, the blind 5 to 1.
        assertEquals("Check", table.foldButton.label);
        tap(table.foldButton);
        // idle(2) is enough for the two community cards to turn before the street wager is tapped.
        idle(2);
        tap(table.firstStreetButton);
        idle(10);
        // $15 is the ante's $5 plus the street wager's $10, both at even money.
        assertEquals("Player Wins: $15 (5 Cards) ", ((SavedState) table.handResults.get(0)).label);
        // The net adds the blind's $25 at 5 to 1 to the $15.
        assertEquals("Net Win: $40", table.winnerPaidMessage);
        // $20 staked and $60 returned (10 ante, 20 street wager, 30 blind): 1000 − 20 + 60.
        assertEquals(1040, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals("$1,040", table.bankrollView.getText().toString());
    }
}
