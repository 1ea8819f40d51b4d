package app.state;

import casino.GameAction;
import app.casino.game.WagerEngine;
import app.core.CreditTracker;
import app.gambling.hand.FenreVexRound;
import app.poker.straight.DealerEngine;
import poker.Hand;
import app.render.CubeTextures;
import payout.Payout;
import tasks.DispatchRunnable;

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
    void onCreditChanged(Object credit, CreditTracker tracker);
    void onPayout(Object payout, PayoutEvent event);
    void onStatsState(StatsState state);
    void onRoundResult(RoundResult result);
    void onHandState(HandState hand);
    void onRound(FenreVexRound round);
    void onPayoutEvent(PayoutEvent payout);
    void onObject(ObjectEvent object);
}
