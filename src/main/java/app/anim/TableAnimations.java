/*
 * Static helpers with no state of their own: the two dialog methods build a MessageDialog and show
 * it at once, leaving every follow-up to the Runnable or Intent wired to its buttons.
 */
package app.anim;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import alnovio.danny.riverboatgambler.core.ads.RewardedVideoVC;

import app.base.TableActivity;
import app.model.GameType;

import java.util.ArrayList;

/**
 * Table and menu helpers: the alert shown when the dealer fails to qualify, the dialogs for a
 * locked game and an empty bankroll, and error and support text.
 */
public final class TableAnimations {

    /**
     * Read by some screens before they show a notice; nothing is stored in it.
     */
    public static final ArrayList animations = new ArrayList();

    // region Dealer does not qualify

    /**
     * Pulses the "dealer does not qualify" banner once it is shown, so the player notices it.
     */
    public static void showNoQualify(TableActivity activity, GameType gameType) {
        View banner = activity.failedToQualifyView;
        // A table without the banner view gets no pulse.
        if (banner == null) {
            return;
        }
        // Cancelling and resetting the scale first makes a second call restart the pulse from
        // normal size instead of growing from a half-finished one.
        banner.animate().cancel();
        banner.setScaleX(1.0f);
        banner.setScaleY(1.0f);
        // Grows to 115% in 200 ms, then the end action shrinks it back to 100% in another 200 ms,
        // 400 ms in all.
        banner.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200L)
                .withEndAction(() -> banner.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start())
                .start();
    }

    // endregion

    // region Dialogs

    /**
     * Tells the player the game cannot be opened right now; OK runs onDismiss.
     */
    public static void showLockedGameDialog(GameType gameType, Activity activity, Runnable onDismiss) {
        MessageDialog dialog = new MessageDialog(activity, "Game Unavailable",
                gameType.getName() + " is not available right now. Please try again later.", "OK", onDismiss);
        dialog.show();
    }

    /**
     * With the bankroll spent, offers a reward video for more chips; declining runs onDecline.
     */
    public static void showRewardedVideoOffer(GameType gameType, TableActivity activity, Runnable onDecline) {
        // Watch starts RewardedVideoVC from this table; onDecline runs only for Exit.
        MessageDialog dialog = new MessageDialog(activity, "Insufficient Bankroll",
                "Your bankroll is too low to play " + gameType.getName() + ".\n\nWatch a video to earn more chips?",
                "Watch", () -> activity.startActivity(new Intent(activity, RewardedVideoVC.class)),
                "Exit", onDecline, 0);
        dialog.show();
    }

    // endregion

    // region Support text

    public static void logError(String message) {
        // String.valueOf turns a null message into the text null before it reaches Log.e.
        Log.e("RiverboatGambler", String.valueOf(message));
    }

    /**
     * Adds the device details support asks for.
     */
    public static void appendSupportInfo(StringBuilder builder) {
        // Appends to the caller's builder, ending with a blank line so anything added next starts
        // its own paragraph.
        builder.append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("\n");
        builder.append("Android: ").append(Build.VERSION.RELEASE).append("\n\n");
    }

    // endregion
}
