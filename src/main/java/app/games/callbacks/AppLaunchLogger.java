/*
 * Logs the AppsFlyer "launched_app" event for the games menu, using device and screen details
 * captured by the caller. As a Runnable it can be scheduled. Its run method builds the event map
 * through launchEventValues and hands it to AppsFlyer with the menu as context. Any exception from
 * building or logging is reported through SlackNotifier and not rethrown, so a logging failure
 * never reaches the thread running the task. The static builder is package-visible so
 * LaunchAnalyticsTask sends identical values.
 */
package app.games.callbacks;

import android.util.DisplayMetrics;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

import app.core.AppConfig;
import app.core.BaseApplication;
import app.action.SlackNotifier;

public final class AppLaunchLogger implements Runnable {

    public final String deviceType;
    public final String smallestScreenWidth;
    public final String deviceResolution;
    public final float widthInches;
    public final float heightInches;
    /**
     * Only xdpi and ydpi are read from these metrics, and only when run executes, not at
     * construction.
     */
    public final DisplayMetrics displayMetrics;
    /**
     * Passed to AppsFlyer as the context for logEvent.
     */
    public final GamesMenuVC menu;

    /**
     * Constructs a new {@code AppLaunchLogger} with the specified parameters.
     *
     * @param menu the calling games menu
     * @param deviceType device type
     * @param smallestScreenWidth smallest screen width
     * @param deviceResolution device resolution
     * @param widthInches width in inches
     * @param heightInches height in inches
     * @param displayMetrics display metrics
     */
    public AppLaunchLogger(
            GamesMenuVC menu,
            String deviceType,
            String smallestScreenWidth,
            String deviceResolution,
            float widthInches,
            float heightInches,
            DisplayMetrics displayMetrics
    ) {
        this.menu = menu;
        this.deviceType = deviceType;
        this.smallestScreenWidth = smallestScreenWidth;
        this.deviceResolution = deviceResolution;
        this.widthInches = widthInches;
        this.heightInches = heightInches;
        this.displayMetrics = displayMetrics;
    }

    @Override
    public final void run() {
        try {
            HashMap<String, Object> eventValues = launchEventValues(this.deviceType, this.smallestScreenWidth, this.deviceResolution, this.widthInches, this.heightInches, this.displayMetrics);
            AppsFlyerLib.getInstance().logEvent(menu, "launched_app", eventValues);
        } catch (Exception e) {
            // A null displayMetrics, or a failure in the user id lookup, the resource lookup or
            // the AppsFlyer call, lands here; only the exception message is kept.
            SlackNotifier.send("Exception while logging AppsFlyer Application Launched event: " + e.getMessage(), true);
        }
    }

    /**
     * The values of the AppsFlyer "launched_app" event, shared with {@link LaunchAnalyticsTask}.
     */
    static HashMap<String, Object> launchEventValues(
            String deviceType,
            String smallestScreenWidth,
            String deviceResolution,
            float widthInches,
            float heightInches,
            DisplayMetrics displayMetrics
    ) {
        // user_id is read from AppConfig at call time, so each event carries the id current when
        // it is built; the width, height and dpi floats are stored as boxed Float values.
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("user_id", AppConfig.getUserId());
        eventValues.put("test_device_type", deviceType);
        eventValues.put("smallest_screen_width", smallestScreenWidth);
        eventValues.put("device_resolution", deviceResolution);
        eventValues.put("device_width_inches", widthInches);
        eventValues.put("device_height_inches", heightInches);
        // Adds the values_file string resource as resolved for the running configuration.
        eventValues.put("resource_values_file", BaseApplication.getStringById(R.string.values_file));
        eventValues.put("device_xdpi", displayMetrics.xdpi);
        eventValues.put("device_ydpi", displayMetrics.ydpi);
        return eventValues;
    }
}
