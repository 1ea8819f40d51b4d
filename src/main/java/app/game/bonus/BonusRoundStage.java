/*
 * Runs one bonus-style poker stage on top of BaseGame. Bet events arrive through onGameState,
 * which deals after an ante or insurance bet and later schedules a delayed task. finishRound2
 * closes the round in a fixed order: onRoundEnd evaluates the five-card hand, resetRound turns its
 * rank into a payout multiplier in gameLogic.zenlarelWager and a result code in tracker.bits, and
 * onRoundStart turns that code into display text. Listeners are then told and winnings settle. A
 * bits value of 16 marks a folded hand, which the evaluation and multiplier steps skip.
 */
package app.game.bonus;

import app.casino.game.BaseGame;

import app.core.BaseApplication;
import app.core.CreditTracker;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.RoundResult;

import achievements.ActionRequest;

import java.util.ArrayList;

public final class BonusRoundStage extends BaseGame {
    @Override
    public final void resetRound() {
        super.resetRound();
        Hand hand = this.primaryHand.tracker;
        // A folded hand keeps its code and gets no multiplier.
        if (hand.bits == 16) {
            return;
        }
        // Maps the rank ordinal to a multiplier, and ordinals outside 2 to 10 set nothing.
        // Example: ordinal 7 sets 20.0, while ordinal 2 pays 1.0 only when countUnits is at least
        // 6, the same test isBonusQualified applies.
        switch (hand.rank.ordinal()) {
            case 2:
                if (this.primaryHand.tracker.countUnits >= 6) {
                    gameLogic.zenlarelWager = 1.0d;
                }
                break;
            case 3:
                gameLogic.zenlarelWager = 2.0d;
                break;
            case 4:
                gameLogic.zenlarelWager = 3.0d;
                break;
            case 5:
                gameLogic.zenlarelWager = 4.0d;
                break;
            case 6:
                gameLogic.zenlarelWager = 6.0d;
                break;
            case 7:
                gameLogic.zenlarelWager = 20.0d;
                break;
            case 8:
                gameLogic.zenlarelWager = 50.0d;
                break;
            case 9:
                gameLogic.zenlarelWager = 100.0d;
                break;
            case 10:
                gameLogic.zenlarelWager = 1000.0d;
                break;
        }
        // Any positive multiplier marks a win (1). A multiplier at zero or below marks a loss (2),
        // e.g. ordinal 2 with countUnits 5.
        this.primaryHand.tracker.bits = gameLogic.zenlarelWager > 0.0d ? 1 : 2;
    }

    @Override
    public final void finishRound2() {
        // Order matters: resetRound reads the rank after onRoundEnd has evaluated the hand, and
        // onRoundStart reads the bits that resetRound writes.
        onRoundEnd();
        resetRound();
        onRoundStart();
        ArrayList listeners = this.listeners;
        // The size is read once, so listeners added during the loop are not called for this hand.
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            Object listener = listeners.get(index);
            index++;
            ((GameCallbacks) listener).onNewHand(this, this.primaryHand);
        }
        // Winnings are recorded and gameLogic settled only after every listener has seen the new
        // hand.
        recordWinnings();
        this.gameLogic.settle();
    }

    @Override
    public final void resetStatistics() {
        // Clears the deck state and records six named cards. An exception from any lookup ends
        // recording at that card and is swallowed, leaving the earlier cards recorded.
        DealerEngine.resetDeckState();
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onRoundStart() {
        RoundResult display = new RoundResult();
        int bits = this.primaryHand.tracker.bits;
        // Chooses the message by result code: 1 names the rank and appends the text built from the
        // wager total and game type, 2 reports a loss with "One" in the rank name shown as "Low",
        // and 16 reports a fold. Any other code leaves the message unset.
        if (bits == 1) {
            StringBuilder builder = new StringBuilder("Player Wins ").append(this.primaryHand.tracker.rank.getLongName()).append(": ");
            display.message = androidx.constraintlayout.core.a_2.l(gameLogic.computeTotalWagers(), this.gameType, builder);
        } else if (bits == 2) {
            display.message = "Lose " + this.primaryHand.tracker.rank.getLongName().replace("One", "Low");
        } else if (bits == 16) {
            display.message = "Player Folded";
        }
        CreditTracker tracker = this.primaryHand;
        Hand hand = tracker.tracker;
        // The request is submitted for every code, folded hands included.
        submitRequest(new ActionRequest(tracker, hand, hand, gameLogic, hand.bits, false));
        if (gameLogic.getTotalStake() > 0.0d) {
            CreditTracker tracker2 = this.primaryHand;
            com.google.android.gms.internal.vision.a_2.m(gameLogic, tracker2);
        }
        display.netWin = getNetWinText();
        // Statistics are updated with the same code that chose the message.
        updateStatistics(this.primaryHand.tracker.bits);
        handleError(this, display);
    }

    @Override
    public final void onRoundEnd() {
        Hand hand = this.primaryHand.tracker;
        if (hand.bits == 16) {
            return;
        }
        // The returned rank is not kept here; only the evaluation call is needed before resetRound
        // runs.
        DealerEngine.cyraLiaWithWilds(hand, 5, this.gameType);
    }

    @Override
    public final void onGameState(ResultEvent event) {
        BetType type = (BetType) event.kind;
        // Ante and insurance bets deal only when the bankroll check passes. Otherwise the event is
        // dropped without refreshing the display.
        if (type == BetType.Ante || type == BetType.BonusSixInsurance) {
            if (super.checkBankroll()) {
                dealInitialCards(0, 3, 0);
                return;
            }
            return;
        }
        refreshDisplay();
        // A qualifying hand on the second street schedules the task after 300. The rank is
        // evaluated again first, and the task is skipped if that evaluation no longer qualifies.
        if (type == BetType.SecondStreet && isBonusQualified()) {
            HandRank rank = DealerEngine.cyraLiaWithWilds(this.primaryHand.tracker, 5, this.gameType);
            if (rank.value <= 2 && (rank != HandRank.OnePair || this.primaryHand.tracker.countUnits < 6)) {
                return;
            }
            BaseApplication.postDelayed2(new com.google.firebase.firestore.core.f(this, 18), 300L);
            return;
        }
        // A non-refundable bet always schedules the task. A second-street bet with a
        // non-qualifying hand does so only when no BonusSixInsurance wager is set: rank value 1
        // with zero insurance schedules it, while any insurance wager means nothing is scheduled.
        if (type == BetType.NonRefundable || (type == BetType.SecondStreet && gameLogic.getWagerTotal(BetType.BonusSixInsurance) == 0.0d)) {
            BaseApplication.postDelayed2(new com.google.firebase.firestore.core.f(this, 18), 300L);
        }
    }

    /**
     * Qualifies on any rank value above 2, or on OnePair when countUnits is at least 6.
     */
    public final boolean isBonusQualified() {
        HandRank rank = DealerEngine.cyraLiaWithWilds(this.primaryHand.tracker, 5, this.gameType);
        return rank.value > 2 || (rank == HandRank.OnePair && this.primaryHand.tracker.countUnits >= 6);
    }

    public BonusRoundStage(GameType type) {
        super(type);
    }
}
