package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;


import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import alnovio.danny.riverboatgambler.core.gamestats.GameStatsVC;
import app.base.MenuSelectionListener;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import records.GameStats;

/** The drawer's Game Stats at the Casino War table: the sums of the rounds played, and their reset. */
public class GameStatsTest extends AppRun {

    private CasinoWarVC table;

    @Test
    public void showsTheSumsOfTheRoundsPlayedAndResetsThem() throws Exception {
        runWithAlertsAllowed();
        BaseApplication.getProfile().bankroll = 1000;
        table = Robolectric.buildActivity(CasinoWarVC.class,
                new Intent(app, CasinoWarVC.class).putExtra("gameType", GameType.CasinoWar)).setup().get();
        idle(3);

        // Two $5 antes go to war: the king wins one, the nine loses the other.
        table.anteButton.performClick();
        war(9, 13);
        war(13, 9);
        shadowOf(app).clearNextStartedActivities();

        new MenuSelectionListener(table, 2).onNavigationItemSelected(((NavigationView)
                table.findViewById(R.id.nav_view)).getMenu().findItem(R.id.menuOptionGameStats));
        GameStatsVC screen = Robolectric.buildActivity(GameStatsVC.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        assertEquals("Casino War", text(screen, R.id.gameName));
        assertEquals("Hands Won  1", text(screen, R.id.handsWon));
        assertEquals("Hands Lost  1", text(screen, R.id.handsLost));
        assertEquals("Hands Played  2", text(screen, R.id.handsPlayed));
        assertEquals("Total Wagers  $20", text(screen, R.id.totalWagers));
        assertEquals("Net Bank Change  $0", text(screen, R.id.netBankChange));

        screen.resetStats(null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue(screen.isFinishing());
        GameStats stats = RiverboatDatabaseHelper.getGameStats(GameType.CasinoWar);
        assertEquals(0, stats.handsWon + stats.handsLost, 0);
        assertEquals(0, stats.totalWagersMade, 0);
    }

    /** Deals a tie of sevens, then at war three burnt cards and the dealer's and player's cards. */
    private void war(int dealerCard, int playerCard) {
        stackDeck(20, 7, 1, 2, 3, dealerCard, playerCard);
        table.dealButton.performClick();
        idle(8);
        table.warButton.performClick();
        idle(8);
    }

    private static String text(GameStatsVC screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
