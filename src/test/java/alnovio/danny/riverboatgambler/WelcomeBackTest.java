package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import app.core.BaseApplication;
import app.model.ScreenBucket;
import firestore.sync.FirestoreDatabaseManager;

/** A player who installs the app again on the same device gets the chips back and is welcomed back. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class WelcomeBackTest extends AppRun {

    @Test
    public void aReturningPlayerIsWelcomedBackWithTheChipsOfTheEarlierInstallation() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Map<String, Object> earlierInstall = new HashMap<>();
        earlierInstall.put("persistent_cache_key", "earlier-install");
        earlierInstall.put("unique_installer_id", "a1b2c3d4e5f60718");
        earlierInstall.put("device_manufacturer", ScreenBucket.manufacturer);
        earlierInstall.put("device_model", ScreenBucket.model);
        earlierInstall.put("balance_bankroll", 750.0);
        earlierInstall.put("balance_wallet", 0.0);
        earlierInstall.put("reinstall_count", 0);
        earlierInstall.put("stale_date", FirestoreDatabaseManager.staleDate(LocalDateTime.now()));
        FirebaseFirestore.getInstance().collection("android-user-profile-cache").document("earlier").set(earlierInstall);

        runWithAlertsAllowed();

        assertEquals("Welcome Back!", ((TextView) bonusAward.findViewById(R.id.bonusAwardTitle)).getText().toString());
        assertEquals(750, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(1, BaseApplication.getProfile().reinstallCount);
    }
}
