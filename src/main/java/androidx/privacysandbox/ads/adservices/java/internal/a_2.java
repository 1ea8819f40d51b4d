package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.i5_2;
import com.applovin.impl.sdk.ad.b_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.firestore.core.TransactionRunner;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.slack.api.RequestConfigurator;
import com.slack.api.methods.impl.FilesUploadV2Helper;
import com.slack.api.methods.request.files.FilesCompleteUploadExternalRequest;
import com.slack.api.methods.request.files.FilesUploadV2Request;
import com.slack.api.methods.request.oauth.OAuthV2AccessRequest;
import com.slack.api.token_rotation.CurrentToken;
import com.slack.api.token_rotation.TokenRotator;

import app.model.GameType;

import firestore.sync.FirestoreDatabaseManager;

import app.core.AppConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import async.SuspendAction;

import profile.PlayerProfile;

import logging.Logger2;

import text.Strings;

/**
 * One dispatch object for many callback interfaces: kind picks the target method where an
 * interface is shared, and target and argument are cast to whatever that branch expects, so a
 * mismatched kind fails with ClassCastException at call time.
 */
public final class a_2 implements CallbackToFutureAdapter.Resolver, Function, SynchronizationGuard.CriticalSection, OnCompleteListener, FirebaseInAppMessagingDisplay, Continuation, OnFailureListener, RequestConfigurator {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Stores the dispatch code and two captured values; nothing is checked here, so a wrong
     * pairing only shows when the callback fires.
     */
    public a_2(int i, Object target, Object obj) {
        this.kind = i;
        this.target = target;
        this.argument = obj;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Ignores kind: any instance used as a Function must hold a b_2 target and a MotionEvent
        // argument.
        return b_2.H((b_2) this.target, (MotionEvent) this.argument, (i5_2) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ignores kind: the target must be a SuspendAction; the argument is passed through uncast.
        return CoroutineAdapterKt.a((SuspendAction) this.target, this.argument, completer);
    }

    @Override // com.slack.api.RequestConfigurator
    public final Object configure(Object obj) {
        switch (this.kind) {
            // Only 12 selects the upload-completion builder; every other kind falls to token
            // rotation, so an unexpected kind is read as a TokenRotator.
            case 12:
                FilesUploadV2Request uploadRequest = (FilesUploadV2Request) this.target;
                return FilesUploadV2Helper.e(uploadRequest, (List) this.argument, (FilesCompleteUploadExternalRequest.FilesCompleteUploadExternalRequestBuilder) obj);
            default:
                TokenRotator tokenRotator = (TokenRotator) this.target;
                return TokenRotator.a(tokenRotator, (CurrentToken) this.argument, (OAuthV2AccessRequest.OAuthV2AccessRequestBuilder) obj);
        }
    }

    @Override // com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
    public final void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks firebaseInAppMessagingDisplayCallbacks) {
        // Ignores kind: the argument must be the Activity to show the message in.
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a((com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay) this.target, (Activity) this.argument, inAppMessage, firebaseInAppMessagingDisplayCallbacks);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        Object result;
        switch (this.kind) {
            // Only 2 takes the Iterable path; any other kind expects a HashMap argument.
            case 2:
                result = Uploader.e((Uploader) this.target, (Iterable) this.argument);
                return result;
            default:
                result = Uploader.h((Uploader) this.target, (HashMap) this.argument);
                return result;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Default is listed first but still only runs when kind is not 4; 4 expects the argument
        // to be a Task, others a Transaction.
        switch (this.kind) {
            default:
                TransactionRunner.a((TransactionRunner) this.target, (Transaction) this.argument, task);
                break;
            case 4:
                TransactionRunner.c((TransactionRunner) this.target, (Task) this.argument, task);
                break;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        switch (this.kind) {
            default:
                FirestoreDatabaseManager firestoreDatabaseManager = (FirestoreDatabaseManager) this.target;
                GameType gameType = (GameType) this.argument;
                // Forces a null check on the manager before use.
                firestoreDatabaseManager.getClass();
                Log.e("FirebaseResync", "EPIC FAILURE trying to clear achievements");
                // After a failed achievement clear, a full resync of that game is started with the
                // flag set to true.
                firestoreDatabaseManager.syncGame(gameType, true);
                break;
            case 10:
                PlayerProfile playerProfile = (PlayerProfile) this.target;
                com.google.firebase.firestore.core.b_2 dispatchRunnable = (com.google.firebase.firestore.core.b_2) this.argument;
                // The error is logged only when the profile id is blank; logging is switched on
                // first so it is recorded.
                if (AppConfig.isBlank(playerProfile.profileId)) {
                    FirestoreDatabaseManager.loggingEnabled = true;
                    Logger2.e("FirestoreSandbox", Strings.concat("Error getting Player Profile cache documents for ", playerProfile.displayName, "."), e, false);
                }
                // Runs whether or not anything was logged, so the dispatch always proceeds after a
                // failure.
                dispatchRunnable.run();
                break;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // 7 passes a Date and 8 a HashMap to the fetch handler; any other kind is treated as a
        // realtime-client continuation holding a Task.
        switch (this.kind) {
            case 7:
                return ConfigFetchHandler.c((ConfigFetchHandler) this.target, (Date) this.argument, task);
            case 8:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.target, (HashMap) this.argument, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.target, (Task) this.argument, task);
        }
    }
}
