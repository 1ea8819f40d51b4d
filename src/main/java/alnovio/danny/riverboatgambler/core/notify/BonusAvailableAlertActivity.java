package alnovio.danny.riverboatgambler.core.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.bumptech.glide.f;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.model.LoadState;

import app.core.BaseApplication;

import java.time.LocalDateTime;

import alerts.BonusAlertManager;

import integrity.IntegrityChecker;

import app.display.RiverboatDatabaseHelper;

import records.PlayerProfile;

import logging.Logger;

/**
 Opened from a loyalty bonus alert; brings the app to the foreground when a daily bonus is ready or deferred.
 (a bonus is pending once the stored bonus time lies 4h (or 2m) or more before now.)
 */
public class BonusAvailableAlertActivity extends Activity  {

	public static boolean alertsCleared = false;
	public static boolean useShortBonusWindow = false;

	/**
	 * Returns NotAvailable when integrity checks fail, when the profile or remote config has
	 * bonuses turned off, when a mandatory update is flagged, or when the bonus window has not yet
	 * elapsed.
	 */
	public static LoadState getDailyBonusStatus() {
		LoadState returnValue = LoadState.NotAvailable;
		Log.d("DeviceClockCheck", "BonusAvailableAlertActivity.dailyBonusIsReady(): Device Integrity Score: "+IntegrityChecker.getScore());
		if (!IntegrityChecker.passesChecks()) {
			Log.e("DeviceClockCheck","Device Failed Integrity Checks - No Bonus Will Be Awarded; Alerts are cleared");

			// The static flag makes cancellation happen once per process, so repeated status
			// checks don't keep rebuilding the alert manager.
			if(!alertsCleared) {
				//ensure that any scheduled alerts are cancelled
				new BonusAlertManager(BaseApplication.instance.getApplicationContext()).cancelAlerts();
				alertsCleared = true;
			}
		} else {
			PlayerProfile profile = RiverboatDatabaseHelper.getProfile();
			if(profile.enableBonuses && FirebaseRemoteConfig.getInstance().getBoolean("dailyBonusesEnabled") && !FirebaseRemoteConfig.getInstance().getBoolean("appUpdateIsMandatory_ANDROID")) {
				// The offset is in minutes: 240 gives the normal four-hour wait and 2 gives the
				// short test wait.
				int bonusWindowOffset = useShortBonusWindow ? 2 : 240;
				LocalDateTime bonusWindowStart = f.b(LocalDateTime.now().minusMinutes(bonusWindowOffset));

				//only award once the stored bonus time is at least the window offset in the past
				LocalDateTime lastBonus = profile.lastAwardDateTime;
				// Equality counts as elapsed, so a stored time exactly at the window start already
				// qualifies.
				if(lastBonus.isBefore(bonusWindowStart) || lastBonus.equals(bonusWindowStart)) {
					long handsPlayedNonPurchaseThreshold = FirebaseRemoteConfig.getInstance().getLong("dailyBonusHandsPlayedThreshold");
					boolean bonusIsEnabled = false;
					// Enough hands since the last bonus qualifies; the subtraction means a
					// threshold of 0 always passes.
					if(profile.dailyBonusHandsPlayedCounter - handsPlayedNonPurchaseThreshold >= 0)
						bonusIsEnabled = true;
					else { //otherwise a low chip total also qualifies
						// With too few hands, a total of bankroll plus chips in play under 2000
						// still qualifies; otherwise the bonus is Deferred rather than
						// unavailable.
						if((profile.bankroll + profile.walletBalance) < 2000)
							bonusIsEnabled = true;
						else
							bonusIsEnabled = false;
					}

					if(bonusIsEnabled) {
						returnValue = LoadState.Ready;
					} else { //wait
						returnValue = LoadState.Deferred;
					}
				}
			}
		}

		return returnValue;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
    	Logger.i("Initialization", "BonusAvailableAlertActivity.onCreate");
		super.onCreate(savedInstanceState);

		LoadState bonusStatus = BonusAvailableAlertActivity.getDailyBonusStatus();
		// When nothing is due, the alerts are rescheduled and the activity closes without bringing
		// the app forward.
		if(bonusStatus == LoadState.NotAvailable) {
			BonusAlertManager alertManager = new BonusAlertManager(this);
			alertManager.rescheduleAlerts();

			finish();
			return;
		}

		//Bring app to the foreground
		try {
			// This static is how the deferred state reaches the bonus screen once the app is
			// relaunched.
			BonusAwardedVC.isDeferred = (bonusStatus == LoadState.Deferred);

			Context context = this;
			PackageManager pm = context.getPackageManager();
			Intent launchIntent = pm.getLaunchIntentForPackage("com.example.riverboatgambler");

			if (launchIntent != null) {
				// Clearing the package leaves the launcher intent to resolve normally; NEW_TASK is
				// required when starting from this context outside an existing task.
				launchIntent.setPackage(null);
				launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				context.startActivity(launchIntent);
			}

		} catch(Exception ex) {
			Logger.logException("LoyaltyBonus","Loyalty Bonus Failed to Activate Application", ex, false);
		} finally {
			// Runs whether or not the launch intent was found or threw, so this trampoline
			// activity never stays open.
			finish();
		}
	}

}
