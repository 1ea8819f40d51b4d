/*
 * A prompt screen: onCreate sets its transitions and then its layout, and writeReview and close
 * each take a View, the shape of a layout onClick handler. writeReview tries the Play Store app,
 * then the web page, and finishes either way, while close only finishes.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import alnovio.danny.riverboatgambler.R;

import app.anim.ActivityExtras;
import app.base.FontScaleActivity;

/**
 * Asks the player to write a review, and opens the app's page in the Play Store when they agree.
 */
public class PlayStoreReviewVC extends FontScaleActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);

        setContentView(R.layout.view_play_store_review);
    }

    /**
     * The Play Store app opens the page when it is installed, otherwise the web page does; with
     * neither the tap only closes the screen.
     */
    public void writeReview(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e2) {
                // no app can open the review page; ignored
            }
        }
        // finish runs whether or not a page opened, so the prompt never stays up after the player
        // agrees.
        finish();
    }

    /**
     * Nothing is stored when the player declines; the screen simply finishes.
     */
    public void close(View view) {
        finish();
    }
}
