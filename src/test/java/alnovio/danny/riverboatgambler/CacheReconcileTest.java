/*
 * Seeds the cache collection with four records, then starts the app to see which one the reconcile
 * restores. Only two records carry both this device's ANDROID_ID and ScreenBucket.model. Of those,
 * the record whose stale date comes sooner (60 days against 90) must win. The other two differ
 * only in model or only in installer, and must be skipped even though their bankrolls are larger.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import app.core.BaseApplication;
import app.model.ScreenBucket;
import firestore.sync.FirestoreDatabaseManager;

/**
 * The start's reconcile of this device with the persistent cache: only this installer's records on
 * this device model count, and the oldest of them is restored.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class CacheReconcileTest extends AppRun {

    /**
     * Written as the ANDROID_ID before the start, so records carrying it match this device as
     * their installer.
     */
    private static final String DEVICE = "5e6f7a8b9c0d1e2f";

    @Test
    public void theOldestRecordOfThisInstallerOnThisModelIsRestored() throws Exception {
        // Set before runWithAlertsAllowed so that the start's reconcile sees it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        cached("newer", DEVICE, ScreenBucket.model, 300, 90);
        cached("oldest", DEVICE, ScreenBucket.model, 500, 60);
        // Each decoy holds a larger bankroll than the expected record, so a wrong pick also shows
        // in the bankroll assertion.
        cached("other-model", DEVICE, "Another Model", 900, 10);
        cached("other-installer", "ffffffffffffffff", ScreenBucket.model, 800, 20);

        runWithAlertsAllowed();

        assertEquals("oldest", BaseApplication.getProfile().persistentCacheKey);
        assertEquals(500, BaseApplication.getProfile().bankroll, 0.001);
        // The restored record is brought up to date by the sync that follows.
        assertEquals(1L, FirebaseFirestore.getInstance().collection("android-user-profile-cache")
                .whereEqualTo("persistent_cache_key", "oldest").get().getResult().getDocuments().get(0).get("reinstall_count"));
    }

    /**
     * Writes one cache record whose document id equals its key. stale_date is now plus
     * staleInDays, so a smaller number is the earlier date. The manufacturer always matches this
     * device, so only the installer and the model vary between records.
     */
    private static void cached(String key, String installer, String model, double bankroll, int staleInDays) {
        Map<String, Object> record = new HashMap<>();
        record.put("persistent_cache_key", key);
        record.put("firebase_id", "account-" + key);
        record.put("unique_installer_id", installer);
        record.put("device_manufacturer", ScreenBucket.manufacturer);
        record.put("device_model", model);
        record.put("balance_bankroll", bankroll);
        record.put("reinstall_count", 0);
        record.put("stale_date", FirestoreDatabaseManager.toTimestamp(LocalDateTime.now().plusDays(staleInDays)));
        FirebaseFirestore.getInstance().collection("android-user-profile-cache").document(key).set(record);
    }
}
