package app.state;

import app.state.GameAction;
import app.casino.game.WagerEngine;
import app.core.CreditTracker;
import app.gambling.hand.FenreVexRound;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.render.CubeTextures;
import events.DealEvent;
import payout.Payout;
import app.game.DispatchRunnable;

import java.util.ArrayList;
import java.util.EventListener;

// Interface defining all required callback methods
public interface GameCallbacks extends EventListener {
    /**
     * Complete set of game callbacks. An implementer must provide every method, including ones a
     * particular game never fires. Several callbacks share an event type, such as the PayoutEvent,
     * HandState, ObjectEvent and RoundResult pairs. Deck and counter callbacks pass an untyped
     * source first.
     */
    void onCardsDealt(ArrayList cards);
    void onCardsCollected(ArrayList cards);
    void onShuffle();
    void onUpdate(Object source, Hand hand);
    void onHandReceived(Object source, Hand hand);
    void onOutcome(ResultEvent result);
    void onReshuffle(DealerEngine dealer, ReshuffleEvent event);
    void onAction(GameAction action);
    void onRoundEnd();
    void onRoundReset();
    void onBalanceChanged(double amount);
    void onDispatch(DispatchRunnable runnable);
    void onStats(StatsEvent stats);
    void onSetChanged(SetEvent set);
    void onStart(Object source, DeckEvent event);
    void onWager(WagerEngine engine, BetState state);
    void onClear();
    void onPayoutComputed(Payout payout);
    void onFinish();
    void onHandChanged(HandState hand);
    void onCounter(Object source, CounterState state);
    void onChipsChanged(ChipState chips);
    void onWagerRequest(Object target, WagerRequest wager);
    void onObjectChanged(ObjectEvent object);
    void onDealt(CubeTextures cube, EmitWrapper wrapper);
    void onPayoutReady(PayoutEvent payout);
    void onRoundOutcome(Object outcome, RoundResult result);
    void onReset();
    void onNewHand(Object sender, CreditTracker tracker);
    void onPayout(Object payout, PayoutEvent event);
    void onStatsState(StatsState state);
    void onRoundResult(RoundResult result);
    void onHandState(HandState hand);
    void onRound(FenreVexRound round);
    void onPayoutEvent(PayoutEvent payout);
    void onObject(ObjectEvent object);

    // region Calls made by BaseGame

    /**
     * BaseGame reports to its observers under the names below. Where the report matches one of the
     * callbacks above it is passed on to that callback; the others are left to the observers that
     * act on them (the table screen, see TableObserver).
     */
    default void onSinkStart(DealerEngine dealer, ReshuffleEvent event) {
        onReshuffle(dealer, event);
    }

    default void onSinkUpdate(Object source, Hand hand) {
        onUpdate(source, hand);
    }

    default void onSinkEnd(Object source, PayoutEvent event) {
        onPayout(source, event);
    }

    default void onGameStart(Object source, DeckEvent event) {
        onStart(source, event);
    }

    default void onGameResult(WagerEngine engine, BetState state) {
        onWager(engine, state);
    }

    default void onFatalError(RoundResult result) {
        onRoundResult(result);
    }

    default void onError(Object source, RoundResult result) {
        onRoundOutcome(source, result);
    }

    default void onResult(ResultEvent event) {
        onOutcome(event);
    }

    default void onBroadcast(GameContext context) {
    }

    default void onNotify(GameContext context) {
    }

    default void onContextEvent(Object source, GameContext context) {
    }

    default void onDispatch(app.casino.game.DispatchRunnable dispatch) {
    }

    /**
     * Observers may write their bankroll label text into the event; the default text is kept when
     * none does.
     */
    default void onBankrollLabel(ObjectEvent event) {
    }

    default void onDealEvent(DealEvent event) {
    }

    default void onBankrollBlocked() {
    }

    /**
     * The first cards tied; the observer offers the player war or surrender.
     */
    default void onTie() {
    }

    default void onWager(Object source, WagerEvent event) {
    }

    /**
     * A blackjack table passes on the events of its dealer.
     */
    default void onEvent(Object source, GameEvent event) {
    }

    // endregion
}
