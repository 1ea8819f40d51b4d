/*
 * Runs one deferred action, picked by kind, against target, which must be of the type that kind
 * casts to. Kinds 0 and 12 run the same settlement sequence on a round controller, and kind 0 adds
 * a raise check first. Kinds 9, 10 and 11 refresh the store list, the billing catalog or a reveal
 * view. Any other kind removes a Firestore listener registration.
 */
package app.payout;

import app.game.welrenia.WelreNiaRound;
import app.model.BetType;
import app.poker.straight.Hand;
import app.state.GameCallbacks;

import alnovio.danny.riverboatgambler.core.games.chasetheflush.views.ChaseTheFlushVC;
import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import alnovio.danny.riverboatgambler.core.store.StoreBillingManager;

import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;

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
        switch (this.kind) {
            case 0:
                SideBetRoundController controller = (SideBetRoundController) this.target;
                // 16 = player folded
                if (controller.primaryHand.tracker.bits != 16) {
                    Hand dealer = controller.dealerHand.tracker;
                    // The fold check above reads bits before onRoundEnd recomputes them. A dealer
                    // rank value of 1 with highRank below 13 sets raised, which makes resetRound
                    // force zenlarelWager to 1.0 and makes onRoundStart add the raise-paid detail.
                    if (dealer.rank.value == 1 && dealer.highRank < 13) {
                        controller.raised = true;
                        controller.gameLogic.resolveBonus(BetType.Ante, true);
                    }
                }
                // The order matters: onRoundEnd sets the win bits, resetRound turns them into
                // multipliers, and onRoundStart reports them. Listeners see the new hand before
                // winnings are recorded and gameLogic is reset.
                controller.onRoundEnd();
                controller.resetRound();
                controller.onRoundStart();
                ArrayList listeners = controller.listeners;
                int size = listeners.size();
                while (i < size) {
                    Object listener = listeners.get(i);
                    ((GameCallbacks) listener).onNewHand(controller, controller.primaryHand);
                    ++i;
                }
                controller.recordWinnings();
                controller.gameLogic.reset();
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
                view.onRevealRequired();
                return;
            case 12:
                // This is the same sequence as kind 0, without the raise check.
                WelreNiaRound controller2 = (WelreNiaRound) this.target;
                controller2.onRoundEnd();
                controller2.resetRound();
                controller2.onRoundStart();
                ArrayList list2 = controller2.listeners;
                int size2 = list2.size();
                while (i < size2) {
                    Object item = list2.get(i);
                    ((GameCallbacks) item).onNewHand(controller2, controller2.primaryHand);
                    ++i;
                }
                controller2.recordWinnings();
                controller2.gameLogic.reset();
                return;
            // Reached by every kind other than 0 and 9 to 12.
            default:
                ((ListenerRegistration) this.target).remove();
        }
    }
}
