/*
 * Plays three Casino War rounds on a table built directly with a 1000 bankroll, then opens Game
 * Stats from the drawer. The test checks the summed wins, losses, wagers and bank change, and
 * resets them through the confirmation dialog. The deal helper shares the table field so each
 * stacked deal goes to the same table.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import alnovio.danny.riverboatgambler.core.gamestats.GameStatsVC;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import records.GameStats;

/** The drawer's Game Stats at the Casino War table: the sums of the rounds played, and their reset. */
public class GameStatsTest extends AppRun {

    /**
     * Set by the test and used by deal(), which taps this table's deal button.
     */
    private CasinoWarVC table;

    @Test
    public void showsTheSumsOfTheRoundsPlayedAndResetsThem() throws Exception {
        runWithAlertsAllowed();
        // The bankroll starts at 1000 before the table is built.
        BaseApplication.getProfile().bankroll = 1000;
        table = Robolectric.buildActivity(CasinoWarVC.class,
                new Intent(app, CasinoWarVC.class).putExtra("gameType", GameType.CasinoWar)).setup().get();
        idle(3);

        // $5 antes: a king beats a four, a four loses to a king, and at war a king beats a nine.
        table.anteButton.performClick();
        // One ante tap covers all three deals, so the $5 ante stays on. Here the dealer gets 4 and
        // the player 13.
        deal(4, 13);
        deal(13, 4);
        // 20 and 7 are both sevens, so the round goes to war. The war tap plays out the remaining
        // cards, where the player's 13 beats the dealer's 9.
        deal(20, 7, 1, 2, 3, 9, 13);
        table.warButton.performClick();
        idle(8);
        // The started activities are cleared, so the next one read is the screen opened from the
        // drawer.
        shadowOf(app).clearNextStartedActivities();

        chooseInDrawer(table, R.id.menuOptionGameStats);
        GameStatsVC screen = Robolectric.buildActivity(GameStatsVC.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        assertEquals("Casino War", text(screen, R.id.gameName));
        assertEquals("Hands Won  2", text(screen, R.id.handsWon));
        assertEquals("Hands Lost  1", text(screen, R.id.handsLost));
        assertEquals("Hands Played  3", text(screen, R.id.handsPlayed));
        // $20 is three $5 antes plus the $5 war bet. The net $10 is +5, then -5, then +10 on the
        // war round.
        assertEquals("Total Wagers  $20", text(screen, R.id.totalWagers));
        assertEquals("Net Bank Change  $10", text(screen, R.id.netBankChange));

        // Reset first shows a confirmation; its positive button clears the stored stats and
        // finishes the screen.
        screen.resetStats(null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue(screen.isFinishing());
        // The stats are read back from the database, showing the reset was stored and not only
        // shown.
        GameStats stats = RiverboatDatabaseHelper.getGameStats(GameType.CasinoWar);
        assertEquals(0, stats.handsWon + stats.handsLost, 0);
        assertEquals(0, stats.totalWagersMade, 0);
    }

    /** Deals the stacked cards: the dealer's card first, then the player's. */
    private void deal(int... cards) {
        stackDeck(cards);
        table.dealButton.performClick();
        idle(8);
    }

    /**
     * Reads a TextView's text; these labels hold two spaces between name and value.
     */
    private static String text(GameStatsVC screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
