package alnovio.danny.riverboatgambler;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

import alnovio.danny.riverboatgambler.core.CopyrightScreenVC;

public class ApplicationStartUpVC extends AppCompatActivity {

    // Variables
    boolean navigated = false;

    // Private Methods

    // Called 1.2 seconds after the splash screen is installed.
    private void onSplashTimeout() {
        goToCopyrightScreen(true);
    }

    private void onSplashExit(SplashScreenViewProvider splashScreenViewProvider) {
        goToCopyrightScreen(false);
    }

    // Reached from either the delay timer or the splash screen exit animation
    protected void goToCopyrightScreen(boolean force) {

        // Prevent multiple calls to this method
        if (navigated) {
            return;
        }
        navigated = true;

        Intent myIntent = new Intent(this.getApplicationContext(), CopyrightScreenVC.class);
        // Started from the application context rather than this activity, which requires a
        // new-task flag.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(myIntent);

        // Fade transition
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(
                    OVERRIDE_TRANSITION_OPEN,
                    R.anim.fade_in,
                    R.anim.fade_out
            );
        }
        else {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    // VC Events

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch into an existing task would stack a second splash on top; finish and leave the
        // current screen in place.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }

        // SplashScreen api functionality
        SplashScreen splashScreen = SplashScreen.installSplashScreen(ApplicationStartUpVC.this);
        splashScreen.setOnExitAnimationListener(splashScreenViewProvider -> {onSplashExit(splashScreenViewProvider);});
        Log.i("LifecycleEvent", String.format("Current SDK: %s", Build.VERSION.SDK_INT));

        // Add a little time to our splash screen timeline
        new Handler().postDelayed (() -> {onSplashTimeout();} ,1200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
