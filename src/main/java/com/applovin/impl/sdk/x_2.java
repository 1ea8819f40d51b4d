/*
 * Carries a small app action to run later, chosen by the kind given to the constructor. The int
 * constructor stores the kind with no config; the HttpConfig constructor stores the config with
 * kind -1. Kind -1 polls RiverboatDatabaseHelper.dataLoaded, which kind 9 sets, so the clock check
 * waits for that flag before it reads the profile. The reset kinds either change the profile
 * through BaseApplication and call syncProfile, or run a fixed delete through execute.
 */
package com.applovin.impl.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.action.SlackNotifier;
import app.core.BaseApplication;
import app.display.DatabaseHelper;
import app.display.RiverboatDatabaseHelper;
import app.message.PlayerMessage;
import app.proto2.Prefs;
import config.HttpConfig;
import history.HistoryRecord;
import integrity.IntegrityChecker;

import java.time.LocalDateTime;
import java.util.ArrayList;

import logging.Logger2;

/**
 * One Runnable for several small app actions, picked by kind:
 * <ul>
 * <li>5, 6, 7, 14, 16, 18: nothing; the "No"/"Cancel"/"OK" buttons of confirmation dialogs and
 * the end of the craps restore animation, where the dialog or animation itself is the action.</li>
 * <li>8: after Remote Config activates, sends the Slack messages that were parked while no bot
 * token was known.</li>
 * <li>9: the loadHolidays callback; marks the app data as loaded.</li>
 * <li>11: the background start of CopyrightScreenVC. Its work is not recoverable from the tree;
 * it only logs.</li>
 * <li>15, 17, 19, 20, 21: the debug console's confirmed resets (ad time and reward videos, debug
 * log, bankroll and wallet, purchase history, shown player messages).</li>
 * <li>22: sends the play history as a Slack message and empties it.</li>
 * </ul>
 * Built with an HttpConfig (kind 4, BaseApplication's start-up request), it runs the device-clock
 * check once the database is set up.
 */
public final class x_2 implements Runnable {
    public final int kind;
    /**
     * Kept by the HttpConfig constructor; run never reads it, only the kind that constructor sets.
     */
    public final HttpConfig config;

    public x_2(int kind) {
        this.kind = kind;
        this.config = null;
    }

    public x_2(HttpConfig config) {
        this.kind = -1;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case -1:
                // BaseApplication.onCreate sets up the database after starting this thread.
                while (!RiverboatDatabaseHelper.dataLoaded) {
                    try {
                        // Polls every 20 ms and holds this thread until dataLoaded turns true; for
                        // example, one second of set-up costs about 50 checks.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait without running the clock check.
                        return;
                    }
                }
                IntegrityChecker.checkDeviceClock(RiverboatDatabaseHelper.getProfile(), LocalDateTime.now());
                return;
            case 8: {
                // The parked list is copied and cleared before sending, so anything added to
                // deferredMessages during the sends lands in the emptied list rather than the one
                // being walked.
                ArrayList parked = new ArrayList(SlackNotifier.deferredMessages);
                SlackNotifier.deferredMessages.clear();
                for (Object message : parked) {
                    SlackNotifier.send((String) message, false);
                }
                return;
            }
            case 9:
                RiverboatDatabaseHelper.dataLoaded = true;
                return;
            case 11:
                Log.i("Initialization", "Copyright screen background start");
                return;
            case 15:
                // Both profile fields change before the single syncProfile call, and the
                // watched-video rows are deleted only after that.
                BaseApplication.getProfile().showAdsAfterDateTime = LocalDateTime.now();
                BaseApplication.getProfile().adFreeHandsRemaining = 0;
                BaseApplication.syncProfile();
                execute("delete from rewarded_videos");
                return;
            case 17:
                execute("delete from debugMessages");
                return;
            case 19:
                BaseApplication.getProfile().bankroll = 0.0;
                BaseApplication.getProfile().walletBalance = 0.0;
                BaseApplication.syncProfile();
                return;
            case 20:
                execute("delete from purchases");
                return;
            case 21:
                // Removes the preference stored under each message's toString name, for every
                // value of the enum.
                for (PlayerMessage message : PlayerMessage.values()) {
                    Prefs.remove(message.toString());
                }
                return;
            case 22: {
                ArrayList history = Logger2.entries;
                // Writes a header, then one line per record; for example, two records give "Play
                // history (2 hands):" followed by two lines, each with the time, game type, label,
                // stake, bankroll and both hands.
                StringBuilder text = new StringBuilder("Play history (" + history.size() + " hands):");
                for (Object item : history) {
                    HistoryRecord record = (HistoryRecord) item;
                    text.append("\n").append(record.time).append(" ").append(record.gameType).append(" ").append(record.label)
                            .append(": stake ").append(record.stake).append(", bankroll ").append(record.bankroll)
                            .append(", player ").append(record.playerHand).append(", dealer ").append(record.dealerHand);
                }
                // The shared entries list is cleared before send runs, so the records are gone
                // whatever send then does.
                history.clear();
                SlackNotifier.send(text.toString(), false);
                return;
            }
            default:
                return;
        }
    }

    /** Runs one fixed statement (no values) on the app database. */
    private static void execute(String sql) {
        // Each call opens the writable database, runs the statement and closes the helper, so
        // every call stands alone.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
        database.execSQL(sql);
        DatabaseHelper.getInstance().close();
    }
}
