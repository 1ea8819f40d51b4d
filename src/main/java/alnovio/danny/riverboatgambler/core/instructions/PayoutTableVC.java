/*
 * Shows the payout table as base64-encoded HTML in a WebView on a transparent background, with the
 * font size taken from a dimension resource, and closes with an exit animation whenever the screen
 * finishes.
 */
package alnovio.danny.riverboatgambler.core.instructions;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import assets.HtmlAssets;

import common.AnimIds;
import common.DimenIds;
import common.LayoutIds;
import common.ViewIds;

public class PayoutTableVC extends AppCompatActivity {

    WebView webView;

    // Closes this screen
    public void goHome(View view) {
        this.finish();
    }

    @Override
    public void finish() {
        // Overriding finish() gives every close path, goHome included, the exit animation, while 0
        // means the screen underneath gets no animation. API 34 uses overrideActivityTransition
        // and older versions use overridePendingTransition.
        super.finish();
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(
                    OVERRIDE_TRANSITION_CLOSE,
                    0,
                    AnimIds.exit_animation
            );
        }
        else {
            overridePendingTransition(0, AnimIds.exit_animation);
        }
    }

    // VC Events

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_payout_table);

        webView = findViewById(ViewIds.payout_web_view);
        // 0 is a fully transparent color, so the layout behind the WebView shows through the page.
        webView.setBackgroundColor(0);

        String htmlString = HtmlAssets.getBase64Html(4);

        // The page content is base64 encoded
        webView.loadData(htmlString, "text/html", "base64");
        webView.getSettings().setDefaultFontSize(
                common.AppBase.getDimensionPixels(
                        DimenIds.payout_font_size)
        );
    }
}
