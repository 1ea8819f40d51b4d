/*
 * Handles a failed task in one of two ways chosen by kind. Kind 10 treats target as a player
 * profile and logs the cache-read error only when AppConfig.isBlank reports its uniqueInstallerId
 * blank. It then runs the argument. Every other kind treats target as the database manager, logs
 * the failed achievement clear and calls syncGame for the game held in argument.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import app.model.GameType;

import firestore.sync.FirestoreDatabaseManager;

import app.core.AppConfig;

import records.PlayerProfile;

import logging.Logger2;

import text.Strings;

/**
 * Failure listener whose kind picks the branch; target and argument are cast to whatever that
 * branch expects, so a mismatched kind fails with ClassCastException at call time.
 */
public final class a_2 implements OnFailureListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public a_2(int i, Object target, Object obj) {
        this.kind = i;
        this.target = target;
        this.argument = obj;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        switch (this.kind) {
            default:
                FirestoreDatabaseManager firestoreDatabaseManager = (FirestoreDatabaseManager) this.target;
                GameType gameType = (GameType) this.argument;
                // Throws NullPointerException here when target is null, before anything is logged.
                firestoreDatabaseManager.getClass();
                Log.e("FirebaseResync", "EPIC FAILURE trying to clear achievements");
                firestoreDatabaseManager.syncGame(gameType, true);
                break;
            case 10:
                PlayerProfile playerProfile = (PlayerProfile) this.target;
                com.google.firebase.firestore.core.b_2 dispatchRunnable = (com.google.firebase.firestore.core.b_2) this.argument;
                if (AppConfig.isBlank(playerProfile.uniqueInstallerId)) {
                    // Sets the manager's static flag, which every user of the class shares, before
                    // the error is logged.
                    FirestoreDatabaseManager.loggingEnabled = true;
                    Logger2.e("FirestoreSandbox", Strings.concat("Error getting Player Profile cache documents for ", playerProfile.userId, "."), e, false);
                }
                // Runs whether or not the error was logged, so this continuation is never skipped
                // on failure.
                dispatchRunnable.run();
                break;
        }
    }
}
