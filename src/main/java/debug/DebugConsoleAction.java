/*
 * A Runnable that carries the debug console and a kind. run picks the action by kind, and every
 * kind other than 0 performs the consent reset.
 */
package debug;

import com.google.android.ump.UserMessagingPlatform;

import alnovio.danny.riverboatgambler.core.diagnostics.rbg.DebugConsoleVC;

import app.proto2.Prefs;

/**
 * Debug console actions: kind 0 runs when a player message shown by the message cycle returns,
 * and shows the next one; kind 1 is the confirmed "Reset Forced GDPR", which resets the consent
 * information and the stored GDPR state so the consent flow runs again at the next launch.
 */
public final class DebugConsoleAction implements Runnable {
    public final DebugConsoleVC console;
    public final int kind;

    public DebugConsoleAction(DebugConsoleVC console, int kind) {
        this.console = console;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.console.runPlayerMessageCycle();
                return;
            default:
                // The consent information is reset first, then the four gdpr preference keys are
                // removed, so no stored flag outlives the reset.
                UserMessagingPlatform.getConsentInformation(this.console).reset();
                Prefs.remove("gdprCanShowAds");
                Prefs.remove("gdprLaunchCount");
                Prefs.remove("gdprEvaluationModeIsActive");
                Prefs.remove("gdprPreConsentWasShown");
                return;
        }
    }
}
