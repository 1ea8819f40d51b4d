// The app's own outlined helper: R8 placed this startup listener under this library package name.
// No library provides it; the behaviour is worked out from StartupTask (the lookup of a prior
// persistent cache record) and the FirestoreDatabaseManager code around it.
package androidx.credentials.playservices;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import alnovio.danny.riverboatgambler.core.firebase.FirestorePeristentUserCache;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;

import app.core.AppConfig;
import app.core.StartupTask;
import app.model.ScreenBucket;

import firestore.sync.FirestoreDatabaseManager;
import firestore.sync.ProfileWriteTask;

import records.PlayerProfile;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.UUID;

/**
 * Receives the oldest cache record this installer left on this device model. With none, a new
 * record is created (the crossover task only updates an existing one) and startup goes on to
 * Remote Config. With one, the crossover task syncs the profile and the record; a record from an
 * earlier installation first hands its balances on and its old account is orphaned. A failed
 * query is left to the failure listener, which runs the crossover task itself.
 */
public final class b_2 implements OnCompleteListener {

    /**
     * All four are fixed at construction; the listener changes the profile object it was given, so
     * the caller's reference sees the restored values.
     */
    public final FirestoreDatabaseManager manager;
    public final PlayerProfile profile;
    public final StartupTask remoteConfigTask;
    public final Runnable crossoverTask;

    public b_2(FirestoreDatabaseManager manager, PlayerProfile profile, StartupTask remoteConfigTask, Runnable crossoverTask) {
        this.manager = manager;
        this.profile = profile;
        this.remoteConfigTask = remoteConfigTask;
        this.crossoverTask = crossoverTask;
    }

    @Override
    public void onComplete(Task task) {
        // An unsuccessful task returns here before getResult, which throws for a failed task.
        if (!task.isSuccessful()) {
            return;
        }
        QuerySnapshot snapshot = (QuerySnapshot) task.getResult();
        // A null result and an empty one both count as no earlier record.
        if (snapshot == null || snapshot.isEmpty()) {
            // createCacheRecord starts its write on a new thread and returns at once, so the
            // crossover task runs without waiting for the write to finish.
            createCacheRecord();
            // a new installation syncs and listens as any other; the crossover goes on to Remote Config
            crossoverTask.run();
            return;
        }
        // Only the first document is read; the query decides the order and any later matches are
        // ignored. toObject can give null, which skips the restore but still runs the crossover.
        FirestorePeristentUserCache cache = snapshot.getDocuments().get(0).toObject(FirestorePeristentUserCache.class);
        // A record written by this same installation carries nothing over.
        if (cache != null && !profile.persistentCacheKey.equals(cache.persistent_cache_key)) {
            Log.i("FirestorePersistentUserCache", "Restoring the player's balances from a prior installation");
            // The old key replaces this profile's key, so a later start that finds the same record
            // sees equal keys and restores nothing.
            profile.persistentCacheKey = cache.persistent_cache_key;
            profile.bankroll = cache.balance_bankroll;
            profile.walletBalance = cache.balance_wallet;
            // One more than the record's count, e.g. a record at 2 gives 3.
            profile.reinstallCount = cache.reinstall_count + 1;
            // The profile is saved before the welcome flag, the orphaning and the crossover, so
            // the restored balances are stored first.
            profile.save();
            // a returning player is welcomed back at the loyalty bonus step
            BonusAwardedVC.welcomeBackPending = true;
            manager.orphanOldAccount(cache);
        }
        crossoverTask.run();
    }

    /** A first installation on this device gets a cache key and a new record, written with set. */
    private void createCacheRecord() {
        // An existing key is kept, so a record made for an installation that already has one
        // carries the same key.
        if (AppConfig.isBlank(profile.persistentCacheKey)) {
            profile.persistentCacheKey = UUID.randomUUID().toString();
            profile.save();
        }
        // The map keys are the document's field names; those read back through toObject into
        // FirestorePeristentUserCache must keep the same spelling, such as balance_bankroll and
        // reinstall_count.
        HashMap<String, Object> data = new HashMap<>();
        data.put("persistent_cache_key", profile.persistentCacheKey);
        data.put("unique_installer_id", profile.uniqueInstallerId);
        data.put("device_manufacturer", ScreenBucket.manufacturer);
        data.put("device_model", ScreenBucket.model);
        data.put("user_id", profile.userId);
        data.put("firebase_id", profile.firebaseId);
        data.put("balance_bankroll", profile.bankroll);
        data.put("balance_wallet", profile.walletBalance);
        data.put("reinstall_count", profile.reinstallCount);
        data.put("stale_date", FirestoreDatabaseManager.staleDate(LocalDateTime.now()));
        // Mode 1 writes with set, which creates the document.
        new Thread(new ProfileWriteTask(manager, profile, data, 1)).start();
    }
}
