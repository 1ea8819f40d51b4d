/*
 * Writes a spot bonus for this player and a community bonus for every player into the Realtime
 * Database, lets the app open each award screen, and checks that each amount reaches the bankroll
 * exactly once. The checks hold through a screen recreation and through later edits to both lists.
 * Every check is measured against the bankroll recorded at the start, so the steps run in order.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.views.CommunitySpotBonusAwardVC;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.views.PlayerSpotBonusAwardVC;
import app.core.AppConfig;
import app.core.BaseApplication;

/** Spot bonuses written on the Realtime Database, for this player and for everyone, are credited once. */
public class SpotBonusTest extends AppRun {

    @Test
    public void aPlayerAndACommunitySpotBonusAreEachCreditedOnce() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        runWithAlertsAllowed();
        // The bankroll after start-up is the baseline for every later check, whatever the app
        // credited while starting.
        double bankroll = BaseApplication.getProfile().bankroll;
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        DatabaseReference playerBonus = database.getReference("spot-bonuses/bonus1");
        // The user_id matches this install's id, so the entry belongs to this player; the inactive
        // community entry written later is the contrast to is_active true.
        playerBonus.setValue(Map.of("user_id", AppConfig.getUserId(), "amount", 250.0, "note", "For a loyal player", "is_active", true));
        ActivityController<? extends Activity> screen = openBonusScreen(PlayerSpotBonusAwardVC.class);
        assertEquals("For a loyal player", ((TextView) screen.get().findViewById(R.id.bonusNote)).getText().toString());
        assertEquals(bankroll + 250, BaseApplication.getProfile().bankroll, 0.001);
        // turning the device makes the award screen again, which credits the bonus no second time
        screen.recreate();
        idle(1);
        assertEquals(bankroll + 250, BaseApplication.getProfile().bankroll, 0.001);

        // The community entry has no user_id; its 100 brings the total gain to 350.
        database.getReference("community-bonuses-android/bonus7").setValue(Map.of("amount", 100.0, "note", "Thanks, everyone", "is_active", true));
        screen = openBonusScreen(CommunitySpotBonusAwardVC.class);
        assertEquals("Thanks, everyone", ((TextView) screen.get().findViewById(R.id.bonusNote)).getText().toString());
        assertEquals(bankroll + 350, BaseApplication.getProfile().bankroll, 0.001);
        screen.recreate();
        idle(1);
        assertEquals(bankroll + 350, BaseApplication.getProfile().bankroll, 0.001);

        // later changes on both lists open neither bonus again
        database.getReference("community-bonuses-android/bonus8").setValue(Map.of("amount", 5.0, "is_active", false));
        // A new inactive community entry and an edit to the player bonus that was already credited
        // both change the database; neither may start an award screen.
        database.getReference("spot-bonuses/bonus1/note").setValue("Seen");
        idle(1);
        // openBonusScreen took each earlier intent off the queue, so any intent found here would
        // be a new one.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(bankroll + 350, BaseApplication.getProfile().bankroll, 0.001);
    }

    /**
     * Idles so the app can react to the database write, takes the next started intent, checks that
     * it targets the expected screen, and builds that screen through its whole setup. It returns
     * the controller rather than the activity so the caller can recreate it. Taking the intent
     * also removes it from the queue that the end of the test checks.
     */
    private ActivityController<? extends Activity> openBonusScreen(Class<? extends Activity> screen) {
        idle(1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(screen, opened).setup();
        idle(1);
        return shown;
    }
}
