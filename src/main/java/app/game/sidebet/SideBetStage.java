/*
 * Runs a side-bet poker stage on BaseGame with its own pay table. onGameState deals after an ante,
 * refreshes the display on the first street and schedules a delayed task on the second street. At
 * round close, onRoundEnd evaluates the five-card hand, resetRound maps the rank to a multiplier
 * in gameLogic.zenlarelWager and a result code in tracker.bits, and onRoundStart builds the
 * outcome text from that code. The codes handled here are 1 win, 2 loss, 4 push and 16 fold. A
 * folded hand skips evaluation, the multiplier and the action request.
 */
package app.game.sidebet;

import app.casino.game.BaseGame;

import app.model.BetType;
import app.model.GameType;

import app.state.ResultEvent;
import app.state.RoundResult;

import app.core.BaseApplication;
import app.core.CreditTracker;

import poker.filters.CardFilter;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import achievements.ActionRequest;

public final class SideBetStage extends BaseGame {
    public boolean pending;

    @Override
    public final void resetRound() {
        super.resetRound();
        Hand hand = this.primaryHand.tracker;
        // Folded hands keep code 16 and get no multiplier.
        if (hand.bits == 16) {
            return;
        }
        // Maps the rank ordinal to a multiplier, and ordinals with no case leave the multiplier as
        // it was. Grouped cases share a payout: ordinals 6, 7 and 8 all pay 4.0, and 13 and 18
        // both pay 20.0.
        switch (hand.rank.ordinal()) {
            case 2:
                // Ordinal 2 pays 0.25 only when countUnits is exactly 14. Any other count leaves
                // the multiplier as it was.
                if (hand.countUnits == 14) {
                    gameLogic.zenlarelWager = 0.25d;
                    break;
                } else {
                    break;
                }
            case 3:
            case 4:
                gameLogic.zenlarelWager = 1.0d;
                break;
            case 5:
                gameLogic.zenlarelWager = 3.0d;
                break;
            case 6:
            case 7:
            case 8:
                gameLogic.zenlarelWager = 4.0d;
                break;
            case 9:
                gameLogic.zenlarelWager = 10.0d;
                break;
            case 10:
                // Ordinal 10 pays 30.0 if any card passes CardFilter(6), and 1000.0 otherwise.
                if (hand.cards.stream().anyMatch(new CardFilter(6))) {
                    gameLogic.zenlarelWager = 30.0d;
                    break;
                } else {
                    gameLogic.zenlarelWager = 1000.0d;
                    break;
                }
            case 18:
            case 13:
                gameLogic.zenlarelWager = 20.0d;
                break;
            case 24:
                gameLogic.zenlarelWager = 200.0d;
                break;
        }
        // Only a negative multiplier gives a loss (2). A zero multiplier, including one left by a
        // rank with no case, still gives code 1: ordinal 11 with the multiplier at 0.0 yields 1.
        hand.bits = gameLogic.zenlarelWager < 0.0d ? 2 : 1;
    }

    @Override
    public final void resetStatistics() {
        // Resets the deck state, then records 60 cards by name in this exact order, with names
        // such as "2h", "qs" and "as" repeated many times. An exception from any lookup stops
        // recording at that card and is swallowed, so the cards before it stay recorded.
        DealerEngine.resetDeckState();
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onRoundStart() {
        RoundResult display = new RoundResult();
        // The tracker and its hand are read once, and the same hand object fills both hand
        // arguments of the request.
        CreditTracker tracker = this.primaryHand;
        Hand hand = tracker.tracker;
        int result = hand.bits;
        // Unlike the outcome text below, the request is sent only for hands that were not folded.
        if (result != 16) {
            submitRequest(new ActionRequest(tracker, hand, hand, gameLogic, result, false));
        }
        // Runs only when some stake is on the table.
        if (gameLogic.getTotalStake() > 0.0d) {
            CreditTracker tracker2 = this.primaryHand;
            com.google.android.gms.internal.vision.a_2.m(gameLogic, tracker2);
        }
        Hand hand2 = this.primaryHand.tracker;
        int bits = hand2.bits;
        // Chooses the outcome text by code: 1 gives the rank name, ": " and the text built from
        // the wager total and game type, while 2 and 4 append ": Lose" or ": Push" to the rank
        // name. Code 16 reports a fold, and any other code leaves the outcome unset.
        if (bits == 1) {
            StringBuilder builder = new StringBuilder().append(this.primaryHand.tracker.rank.getLongName()).append(": ");
            display.outcome = androidx.constraintlayout.core.a_2.l(gameLogic.computeTotalWagers(), this.gameType, builder);
        } else if (bits == 2) {
            display.outcome = hand2.rank.getLongName().concat(": Lose");
        } else if (bits == 4) {
            display.outcome = hand2.rank.getLongName().concat(": Push");
        } else if (bits == 16) {
            display.outcome = "Player Folded";
        }
        display.payout = getNetWinText();
        // Statistics take the same code that chose the outcome text.
        updateStatistics(this.primaryHand.tracker.bits);
        handleError(this, display);
    }

    @Override
    public final void onRoundEnd() {
        Hand hand = this.primaryHand.tracker;
        if (hand.bits == 16) {
            return;
        }
        // The returned rank is discarded; only the evaluation call is needed before resetRound
        // runs.
        DealerEngine.cyraLiaWithWilds(hand, 5, this.gameType);
    }

    @Override
    public final void onGameState(ResultEvent event) {
        BetType type = (BetType) event.kind;
        // Only an ante deals, and only when the bankroll check passes. A failed check drops the
        // event.
        if (type == BetType.Ante) {
            if (super.checkBankroll()) {
                dealInitialCards(0, 3, 0);
                return;
            }
            return;
        }
        // The first street only refreshes the display. The second street refreshes and schedules
        // the task with a 300 delay, and any other bet kind is ignored.
        if (type == BetType.FirstStreet) {
            refreshDisplay();
        } else if (type == BetType.SecondStreet) {
            refreshDisplay();
            BaseApplication.postDelayed2(new com.google.firebase.firestore.core.f(this, 19), 300L);
        }
    }

    public SideBetStage(GameType gametype) {
        super(gametype);
    }
}
