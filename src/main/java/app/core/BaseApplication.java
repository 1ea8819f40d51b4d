/*
 * Application subclass that holds app-wide state and implements the activity lifecycle callbacks.
 * onCreate sets the process up in a fixed order: it records the installer, starts Firebase, starts
 * the background consume and config work, publishes itself as instance, builds the
 * connectivity-backed AdTracker, scores the install source, probes the device for signs of root
 * and opens the database helper. The static fields act as shared globals for other classes, and
 * several static helpers dereference instance, so onCreate must have run first. Resumed activities
 * that implement AwardDelegate are collected in activeDelegates and can receive a pending daily
 * bonus through awardBonusIfPending.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;

import app.base.FontScaleActivity;
import app.casino.game.BaseGame;
import app.display.DatabaseHelper;
import app.display.RiverboatDatabaseHelper;
import app.game.DispatchRunnable;
import app.model.LoadState;
import app.model.ScreenBucket;
import app.proto2.Prefs;
import app.state.ObjectEvent;
import app.state.SimpleListener;
import app.support.GameTracker;

import alnovio.danny.riverboatgambler.core.GoogleAppDelegate;
import alnovio.danny.riverboatgambler.core.notify.BonusAvailableAlertActivity;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;
import alnovio.danny.riverboatgambler.core.store.StoreBillingManager;

import billing.ConsumeParams;

import network.NetworkStateCallback;

import com.applovin.impl.sdk.x_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;

import ads.AdTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Optional;

import config.HttpConfig;

import app.awards.AwardDelegate;

import integrity.IntegrityChecker;

import records.PlayerProfile;

import logging.Logger2;

/**
 * The class is abstract, so a concrete subclass is the real Application; initStore casts instance
 * to GoogleAppDelegate.
 */
@SuppressWarnings({ "SpellCheckingInspection", "BooleanMethodIsAlwaysInverted" })
public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks
{
    // region Public properties

    public static BaseApplication instance;
    /** Whether the player lets the app post notifications, as the host reported at the start. */
    public boolean notificationsEnabled;

    // Filled lazily by getProfile from RiverboatDatabaseHelper, so read it through getProfile,
    // since the field is null until first asked for.
    public static PlayerProfile profile;
    // Created by initStore the first time it is called and null before that.
    public static StoreBillingManager storeManager;
    // Set in onCreate to the ConsumeParams handed to the background DispatchRunnable.
    public static ConsumeParams settingsStore;
    // The current BaseGame, if any. CreditTracker.addWinnings settles through this game when it is
    // non-null and credits the profile bankroll directly when it is null.
    public static BaseGame prefsStore;
    // logEvent and setUserProperty check this for null and do nothing while it is unset.
    public static FirebaseAnalytics analytics;
    // Assigned only after the tracker is fully built and its network callback is registered in
    // onCreate.
    public static AdTracker adTracker;
    public static FirebaseUser currentUser;
    public static final GameTracker gameTracker = new GameTracker();

    // Cached dialog size in pixels. A width of 0 means not yet computed; sizeDialog fills in both
    // values on first use.
    public static int dialogWidth = 0;
    public static int dialogHeight = 0;

    // notifyListeners calls these in insertion order. Adding or removing a listener from inside an
    // onEvent call during that loop throws ConcurrentModificationException.
    public static final ArrayList<SimpleListener> resumeListeners = new ArrayList<>();
    public static int sessionId = -1;
    public static String buildLabel = "Unassigned";

    // endregion

    // region Instance properties

    public final ArrayList activeDelegates = new ArrayList<AwardDelegate>();
    // Set on resume and cleared on pause, so it is null whenever no activity is in the foreground;
    // awardBonusIfPending reads it.
    public Activity currentActivity = null;
    // endregion

    // region Object lifecycle handlers

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        // Recorded before the award check because awardBonusIfPending finds the foreground
        // activity through currentActivity.
        instance.currentActivity = activity;

        if (activity instanceof AwardDelegate)
        {
            // An activity resumes many times but is removed only once, in onActivityDestroyed, so
            // duplicates are skipped here.
            if (!activeDelegates.contains(activity))
            {
                activeDelegates.add((AwardDelegate) activity);
            }
            // Outside live ads mode, an AwardDelegate returns here and skips both the bonus and
            // the resume log line. Other activities still log.
            if (AppConfig.adsMode != AppConfig.ADS_MODE_LIVE)
            {
                return;
            }
            awardBonusIfPending();
        }

        Logger2.info("LifecycleEvent", activity.getLocalClassName() + " Activity Resumed");
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        // Cleared on every pause, so a bonus check made between a pause and the next resume finds
        // no current activity.
        BaseApplication.instance.currentActivity = null;

        Logger2.info("LifecycleEvent", activity.getLocalClassName() + " Activity Paused");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger2.info("LifecycleEvent", activity.getLocalClassName() + " Activity Created");
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        Logger2.info("LifecycleEvent", activity.getLocalClassName() + " Activity Started");
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        Logger2.info("LifecycleEvent", activity.getLocalClassName() + " Activity Stopped");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, @NonNull Bundle outState) {
        Logger2.info("LifecycleEvent", activity.getLocalClassName() + " Activity Save Instance State");
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // Removing the destroyed activity means it can never be picked to show an award. remove
        // does nothing for activities that were never added.
        activeDelegates.remove(activity);
        Logger2.info("LifecycleEvent", activity.getLocalClassName() + " Activity Destroyed");
    }

    @Override
    public final void onActivityPreDestroyed(@NonNull Activity activity) {
        ActivityLifecycleCallbacks.super.onActivityPreDestroyed(activity);
        Logger2.info("LifecycleEvent", activity.getLocalClassName() + " Activity Pre Destroyed");
    }

    @Override
    public final void onActivityPostDestroyed(@NonNull Activity activity) {
        ActivityLifecycleCallbacks.super.onActivityPostDestroyed(activity);
        Logger2.info("LifecycleEvent", activity.getLocalClassName() + " Activity Post Destroyed");
    }

    // endregion

    // region Static helpers

    /** Retrieves the shared player profile, loading it if needed */
    public static BaseApplication getInstance()
    {
        // Null until onCreate assigns it.
        return instance;
    }

    public static PlayerProfile getProfile()
    {
        // Loaded once from the database. Later calls return the same object, so changes to it
        // reach storage only through syncProfile.
        if (profile == null)
        {
            profile = RiverboatDatabaseHelper.getProfile();
        }

        return profile;
    }

    public static void notifyListeners()
    {
        for (SimpleListener listener : resumeListeners)
        {
            listener.onEvent();
        }
    }

    /** Persists the current profile. */
    public static void syncProfile()
    {
        // Goes through getProfile, so the profile is loaded first if none is cached yet.
        getProfile().save();
    }

    public static void postDelayed2(Runnable r, long delay) {
        // Each call creates a new Handler on the main looper, so r runs on the UI thread after
        // delay milliseconds whatever thread the caller is on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(r, delay);
    }

    /** Convenience lookup for drawables by resource id. */
    public static Drawable getDrawableById(int resourceId)
    {

        // A null theme is passed, so theme attributes inside the drawable are not resolved.
        return instance.getResources().getDrawable(resourceId, null);
    }

    /** Convenience lookup for strings by resource id. */
    public static String getStringById(int resourceId)
    {

        return instance.getResources().getString(resourceId);
    }

    /** Computes the usable height (excluding system bars) in pixels. */
    public static int getUsableHeight(FontScaleActivity activity)
    {
        // On API 30 and above, the system bar insets are subtracted from the window bounds; for
        // example, a bounds height of 2400 with a top inset of 80 and a bottom inset of 48 gives
        // 2272. Older versions return the whole display height without removing any bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            final WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            final WindowInsets windowInsets = metrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            int insetHeight = insets.top + insets.bottom;

            final Rect bounds = metrics.getBounds();
            return bounds.height() - insetHeight;
        }
        else
        {
            DisplayMetrics metrics = Resources.getSystem()
                    .getDisplayMetrics();

            return metrics.heightPixels;
        }
    }

    /** Computes the usable width (excluding system bars) in pixels. */
    public static int getUsableWidth(FontScaleActivity activity)
    {
        // Same method as getUsableHeight applied to width; for example, a bounds width of 1080
        // with left and right insets of 0 stays 1080.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            final WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            final WindowInsets windowInsets = metrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            int insetsWidth = insets.left + insets.right;

            final Rect bounds = metrics.getBounds();
            return bounds.width() - insetsWidth;
        }
        else
        {
            DisplayMetrics metrics = Resources.getSystem()
                    .getDisplayMetrics();

            return metrics.widthPixels;
        }
    }

    /** Logs a telemetry event off the main thread when analytics are enabled. */
    public static void logEvent(Bundle parameters, String name)
    {
        if (analytics != null)
        {
            // The event is built as a b_2 with the tag 23 and run on a new thread. logEvent
            // therefore returns at once, and two events have no guaranteed order.
            Runnable event = new com.google.firebase.firestore.core.b_2(23, name, parameters);
            Thread thread = new Thread(event);
            thread.start();
        }
    }

    /** Resizes a dialog container based on usable screen bounds. */
    public static void sizeDialog(FontScaleActivity activity, View dialogView)
    {
        // The size is computed only on the first call, so a later rotation or resize keeps the
        // first size.
        if (dialogWidth == 0)
        {
            final int usableWidth = getUsableWidth(activity);
            final int usableHeight = getUsableHeight(activity);

            final int biggest = Math.max(usableWidth, usableHeight);
            final int smallest = Math.min(usableWidth, usableHeight);

            // Height is 70% of the longer side and width is 58% of that height, so a 1080x2340
            // screen gives 1638 high by 950 wide.
            dialogHeight = (int) (biggest * 0.7);
            dialogWidth = (int) (dialogHeight * 0.58);
        }

        // The cast needs the dialog view to have FrameLayout params; any other params type throws
        // ClassCastException. Only the params object is changed here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
    }

    public static void setUserProperty(String property, String value)
    {
        if (analytics != null)
        {
            // Any exception from the analytics call is swallowed, so a bad property never
            // interrupts the caller.
            try
            {
                analytics.setUserProperty(property, value);
            }
            catch (Exception ex)
            {

            }
        }
    }

    public static void initStore()
    {
        // Only the first call creates a manager; later calls keep it.
        if (storeManager == null)
        {
            GoogleAppDelegate delegate = (GoogleAppDelegate) instance;
            // Launching our store
            storeManager = new StoreBillingManager();
        }
    }

    public final void awardBonusIfPending()
    {
        // Returns early when no bonus is available, or when it is deferred and
        // BonusAwardedVC.isDeferred is false. Any other status goes on to be shown.
        LoadState status = BonusAvailableAlertActivity.getDailyBonusStatus();
        if (status == LoadState.NotAvailable || (status == LoadState.Deferred && !BonusAwardedVC.isDeferred))
        {
            return;
        }

        // Goes on only when the foreground activity is itself an AwardDelegate.
        Activity activity = instance.currentActivity;
        if (activity instanceof AwardDelegate)
        {
            // Takes the first registered delegate that FilterPredicate accepts for the current
            // activity. activeDelegates is raw-typed, so the result is an untyped Optional.
            Optional test = activeDelegates.stream()
                    .filter(new FilterPredicate(activity, 8))
                    .findFirst();

            if (test.isPresent())
            {
                AwardDelegate implicitDefaultCallback = (AwardDelegate) test.get();
                // The casts assume the chosen delegate is an AppCompatActivity. The state and name
                // are used only for the log lines.
                Lifecycle.State delegateState = ((AppCompatActivity) implicitDefaultCallback).getLifecycle().getCurrentState();
                String name = ((Activity) implicitDefaultCallback).getLocalClassName();

                Log.i("LifecycleEvent", "Triggering award on " + name);
                Log.i("LifecycleEvent", "Delegate " + name + " state: " + delegateState);

                ObjectEvent objectEvent = new ObjectEvent();
                // The bonus status reaches showBonusAward as the event's value.
                objectEvent.value = status;
                implicitDefaultCallback.showBonusAward(objectEvent);
            }
            else
            {
                Log.i("LifecycleEvent", "No active award delegate was found");
            }
        }
    }

    // endregion

    // region Core lifecycle handlers

    @Override
    public void onCreate()
    {
        Log.i("Initialization", "AppDelegate.onCreate Started");

        super.onCreate();

        // Asks for the installer of this package name. A null answer leaves installerSource at its
        // default label.
        final String installerPackage = getPackageManager().getInstallerPackageName("com.example.riverboatgambler");
        if (installerPackage != null)
        {
            // Lower-cased with a fixed locale, so the equals checks below do not depend on the
            // device language.
            AppConfig.installerSource = installerPackage.toLowerCase(Locale.US);
        }

        // Intializing our Firebase
        FirebaseApp.initializeApp(getApplicationContext());

        // The ConsumeParams gets an empty token and runs on a background thread, and the same
        // object is kept in settingsStore.
        ConsumeParams params = new ConsumeParams(6);
        params.token = "";
        DispatchRunnable consumeRunnable = new DispatchRunnable(params, 13);
        new Thread(consumeRunnable).start();
        settingsStore = params;

        // Published before the lines below read instance.getApplicationContext().
        instance = this;

        // The config request runs on its own thread, so its result can arrive after onCreate has
        // returned.
        HttpConfig configsRequest = new HttpConfig(4);
        x_2 configDispatch = new x_2(configsRequest);
        Thread runner = new Thread(configDispatch);
        runner.start();

        Context context = instance.getApplicationContext();
        // Only SUCCESS counts; any other status, such as missing or outdated services, marks them
        // unavailable.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        AppConfig.playServicesAvailable = status == ConnectionResult.SUCCESS;

        Context applicationContext = getApplicationContext();

        // Starts disconnected with an empty listener list. The NetworkStateCallback registered
        // below is given this tracker.
        AdTracker tracker = new AdTracker();
        tracker.connected = false;
        tracker.wasConnected = false;
        tracker.listeners = new ArrayList<>();

        ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        tracker.connectivityManager = cm;

        // We need to get the network call back when our connectivity is changed
        NetworkStateCallback callback = new NetworkStateCallback(tracker, 2);
        // The request names only the internet capability, so networks without it do not reach the
        // callback.
        cm.registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback);
        BaseApplication.adTracker = tracker;

        // Start with a zero score for our Integrity score
        IntegrityChecker.score = 0;

        // Being on this list only avoids the failure report in the fallback branch below; these
        // sources still get the same +20 score.
        ArrayList<String> allowedSources = IntegrityChecker.allowedSources;
        allowedSources.add("com.apkpure.aegon");
        allowedSources.add("bin.mt.plus");
        allowedSources.add("bin.mt.plus");

        // Adding a integrity score system here
        if (AppConfig.installerSource.equals("com.google.ads.evaluation.agnostic.app.arm"))
        {
            // This branch and the next two set the score outright instead of adding to it.
            IntegrityChecker.score = 266;
        }
        else if (AppConfig.installerSource.equals("com.miui.backup"))
        {
            IntegrityChecker.score = 8202;
        }
        else if (AppConfig.installerSource.equals("com.sec.android.easyMover"))
        {
            IntegrityChecker.score = 522;
        }
        // Make sure installed from PlayStore
        else if (AppConfig.installerSource.equals("com.android.vending"))
        {
            // Adds 10, while any installer not matched above adds 20.
            IntegrityChecker.score += 10;
        }
        else
        {
            IntegrityChecker.score += 20;

            // If not installed fro a Allowed sources
            if (!allowedSources.contains(AppConfig.installerSource))
            {
                // The failure is only reported: start-up continues and the score is left as it is.
                String invalidInstallerMessage = "Integrity check failed with invalid source: " + AppConfig.installerSource + ".";
                Exception caughtException = new Exception(invalidInstallerMessage);
                Logger2.report("AppIntegrityCheck", "Integrity checks failed!", caughtException, false);
            }
        }

        // Device checks are skipped for the installer that sets the score to 266
        if (IntegrityChecker.score != 266) {
            // Common locations of the su binary
            String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
                    "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
            // This single exception is reported once for each check group that fails, after that
            // group's detailed report.
            Exception exception = new Exception("Device check failed but was granted amnesty");
            boolean suBinary = false;
            boolean systemProperties = false;
            boolean checkRootFiles = false;
            // Stops at the first path that exists, so at most one root-file report is sent.
            for (String path : paths) {
                if (new File(path).exists()) {
                    String exceptionMessage = "Device failed integrity check in \"checkRootFiles\": " + path;
                    Exception rootFileCheckException = new Exception(exceptionMessage);
                    Logger2.report("AppIntegrityCheck", "Integrity checks failed!", rootFileCheckException, false);

                    checkRootFiles = true;
                    break;
                }
            }
            if (checkRootFiles) {
                Logger2.report("AppIntegrityCheck", "Integrity checks failed!", exception, false);
            }

            // Build tags containing test-keys flag the system-properties check.
            String tags = Build.TAGS;
            if (tags != null && tags.contains("test-keys")) {
                if (!systemProperties) {
                    String exceptionMessage = "Device failed integrity check in \"checkSystemProperties\": Build Tags = " + tags;
                    Exception systemPropertyException = new Exception(exceptionMessage);
                    Logger2.report("AppIntegrityCheck", "Integrity checks failed!", systemPropertyException, false);

                    systemProperties = true;
                }
            }

            // The getprop probe runs only when the tag check has not already flagged system
            // properties.
            if (!systemProperties) {
                try {
                    Process checkDebuggable = Runtime.getRuntime().exec("getprop ro.debuggable");
                    InputStream is = checkDebuggable.getInputStream();
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(isr);
                    String line;

                    // 1 = debuggable
                    if ((line = br.readLine()) != null && line.trim().equals("1")) {
                        systemProperties = true;
                    }

                    if (systemProperties) {
                        String exceptionMessage = "Device failed integrity check for checkSystemProperties: \"line = " + line + "\"";
                        Exception systemPropertyException = new Exception(exceptionMessage);
                        Logger2.report("AppIntegrityCheck", "Integrity checks failed!", systemPropertyException, false);
                    }
                } catch (IOException ignored) {}
            }
            // At most one amnesty report is sent for the tag and debuggable checks together.
            if (systemProperties) {
                Logger2.report("AppIntegrityCheck", "Integrity checks failed!", exception, false);
            }

            // Declared outside the try so that finally can destroy the child process even when
            // reading fails.
            Process process = null;
            try {
                // Look up the su binary on the path
                process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su",});
                InputStream inputStream = process.getInputStream();
                InputStreamReader isr = new InputStreamReader(inputStream);
                BufferedReader in = new BufferedReader(isr);
                // Any non-empty first line of output counts as su being found. An IOException
                // leaves suBinary false.
                String line = in.readLine();
                if (line != null && !line.isEmpty()) {
                    suBinary = true;
                }

                if (suBinary) {
                    String exceptionMessage = "Device failed integrity check in \"checkSuBinary\": " + (AppConfig.isBlank(line) ? "line is null or empty" : line);
                    Exception checkSuBinaryException = new Exception(exceptionMessage);
                    Logger2.report("AppIntegrityCheck", "Integrity checks failed!", checkSuBinaryException, false);
                }
            } catch (IOException ignored) {}
            finally {
                if (process != null) {
                    process.destroy();
                }
            }
            if (suBinary) {
                Logger2.report("AppIntegrityCheck", "Integrity checks failed!", exception, false);
            }

            // Device checks add 32 whatever they find, so their results affect the reports but not
            // the score. A Play Store install ends at 42 and an install from an unmatched source
            // ends at 52.
            IntegrityChecker.score += 32;
        }

        // The stored preference decides whether the bonus alert uses the short window; it defaults
        // to false when never set.
        boolean quickBonus = Prefs.getBoolean("quickBonusSettingsKey", false);
        BonusAvailableAlertActivity.useShortBonusWindow = quickBonus;

        String manufacturer = ScreenBucket.manufacturer;

        // Compared case-sensitively with the manufacturer value held by ScreenBucket.
        AppConfig.amazonStore = manufacturer.equals("amazon");

        if (manufacturer.equals("amazon"))
        {
        }

        // Registered as the shared DatabaseHelper instance before loadHolidays runs.
        RiverboatDatabaseHelper weakSelf = new RiverboatDatabaseHelper(instance.getApplicationContext());
        DatabaseHelper.setInstance(weakSelf);
        RiverboatDatabaseHelper.loadHolidays(new x_2(9));
        // Read once at start-up; nothing in this class refreshes it later.
        notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();

        Log.i("Initialization", "AppDelegate.onCreate Ended");
    }

    // endregion

}
