/*
 * Runs one of many deferred actions, chosen by the kind value given to the constructor, with two
 * untyped payload objects that each case casts to the types it needs. The actions cover profile
 * syncing to Firestore, craps and blackjack table updates, stats reset, analytics, clipboard copy,
 * game launch and menu state. Several cases read or change shared application state directly: the
 * player profile, remote config, shared preferences, the database manager singleton and the
 * on-screen game controllers. Both payload casts must match the kind or run throws
 * ClassCastException, and any kind with no case of its own falls through to the Spanish 21
 * double-down action.
 */
package com.google.firebase.firestore.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import app.action.SlackNotifier;
import app.anim.TableAnimations;
import app.blackjack2.BlackjackDoubleHandFragment;
import app.blackjack2.BlackjackFragment;
import app.blackjack2.BlackjackQuadHandFragment;
import app.blackjack2.TripleHandBlackjackFragment;
import app.casino.game.Placement;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.ScreenMetrics;
import app.craps.payout.TableState;
import app.craps.ui.CrapsSetupTask;
import app.model.CrapsBet;
import events.ConnectivityEvent;
import app.model.GameType;
import app.model.ScreenBucket;
import app.proto2.Prefs;
import app.state.CounterState;
import app.state.PayoutEvent;
import app.display.RiverboatDatabaseHelper;
import app.view.BoardView;

import blackjack.Hand;
import blackjack.Table;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.spanish21.Spanish21VC;
import alnovio.danny.riverboatgambler.core.games.bonusgame.BonusGameVC;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import alnovio.danny.riverboatgambler.core.games.paigowtiles.views.FenreVexTilesVC;
import alnovio.danny.riverboatgambler.core.games.wildfivepoker.views.WildFivePokerVC;
import alnovio.danny.riverboatgambler.core.gamestats.GameStatsVC;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import crashlytics.CrashlyticsLogTask;

import data.tables.DataTable;

import firestore.sync.DocumentWriteTask;
import firestore.sync.FirestoreDatabaseManager;
import firestore.sync.ResyncBatchListener;
import firestore.sync.ResyncListener;

import errors.ErrorHandler;

import snackbar.BaseSnackbar;

import records.GameRecord;
import records.GameStats;
import records.PlayerProfile;

import logging.Logger2;

import text.Strings;

import billing.ConsumeParams;

import integrity.IntegrityChecker;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimeZone;


public final class b_2 implements Runnable {
    // Selects which of the deferred actions below runs.
    public final int a_5;
    /**
     * First payload, cast by each case to its own type, such as a database manager, a game
     * controller or an event name.
     */
    public final Object b_5;
    /**
     * Second payload, cast per case to a map, callback, view, event or other value. Its type must
     * match the kind, just as the first payload's must.
     */
    public final Object c_3;

    public b_2(int kind, Object first, Object second) {
        this.a_5 = kind;
        this.b_5 = first;
        this.c_3 = second;
    }

    @Override
    public final void run() {
        int kind = this.a_5;
        // Counts bets handled in the craps case so the last one can be told apart; no other case
        // uses it.
        int placed = 0;
        Object second = this.c_3;
        Object first = this.b_5;
        switch (kind) {
            case 12:
                FirestoreDatabaseManager firestoreDatabaseManager = (FirestoreDatabaseManager) first;
                HashMap hashMap = (HashMap) second;
                CollectionReference collectionReference = firestoreDatabaseManager.orphanProfilesCollection;
                // Stores the map as a new document under the orphan profiles collection.
                // document() only supplies a fresh random id, so each run writes a separate
                // document rather than overwriting an earlier one.
                collectionReference.document(collectionReference.document().getId()).set(hashMap);
                return;
            case 13:
                FirestoreDatabaseManager databaseManager = (FirestoreDatabaseManager) first;
                Runnable runnable = (Runnable) second;
                // Profile upload and resync happen only when a user document exists; the cache
                // update, logging and callback after this block run either way.
                if (databaseManager.getUserDocument() != null) {
                    DocumentReference userDocument = databaseManager.getUserDocument();
                    if (userDocument != null) {
                        ArrayList syncLogEntries = Logger2.entries;
                        Log.i("FirestoreDatabase", "FirebaseDatabaseManager.trySynchProfileWithFirebase");
                        // The emulator check comes first, so an emulator that is also marked as a
                        // test device reports as a simulator.
                        String testDeviceType = ScreenBucket.isEmulator() ? "sideloaded simulator" : AppConfig.isTestDevice() ? "test device" : "none";
                        try {
                            PlayerProfile profile = BaseApplication.getProfile();
                            HashMap profileData = new HashMap();
                            profileData.put("ads_free_hands_remaining", profile.adFreeHandsRemaining);
                            profileData.put("balance_bankroll", profile.bankroll);
                            profileData.put("bonuses_enabled", profile.enableBonuses);
                            profileData.put("feedbackSubmitted", profile.feedbackSubmitted);
                            // firebase_id and id_firebase_anonymous both take profile.firebaseId,
                            // just as user_id and id_rbg_application both take the app user id.
                            profileData.put("id_firebase_anonymous", profile.firebaseId);
                            profileData.put("firebase_id", profile.firebaseId);
                            profileData.put("name_first", profile.firstName);
                            profileData.put("name_last", profile.lastName);
                            profileData.put("application_launch_count", profile.launchCount);
                            profileData.put("ads_reward_videos_watched", profile.rewardVideosWatched);
                            // Date fields pass through toTimestamp; stale_date is derived from the
                            // current time, not from anything in the profile.
                            profileData.put("ads_show_after_datetime", FirestoreDatabaseManager.toTimestamp(profile.showAdsAfterDateTime));
                            profileData.put("balance_wallet", profile.walletBalance);
                            profileData.put("id_rbg_application", AppConfig.getUserId());
                            profileData.put("user_id", AppConfig.getUserId());
                            profileData.put("application_install_date", FirestoreDatabaseManager.toTimestamp(profile.installDate));
                            profileData.put("last_activity", FirestoreDatabaseManager.toTimestamp(profile.lastDateTimeUpdated));
                            profileData.put("stale_date", FirestoreDatabaseManager.staleDate(LocalDateTime.now()));
                            profileData.put("platform", "android");
                            profileData.put("reinstall_count", profile.reinstallCount);
                            profileData.put("platform_version", AppConfig.getDeviceLabel());
                            profileData.put("application_version", BaseApplication.buildLabel);
                            profileData.put("application_version_build", ErrorHandler.getBuildNumber());
                            profileData.put("test_device_type", testDeviceType);
                            profileData.put("screen_size", ScreenMetrics.getDeviceInfo());
                            profileData.put("loyalty_bonus_game_hands_played", profile.loyaltyBonusGameHandCount);
                            profileData.put("total_games_played", profile.gamesPlayedLifetimeCount);
                            profileData.put("daily_bonus_hands_played_counter", profile.dailyBonusHandsPlayedCounter);
                            profileData.put("daily_bonus_last_hand_played_datetime", FirestoreDatabaseManager.toTimestamp(profile.dailyBonusLastHandPlayedDateTime));
                            profileData.put("daily_bonus_last_queue_datetime", FirestoreDatabaseManager.toTimestamp(profile.dailyBonusLastQueueDateTime));
                            profileData.put("daily_bonuses_collected_count", profile.dailyBonusCollectedCount);
                            profileData.put("daily_bonuses_collected_amount", profile.dailyBonusCollectedAmount);
                            profileData.put("daily_bonus_last_awarded_datetime", FirestoreDatabaseManager.toTimestamp(profile.lastAwardDateTime));
                            profileData.put("google_play_integrity_score", IntegrityChecker.getScore());
                            profileData.put("install_source", AppConfig.installerSource);
                            profileData.put("device", ScreenBucket.device);
                            profileData.put("device_manufacturer", ScreenBucket.manufacturer);
                            profileData.put("device_model", ScreenBucket.model);
                            profileData.put("device_fingerprint", ScreenBucket.fingerprint);
                            profileData.put("device_product", ScreenBucket.product);
                            profileData.put("device_brand", ScreenBucket.brand);
                            profileData.put("unique_installer_id", profile.uniqueInstallerId);
                            try {
                                // Slashes, colons and plus signs become hyphens, so a name like
                                // GMT+05:30 becomes GMT-05-30. A failure here is swallowed so the
                                // rest of the map is still written without this key.
                                profileData.put("local_timezone", TimeZone.getDefault().getDisplayName().replace("/", "-").replace(":", "-").replace("+", "-"));
                            } catch (Exception ignored) {
                            }
                            // The write runs on its own thread, so this method neither waits for
                            // it nor sees whether it succeeded.
                            new Thread(new DocumentWriteTask(userDocument, profileData, 2)).start();
                        } catch (Exception e) {
                            // An exception while building the map skips the write and is reported
                            // with its message; the resync check below still runs.
                            SlackNotifier.send("Exception in Firebase Synch for Profile: " + e.getMessage(), true);
                        }
                    }
                    String resyncValue = FirebaseRemoteConfig.getInstance().getString("forcedResyncValue");
                    // A remote value of none is treated as empty, and an empty value never
                    // triggers a resync on its own.
                    if (resyncValue.equals("none")) {
                        resyncValue = "";
                    }
                    // Resyncs when the Firebase id changed, or when the remote key is set and
                    // differs from the stored one. Example: remote v2 and stored v1 resyncs and
                    // stores v2, so later runs skip until the key changes again. With an empty
                    // key, only an id change triggers it.
                    if (databaseManager.firebaseIdChanged || (!resyncValue.equals("") && !resyncValue.equals(Prefs.getString("firebaseSyncKey", "none")))) {
                        databaseManager.firebaseIdChanged = false;
                        String catalogName = BaseApplication.instance.getApplicationContext().getString(R.string.key_catalog_default);
                        SharedPreferences.Editor editor = BaseApplication.instance.getApplicationContext().getSharedPreferences(catalogName, 0).edit();
                        // The key is saved before the fetches start, so a failed fetch is not
                        // repeated on the next run unless the id or the remote key changes again.
                        editor.putString("firebaseSyncKey", resyncValue);
                        editor.apply();
                        DocumentReference purchasesOwner = databaseManager.getUserDocument();
                        if (purchasesOwner != null) {
                            // Purchases are re-read with one listener for success (kind 0) and
                            // another for failure (kind 1).
                            purchasesOwner.collection("purchases").get().addOnSuccessListener(new ResyncListener(databaseManager, 0)).addOnFailureListener(new ResyncListener(databaseManager, 1));
                        }
                        // Each game record's type names a games subdocument whose achievements are
                        // re-read. The user document is looked up again for each record, and the
                        // record is skipped when it is null.
                        DataTable dataTable = new DataTable(5);
                        Iterator it = dataTable.getRecords().iterator();
                        while (it.hasNext()) {
                            GameType gameType = ((GameRecord) it.next()).gameType;
                            DocumentReference gamesOwner = databaseManager.getUserDocument();
                            if (gamesOwner != null) {
                                DocumentReference document = gamesOwner.collection("games").document(gameType.getDocumentId());
                                document.collection("achievements").get().addOnSuccessListener(new ResyncBatchListener(databaseManager, document, gameType, 0)).addOnFailureListener(new androidx.privacysandbox.ads.adservices.java.internal.a_2(11, databaseManager, gameType));
                            }
                        }
                        ArrayList resyncLogEntries = Logger2.entries;
                        Log.i("FirestoreDatabase", "FirebaseDatabaseManager.trySynchProfileWithFirebase");
                    }
                }
                // Reached on every call of this case, even when no user document exists.
                databaseManager.updatePersistentUserCache(null);
                BaseApplication.setUserProperty("android_user_id", AppConfig.getUserId());
                String userIdMessage = Strings.concat("Application UserID: ", AppConfig.getUserId());
                ArrayList logEntries = Logger2.entries;
                Log.i("UserIdSecret", userIdMessage);
                FirestoreDatabaseManager sharedManager = FirestoreDatabaseManager.instance;
                if (sharedManager != null) {
                    // The shared manager's follow-up task runs on its own thread, so the callback
                    // below does not wait for it.
                    new Thread(new f(sharedManager, 11)).start();
                }
                // The caller's callback runs last on this thread. By then the writes and fetches
                // above have only been started, not finished.
                runnable.run();
                return;
            case 14:
                BlackjackFragment blackjackFragment = (BlackjackFragment) first;
                PlayingCardView playingCardView = (PlayingCardView) second;
                Hand activeHand = blackjackFragment.game.getActiveHand();
                // Only a soft active hand gets its card highlighted; with no active hand, or a
                // hard one, the card is left as it is.
                if (activeHand != null && activeHand.soft) {
                    playingCardView.highlightCard(-16776961);
                    return;
                }
                return;
            case 15:
                ((BlackjackDoubleHandFragment) first).updateTable((PayoutEvent) second, false);
                return;
            case 16:
                ((BlackjackQuadHandFragment) first).updateTable((PayoutEvent) second, false);
                return;
            case 17:
                ((TripleHandBlackjackFragment) first).updateTable((PayoutEvent) second, false);
                return;
            case 18:
                CrapsVC crapsVC = (CrapsVC) first;
                CounterState counterState = (CounterState) second;
                int initialValue = CrapsVC.DEFAULT_STATE;
                TableState tableState = counterState.state;
                // With no pending bets the roll is finished at once; otherwise the chips of the
                // cleared bets leave the table, and the bets still on it keep theirs.
                int betCount = tableState.pendingBets.size();
                if (betCount == 0) {
                    crapsVC.currentGame.finishRound2();
                } else {
                    ArrayList pendingBets = tableState.pendingBets;
                    int pendingCount = pendingBets.size();
                    int index = 0;
                    while (index < pendingCount) {
                        Placement placement = (Placement) pendingBets.get(index);
                        index++;
                        // Only the last bet gets a follow-up task, so the roll is finished once,
                        // after every cleared chip is gone.
                        CrapsBet zone = crapsVC.table.tableState.wagers.contains(placement) ? CrapsBet.None : placement.zone;
                        // Example: with three pending bets, placed becomes 1 and 2 for the first
                        // two, which get no callback, and 3 for the last, which gets the setup
                        // task.
                        if (++placed < betCount) {
                            crapsVC.removeWagerButton(zone, true, null);
                        } else {
                            crapsVC.removeWagerButton(zone, true, new CrapsSetupTask(crapsVC, 3));
                        }
                    }
                }
                return;
            case 19:
                WildFivePokerVC wildFivePokerVC = (WildFivePokerVC) first;
                BoardView boardView = (BoardView) second;
                int roundMode = WildFivePokerVC.ROUND_MODE_NONE;
                wildFivePokerVC.getClass();
                boardView.positionMessage();
                wildFivePokerVC.refreshCardVisibility();
                return;
            case 20:
                ClassicBlackjackVC classicBlackjackVC = (ClassicBlackjackVC) first;
                BaseButton baseButton = (BaseButton) second;
                int defaultState = ClassicBlackjackVC.DEFAULT_STATE;
                // The ante button is set after onWagerCleared, so it shows the current bet as that
                // call leaves it. The cleared button is then removed from the layout.
                classicBlackjackVC.onWagerCleared(baseButton);
                classicBlackjackVC.anteButton.setAmount(((Table) classicBlackjackVC.currentGame).getCurrentBet());
                classicBlackjackVC.rootLayout.removeView(baseButton);
                return;
            case 21:
                GameStatsVC gameStatsVC = (GameStatsVC) first;
                View view = (View) second;
                // Each listed counter and amount is zeroed on the stored stats for this game type
                // and saved before the screen goes home.
                GameStats gameStats = RiverboatDatabaseHelper.getGameStats(gameStatsVC.gameType);
                gameStats.handsFolded = 0;
                gameStats.handsWon = 0;
                gameStats.handsLost = 0;
                gameStats.handsPushed = 0;
                gameStats.totalWagersMade = 0.0d;
                gameStats.totalWinnings = 0.0d;
                gameStats.totalWagersRefunded = 0.0d;
                gameStats.netBankrollChange = 0.0d;
                gameStats.playerBlackjackCount = 0;
                gameStats.dealerBlackjackCount = 0;
                gameStats.save();
                gameStatsVC.goHome(view);
                return;
            case 22:
                FenreVexTilesVC fenreVexTilesVC = (FenreVexTilesVC) first;
                View dealView = (View) second;
                int tilesDefaultState = FenreVexTilesVC.DEFAULT_VALUE;
                fenreVexTilesVC.dealActivities(dealView);
                return;
            case 23:
                String eventName = (String) first;
                Bundle bundle = (Bundle) second;
                BaseApplication.analytics.logEvent(eventName, bundle);
                return;
            // Copies the built diagnostic text to the system clipboard as plain text labelled
            // DiagnosticInfo.
            case 24:
                GamesMenuVC gamesMenuVC = (GamesMenuVC) first;
                StringBuilder sb = (StringBuilder) second;
                LocalDateTime sessionStart = GamesMenuVC.lastUpdateCheck;
                ((ClipboardManager) gamesMenuVC.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("DiagnosticInfo", sb.toString()));
                return;
            case 25:
                GamesMenuVC menuForLaunch = (GamesMenuVC) first;
                GameType selectedGame = (GameType) second;
                LocalDateTime launchSessionStart = GamesMenuVC.lastUpdateCheck;
                // With the loyalty bonus enabled in remote config, enough hands played opens the
                // bonus game instead of the chosen game.
                if (FirebaseRemoteConfig.getInstance().getBoolean("loyaltyBonusGameIsEnabled")) {
                    boolean loaded = RiverboatDatabaseHelper.dataLoaded;
                    long handsPlayed = BaseApplication.getProfile().loyaltyBonusGameHandCount;
                    PlayerProfile loyaltyProfile = BaseApplication.getProfile();
                    long threshold = loyaltyProfile.nextLoyaltyCount;
                    // A stored threshold below 1500 is raised to 1500 and saved, so from here on
                    // the threshold is at least 1500.
                    if (threshold < 1500) {
                        loyaltyProfile.nextLoyaltyCount = 1500;
                        loyaltyProfile.save();
                        threshold = 1500;
                    }
                    int loyaltyLevel = 0;
                    // The level counts whole 1500-hand blocks, not blocks past the threshold.
                    // Example: 3200 hands with threshold 1500 gives level 2, while 2000 hands with
                    // threshold 3000 gives 0 and the chosen game launches.
                    if (handsPlayed >= threshold) {
                        loyaltyLevel = (int) (handsPlayed / 1500);
                    }
                    if (loyaltyLevel > 0) {
                        Intent intent = new Intent(menuForLaunch, BonusGameVC.class);
                        intent.putExtra("loyaltyLevel", loyaltyLevel);
                        menuForLaunch.startActivity(intent);
                        // Returning here skips the progress bar, the bitmap cache reset and the
                        // launch logging and analytics for the selected game.
                        return;
                    }
                }
                menuForLaunch.loadingProgressBar.setVisibility(0);
                // A new empty table replaces the card bitmap cache, so bitmaps cached by earlier
                // screens are dropped before the game opens.
                PlayingCardView.bitmapCache = new Hashtable();
                // Games launched for a result go through searchLauncher, and a launch error there
                // is only logged. Other games start directly with fade-in and fade-out animations.
                if (selectedGame.isLaunchedForResult()) {
                    try {
                        Intent resultIntent = new Intent(menuForLaunch, selectedGame.getActivityClass());
                        resultIntent.putExtra("gameType", selectedGame);
                        menuForLaunch.searchLauncher.launch(resultIntent);
                    } catch (Exception launchError) {
                        TableAnimations.logError(launchError.getLocalizedMessage());
                    }
                } else {
                    Intent launchIntent = new Intent(menuForLaunch, selectedGame.getActivityClass());
                    launchIntent.addFlags(131072);
                    launchIntent.putExtra("gameType", selectedGame);
                    menuForLaunch.startActivity(launchIntent, ActivityOptionsCompat.makeCustomAnimation(menuForLaunch, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                }
                Logger2.log("GamesMenuVC", "Launching ".concat(selectedGame.getDisplayName()));
                ConsumeParams consumeParams = BaseApplication.settingsStore;
                String gameName = selectedGame.getDisplayName();
                consumeParams.getClass();
                // Logs the game's display name on a separate thread, so the menu does not wait for
                // it.
                new Thread(new CrashlyticsLogTask(consumeParams, gameName, 0)).start();
                Bundle launchBundle = new Bundle();
                launchBundle.putString("GameType", selectedGame.name());
                // Analytics records the enum name, not the display name used in the log line
                // above.
                BaseApplication.logEvent(launchBundle, "LaunchedGame");
                return;
            case 26:
                GamesMenuVC menuForStore = (GamesMenuVC) first;
                ConnectivityEvent storeStatus = (ConnectivityEvent) second;
                LocalDateTime storeSessionStart = GamesMenuVC.lastUpdateCheck;
                menuForStore.getClass();
                // The store link's background and its enabled state both follow the connectivity
                // flag.
                if (storeStatus.connected) {
                    menuForStore.chipStoreLink.setBackgroundResource(R.drawable.chip_store_available);
                } else {
                    menuForStore.chipStoreLink.setBackgroundResource(R.drawable.chip_store_unavailable);
                }
                menuForStore.chipStoreLink.setEnabled(storeStatus.connected);
                return;
            case 27:
                GamesMenuVC menuForSnackbar = (GamesMenuVC) first;
                ((BaseSnackbar) second).attachTo(menuForSnackbar.rootLayout, 4);
                return;
            case 28:
                Spanish21VC spanish21VC = (Spanish21VC) first;
                Hand hand = (Hand) second;
                int defaultFlag = Spanish21VC.defaultFlag;
                spanish21VC.getClass();
                // The hand's flags are overwritten rather than combined before the player cards
                // fragment is set up again.
                hand.flags = 128;
                spanish21VC.getPlayerCardsFragment().onSetup();
                return;
            // Every kind without its own case lands here, including any below 12, and the payloads
            // are cast as a Spanish 21 controller and a view.
            default:
                Spanish21VC spanish21ForDoubleDown = (Spanish21VC) first;
                View doubleDownView = (View) second;
                int doubleDownFlag = Spanish21VC.defaultFlag;
                spanish21ForDoubleDown.onDoubleDown(doubleDownView);
                return;
        }
    }
}
