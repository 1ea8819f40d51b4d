package app.action;

import android.app.Activity;
import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DispatchQueue;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import app.casino.game.BaseGame;
import app.game.tasks.FenreVexCardMover;
import app.render.CubeTextures;
import app.view.BoardView;
import app.state.CounterState;
import app.state.DealListener;
import app.state.GameListener;
import casino.filters.FenreVexHandSplit;
import flush.ChaseTheFlushGame;
import dalnotro.AsiaHandSplit;
import logging.Logger2;

import alnovio.danny.riverboatgambler.core.games.chasetheflush.views.ChaseTheFlushVC;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.n2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.firestore.core.ActivityScope;
import com.google.firebase.internal.InternalTokenResult;
import com.slack.api.Slack;
import com.slack.api.methods.MethodsClient;
import com.slack.api.methods.request.chat.ChatPostMessageRequest;
import com.slack.api.methods.response.chat.ChatPostMessageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that performs one of several deferred calls, selected by {@code kind},
 * on its two captured arguments.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * Arguments are stored as given and not checked until run, so a null fails there as a
     * NullPointerException or is passed on.
     */
    public DispatchTask(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Each kind fixes the runtime types of arg1 and arg2; a task built with a kind that does
        // not match its arguments fails with ClassCastException only when run, not when built.
        switch (kind) {
            case 0 -> {
                String token = (String) arg1;
                String text = (String) arg2;
                try {
                    // Case 0 runs on the executor thread made by SlackNotifier.send, so this
                    // blocking network call never runs on the caller's thread.
                    MethodsClient client = Slack.getInstance().methods(token);
                    ChatPostMessageRequest req = ChatPostMessageRequest.builder()
                            .channel("#android")
                            .text(text)
                            .build();
                    ChatPostMessageResponse res = client.chatPostMessage(req);
                    // Slack reports failures in the response rather than by throwing, so a
                    // rejected post is only seen through isOk() and is logged instead of retried.
                    if (!res.isOk()) Logger2.log("Slack", res.getError());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 1 -> TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) arg1, (Uri) arg2);
            case 2 -> ViewTransition.a((ViewTransition) arg1, (View[]) arg2);
            case 3 -> ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) arg1, (Typeface) arg2);
            case 4 -> DispatchQueue.a((DispatchQueue) arg1, (Runnable) arg2);
            case 5 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) arg1, (WindowLayoutInfo) arg2);
            case 6 -> {
                CubeTextures me = (CubeTextures) arg1;
                CounterState state = (CounterState) arg2;
                // Listeners are called in list order with the same state; a listener that changes
                // me.callbacks while it runs can break the loop.
                for (Object o : me.callbacks) ((DealListener) o).onDealt(me, state);
            }
            // The list is passed as a raw ArrayList, so its element type is checked only inside
            // handleList.
            case 7 -> ((BaseGame) arg1).handleList((ArrayList) arg2);
            case 8 -> {
                ChaseTheFlushVC vc = (ChaseTheFlushVC) arg1;
                BoardView bv = (BoardView) arg2;
                bv.positionMessage();
                // Markers and holds are refreshed only once the player holds at least one card;
                // the message is repositioned in every case.
                if (!vc.game.primaryHand.cards.held.isEmpty()) {
                    vc.syncMarkers(vc.game.dealerHand.cards, vc.game.primaryHand.cards);
                    vc.refreshCardHolds(((ChaseTheFlushGame) vc.game).result);
                }
            }
            case 9 -> ((FenreVexCardMover) arg1).executeHouseWaySideBet((BaseGame) arg2);
            case 10 -> {
                FenreVexCardMover me = (FenreVexCardMover) arg1;
                FenreVexHandSplit hs = (FenreVexHandSplit) arg2;
                // Every listener gets the same split in list order; there is no early exit when
                // one of them throws.
                for (Object o : me.listeners) ((GameListener) o).onRoundOver(hs);
            }
            case 11 -> {
                FenreVexCardMover me = (FenreVexCardMover) arg1;
                AsiaHandSplit hs = (AsiaHandSplit) arg2;
                for (Object o : me.listeners) ((GameListener) o).onBet(hs);
            }
            case 12 -> AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) arg1, (Long) arg2);
            case 13 -> AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) arg1, (n2_2) arg2);
            case 14 -> com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) arg1, (MotionEvent) arg2);
            case 15 -> com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) arg1, (WebView) arg2);
            case 16 -> com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) arg1, (AppLovinAd) arg2);
            case 17 -> com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) arg1, (AppLovinNativeAdImpl) arg2);
            case 18 -> ImageViewUtils.b((ImageView) arg1, (Bitmap) arg2);
            case 19 -> AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) arg1, (AppLovinAd) arg2);
            case 20 -> JobInfoSchedulerService.a((JobInfoSchedulerService) arg1, (JobParameters) arg2);
            case 21 -> RemovalListeners.b((RemovalListener) arg1, (RemovalNotification) arg2);
            case 22 -> DebugAppCheckProvider.d((FirebaseApp) arg1, (TaskCompletionSource) arg2);
            case 23 -> DefaultFirebaseAppCheck.a((DefaultFirebaseAppCheck) arg1, (AppCheckToken) arg2);
            case 24 -> DefaultFirebaseAppCheck.g((DefaultFirebaseAppCheck) arg1, (TaskCompletionSource) arg2);
            case 25 -> UserMetadata.b((UserMetadata) arg1, (List) arg2);
            case 26 -> AndroidAppCheckTokenProvider.f((TokenProvider.TokenChangeListener) arg1, (AppCheckTokenResult) arg2);
            case 27 -> AndroidAuthTokenProvider.c((TokenProvider.TokenChangeListener) arg1, (InternalTokenResult) arg2);
            case 28 -> ActivityScope.a((FragmentActivity) arg1, (Runnable) arg2);
            // Every kind not listed above, including negative ones, lands here, so an unknown kind
            // still casts its arguments to Activity and Runnable.
            default -> ActivityScope.b((Activity) arg1, (Runnable) arg2);
        }
    }
}
