/*
 * Holds the shared static list of ReportListener objects that the activation listeners notify,
 * plus helpers that configure Firebase Remote Config and check its age. Listeners join through
 * addListener and receive each SetEvent in notifyListeners. They leave by reference through
 * removeListeners, which notifyListeners also calls with the event's items.
 */
package app.remoteconfig;

import com.bumptech.glide.f;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.state.ReportListener;
import app.state.SetEvent;

import app.proto2.Prefs;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RemoteConfigManager {
    /**
     * Kept in registration order, and addListener keeps it free of duplicates.
     */
    public static final ArrayList listeners;
    
    
    public static void notifyListeners(SetEvent event) {
        ArrayList listeners = RemoteConfigManager.listeners;
        
        int i, iEnd;
        // The size is read once, so a listener added during onReport is not called in this round.
        for (i = 0, iEnd = listeners.size(); i < iEnd; i++) {
            ((ReportListener)listeners.get(i)).onReport(event);
        }
        // After every listener has seen the event, the listeners the event names in items are
        // removed, so a single notification can unregister them.
        removeListeners((ArrayList)event.items);
    }
    
    
    public static void pruneListeners() {
        ArrayList pruneNames = new ArrayList<>();
        
        ArrayList theListeners = RemoteConfigManager.listeners;
        int i, iEnd;
        for (i = 0, iEnd = theListeners.size(); i < iEnd; i++) {
            ReportListener listener = (ReportListener) theListeners.get(i);
        }
        removeListeners(pruneNames);
    }
    
    
    public static void addListener(ReportListener listener) {
        ArrayList listeners = RemoteConfigManager.listeners;
        
        // contains uses equals, so registering the same listener twice leaves one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    
    public static void removeListeners(List list) {
        ArrayList listeners = RemoteConfigManager.listeners;
        
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // The cast selects remove(Object) rather than remove(int). Each call drops the first
            // equal entry, and items that are not registered are skipped because remove returns
            // false.
            listeners.remove((ReportListener)iterator.next());
            
        }
    }
    
    public static void applyFetchSettings() {
        FirebaseRemoteConfigSettings settings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(30 * 60)
                        .build();
        // The returned task is not awaited, so callers continue before the settings take effect.
        FirebaseRemoteConfig.getInstance()
                            .setConfigSettingsAsync(settings);
    }
    
    
    // resets the config when the last refresh is more than five days old
    public static void resetStaleConfig() {
        // The second argument to Prefs.getString is today's date in MM/dd/yyyy form.
        LocalDate currentDate = LocalDate.now();
        LocalDate lastFetchDate = f.c(Prefs.getString(
                "lastRemoteConfigRefreshKey",
                currentDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        ));
        // Stale only when more than five days have passed; for a refresh on the 1st, plus five is
        // the 6th, so the reset first happens on the 7th.
        if (lastFetchDate.plusDays(5).isBefore(currentDate)) {
            FirebaseRemoteConfig.getInstance().reset();
        }
    }
    
    static {
        listeners = new ArrayList();
    }
}
