/*
 * Serves two callbacks of the games menu startup flow, and both end in the same onComplete. As a
 * Play Core success listener, it receives AppUpdateInfo and either starts an update flow or
 * reports that no update is needed and continues. As a consent form loader, it stores the loaded
 * form on the menu and branches on the consent status. Status 0 continues at once, 1 allows ads, 2
 * shows either the pre-consent screen or the form, and 3 evaluates stored consent.
 */
package app.games.callbacks;

import android.content.Intent;

import alnovio.danny.riverboatgambler.core.ads.gdpr.GDPRLimitedUseVC;
import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import app.proxy.ArgumentChecks;
import app.proto2.Prefs;

public final class ConsentFlowListener implements OnSuccessListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final GamesMenuVC gamesMenu;
    public final Runnable onComplete;

    public ConsentFlowListener(GamesMenuVC gamesMenu, Runnable onComplete) {
        this.gamesMenu = gamesMenu;
        this.onComplete = onComplete;
    }

    @Override
    public void onSuccess(Object result) {
        // The raw OnSuccessListener delivers an Object, and the cast requires that the task
        // produced AppUpdateInfo; anything else throws ClassCastException.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        boolean isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;

        // Both checks must pass; an available update of a type the menu does not allow is handled
        // as no update.
        boolean isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(this.gamesMenu.updateType);

        if (isUpdateAvailable && isUpdateAllowed) {
            // The install state listener is registered only for flexible updates; onComplete goes
            // to startUpdateFlow and is not run here.
            if (this.gamesMenu.updateType == AppUpdateType.FLEXIBLE) {
                this.gamesMenu.appUpdateManager.registerListener(this.gamesMenu.installStateListener);
            }
            this.gamesMenu.startUpdateFlow(appUpdateInfo, this.onComplete);
        } else {
            this.gamesMenu.handleNoUpdate();
            this.onComplete.run();
        }
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        this.gamesMenu.consentForm = consentForm;
        int consentStatus = this.gamesMenu.consentInformation.getConsentStatus();
        if (consentStatus == 0) {
            this.onComplete.run();
            return;
        }
        if (consentStatus == 1) {
            Prefs.putBoolean("gdprCanShowAds", true);
            Prefs.putBoolean("gdprCanShowAds", true);
            Prefs.putBoolean("gdprEvaluationModeIsActive", false);
            Runnable runnable = this.onComplete;
            runnable.run();
            return;
        }
        if (consentStatus == 2) {
            // ArgumentChecks.enabled is a static flag, so gdprLaunchCount grows by at most one per
            // process even if the form loads several times; a stored 2 becomes 3 on the first load
            // and stays 3 on later ones.
            boolean gdprCountedLaunch = ArgumentChecks.enabled;
            if (!gdprCountedLaunch) {
                int launchCount = Prefs.getInt("gdprLaunchCount");
                // Prefs.putInt takes the value before the key.
                Prefs.putInt(launchCount + 1, "gdprLaunchCount");
                ArgumentChecks.enabled = true;
            }
            // Until the pre-consent screen has been shown, GDPRLimitedUseVC is launched through
            // gamesLauncher with isGDPRPreConsentForm set, and onComplete is not run on that path.
            boolean preConsentShown = Prefs.getBoolean("gdprPreConsentWasShown", false);
            if (preConsentShown) {
                ConsentDismissListener dismissListener = new ConsentDismissListener(this.gamesMenu, this.onComplete);
                consentForm.show(this.gamesMenu, dismissListener);
            } else {
                try {
                    Intent displayPreConsentIntent = new Intent(this.gamesMenu, GDPRLimitedUseVC.class);
                    displayPreConsentIntent.putExtra("isGDPRPreConsentForm", true);
                    this.gamesMenu.gamesLauncher.launch(displayPreConsentIntent);
                } catch (Exception e) {
                    // If the launch throws, the form is shown directly so dismissal still reaches
                    // ConsentDismissListener with the same onComplete.
                    ConsentDismissListener fallbackDismissListener = new ConsentDismissListener(this.gamesMenu, this.onComplete);
                    consentForm.show(this.gamesMenu, fallbackDismissListener);
                }
            }
            return;
        }
        if (consentStatus == 3) {
            boolean gdprCountedLaunch = ArgumentChecks.enabled;
            if (!gdprCountedLaunch) {
                int launchCount = Prefs.getInt("gdprLaunchCount");
                Prefs.putInt(launchCount + 1, "gdprLaunchCount");
                ArgumentChecks.enabled = true;
            }
            boolean personalizedAllowed = ArgumentChecks.hasPersonalizedAdsConsent(this.gamesMenu);
            Prefs.putBoolean("gdprCanShowAds", personalizedAllowed);
            boolean adsAllowed = ArgumentChecks.hasBasicAdsConsent(this.gamesMenu);
            // This overwrites the value written above, so only the basic check decides
            // gdprCanShowAds.
            Prefs.putBoolean("gdprCanShowAds", adsAllowed);
            boolean canShowAds = Prefs.getBoolean("gdprCanShowAds", false);
            if (!canShowAds) {
                // onComplete passes to showGdprConsent, which then controls when the flow
                // continues.
                this.gamesMenu.showGdprConsent(this.onComplete);
                return;
            }
            Prefs.putBoolean("gdprEvaluationModeIsActive", false);
            Runnable runnable = this.onComplete;
            runnable.run();
        }
    }
}
