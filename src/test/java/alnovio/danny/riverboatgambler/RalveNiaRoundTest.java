package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.ralvenia.views.RalveNiaVC;
import app.core.BaseApplication;
import app.game.SavedState;

/** RalveNia, opened from the Hold'em submenu: the player's seven-high low beats the dealer's kings. */
public class RalveNiaRoundTest extends HoldemRun {

    @Test
    public void aSevenHighLowBeatsAPairAndPaysTheBlind() throws Exception {
        RalveNiaVC table = openFromHoldemMenu(RalveNiaVC.class, "RalveNia");

        // $5 ante, which places the $5 blind with it. The board: four of hearts, five of spades,
        // seven of diamonds; the dealer's king of diamonds and king of clubs; the player's two of
        // diamonds and three of clubs.
        table.anteButton.performClick();
        dealStacked(table, 990, 30, 44, 7, 13, 26, 2, 16);

        // Play one times the ante, then Deal to show down.
        table.firstStreetButton.performClick();
        idle(1);
        table.dealButton.performClick();
        idle(8);
        // The low wins ante and play; the blind pays the seven-high line: $15 back, $40 won.
        assertEquals("Win: $15 (7 High)", ((SavedState) table.handResults.get(0)).label);
        assertEquals(1040, BaseApplication.getProfile().bankroll, 0.001);
    }
}
