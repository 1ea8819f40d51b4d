/*
 * Records app launch analytics from device and screen details captured by the caller. The run
 * method first logs a "LaunchedApp" event through BaseApplication. It then sends the same values
 * to AppsFlyer through AppLaunchLogger.launchEventValues, using the application context, and
 * reports any AppsFlyer failure through SlackNotifier. Last, on a build whose label matches the
 * remote "currentStoreVersion", it logs "ApplicationFirstLaunch" only while the stored flag of the
 * same name is unset.
 */
package app.games.callbacks;

import android.os.Bundle;
import android.util.DisplayMetrics;

import alnovio.danny.riverboatgambler.R;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.LocalDate;
import java.util.HashMap;

import app.core.AppConfig;
import app.core.BaseApplication;
import app.action.SlackNotifier;
import app.proto2.Prefs;

public final class LaunchAnalyticsTask implements Runnable {

    public final String deviceType;
    public final String smallestScreenWidth;
    public final String deviceResolution;
    public final float widthInches;
    public final float heightInches;
    public final DisplayMetrics displayMetrics;

    /**
     * Constructs a new {@code LaunchAnalyticsTask} with the specified parameters.
     *
     * @param deviceType device type
     * @param smallestScreenWidth smallest screen width
     * @param deviceResolution device resolution
     * @param widthInches width in inches
     * @param heightInches height in inches
     * @param displayMetrics display metrics
     */
    public LaunchAnalyticsTask(
            String deviceType,
            String smallestScreenWidth,
            String deviceResolution,
            float widthInches,
            float heightInches,
            DisplayMetrics displayMetrics
    ) {
        this.deviceType = deviceType;
        this.smallestScreenWidth = smallestScreenWidth;
        this.deviceResolution = deviceResolution;
        this.widthInches = widthInches;
        this.heightInches = heightInches;
        this.displayMetrics = displayMetrics;
    }

    @Override
    public final void run() {
        Bundle dataList = new Bundle();
        // Keys match those of launchEventValues except the user id, which is "UserID" here but
        // "user_id" for AppsFlyer.
        dataList.putString("UserID", AppConfig.getUserId());
        dataList.putString("test_device_type", this.deviceType);
        dataList.putString("smallest_screen_width", this.smallestScreenWidth);
        dataList.putString("device_resolution", this.deviceResolution);
        dataList.putFloat("device_width_inches", this.widthInches);
        dataList.putFloat("device_height_inches", this.heightInches);
        dataList.putString("resource_values_file", BaseApplication.getStringById(R.string.values_file));
        dataList.putFloat("device_xdpi", this.displayMetrics.xdpi);
        dataList.putFloat("device_ydpi", this.displayMetrics.ydpi);
        // This event is logged outside the try block, so an exception here, such as from a null
        // displayMetrics, skips the AppsFlyer event and the first-launch check.
        BaseApplication.logEvent(dataList, "LaunchedApp");

        try {
            HashMap<String, Object> eventValues = AppLaunchLogger.launchEventValues(this.deviceType, this.smallestScreenWidth, this.deviceResolution, this.widthInches, this.heightInches, this.displayMetrics);
            // Uses the application context, whereas AppLaunchLogger passes the menu, so this task
            // needs no activity reference.
            AppsFlyerLib.getInstance().logEvent(BaseApplication.instance.getApplicationContext(), "launched_app", eventValues);
        } catch (Exception e) {
            SlackNotifier.send("Exception while logging AppsFlyer Application Launched event: " + e.getMessage(), true);
        }

        String storeVersion = FirebaseRemoteConfig.getInstance().getString("currentStoreVersion");
        // A mismatch returns before the flag is read or written, so a later launch on a matching
        // build can still log the event.
        if (!storeVersion.equals(BaseApplication.buildLabel)) {
            return;
        }

        boolean hasLaunched = Prefs.getBoolean("ApplicationFirstLaunch", false);
        if (hasLaunched) {
            return;
        }

        // Only a launch on the install day itself sends ApplicationFirstLaunch; if the app was
        // installed yesterday and first runs on the matching build today, the flag is set and no
        // event is logged.
        boolean createdBeforeToday = BaseApplication.getProfile().installDate.toLocalDate().isBefore(LocalDate.now());
        if (createdBeforeToday) {
            Prefs.putBoolean("ApplicationFirstLaunch", true);
        } else {
            Bundle eventBundle = new Bundle();
            eventBundle.putString("UserID", AppConfig.getUserId());
            BaseApplication.logEvent(eventBundle, "ApplicationFirstLaunch");
            // Both branches leave the flag true, so neither path runs again while it stays stored.
            Prefs.putBoolean("ApplicationFirstLaunch", true);
        }
    }
}
