/*
 * Shows the version and credits screen: a version string from ErrorHandler, a fixed database
 * version label, and an HTML credits page loaded from assets into a WebView. The remote-config
 * flag useTrademarkSymbol chooses which asset is loaded, and goHome closes the screen.
 */
package alnovio.danny.riverboatgambler.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.core.BaseApplication;

import app.base.FontScaleActivity;
import app.base.TableActivity;

import errors.ErrorHandler;

import app.anim.ActivityExtras;

import app.display.RiverboatDatabaseHelper;

public class VersionAndCreditsVC extends FontScaleActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TableActivity.applyFullScreen(this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.collapse_horizontal);
        setContentView(R.layout.view_version_and_credits);

        TextView versionView = findViewById(R.id.version);
        versionView.setText(ErrorHandler.getVersionString());

        // display database version number
        TextView dbVersionText = findViewById(R.id.dbVersion);
        String dbVersion;

        boolean dataLoaded = RiverboatDatabaseHelper.dataLoaded;
        dbVersion = "(DB Version: 27)";
        dbVersionText.setText(dbVersion);

        WebView bodyWebView = findViewById(R.id.bodyText);
        bodyWebView.setBackgroundResource(R.drawable.board_background);
        bodyWebView.setBackgroundColor(Color.TRANSPARENT);

        WebSettings bodyWebViewSettings = bodyWebView.getSettings();
        bodyWebViewSettings.setDefaultFontSize(BaseApplication.instance.getResources().getInteger(R.integer.howToPlayScrollText));
        // Pinning text zoom at 100 percent keeps the system font-scale setting from resizing the
        // page, so the size comes only from the howToPlayScrollText integer.
        bodyWebViewSettings.setTextZoom(100);

        String templateName;
        // When the flag is false or has no remote value, in which case getBoolean yields false,
        // the plain template is used.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("useTrademarkSymbol")) {
            templateName = "VersionAndCredits.html";
        } else {
            templateName = "VersionAndCredits_WithTrademarkSymbols.html";
        }
        String data = ErrorHandler.loadAsset(templateName);
        // Passing base64 as the encoding makes the WebView decode the asset string before
        // rendering it as HTML.
        bodyWebView.loadData(data, "text/html", "base64");
    }

    /**
     * Takes a View so it can serve as an android:onClick handler; finishing returns to the
     * previous activity.
     */
    public void goHome(View view) {
        finish();
    }


}
