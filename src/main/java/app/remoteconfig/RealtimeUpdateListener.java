/*
 * Reacts to Firebase realtime config pushes, and is registered only after a successful activation.
 * An update stamps today's refresh date and activates the new values, passing the set of updated
 * keys to a completion listener. An error is logged with its code, and config that has gone stale
 * is cleared.
 */
package app.remoteconfig;

import android.util.Log;

import timing.BonusTimer;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import app.proto2.Prefs;

import java.time.LocalDate;
import java.util.Set;

public final class RealtimeUpdateListener implements ConfigUpdateListener {
    public final FirebaseRemoteConfig config;
    
    public RealtimeUpdateListener(FirebaseRemoteConfig config) {
        this.config = config;
    }
    
    @Override
    public final void onError(FirebaseRemoteConfigException exception) {
        Log.w("RealTimeRemoteConfig", "Config update error with code: " + exception.getCode(), exception);
        RemoteConfigManager.resetStaleConfig();
    }
    
    @Override
    public final void onUpdate(ConfigUpdate update) {
        Prefs.setLastRefreshDate(LocalDate.now());
        Set updateKeys = update.getUpdatedKeys();
        // Activation is asynchronous, so the updated keys travel inside the completion listener
        // rather than being handled here.
        config.activate()
              .addOnCompleteListener(new BonusTimer(updateKeys, 21));
    }
}
