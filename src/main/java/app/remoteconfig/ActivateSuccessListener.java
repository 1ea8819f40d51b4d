/*
 * Drives the success side of Remote Config startup in two stages chosen by mode. In mode 0 the
 * config info result arrives, and the listener starts fetchAndActivate with a mode-1 copy of
 * itself and a mode-1 ActivateFailureListener attached. Mode 1 records today's refresh date,
 * applies fetch settings, sets the interstitial mode and notifies listeners. It then subscribes to
 * realtime updates and finally runs the startup callback.
 */
package app.remoteconfig;

import android.util.Log;

import com.applovin.impl.sdk.x_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

import app.core.AppConfig;
import app.core.StartupTask;

import app.state.ReportListener;
import app.state.SetEvent;

import app.proto2.Prefs;

import logging.Logger2;

import java.time.LocalDate;
import java.util.ArrayList;

public final class ActivateSuccessListener implements OnSuccessListener {
    public final FirebaseRemoteConfig config;
    public final StartupTask callback;
    /**
     * Any value other than 0 takes the second-stage branch.
     */
    public final int mode; // 0: config info loaded, fetch and activate next; 1: fetch-and-activate succeeded
    
    public ActivateSuccessListener(FirebaseRemoteConfig config, StartupTask callback, int mode) {
        this.mode = mode;
        this.config = config;
        this.callback = callback;
    }
    
    @Override
    public final void onSuccess(Object object) {
        switch (mode) {
            case 0:
                FirebaseRemoteConfigInfo info = (FirebaseRemoteConfigInfo) object;
                
                RemoteConfigManager.pruneListeners();
                // The same config and callback are passed along so the second stage completes the
                // startup begun here.
                config.fetchAndActivate()
                      .addOnSuccessListener(new ActivateSuccessListener(config, callback, 1))
                      .addOnFailureListener(new ActivateFailureListener(callback, 1));
                break;
            default:
                Boolean activated = (Boolean) object;
                
                // Records the refresh date on success; RealtimeUpdateListener records it the same
                // way on each pushed update.
                Prefs.setLastRefreshDate(LocalDate.now());
                ArrayList entries = Logger2.entries;
                Log.i("Initialization", "Remote Config was Successfully Activated");
                
                final ArrayList pruneNames = new ArrayList<>();
                
                ArrayList theListeners = RemoteConfigManager.listeners;
                int i, iEnd;
                for (i = 0, iEnd = theListeners.size(); i < iEnd; i++) {
                    ReportListener listener = (ReportListener) theListeners.get(i);
                }
                RemoteConfigManager.removeListeners(pruneNames);
                (new Thread(new x_2(8))).start();
                RemoteConfigManager.applyFetchSettings();
                SetEvent remoteConfigEvent = new SetEvent();
                // Set before notifyListeners, so listeners handling the event can already read the
                // new interstitial mode.
                AppConfig.interstitialMode = 1;
                RemoteConfigManager.notifyListeners(remoteConfigEvent);
                
                // Realtime updates are subscribed only on this success path; the failure listener
                // never registers one.
                config.addOnConfigUpdateListener(new RealtimeUpdateListener(config));
                // The callback runs last, after settings, listeners and the update subscription
                // are in place.
                callback.run();
                break;
        }
    }
}
