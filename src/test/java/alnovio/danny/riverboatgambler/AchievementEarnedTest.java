/*
 * Drives a real CasinoWarVC through Robolectric from nine stored wars won to ten, then follows the
 * intents the table starts: first the popup that the win launches, then the achievements screen
 * opened from the drawer. The helpers idle, stackDeck, chooseInDrawer and runWithAlertsAllowed
 * come from AppRun, so the test reads stored rows and views only after the hand has played out.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import achievements.Achievement;
import alnovio.danny.riverboatgambler.core.achievements.AchievementEarnedVC;
import alnovio.danny.riverboatgambler.core.achievements.AchievementsVC;
import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import app.ui.AchievementView;
import records.AchievementRecord;
import records.GameRecord;

/** Casino War's tenth war won earns the Ninja: its popup, its stored row, and the achievements screen. */
public class AchievementEarnedTest extends AppRun {

    private CasinoWarVC table;

    @Test
    public void theTenthWarWonEarnsTheNinjaAndTheScreenListsIt() throws Exception {
        runWithAlertsAllowed();
        // A fixed bankroll of 1000 is what makes the 1035 checked below exact.
        BaseApplication.getProfile().bankroll = 1000;
        table = Robolectric.buildActivity(CasinoWarVC.class,
                new Intent(app, CasinoWarVC.class).putExtra("gameType", GameType.CasinoWar)).setup().get();
        idle(3);
        // With warsWon set to 9 before the hand, this single war becomes the tenth.
        GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(GameType.CasinoWar);
        record.warsWon = 9;
        record.save();

        // Sevens tie, and at war the king beats the nine: the tenth war won.
        stackDeck(20, 7, 1, 2, 3, 9, 13);
        table.anteButton.performClick();
        table.dealButton.performClick();
        idle(8);
        table.warButton.performClick();
        idle(8);

        // One unit won on the ante and on the war wager, and the Ninja's 25 bonus chips.
        assertEquals(1035, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(10, RiverboatDatabaseHelper.getPreferences(GameType.CasinoWar).warsWon);
        assertEquals(1, RiverboatDatabaseHelper.getAchievements(GameType.CasinoWar).size());
        assertEquals(Achievement.WarriorNinja, ((AchievementRecord) RiverboatDatabaseHelper.getAchievements(GameType.CasinoWar).get(0)).achievementType);
        // getNextStartedActivity takes the first intent the table started, so the popup must be
        // the first activity this hand launches.
        Intent popup = shadowOf(table).getNextStartedActivity();
        assertEquals(AchievementEarnedVC.class.getName(), popup.getComponent().getClassName());
        // The popup is built from that same intent, so it shows the achievement the table has just
        // stored.
        AchievementEarnedVC earned = Robolectric.buildActivity(AchievementEarnedVC.class, popup).setup().get();
        idle(1);
        assertEquals("Won 10 Wars - Ninja", text(earned.findViewById(R.id.achievementMessage)));
        assertEquals("$25 bonus chips awarded!", text(earned.findViewById(R.id.bonusChipsMessage)));
        // After four more idle calls the popup has closed itself, which isFinishing confirms.
        idle(4);
        assertTrue(earned.isFinishing());

        // Choosing this drawer entry starts AchievementsVC, which is again read from the table's
        // started intents.
        chooseInDrawer(table, R.id.menuOptionAchievements);
        AchievementsVC screen = Robolectric.buildActivity(AchievementsVC.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        idle(1);
        assertEquals("Casino War Achievements", text(screen.findViewById(R.id.achievementsTitle)));
        // 1 of 37, because the Ninja is the only stored Casino War achievement after this hand.
        assertEquals("1 of 37 Achievements Earned", text(screen.findViewById(R.id.achievementsProgress)));
        ViewGroup list = screen.findViewById(R.id.achievementsContainer);
        // Walks every entry: it checks the Ninja's caption, and clicking Played10Hands opens the
        // dialog that is read below.
        for (int i = 0; i < list.getChildCount(); i++) {
            AchievementView entry = (AchievementView) list.getChildAt(i);
            if (entry.presenter == Achievement.WarriorNinja) assertEquals("Ninja", entry.caption.getText().toString());
            if (entry.presenter == Achievement.Played10Hands) entry.performClick();
        }
        // With one hand played, the dialog shows that entry's progress with the count filled in as
        // 1.
        assertEquals("You have played 1 hands of Casino War.", text(
                ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)));
    }

    /**
     * Casts to TextView, so passing any other view fails with ClassCastException.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
