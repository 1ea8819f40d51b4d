/*
 * Handles a poker round against a dealer hand through lifecycle callbacks. onGameState deals
 * opening cards after Ante or Bonus bets, draws dealer cards for other bets and finishes the round
 * on FifthStreet. onRoundEnd evaluates the dealer hand and then each player hand merged with it.
 * resetRound maps ranks onto the shared gameLogic bonus and zenlarelWager fields and writes each
 * player's outcome into Hand.bits, which onRoundStart turns into RoundResult text.
 */
package game.pelvovik;

import app.casino.game.BaseGame;

import app.state.RoundResult;
import app.state.ResultEvent;

import app.core.CreditTracker;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.poker.straight.ScoreTrackerBase;

import belmetro.BelmetroFilter;

import money.MoneyFormat;

import app.model.GameType;
import app.model.BetType;

import achievements.ActionRequest;

import text.Strings;

public final class PelvoVikGame extends BaseGame {

	public PelvoVikGame(GameType type) {
        super(type);
    }
	
	@Override
    public final void onRoundStart() {
        RoundResult result = new RoundResult();
        final CreditTracker mainHand = primaryHand;
        final Hand hand = mainHand.tracker;
        final Hand dealerHand = this.dealerHand.tracker;
        boolean showAll = false;
        // The request carries the primary hand's outcome bits as they stand at this point.
        submitRequest(new ActionRequest(mainHand, hand, dealerHand, gameLogic, hand.bits, showAll));
        // The helper call runs only when a stake exists; a zero total stake skips it.
        if (this.gameLogic.getTotalStake() > 0) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, mainHand);
        }
        String bonus;
        // A positive bonus payout shows the formatted amount, then the dealer rank passed to the
        // helper inside parentheses; a zero or negative payout shows None.
        if (this.gameLogic.bonusPayout() > 0) {
            StringBuilder bonusBuilder = new StringBuilder().append(MoneyFormat.format(this.gameLogic.bonusPayout(), this.gameType)).append(" (");
            bonus = com.google.android.gms.internal.vision.a_2.i(this.dealerHand.tracker.rank, bonusBuilder, ")");
        } else {
            bonus = "None";
        }
        result.bonusSummary = "Bonus: " + bonus;
        // Only a win (bits 1) formats the total wagers; otherwise Reason stays empty, and only the
        // win summary reads it.
        String Reason = hand.bits == 1 ? MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType) : "";
        // Outcome bits: 1 win, 2 lose, 4 push, 16 folded. Any other value leaves the summary
        // unset.
        switch (hand.bits) {
            case 1:
                StringBuilder winBuilder = Strings.startBuilder("Win: ", Reason, " (");
                result.summary = com.google.android.gms.internal.vision.a_2.i(hand.rank, winBuilder, ")");
                break;
            case 2:
                result.summary = "Lose: " + hand.rank.getLongName();
                break;
            case 4:
                result.summary = "Push";
                break;
            case 16:
                result.summary = "Player Folded";
            break;
        }
             // compute net win for display
            result.netWinnings = getNetWinText();
            updateStatistics (hand.bits);
            handleError(this, result);
    }
    

	@Override
    public final void resetRound() {
        super.resetRound();
        // bonus multiplier from the dealer hand's rank
        switch (this.dealerHand.tracker.rank.ordinal()) {
            case 2: this.gameLogic.bonus = 1.0d; break;
            case 4: this.gameLogic.bonus = 25.0d; break;
            case 5: this.gameLogic.bonus = 5.0d; break;
            case 6: this.gameLogic.bonus = 3.0d; break;
            case 9: this.gameLogic.bonus = 50.0d; break;
            case 11: this.gameLogic.bonus = 100.0d; break;
            default: this.gameLogic.bonus = -1.0d;
        }
 
        // Only player hands accepted by BelmetroFilter(17) are scored below.
        List<CreditTracker> players = (List<CreditTracker>) this.playerHands.stream().filter(new BelmetroFilter(17)).collect(Collectors.toList());

        for (CreditTracker p : players) {
            Hand th = p.tracker;
            // Folded hands keep bits 16 and leave zenlarelWager untouched.
            if (th.bits == 16) {
                continue;
            }
            // Ranks with no case here leave zenlarelWager at whatever the previous player set,
            // which then decides this player's bits.
            switch (th.rank.ordinal()) {
                case 2:
                        // a pair: the outcome depends on the pair's rank
                        Map<Integer, Long> counts = DealerEngine.sortedRankCounts(th.communityCards);
                        // Takes the key of the first count entry accepted by BelmetroFilter(18);
                        // get() throws NoSuchElementException if no entry passes.
                        int highCount = (Integer) ((Map.Entry) counts.entrySet().stream().filter(new BelmetroFilter(18)).findFirst().get()).getKey();
                        // Example: a key of 12 sets 1.0 and ends as a win, 8 sets 0.0 (push), 4
                        // sets -1.0 (lose).
                        if (highCount > 10) {
                            this.gameLogic.zenlarelWager = 1.0;
                        } else if (highCount > 5) {
                            this.gameLogic.zenlarelWager = 0.0;
                        } else {
                            this.gameLogic.zenlarelWager = -1.0;
                        }
                    break;
                // Ordinals 3 to 10 set rising positive values, 2.0 up to 500.0, so each of these
                // ranks ends as a win.
                case 3:
                    this.gameLogic.zenlarelWager = 2.0;
                break;
                case 4:
                    this.gameLogic.zenlarelWager = 3.0;
                break;
                case 5:
                    this.gameLogic.zenlarelWager = 4.0;
                break;
                case 6:
                    this.gameLogic.zenlarelWager = 6.0;
                break;
                case 7:
                    this.gameLogic.zenlarelWager = 10.0;
                break;
                case 8:
                    this.gameLogic.zenlarelWager = 40.0;
                break;
                case 9:
                    this.gameLogic.zenlarelWager = 100.0;
                break;
                case 10:
                    this.gameLogic.zenlarelWager = 500.0;
                break;
            }
            // Only the sign of zenlarelWager picks the outcome: negative gives lose (2), zero
            // gives push (4), positive gives win (1).
            if (th.bits != 16) {
                if (this.gameLogic.zenlarelWager < 0) {
                    th.bits = 2;
                } else if (this.gameLogic.zenlarelWager == 0) {
                    th.bits = 4;
                } else {
                    th.bits = 1;
                }
            }
        }
    }
 
	@Override
	public final void resetStatistics() {
		// Clearing the deck state first makes every reset record the same fixed card sequence.
		DealerEngine.resetDeckState();
        // Cards are recorded in the listed order, some names repeated; any exception skips every
        // card after the one that failed.
        try {
			DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
			DealerEngine.recordCard(DealerEngine.findCardByName("jd"));            
			DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
			DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
			DealerEngine.recordCard(DealerEngine.findCardByName("2d"));            
			DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
			DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
			DealerEngine.recordCard(DealerEngine.findCardByName("2d"));            
			DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
			DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
			DealerEngine.recordCard(DealerEngine.findCardByName("jc"));            
			DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qh"));			
        } catch (Exception e) {
            // lookup failures are ignored
        }
			
			
	}

	@Override
    public final void onRoundEnd() {
        Hand dealerHand = this.dealerHand.tracker;
        GameType gameType = this.gameType;
        // The dealer hand is evaluated before the loop because each player hand merges the
        // dealer's cards and is then evaluated itself.
        DealerEngine.cyraLiaWithWilds(dealerHand, 5, gameType);
        for (CreditTracker p : this.playerHands) {
            // Bonus hands are marked folded (bits 16), skipping merge and evaluation, and
            // resetRound's loop skips bits 16 as well.
            if (p.isBonus) {
                p.tracker.bits = 16;
                continue;
            }
            Hand playerHandTracker = p.tracker;
            playerHandTracker.merge(dealerHand, false);
            DealerEngine.cyraLiaWithWilds(playerHandTracker, 5, gameType);			
        }
    }
 
    @Override
    public final void onGameState(ResultEvent event) {
        BetType type = (BetType) event.kind;
        // Other bets draw event.amount cards onto the dealer hand, notifying listeners once per
        // card; an amount of zero or less draws nothing.
        if (type != BetType.Ante && type != BetType.Bonus) {
            if (event.amount > 0) {
                for (int i = 1; i <= event.amount; i++) {
                    this.notifyListenersOf(((ScoreTrackerBase) this.dealerHand.tracker).drawCard());
                }
            }
        } else if (super.checkBankroll()) {
            dealInitialCards(3, 2, 0);
        }
        // FifthStreet is not Ante or Bonus, so its dealer draws happen before the round finishes.
        if (type == BetType.FifthStreet) {
            this.finishRound2();
        }

    }
	
}
