package app.payout;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.util.Consumer;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.area.WindowAreaPresentationSessionCallback;
import androidx.window.area.WindowAreaSessionCallback;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;

import app.display.DatabaseHelper;
import app.game.welrenia.WelreNiaRound;
import app.model.BetType;
import app.poker.straight.Hand;
import app.state.GameCallbacks;

import alnovio.danny.riverboatgambler.core.games.chasetheflush.views.ChaseTheFlushVC;
import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import alnovio.danny.riverboatgambler.core.store.StoreBillingManager;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.f;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.appsflyer.AFLogger;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that carries one target object and a kind code; run() casts the target to the type that
 * kind expects, so the pair must always be built together or run() throws ClassCastException.
 */
public final class RunnableDispatch implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = 0;
        // Each kind maps to exactly one target type; any kind not listed (including 29 and above)
        // falls to the default and is treated as a ListenerRegistration.
        switch (this.kind) {
            case 0:
                // Kind 0 is queued by SideBetRoundController.finishRound after the dealer hand is
                // ranked, so the dealer rank read below is already current.
                SideBetRoundController controller = (SideBetRoundController) this.target;
                // 16 = player folded
                if (controller.playerHand.hand.wagerState != 16) {
                    Hand dealer = controller.dealerHand.hand;
                    // A dealer hand of rank value 1 with a primary rank under 13 sets raised and
                    // resolves the ante bonus before settlement; resetRound then forces the ante
                    // multiplier to 1.0 because raised is true.
                    if (dealer.rank.value == 1 && dealer.primaryRankValue < 13) {
                        controller.raised = true;
                        controller.gameLogic.resolveBonus(BetType.Ante, true);
                    }
                }
                // Order matters: onRoundEnd decides wagerState, resetRound turns it into
                // multipliers, and onRoundStart builds the result text from those multipliers.
                controller.onRoundEnd();
                controller.resetRound();
                controller.onRoundStart();
                ArrayList listeners = controller.listeners;
                int size = listeners.size();
                // The size is read once, so a listener added during onNewHand is not called this
                // round; removing one would shift indices or throw.
                while (i < size) {
                    Object listener = listeners.get(i);
                    ((GameCallbacks) listener).onNewHand(controller, controller.playerHand);
                    ++i;
                }
                // Winnings are recorded before gameLogic.reset so the settled wagers are still
                // present when recorded.
                controller.recordWinnings();
                controller.gameLogic.reset();
                return;
            case 1:
                Carousel.a((Carousel) this.target);
                return;
            case 2:
                DefaultSpecialEffectsController.g((ArrayList) this.target);
                return;
            case 3:
                Fragment.m((Fragment) this.target);
                return;
            case 4:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 5:
                WindowAreaControllerImpl.c((WindowAreaPresentationSessionCallback) this.target);
                return;
            case 6:
                WindowAreaControllerImpl.b((WindowAreaSessionCallback) this.target);
                return;
            case 7:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b((WindowAreaControllerImpl.RearDisplaySessionConsumer) this.target);
                return;
            case 8:
                ExtensionWindowBackendApi0.a((Consumer) this.target);
                return;
            case 9:
                ChipStoreVC store = (ChipStoreVC) this.target;
                store.updateRewardAdButton();
                store.refreshStoreList();
                return;
            case 10:
                ((StoreBillingManager) this.target).refreshCatalog();
                return;
            case 11:
                ChaseTheFlushVC view = (ChaseTheFlushVC) this.target;
                view.revealIfNeeded();
                return;
            case 12:
                // Same settle, reset, announce, notify and record sequence as kind 0, without the
                // dealer-rank raise check.
                WelreNiaRound controller2 = (WelreNiaRound) this.target;
                controller2.onRoundEnd();
                controller2.resetRound();
                controller2.onRoundStart();
                ArrayList list2 = controller2.listeners;
                int size2 = list2.size();
                while (i < size2) {
                    Object item = list2.get(i);
                    ((GameCallbacks) item).onNewHand(controller2, controller2.playerHand);
                    ++i;
                }
                controller2.recordWinnings();
                controller2.gameLogic.reset();
                return;
            case 13:
                ((Runnable) ((DatabaseHelper) this.target).callback).run();
                return;
            case 14:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) this.target);
                return;
            case 15:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                return;
            case 16:
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) this.target);
                return;
            case 17:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) this.target);
                return;
            case 18:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) this.target);
                return;
            case 19:
                f.a((f) this.target);
                return;
            case 20:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) this.target);
                return;
            case 21:
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
            case 22:
                MaxAdPlacer.c((MaxAdPlacer) this.target);
                return;
            case 23:
                AFLogger.c((Function1) this.target);
                return;
            case 24:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            case 25:
                MaterialButton.a((MaterialButton) this.target);
                return;
            case 26:
                CarouselLayoutManager.a((CarouselLayoutManager) this.target);
                return;
            case 27:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 28:
                DefaultTokenRefresher.b((DefaultTokenRefresher) this.target);
                return;
            default:
                ((ListenerRegistration) this.target).remove();
        }
    }
}
