/*
 * Handles dismissal of the consent form shown over the games menu and decides whether to reload
 * the form, ask for consent again, or finish. When the consent status is anything other than 3,
 * the form is loaded again with a fresh ConsentFlowListener that keeps the same onComplete, so the
 * flow loops until that status is reached. At status 3, the stored gdprCanShowAds flag decides
 * between showGdprConsent and running onComplete. Any exception is logged under "GDPR" and
 * onComplete runs, so the caller is not left waiting.
 */
package app.games.callbacks;

import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.proxy.ArgumentChecks;
import logging.Logger2;
import app.proto2.Prefs;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final GamesMenuVC menu;
    public final Runnable onComplete;

    public ConsentDismissListener(GamesMenuVC menu, Runnable onComplete) {
        this.menu = menu;
        this.onComplete = onComplete;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        try {
            int consentStatus = this.menu.consentInformation.getConsentStatus();
            if (consentStatus != 3) {
                com.google.firebase.crashlytics.internal.concurrency.a_2 failureListener =
                        new com.google.firebase.crashlytics.internal.concurrency.a_2(this.onComplete);
                UserMessagingPlatform.loadConsentForm(this.menu, new ConsentFlowListener(this.menu, this.onComplete), failureListener);
                return;
            } else {
                boolean personalizedAllowed = ArgumentChecks.hasPersonalizedAdsConsent(this.menu);
                Prefs.putBoolean("gdprCanShowAds", personalizedAllowed);
                boolean adsAllowed = ArgumentChecks.hasBasicAdsConsent(this.menu);
                // This overwrites the previous write, so the basic check alone decides
                // gdprCanShowAds.
                Prefs.putBoolean("gdprCanShowAds", adsAllowed);
                // Reading the flag back yields the value just written by the basic check.
                boolean canShowAds = Prefs.getBoolean("gdprCanShowAds", false);
                if (!canShowAds) {
                    // onComplete is handed on here and not run, so showGdprConsent decides when
                    // the flow continues.
                    this.menu.showGdprConsent(this.onComplete);
                } else {
                    Prefs.putBoolean("gdprEvaluationModeIsActive", false);
                    Runnable runnable = this.onComplete;
                    runnable.run();
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.logError("GDPR", e);
            Runnable runnable = this.onComplete;
            runnable.run();
            return;
        }
    }
}
