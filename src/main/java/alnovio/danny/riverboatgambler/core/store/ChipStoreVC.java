/*
 * Shows the chip store: a vertical list of products, a reward-ad button and, when positive, the
 * count of ad-free hands left. launch does nothing when the Firestore logging flag is set. When
 * the billing manager's updateState returns true, launch refreshes the catalog before starting the
 * screen, and onResume repeats that refresh. onCreate makes this screen the only store listener
 * and registers it once with the ad tracker, whose reports redraw the reward button through
 * onReport. If remote config does not mark the store open, a dialog says it is closed.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.ads.RewardedVideoVC;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.core.BaseApplication;
import app.base.FontScaleActivity;
import app.base.TableActivity;
import logging.Logger2;
import ads.ConsentFlags;
import firestore.sync.FirestoreDatabaseManager;
import app.state.MarkerListener;
import app.state.ReportListener;
import app.state.SetEvent;
import app.events2.GameEvent;
import app.events2.GameEventListener;
import overlay.PlayerMessagesManager;
import app.action.SlackNotifier;
import app.payout.RunnableDispatch;
import ads.AdTracker;
import app.anim.ActivityExtras;
import app.anim.MessageDialog;
import app.game.BottomSpacingDecoration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ChipStoreVC extends FontScaleActivity implements MarkerListener, GameEventListener, ReportListener {

	public static final int DEFAULT_VALUE = 0;

	public ImageView logoImage,rewardAdButton;

	public int scrollOffset=0;

	public int diagnosticTapCount = 0;

	public RecyclerView storeList;

	public static void launch (AppCompatActivity activity) {

		if (FirestoreDatabaseManager.loggingEnabled) return;
		
		if (StoreBillingManager.INSTANCE.updateState()) {
            BaseApplication.storeManager.refreshCatalog();
		}

		Intent launchChipStore = new Intent(activity, ChipStoreVC.class);
		activity.startActivity(launchChipStore);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TableActivity.applyFullScreen(this);

		ActivityExtras.overrideTransition(this,
				0,
				R.anim.flip_horizontal,
				0);

		ActivityExtras.overrideTransition(this,
				1,
				0,
				R.anim.collapse_horizontal);

		PlayerMessagesManager.connect(this);

		setContentView(R.layout.view_chipstore);

		// If the store manager was never created, a notice is sent and the store is initialised
		// here, before its listener list is read.
		if (BaseApplication.storeManager == null) {
		    SlackNotifier.send("Null Billing Manager during ShipStoreVC.onCreate!", false);

            BaseApplication.initStore();
        }

		// register this view to be notified of store updates
        ArrayList storeListeners = BaseApplication.storeManager.storeListeners;

		// Clearing first leaves this screen as the sole store listener, which drops any instance
		// registered by an earlier onCreate.
		storeListeners.clear();

		storeListeners.add(this);

		storeList = (RecyclerView) findViewById(R.id.recyclerView);
		logoImage=(ImageView)findViewById(R.id.logo);

		// This has to come after setContentView, because it looks up the reward button by id.
		updateRewardAdButton();

		BottomSpacingDecoration decoration = new BottomSpacingDecoration();
		storeList.addItemDecoration(decoration);

		LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

		storeList.setLayoutManager(lm);

		ChipStoreAdapter adapter = new ChipStoreAdapter(this);

		storeList.setAdapter(adapter);

		// refreshStoreList casts the list's adapter to ChipStoreAdapter, so the adapter must be
		// set before this call.
		refreshStoreList();

		logoImage.setOnClickListener(new ActionClickListener(this, 0));

        long adFreeHands = BaseApplication.getProfile().adFreeHandsRemaining;
        // For example, 1234567 hands is shown as "1,234,567 Ad-Free Hands Remaining". Locale.US
        // keeps the comma separators whatever the device locale is. At zero the message view keeps
        // the visibility set in its layout.
        if (adFreeHands > 0) {

			DecimalFormat formatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.US));

			String formatted = formatter.format(adFreeHands);

			TextView adFreeHandsText = (TextView)findViewById(R.id.adFreeHandMessage);
			adFreeHandsText.setText(formatted + " Ad-Free Hands Remaining");
			findViewById(R.id.adFreeHandMessage).setVisibility(View.VISIBLE);
		}

        // register with the ad tracker so the reward ad button can be updated
        AdTracker adTracker = BaseApplication.adTracker;

		ArrayList reportListeners = (ArrayList) adTracker.listeners;

        // The contains check keeps a repeated onCreate from adding this screen twice or starting
        // another background thread. onDestroy removes the registration.
        if (!reportListeners.contains(this)) {
		    reportListeners.add(this);

		    new Thread(new com.google.firebase.firestore.core.f(adTracker, 20)).start();
        }

		// A remote-config boolean missing from the config reads as false, so the dialog appears
		// unless chipStoreIsOpen is set to true.
		if (!FirebaseRemoteConfig.getInstance().getBoolean("chipStoreIsOpen")) {
			MessageDialog dialog = new MessageDialog(
					this,
					"This Chip Store is Not Available",
					"An issue with the Chip Store required that it be temporarily be closed. Please try again later.",
					"OK",
					null);

			dialog.style = 2;

			dialog.show();
		}

	}


	@Override
	public final void onReport(SetEvent event) {
        updateRewardAdButton();
    }

	/**
	 * The button is enabled only when ads are not restricted, the tracker is connected and remote
	 * config's rewardAdsAreEnabled is true. In every other case it shows the unavailable image and
	 * ignores taps.
	 */
	public final void updateRewardAdButton() {
        boolean rewardAdEnabled = false;

        if (!ConsentFlags.adsRestricted && BaseApplication.adTracker.connected) {
            rewardAdEnabled = FirebaseRemoteConfig.getInstance().getBoolean("rewardAdsAreEnabled");
        }

        rewardAdButton = (ImageView) findViewById(R.id.viewRewardAd);
        int imageIndex = rewardAdEnabled ? R.drawable.free_chips : R.drawable.free_chips_unavailable;
        rewardAdButton.setImageResource(imageIndex);
        rewardAdButton.setEnabled(rewardAdEnabled);
    }
	
	/**
	 * Points the adapter at the store manager's current product list, redraws every row and
	 * scrolls back to the first item.
	 */
	public final void refreshStoreList() {
		ArrayList catalogEntries = Logger2.entries;
		Log.i("ChipStore", "time to refresh the store UI from the callback");

        ChipStoreAdapter adapter = (ChipStoreAdapter)storeList.getAdapter();
		
		adapter.items = BaseApplication.storeManager.products;

	    storeList.getAdapter().notifyDataSetChanged();
		storeList.scrollToPosition(0);
	}
	
	@Override
	public final void onResume() {
		super.onResume();

		if (StoreBillingManager.INSTANCE.updateState()) {
            BaseApplication.storeManager.refreshCatalog();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Removes this screen from the ad tracker so reports stop reaching it. The store listener
		// list is not changed here.
		BaseApplication.adTracker.listeners.remove(this);
		super.onDestroy();
	}

	public void goHome (View v) {
		finish();	
	}
	
	public void viewRewardAd (View v) {
		Intent rewardVideo = new Intent(this, RewardedVideoVC.class);
		startActivity(rewardVideo);
	}
	
	@Override
	public final void onGameEvent(GameEvent event) {
		// The work is posted through runOnUiThread so it runs on the main thread, whatever thread
		// delivers the event.
		runOnUiThread(new RunnableDispatch(this, 9));
	}

}
