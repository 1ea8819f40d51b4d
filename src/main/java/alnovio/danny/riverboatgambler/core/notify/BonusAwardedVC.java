/*
 * Shows the daily loyalty bonus dialog and, when the status carried by the launch intent is Ready,
 * credits the bonus to the player profile. onCreate reads that status, cancels scheduled bonus
 * alerts, then picks the first matching branch in a fixed order: the loggingEnabled flag, a
 * pending welcome-back, a Ready award, or otherwise a pending notice. Each branch sets the frame
 * background, the title, the body text and a result code. The static flags are shared with other
 * code: BonusAvailableAlertActivity sets isDeferred before bringing the app forward, and
 * resetBonusState clears it and reschedules alerts.
 */
package alnovio.danny.riverboatgambler.core.notify;

import app.action.SlackNotifier;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import alnovio.danny.riverboatgambler.R;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.f;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.model.LoadState;

import firestore.sync.FirestoreDatabaseManager;

import app.core.AppConfig;
import app.core.BaseApplication;

import callbacks.ConsumeListener;

import app.anim.ActivityExtras;

import app.base.FontScaleActivity;

import app.display.RiverboatDatabaseHelper;

import alerts.BonusAlertManager;

import records.PlayerProfile;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

public class BonusAwardedVC extends FontScaleActivity {
	/**
	 * Reassigned from the launch intent in every onCreate, so this initial value only matters
	 * before the first dialog opens.
	 */
	public static LoadState bonusStatus = LoadState.Deferred;
	/**
	 * Set by BonusAvailableAlertActivity when the status is Deferred and cleared by
	 * resetBonusState; nothing in this class reads it.
	 */
	public static boolean isDeferred = false;
	/**
	 * When true, the next onCreate shows the welcome-back message instead of any award, resets the
	 * bonus state and clears the flag, so that message appears once.
	 */
	public static boolean welcomeBackPending = false;

	/**
	 * The View parameter matches the signature Android requires for a layout onClick handler.
	 */
	public void closeWindow(View view) {
		this.finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bonusStatus = ActivityExtras.getLoyaltyAwardStatus(getIntent());
		// Alerts are cancelled as soon as the dialog opens; of the branches below, only the
		// welcome-back one reschedules them here, through resetBonusState.
		new BonusAlertManager(this).cancelAlerts();

		// This in-memory profile is changed only by the Ready branch; the pending branch reads its
		// hand count from RiverboatDatabaseHelper instead.
		PlayerProfile profile = BaseApplication.getProfile();

		ActivityExtras.overrideTransition(this, 0, R.anim.flip_vertical, 0);
		ActivityExtras.overrideTransition(this, 1, 0, R.anim.collapse_vertical);

		setContentView(R.layout.view_pay_daily_bonus);
		OnBackPressedCallback backCallback = new ConsumeListener(true, 2);
		// Registering with this activity as lifecycle owner ties the callback to the activity, so
		// it is removed when the activity is destroyed.
		getOnBackPressedDispatcher().addCallback(BonusAwardedVC.this, backCallback);

		String title, message;

		// Branch order matters: while loggingEnabled is set, no chips are credited and the
		// welcome-back reset does not run, whatever the bonus status is.
		if(FirestoreDatabaseManager.loggingEnabled) {
			findViewById(R.id.loyaltyBonusAwardView).setBackgroundResource(R.drawable.frame_red_fill_gold_border);
			setResult(1006, null);

			title = "Intialization Failed!";
			message = "In order to properly configure Riverboat Gambler with some updates, your device must initially be connected to WiFi.\n\nPlease close the app and open it again when WiFi is avaiable.\n\nOnce these updates have processed, WiFi will not be required to use the app.";
		} else if(BonusAwardedVC.welcomeBackPending) {
			findViewById(R.id.loyaltyBonusAwardView).setBackgroundResource(R.drawable.frame_navy_fill_gold_border);
			setResult(1006, null);

			// forceReverse zeroes the hand counter and puts the stored bonus time at now, which
			// getDailyBonusStatus later compares against now minus 240 minutes (or 2 with the
			// short window).
			BonusAwardedVC.resetBonusState(getApplicationContext(), true);
			BonusAwardedVC.welcomeBackPending = false;

			title = "Welcome Back!";
			message = "I hope you'll enjoy Riverboat Gambler more this time!\n\nA Loyalty Bonus will be awarded in 4 hours.\n\nPlease remember that you can earn additional free chips by watching the Reward Ads in the Chip Store.";
		} else if(bonusStatus == LoadState.Ready) {
			//award bonus amt.
			double bonusAmt = 200;

			// The status check needs the stored time to fall at or before now minus the window
			// offset, so putting it one day ahead delays the next Ready by about a day plus 240
			// minutes, leaving aside what f.b does to either time.
			profile.lastAwardDateTime = f.b(LocalDateTime.now().plusDays(1));
			profile.bankroll += bonusAmt;
			profile.dailyBonusCollectedCount++;
			profile.dailyBonusCollectedAmount += bonusAmt;
			// Each award adds 200 to both the bankroll and the collected amount; for example,
			// three awards raise dailyBonusCollectedAmount by 600 and the collected count by 3.
			profile.save();

			FirestoreDatabaseManager firestoreDataService = FirestoreDatabaseManager.instance;

			findViewById(R.id.loyaltyBonusAwardView).setBackgroundResource(R.drawable.frame_darkgreen_fill_gold_border);
			Log.i("LifecycleEvent", "Loyalty Bonus Awarded!");

			title = "Loyalty Bonus Awarded!";
			// The total shown is taken after the credit; for example, a bankroll of 1500 and a
			// wallet of 300 before the award display as 2000.
			message = String.format(getResources().getString(R.string.loyaltyBonusPaidMessage), bonusAmt, (profile.bankroll + profile.walletBalance));

			firestoreDataService.syncBankroll();

			firestoreDataService.syncLoyaltyBonus();

			// analytics event:
			Bundle eventParams = new Bundle();
			eventParams.putString("UserID", AppConfig.getUserId());
			eventParams.putDouble("Amount", bonusAmt);
			BaseApplication.logEvent(eventParams, "BonusAwarded");

			//appsFlyer Event:
			try {
				Map<String, Object> eventValue = new HashMap<String, Object>();
				eventValue.put("user_id", AppConfig.getUserId());
				eventValue.put("amount", bonusAmt);
				AppsFlyerLib.getInstance().logEvent(BaseApplication.instance.getApplicationContext(), "bonus_awarded", eventValue);
			} catch(Exception ex) {
				SlackNotifier.send("Exception while logging AppsFlyer Bonus Award: "+ex.getMessage(), true);
			}

			// 1005 is returned only when chips were credited; the other branches all return 1006.
			setResult(1005, null);
		} else {
			findViewById(R.id.loyaltyBonusAwardView).setBackgroundResource(R.drawable.frame_navy_fill_gold_border);

			PlayerProfile dbProfile = RiverboatDatabaseHelper.getProfile();
			// This is the number of hands still needed; for example, a threshold of 20 with a
			// counter of 14 shows 6.
			long handsPlayedNonPurchaseThreshold = (FirebaseRemoteConfig.getInstance().getLong("dailyBonusHandsPlayedThreshold") - dbProfile.dailyBonusHandsPlayedCounter);

			title = "Loyalty Bonus Pending";
			Log.i("LifecycleEvent", "Loyalty Bonus Pending");

			message = String.format(getResources().getString(R.string.loyaltyBonusDeferredMessage), handsPlayedNonPurchaseThreshold);

			setResult(1006, null);
		}

		TextView dialogTextView = (TextView)findViewById(R.id.bonusAwardTitle);
		dialogTextView.setText(title);
		// The same variable is reused to fill the body view after the title.
		dialogTextView = (TextView)findViewById(R.id.bonusAwardBody);
		dialogTextView.setText(message);
	}

	/**
	 * Always clears isDeferred and reschedules alerts; with forceReverse it also zeroes the hand
	 * counter, stamps the queue time, moves the stored bonus time to now, saves the profile and
	 * syncs the bankroll. The context is used only to build the BonusAlertManager.
	 */
	public static void resetBonusState(Context context, boolean forceReverse) {
		BonusAwardedVC.isDeferred = false;

		if(forceReverse) {
			PlayerProfile profile = BaseApplication.getProfile();
			profile.dailyBonusHandsPlayedCounter = 0;
			profile.dailyBonusLastQueueDateTime = LocalDateTime.now();

			LocalDateTime lastBonus = f.b(LocalDateTime.now());
			profile.lastAwardDateTime = lastBonus;
			profile.save();

			FirestoreDatabaseManager.instance.syncBankroll();
		}

		new BonusAlertManager(context).rescheduleAlerts();
	}
}
