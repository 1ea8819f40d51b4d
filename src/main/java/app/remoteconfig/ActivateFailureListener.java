/*
 * Handles a failed Remote Config task at a stage chosen by mode, and runs the startup callback in
 * every case so startup still continues. ActivateSuccessListener attaches the mode-1 instance to
 * the fetch-and-activate task. Both branches first clear config that has gone stale and reapply
 * the fetch settings. The non-zero branch also logs the failure and notifies the registered
 * listeners with a new SetEvent before running the callback.
 */
package app.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import app.core.StartupTask;

import app.state.ReportListener;
import app.state.SetEvent;

import logging.Logger2;

import java.util.ArrayList;

public final class ActivateFailureListener implements OnFailureListener {
    public final StartupTask callback;
    public final int mode;
    
    public ActivateFailureListener(StartupTask callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
    
    @Override
    public final void onFailure(Exception exception) {
        switch (mode) {
            case 0:
                // Clearing stale config first means a failure does not leave values older than
                // five days in use.
                RemoteConfigManager.resetStaleConfig();
                RemoteConfigManager.applyFetchSettings();
                callback.run();
                RemoteConfigManager.pruneListeners();
                break;
            default:
                ArrayList entries = Logger2.entries;
                Log.i("Initialization", "Remote Config FAILED to activate");
                RemoteConfigManager.resetStaleConfig();
                ArrayList pruneNames = new ArrayList<>();
                ArrayList theListeners = RemoteConfigManager.listeners;
                int i, iEnd;
                for (i = 0, iEnd = theListeners.size(); i < iEnd; i++) {
                    ReportListener listener = (ReportListener) theListeners.get(i);
                }
                RemoteConfigManager.removeListeners(pruneNames);
                RemoteConfigManager.applyFetchSettings();
                SetEvent remoteConfigEvent = new SetEvent();
                
                // notifyListeners also removes any listeners named in the event's items after they
                // have been called.
                RemoteConfigManager.notifyListeners(remoteConfigEvent);
                callback.run();
        }
    }
}
