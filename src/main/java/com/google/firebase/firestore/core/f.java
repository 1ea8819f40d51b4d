/*
 * Packs many deferred actions into one Runnable. The constructor stores a target object and an
 * integer kind. run() switches on the kind, casts the target to the type that kind expects, and
 * makes one call or a short sequence of calls on it. The actions include ending game rounds,
 * screen updates, ad setup, a network reachability probe and realtime database listeners. Both
 * fields are final, so an instance repeats the same action on every run, and a target of the wrong
 * type for its kind makes run() throw ClassCastException.
 */
package com.google.firebase.firestore.core;

import timing.BonusTimer;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.widget.Button;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.GoogleAppDelegate;
import alnovio.danny.riverboatgambler.core.achievements.AchievementsVC;
import alnovio.danny.riverboatgambler.core.ads.RewardedVideoVC;
import alnovio.danny.riverboatgambler.core.ads.gdpr.GDPRLimitedUseVC;
import alnovio.danny.riverboatgambler.core.games.bonusgame.BonusGameVC;
import alnovio.danny.riverboatgambler.core.games.keno.views.KenoVC;
import alnovio.danny.riverboatgambler.core.games.rbgacademy.pick_the_winner.RBGU_PickTheWinnerVC;
import alnovio.danny.riverboatgambler.core.games.rbgacademy.rank_a_hand.RBGU_RankAHandVC;
import alnovio.danny.riverboatgambler.core.preferences.PreferencesCrapsVC;
import alnovio.danny.riverboatgambler.core.preferences.PreferencesVC;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.model.HandRank;
import app.model.BetType;



import app.state.GameCallbacks;
import app.state.ViewCallbacks;

import app.games.callbacks.InstallStateListener;

import app.poker.straight.Hand;

import ads.ConsentFlags;
import ads.RewardedAdCallback;
import app.game.bonus.BonusRoundStage;
import app.core.AdInitListener;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.ScreenMetrics;
import events.ConnectivityEvent;
import app.events2.GameEventListener;
import logging.Logger;
import network.NetworkMonitor;
import app.craps.payout.PayoutAnimator;
import round.RoundStage;
import app.game.sidebet.SideBetStage;
import app.alralix.AlraLixRound;
import firestore.sync.FirestoreDatabaseManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

public final class f implements Runnable {
    /**
     * Selects the branch of run(). Only 5, 9 to 12, 14 to 24 and 26 to 28 have their own cases,
     * and every other value takes the default branch.
     */
    public final int a;
    /**
     * Target of the action, held as Object and cast in each case to the type that case needs.
     */
    public final Object b;

    public f(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 5:
                ((PayoutAnimator) this.b).processNext();
                return;
            case 9:
                ((RoundStage) this.b).finishRound2();
                return;
            case 10:
                ((WriteBatch) this.b).commit().addOnFailureListener(new com.vungle.ads.internal.ui.a_2(4));
                return;
            case 11:
                final FirestoreDatabaseManager firestoreDatabaseManager = (FirestoreDatabaseManager) this.b;
                // Registers the scheduler as a live listener on entries whose user_id equals the
                // region code, and a listener on the community bonuses. Each run adds another
                // registration.
                firestoreDatabaseManager.spotBonusesRef.orderByChild("user_id").equalTo(AppConfig.getUserId()).addValueEventListener(firestoreDatabaseManager.scheduler);
                firestoreDatabaseManager.realtimeDatabase.getReference("community-bonuses-android").addValueEventListener(new BonusTimer(firestoreDatabaseManager, 17));
                return;
            case 12:
                ((ViewCallbacks) this.b).onSetup();
                return;
            case 14:
                GoogleAppDelegate googleAppDelegate = (GoogleAppDelegate) this.b;
                int defaultValue = GoogleAppDelegate.defaultValue;
                try {
                    // Starts the mobile ads SDK with a listener bound to the delegate. A thrown
                    // exception is caught and sets ConsentFlags.initFailed, which case 21 reads to
                    // keep rewarded ads off.
                    MobileAds.initialize(googleAppDelegate, new AdInitListener(googleAppDelegate));
                    return;
                } catch (Exception e) {
                    ConsentFlags.initFailed = true;
                    Logger.e("Initialization", "Ad SDKs failed to initialize for non-Oreo!", e, true);
                    return;
                }
            // Completes an app update through the update manager reached from the listener's menu.
            case 15:
                ((InstallStateListener) this.b).menu.appUpdateManager.completeUpdate();
                return;
            case 16:
                AchievementsVC achievementsVC = (AchievementsVC) this.b;
                boolean showReset = true;
                // Any achievements status other than 0 hides the reset control.
                if (achievementsVC.achievements.status() != 0) {
                    showReset = false;
                }
                // 0 and 4 are View.VISIBLE and View.INVISIBLE, and INVISIBLE still keeps the
                // control's space in the layout.
                achievementsVC.findViewById(R.id.resetAchievements).setVisibility(showReset ? 0 : 4);
                if (!showReset) {
                    android.view.View goHomeButton = (Button) achievementsVC.findViewById(R.id.goHomeButton);
                    // With the reset control hidden, the home button is centred horizontally. For
                    // example, a 1080-pixel screen and a 300-pixel button give x = 540 - 150 =
                    // 390. Both halves use integer division, and the measured width is 0 if the
                    // button has not been measured yet.
                    goHomeButton.setX((ScreenMetrics.displayMetrics.widthPixels / 2) - (goHomeButton.getMeasuredWidth() / 2));
                    return;
                }
                return;
            case 17:
                BonusGameVC bonusGameVC = (BonusGameVC) this.b;
                int defaultIndex = BonusGameVC.DEFAULT_VALUE;
                bonusGameVC.finish();
                return;
            case 18:
                ((BonusRoundStage) this.b).finishRound2();
                return;
            case 19:
                ((SideBetStage) this.b).finishRound2();
                return;
            case 20:
                NetworkMonitor networkMonitor = (NetworkMonitor) this.b;
                // Each probe starts as unreachable, so a missing network, missing network info or
                // a network that is not connecting leaves it false.
                networkMonitor.reachable = false;
                ConnectivityManager connectivityManager = (ConnectivityManager) networkMonitor.connectivityManager;
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        activeNetworkInfo.getType();
                        activeNetworkInfo.getType();
                        if (activeNetworkInfo.isConnectedOrConnecting()) {
                            boolean reachable = false;
                            try {
                                // The socket comes from the active network's own socket factory,
                                // so the probe is bound to that network rather than the process
                                // default.
                                Socket socket = activeNetwork.getSocketFactory().createSocket();
                                // The host comes from the rbg.reachabilityHost system property,
                                // with a built-in fallback. Port 53 and a 1500 ms connect timeout
                                // bound how long the probe blocks.
                                String host = System.getProperty("rbg.reachabilityHost", "8.8.8.8");
                                socket.connect(new InetSocketAddress(host, 53), 1500);
                                socket.close();
                                reachable = true;
                            } catch (IOException e) {
                                // An exception from connect or close is printed and leaves
                                // reachable false; only a completed connect and close sets it
                                // true.
                                e.printStackTrace();
                            }
                            networkMonitor.reachable = Boolean.valueOf(reachable);
                        }
                    }
                }
                // The count is read once before the loop, so listeners added during notification
                // are not called in this pass. Each listener gets its own new event carrying the
                // monitor's connected field.
                ArrayList listeners = (ArrayList) networkMonitor.listeners;
                int listenerCount = listeners.size();
                int listenerIndex = 0;
                while (listenerIndex < listenerCount) {
                    GameEventListener listener = (GameEventListener) listeners.get(listenerIndex);
                    listenerIndex++;
                    ConnectivityEvent event = new ConnectivityEvent();
                    event.connected = networkMonitor.connected;
                    listener.onGameEvent(event);
                }
                return;
            case 21:
                RewardedAdCallback rewardedAdCallback = (RewardedAdCallback) this.b;
                RewardedAd rewardedAd = RewardedVideoVC.rewardedAd;
                boolean rewardAdsEnabled = false;
                // Rewarded ads count as enabled only when ad setup did not fail (see case 14), the
                // ad tracker reports connected, and the remote config flag rewardAdsAreEnabled is
                // true. Remote config is read only when the first two conditions hold.
                if (!ConsentFlags.initFailed && BaseApplication.adTracker.connected) {
                    rewardAdsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("rewardAdsAreEnabled");
                }
                // With rewarded ads disabled, the rewarded video screen held by the callback is
                // closed; otherwise nothing happens.
                if (!rewardAdsEnabled) {
                    ((RewardedVideoVC) rewardedAdCallback.activity).finish();
                    return;
                }
                return;
            case 22:
                RBGU_PickTheWinnerVC pickTheWinnerVC = (RBGU_PickTheWinnerVC) this.b;
                int noSelection = RBGU_PickTheWinnerVC.NO_SELECTION;
                pickTheWinnerVC.onRevealRequired();
                return;
            case 23:
                GDPRLimitedUseVC limitedUseVC = (GDPRLimitedUseVC) this.b;
                int unsetState = GDPRLimitedUseVC.UNSET_STATE;
                // The result code 1003 is set before finish() so that the calling activity
                // receives it.
                limitedUseVC.setResult(1003, null);
                limitedUseVC.finish();
                return;
            case 24:
                // After the five cards' flights the rank choices are shown.
                ((RBGU_RankAHandVC) this.b).onDealComplete();
                return;
            case 26:
                ((AlraLixRound) this.b).finishRound2();
                return;
            case 27:
                KenoVC kenoVC = (KenoVC) this.b;
                int initialValue = KenoVC.INITIAL_VALUE;
                // Ends the current round first, then disables the wager buttons.
                kenoVC.currentGame.endRound();
                kenoVC.disableWagerButtons();
                return;
            case 28:
                PreferencesCrapsVC preferencesCrapsVC = (PreferencesCrapsVC) this.b;
                // Resets the craps preferences: six amount incrementers go to 0, and nine option
                // switches are turned off.
                preferencesCrapsVC.passLineOddsIncrementer.setCounter(0);
                preferencesCrapsVC.dontPassOddsIncrementer.setCounter(0);
                preferencesCrapsVC.comeOddsIncrementer.setCounter(0);
                preferencesCrapsVC.dontComeOddsIncrementer.setCounter(0);
                preferencesCrapsVC.dontComeWagerAmountIncrementer.setCounter(0);
                preferencesCrapsVC.comeWagerAmountIncrementer.setCounter(0);
                preferencesCrapsVC.replacePassLineSwitch.setChecked(false);
                preferencesCrapsVC.replaceDontPassSwitch.setChecked(false);
                preferencesCrapsVC.replaceComeSwitch.setChecked(false);
                preferencesCrapsVC.replaceDontComeSwitch.setChecked(false);
                preferencesCrapsVC.replaceHardwaysSwitch.setChecked(false);
                preferencesCrapsVC.hardwaysAlwaysWorkingSwitch.setChecked(false);
                preferencesCrapsVC.rememberComeOutWagersSwitch.setChecked(false);
                preferencesCrapsVC.replaceSingleRollsSwitch.setChecked(false);
                preferencesCrapsVC.oddsAlwaysWorkingSwitch.setChecked(false);
                return;
            default:
                // Kinds with no case, including 13 and 25, land here and need a PreferencesVC
                // target.
                PreferencesVC preferencesVC = (PreferencesVC) this.b;
                int defaultSelection = PreferencesVC.ZERO;
                preferencesVC.refreshControls();
                return;
        }
    }
}
