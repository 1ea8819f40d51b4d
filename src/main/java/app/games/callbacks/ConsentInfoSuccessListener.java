/*
 * After consent information updates successfully, loads the consent form when one is available and
 * hands it to ConsentFlowListener with the same onComplete. When no form is available, it allows
 * ads, clears the stored launch count, evaluation mode and pre-consent markers, and runs
 * onComplete at once.
 */
package app.games.callbacks;

import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.proto2.Prefs;

public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final GamesMenuVC menu;
    public final Runnable onComplete;

    public ConsentInfoSuccessListener(GamesMenuVC menu, GamesMenuTask onComplete) {
        this.menu = menu;
        this.onComplete = onComplete;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        boolean isAvailable = this.menu.consentInformation.isConsentFormAvailable();
        if (isAvailable) {
            ConsentFlowListener successListener = new ConsentFlowListener(this.menu, onComplete);
            com.google.firebase.crashlytics.internal.concurrency.a_2 failureListener =
                    new com.google.firebase.crashlytics.internal.concurrency.a_2(onComplete);

            UserMessagingPlatform.loadConsentForm(this.menu, successListener, failureListener);
            return;
        }

        Prefs.putBoolean("gdprCanShowAds", true);
        Prefs.putBoolean("gdprCanShowAds", true);
        // With these keys gone, a later run that does find a form counts launches from Prefs'
        // default and shows the pre-consent screen again, since gdprPreConsentWasShown then reads
        // false.
        Prefs.remove("gdprLaunchCount");
        Prefs.remove("gdprEvaluationModeIsActive");
        Prefs.remove("gdprPreConsentWasShown");
        this.onComplete.run();
    }
}
