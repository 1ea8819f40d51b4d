/*
 * Runs the launch screen: it installs the splash transition and launch layout, records analytics
 * and crash-report properties, copies several stored debug and ad flags from Prefs into static
 * fields, bumps and saves the profile's launch count, and then hands startup to a
 * StartupController by registering its AuthStateHandler on FirebaseAuth. The activity adds itself
 * to the controller's pendingScreens list. Everything from the analytics setup to the flag loading
 * sits in one try, so a failure there is swallowed and the launch-count and auth steps still run.
 */
package alnovio.danny.riverboatgambler.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.splashscreen.SplashScreen;

import alnovio.danny.riverboatgambler.R;

import com.applovin.impl.sdk.x_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.state.PlainListener;

import app.core.AppConfig;
import app.core.AuthStateHandler;
import app.core.BaseApplication;
import app.core.StartupController;

import java.util.ArrayList;
import java.util.Date;

import app.proto2.Prefs;

import app.base.FontScaleActivity;
import app.base.TableActivity;

import errors.ErrorHandler;

import app.anim.ActivityExtras;

import ads.ConsentFlags;

import logging.Logger2;

public class CopyrightScreenVC extends FontScaleActivity implements PlainListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Handle the splash screen transition.
        SplashScreen.installSplashScreen(this);

        super.onCreate(savedInstanceState);

        Logger2.log("Initialization", "CopyrightScreenVC.onCreate: App is initialized: " + (AppConfig.rewardsMode == 1));

        TableActivity.applyFullScreen(this);

        ActivityExtras.overrideTransition(this, 0, R.anim.fade_in, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);
        setContentView(R.layout.view_launch_screen);

        StartupController startupController = new StartupController();

        ArrayList pendingScreens = startupController.pendingScreens;
        // The contains check keeps the list free of duplicates if this same activity instance is
        // added again.
        if (!pendingScreens.contains(CopyrightScreenVC.this)) {
            pendingScreens.add(CopyrightScreenVC.this);
        }

        Logger2.log("Initialization", "InitializationProcess.Start");

        try {
            BaseApplication.analytics = FirebaseAnalytics.getInstance(BaseApplication.instance.getApplicationContext());

            BaseApplication.setUserProperty("android_build_number", ErrorHandler.getBuildNumber());
            BaseApplication.setUserProperty("app_version", BaseApplication.buildLabel);
            BaseApplication.setUserProperty("android_sdk_version", Build.VERSION.RELEASE);

            // set preferred deck
            String deckPreference = AppConfig.platformTag;
            try {
                // Wrapped in its own try so a Crashlytics failure does not abort the Prefs loading
                // further down.
                FirebaseCrashlytics.getInstance().setCustomKey("Preferred Deck", deckPreference);
            } catch (Exception ex) {
                // pass
            }

            try {
                Context context = BaseApplication.instance.getApplicationContext();
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

                long install_time_ms = packageInfo.firstInstallTime;
                Date install_date = new Date(install_time_ms);

            } catch (PackageManager.NameNotFoundException firstInstallationException) {
                firstInstallationException.printStackTrace();

                // fall back to the current date
                Date install_date = new Date();
            }

            // Each flag falls back to false when the preference has never been stored.
            AppConfig.testFlag = Prefs.getBoolean("testHarnessEnabled", false);
            ConsentFlags.quickAdsOn = Prefs.getBoolean("quickAdsOn", false);
            ConsentFlags.showAdCounter = Prefs.getBoolean("showAdCounter", false);
            ConsentFlags.showAdProvider = Prefs.getBoolean("showAdProvider", false);
            ConsentFlags.forceShowAds = Prefs.getBoolean("forceShowAds", false);
        } catch (Exception loadError) {
        }

        Thread thread = new Thread(new x_2(11));
        thread.start();

        // This runs on every onCreate, so a recreation of this activity, such as after a
        // configuration change, also counts as a launch.
        BaseApplication.getProfile().launchCount += 1;
        BaseApplication.getProfile().save();

        // Both the auth instance and its listener are stored on the controller, and the listener
        // is built around that same controller.
        startupController.auth = FirebaseAuth.getInstance();
        startupController.authListener = new AuthStateHandler(startupController);
        startupController.auth.addAuthStateListener(startupController.authListener);
    }

}
