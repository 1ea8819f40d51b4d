/*
 * Holds a how-to-play panel's title and web view and sets up the web view's font once, when the
 * holder is created, so every recycled use of it shares those settings.
 */
package app.game;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseApplication;
import alnovio.danny.riverboatgambler.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class HowToPlayPanelHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final WebView text;

    public HowToPlayPanelHolder(final View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.panelTitle);
        this.text = itemView.findViewById(R.id.panelText);
        // The base size comes from an integer resource, so it can differ by screen configuration.
        final int scrollFontSize = BaseApplication.instance.getResources().getInteger(R.integer.howToPlayScrollText);
        // Only when both remote config flags are true is the size scaled by 2.5 and rounded: a
        // base of 14 becomes 35.
        final int fontSize = (FirebaseRemoteConfig.getInstance().getBoolean("samusungZoomEnabled_ANDROID") && FirebaseRemoteConfig.getInstance().getBoolean("zoomSamsungFlipPhones_ANDROID")) ?
                Math.round(scrollFontSize * 2.5f) : scrollFontSize;
        final WebSettings settings = text.getSettings();
        settings.setDefaultFontSize(fontSize);
        // The text zoom is fixed at 100 percent so the chosen font size is used as it stands.
        settings.setTextZoom(100);
        // A transparent background lets the panel behind show through the web content.
        this.text.setBackgroundColor(Color
                .TRANSPARENT);
    }
}
