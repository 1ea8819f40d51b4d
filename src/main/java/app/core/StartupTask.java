/*
 * Runs the startup steps that follow sign-in, with step choosing the work. Step 0 reconciles the
 * device ID with the profile and looks up a prior Firestore cache record. Step 1 activates Remote
 * Config. Any other step ends startup by opening the games menu for each waiting screen. Step 0
 * either runs the controller's shared remoteConfigTask itself or hands it to the Firestore
 * callbacks, and step 1 builds a step-2 task and gives it to the Remote Config listeners.
 */
package app.core;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import app.model.ScreenBucket;
import app.state.PlainListener;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.CopyrightScreenVC;
import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;

import com.google.firebase.firestore.Query;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.remoteconfig.ActivateFailureListener;
import app.remoteconfig.ActivateSuccessListener;

import firestore.sync.FirestoreDatabaseManager;

import logging.Logger;

import records.PlayerProfile;

import java.util.ArrayList;

public final class StartupTask implements Runnable {

   public final int step;
   public final StartupController startup;

   public StartupTask(final StartupController startup, final int step) {
      this.step = step;
      this.startup = startup;
   }

   @Override public final void run() {
      switch (step) {
         case 0: //Reconciles the device ID with the stored profile, then looks up any prior persistent cache record...

            final StartupTask remoteConfigTask = startup.remoteConfigTask;
            Log.i("Initialization", "Reconciling User ID & Persistent Cache");
            final String deviceId = Settings.Secure.getString(BaseApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A blank ANDROID_ID skips both the profile update and the cache lookup and goes
            // straight to Remote Config.
            if (!AppConfig.isBlank(deviceId)) { //without a device ID no cache lookup is possible
               final PlayerProfile updated = BaseApplication.getProfile();

               // The profile is saved only when the stored installer ID differs from the device
               // ID, so an unchanged ID causes no write.
               if (!updated.uniqueInstallerId.equals(deviceId)) {
                  updated.uniqueInstallerId = deviceId;
                  updated.save();
                  Log.w("Initialization", "Updated profile record to use Device ID");
               }
            } else {
               remoteConfigTask.run();
               break;
            }

            final FirestoreDatabaseManager instance = FirestoreDatabaseManager.instance;
            if (instance != null) {
               final com.google.firebase.firestore.core.b_2 crossoverTask = new com.google.firebase.firestore.core.b_2(13, instance, remoteConfigTask);
               final PlayerProfile p = BaseApplication.getProfile();
               // With no user document the query is skipped and crossoverTask runs at once. A
               // blank installer ID also sets loggingEnabled, which GamesMenuTask action 8 reads
               // to skip the Loyalty Bonus check.
               if (instance.getUserDocument() == null) {
                  if (AppConfig.isBlank(p.uniqueInstallerId)) FirestoreDatabaseManager.loggingEnabled = true;
                  crossoverTask.run();
               } else {
                  // Both the completion and the failure listener receive crossoverTask; only the
                  // completion listener also gets remoteConfigTask and the profile.
                  Log.i("FirestoreDatabase", "FirebaseDatabaseManager.findPriorPersistentUserCacheRecord");

                  //Looks for the oldest cache record created by this installation on this device model...
                  instance.userProfileCacheCollection
                                                      .whereEqualTo("unique_installer_id", p.uniqueInstallerId)
                                                          .whereEqualTo("device_manufacturer", ScreenBucket.manufacturer)
                                                          .whereEqualTo("device_model", ScreenBucket.model).orderBy("stale_date", Query.Direction.ASCENDING)
                                                      .get()
                                                          .addOnCompleteListener(new androidx.credentials.playservices.b_2(instance, p, remoteConfigTask, crossoverTask))
                                                          .addOnFailureListener(new androidx.privacysandbox.ads.adservices.java.internal.a_2(10, p, crossoverTask));
               }
            } else remoteConfigTask.run(); //no Cloud Firestore available, continue with Remote Config
            break;
         case 1: //After the cache reconciliation, activate Remote Config...
            // The step-2 task is built fresh here and passed to both the success and the failure
            // listener of ensureInitialized.
            final StartupTask fireBaseOneShotTask = new StartupTask(startup, 2);
            Log.i("Initialization", "Activating Remote Config");
            BaseApplication.setUserProperty("android_user_id", AppConfig.getUserId());

            // A minimum fetch interval of 0 lets every fetch reach the server instead of being
            // throttled by the cached config's age.
            FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build();
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // The settings and defaults calls return tasks that are not awaited; only
            // ensureInitialized below carries the listeners.
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfig.ensureInitialized().addOnSuccessListener(new ActivateSuccessListener(remoteConfig, fireBaseOneShotTask, 0)).addOnFailureListener(new ActivateFailureListener(fireBaseOneShotTask, 0));
            break;
         default: Logger.log("Initialization", "StartUp Process Initializer Completed");
            AppConfig.rewardsMode = 1;
            final ArrayList<PlainListener> pendingScreens = startup.pendingScreens;
            final int size = pendingScreens.size();
            // Each pass reads index 0 and removes that screen, so the size taken before the loop
            // equals the number of launches. For example, two waiting screens give two passes, and
            // each pass opens GamesMenuVC and finishes its screen.
            for (int i = 0; i < size; i++) { //every waiting screen launches the games menu
               final CopyrightScreenVC screen = (CopyrightScreenVC) pendingScreens.get(0);
               Log.i("Initialization", "Launching GameMenuVC intent");
               if (pendingScreens.contains(screen)) {
                  pendingScreens.remove(screen);
               }
               final Intent intent = new Intent(screen.getApplicationContext(), GamesMenuVC.class);
               // CLEAR_TOP brings an existing GamesMenuVC forward and removes the activities above
               // it, and NEW_TASK allows the launch from the application context the intent was
               // built with.
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
               screen.startActivity(intent);
               screen.finish();
            }
            break;
      }
   }
}
