/*
 * Builds the achievements screen once in onCreate. The game type from the intent picks the
 * tracker, each AchievementResult becomes an AchievementView with its label and icon, and the
 * earned ones are counted for the progress line. gameType is kept in a field because the tap
 * handlers later read it to look up the game's record. The public View methods are click handlers.
 */
package alnovio.danny.riverboatgambler.core.achievements;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.store.StoreClickListener;

import achievements.AchievementResult;
import achievements.AchievementTracker;

import app.anim.ActivityExtras;
import app.anim.MessageDialog;
import app.base.FontScaleActivity;
import app.base.TableActivity;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import app.threecard.ViewActionTask;
import app.ui.AchievementView;

import com.google.firebase.firestore.core.f;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import records.GameRecord;

/**
 * Lists the achievements of the game passed in the "gameType" extra. An earned achievement shows
 * its own icon, one not yet earned the gray ribbon, and the header counts how many are earned.
 * Tapping a hands-played or wins achievement shows that count so far (StoreClickListener kind 2).
 */
public class AchievementsVC extends FontScaleActivity {

    /**
     * The achievements listed for the game; status() is 0 when there are some and 1 when the game
     * has none, which hides the reset button (com.google.firebase.firestore.core.f kind 16).
     */
    public static final class AchievementList {
        /**
         * A raw list of AchievementResult items, cast back one by one in onCreate; the views are
         * added in this list's order.
         */
        public final ArrayList entries;

        public AchievementList(ArrayList entries) {
            this.entries = entries;
        }

        public int status() {
            return entries.isEmpty() ? 1 : 0;
        }
    }

    public static final int defaultValue = 0;

    /**
     * Set in onCreate and read by the metric handlers, so they must not run before onCreate.
     */
    public GameType gameType;
    public AchievementList achievements;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TableActivity.applyFullScreen(this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);
        setContentView(R.layout.view_achievements);

        gameType = ActivityExtras.getGameType(getIntent());

        // A game without achievements has no tracker and lists nothing.
        AchievementTracker tracker = gameType.getAchievementTracker();
        // With a null tracker the list is empty, so status() returns 1 and the progress line reads
        // 0 of 0.
        achievements = new AchievementList(tracker != null ? tracker.getAchievementList() : new ArrayList());

        ((TextView) findViewById(R.id.achievementsTitle)).setText(gameType.getDisplayName() + " Achievements");

        LinearLayout container = findViewById(R.id.achievementsContainer);
        // For example, 3 earned entries out of 12 give "3 of 12 Achievements Earned".
        int earnedCount = 0;
        for (Object item : achievements.entries) {
            AchievementResult entry = (AchievementResult) item;
            // withBonus is the entry's earned state; the label and icon were chosen from it.
            if (entry.withBonus) {
                earnedCount++;
            }
            AchievementView achievementView = new AchievementView(this);
            achievementView.presenter = entry.achievement;
            achievementView.caption.setText(entry.label);
            // rewardType is already the drawable to show: the achievement's own icon or that of
            // Achievement.None.
            achievementView.image.setImageResource(entry.rewardType);
            // Each view gets its own listener, built with that same view.
            achievementView.setOnClickListener(new StoreClickListener(2, this, achievementView));
            container.addView(achievementView);
        }

        ((TextView) findViewById(R.id.achievementsProgress))
                .setText(earnedCount + " of " + achievements.entries.size() + " Achievements Earned");

        // Posted so the home button is measured before kind 16 may center it.
        findViewById(R.id.goHomeButton).post(new f(this, 16));
    }

    public void showHandsPlayedMetricCount(View view) {
        GameRecord record = RiverboatDatabaseHelper.getPreferences(gameType);
        // A game with no stored record shows 0 rather than failing.
        int handsPlayed = record != null ? record.handsPlayed : 0;
        showMetric("Hands Played", "You have played " + formatCount(handsPlayed) + " hands of " + gameType.getDisplayName() + ".");
    }

    public void showWinMetricCount(View view) {
        GameRecord record = RiverboatDatabaseHelper.getPreferences(gameType);
        int handsWon = record != null ? record.handsWon : 0;
        showMetric("Wins", "You have won " + formatCount(handsWon) + " hands of " + gameType.getDisplayName() + ".");
    }

    // The dialog's Yes runs ViewActionTask kind 3, which deletes this game's achievements and
    // returns home.
    public void resetAchievements(View view) {
        MessageDialog dialog = new MessageDialog(this, "Confirm Decision",
                "This will delete all of the achievements earned in this game and cannot be undone.\n\nIs this what you want to do?",
                "Yes", new ViewActionTask(3, this, view), "No", null, 0);
        dialog.show();
    }

    public void goHome(View view) {
        // Closes only this screen; nothing is saved here.
        finish();
    }

    public final void showMetric(String title, String message) {
        MessageDialog dialog = new MessageDialog(this, title, message, "OK", null);
        dialog.style = 3;
        dialog.show();
    }

    public static String formatCount(int count) {
        // Always uses US grouping, so 1234567 shows as "1,234,567" whatever the device locale, and
        // the final 0 in the pattern makes zero show as "0".
        return new DecimalFormat("#,###,##0", new DecimalFormatSymbols(Locale.US)).format(count);
    }
}
