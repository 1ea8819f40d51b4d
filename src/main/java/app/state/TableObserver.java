/*
 * The interface a table screen implements so that games can drive it. Screens supply the abstract
 * on... methods. The default methods satisfy GameCallbacks by forwarding each call to the abstract
 * method with the same parameters, or by doing nothing where no screen method matches. Context
 * events go through acknowledge, which by default runs the context's follow-up step at once. A
 * screen that overrides acknowledge must call complete() itself, or the game's step is not run.
 */
package app.state;

import app.boards.BoardEvent;
import app.casino.game.DispatchRunnable;
import app.casino.game.WagerEngine;
import app.core.CreditTracker;
import app.gambling.hand.FenreVexRound;
import app.players.PlayerUpdate;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import casino.filters.FenreVexHandSplit;
import app.render.CubeTextures;
import events.DealEvent;
import payout.Payout;

import java.util.ArrayList;

/**
 * The table screen as a game sees it. Games report through the GameCallbacks names, and the
 * screen answers under its own names below, so each bridge passes a call on to the screen method
 * that takes the same arguments.
 */
public interface TableObserver extends GameCallbacks {

    // region Screen callbacks

    void runOnGameThread(DispatchRunnable action);
    /**
     * Every implementing screen must supply all of these abstract callbacks, including those
     * reached only through the bridges below.
     */
    void onTableUpdate(SetEvent event);
    void onBankrollLoaded(ObjectEvent event);
    void onUpdate();
    void onRefresh();
    void onPreDeal();
    void onDealComplete();
    void onCardsDiscarded(Object sender, Hand hand);
    void onCardsUpdated(Object sender, Hand hand);
    void onCardsChanged(ArrayList cards);
    void onPlayerUpdate(PlayerUpdate update);
    void onRoundStart();
    void onBoardEvent(BoardEvent event);
    void onPayout(PayoutEvent event);
    void onTransition(Object sender, PayoutEvent event);
    void onStageChanged(Object sender, TransitionEvent event);
    void onRoundResult(Object sender, RoundResult result);
    void onWin(RoundResult result);
    void onOutOfBankroll();
    void onBankrollChanged(double amount);
    void onWagerSettled(Object sender, DeckEvent event);
    void onTableEvent(WagerEngine engine, BetState state);
    void onOddsEvent(Object sender, CounterState state);
    void onHandEvent(CubeTextures cube, EmitWrapper wrapper);
    void onGameEvent(ResultEvent result);
    void onRoundEvent(RoundEvent event);
    void onTimeEvent(TimeEvent event);
    void onStatsEvent(StatsEvent event);
    void onBetPlaced(BetEvent event);
    void onBetRemoved(BetEvent event);
    void onPlayerEvent(DealEvent event);
    void onChipsChanged(FenreVexHandSplit split);
    void fillBankrollText(ObjectEvent event);
    void showBonusAward(ObjectEvent event);
    void onTableResult(ChipState state, WagerEvent event);
    void onIdle();
    void onBetResult(DealerEngine dealer, ReshuffleEvent event);
    void onDrawn();

    /**
     * A game hands over its dealer and community hands; the screen runs the follow-up step once it
     * has shown them. A screen with nothing to show runs it straight away.
     */
    default void acknowledge(GameContext context) {
        // Runs the game's onComplete on the caller's thread; a null onComplete makes this do
        // nothing.
        context.complete();
    }

    /**
     * Does nothing by default, so a context routed through onContextEvent is not completed unless
     * a screen overrides this.
     */
    default void onTransition(Object sender, GameContext context) {
    }

    /**
     * Empty by default; onWager(Object, WagerEvent) lands here.
     */
    default void onChange(Object sender, WagerEvent event) {
    }

    // endregion

    // region Game callbacks answered by the screen

    /**
     * Each game callback below is answered by the screen method that takes the same arguments.
     * Callbacks with no such method (onShuffle, onClear, ...) have nothing to show on a table.
     */
    @Override
    default void onCardsCollected(ArrayList cards) {
        onCardsChanged(cards);
    }

    @Override
    default void onUpdate(Object source, Hand hand) {
        // Goes to onCardsDiscarded, not onCardsUpdated; onHandReceived is the one that reaches
        // onCardsUpdated. The no-argument onUpdate() is a separate abstract screen method.
        onCardsDiscarded(source, hand);
    }

    @Override
    default void onHandReceived(Object source, Hand hand) {
        onCardsUpdated(source, hand);
    }

    @Override
    default void onOutcome(ResultEvent result) {
        onGameEvent(result);
    }

    @Override
    default void onReshuffle(DealerEngine dealer, ReshuffleEvent event) {
        // onReshuffle reaches the screen as onBetResult with the same dealer and event.
        onBetResult(dealer, event);
    }

    @Override
    default void onBalanceChanged(double amount) {
        onBankrollChanged(amount);
    }

    @Override
    default void onStats(StatsEvent stats) {
        onStatsEvent(stats);
    }

    @Override
    default void onStart(Object source, DeckEvent event) {
        onWagerSettled(source, event);
    }

    @Override
    default void onWager(WagerEngine engine, BetState state) {
        onTableEvent(engine, state);
    }

    @Override
    default void onCounter(Object source, CounterState state) {
        onOddsEvent(source, state);
    }

    @Override
    default void onRoundOutcome(Object outcome, RoundResult result) {
        // The two-argument onRoundResult goes to the screen's onRoundResult(Object, RoundResult),
        // while the one-argument overload below goes to onWin, so the route depends on whether a
        // sender is passed.
        onRoundResult(outcome, result);
    }

    @Override
    default void onPayout(Object payout, PayoutEvent event) {
        // The two-argument onPayout goes to onTransition(Object, PayoutEvent); the one-argument
        // onPayoutEvent goes to the screen's onPayout(PayoutEvent).
        onTransition(payout, event);
    }

    @Override
    default void onRoundResult(RoundResult result) {
        onWin(result);
    }

    @Override
    default void onHandState(HandState hand) {
        // onHandChanged is not declared in this interface, so it is inherited through
        // GameCallbacks.
        onHandChanged(hand);
    }

    @Override
    default void onPayoutEvent(PayoutEvent payout) {
        onPayout(payout);
    }

    @Override
    default void onShuffle() {
    }

    @Override
    default void onAction(GameAction action) {
    }

    @Override
    default void onRoundReset() {
    }

    /**
     * The two onDispatch overloads take different DispatchRunnable types. This one, taking
     * app.game.DispatchRunnable, drops the runnable, while the app.casino.game one below runs it
     * through runOnGameThread.
     */
    @Override
    default void onDispatch(app.game.DispatchRunnable runnable) {
    }

    @Override
    default void onSetChanged(SetEvent set) {
        onTableUpdate(set);
    }

    @Override
    default void onClear() {
    }

    @Override
    default void onPayoutComputed(Payout payout) {
    }

    @Override
    default void onFinish() {
    }

    /**
     * This onChipsChanged(ChipState) is separate from the screen's abstract
     * onChipsChanged(FenreVexHandSplit), which no bridge here calls.
     */
    @Override
    default void onChipsChanged(ChipState chips) {
    }

    @Override
    default void onWagerRequest(Object target, WagerRequest wager) {
    }

    @Override
    default void onObjectChanged(ObjectEvent object) {
    }

    @Override
    default void onDealt(CubeTextures cube, EmitWrapper wrapper) {
        onHandEvent(cube, wrapper);
    }

    @Override
    default void onReset() {
    }

    @Override
    default void onStatsState(StatsState state) {
    }

    @Override
    default void onRound(FenreVexRound round) {
    }

    @Override
    default void onObject(ObjectEvent object) {
        // onObject goes to onBankrollLoaded, while onObjectChanged above drops its event, though
        // both carry an ObjectEvent.
        onBankrollLoaded(object);
    }

    // endregion

    // region Calls made by BaseGame

    @Override
    default void onBroadcast(GameContext context) {
        // onBroadcast and onNotify both complete the context at once through acknowledge, unless a
        // screen overrides acknowledge.
        acknowledge(context);
    }

    @Override
    default void onNotify(GameContext context) {
        acknowledge(context);
    }

    @Override
    default void onContextEvent(Object source, GameContext context) {
        // Unlike onBroadcast, this goes to the empty onTransition(Object, GameContext), so by
        // default the context's follow-up step is not run.
        onTransition(source, context);
    }

    @Override
    default void onDispatch(DispatchRunnable dispatch) {
        // Hands the runnable to the screen's runOnGameThread, which decides the thread it runs on.
        runOnGameThread(dispatch);
    }

    @Override
    default void onBankrollLabel(ObjectEvent event) {
        fillBankrollText(event);
    }

    @Override
    default void onDealEvent(DealEvent event) {
        onPlayerEvent(event);
    }

    @Override
    default void onBankrollBlocked() {
        onOutOfBankroll();
    }

    @Override
    default void onTie() {
        // onTie reaches the screen as onDrawn.
        onDrawn();
    }

    @Override
    default void onWager(Object source, WagerEvent event) {
        onChange(source, event);
    }

    // endregion
}
