/*
 * Plays a round of the primary hand against a dealer hand and sets the blind and optional
 * progressive jackpot multipliers from the primary hand's rank. onGameState finishes the round on
 * a Blind event and otherwise deals with dealInitialCards(5, 5, 0) once checkBankroll passes.
 * finishRound2 runs onRoundEnd, which sets the primary hand's bits code (1 win, 2 loss, and 16 for
 * a fold left as it is), before notifying listeners. resetRound converts that code and the rank
 * into zenlarelWager, blind and progressiveJackpotBonus on gameLogic, and onRoundStart turns the
 * outcome into RoundResult text.
 */
package game.jackpot;

import text.Strings;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;

import app.core.CreditTracker;

import app.game.DispatchRunnable;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.fenrevex.CardFilter;

import app.state.ResultEvent;
import app.state.RoundResult;

import money.MoneyFormat;

public final class JackpotRound extends BaseGame {
    @Override public final void onGameState(ResultEvent event) {
        if ((BetType) event.kind == BetType.Blind) {
            this.finishRound2();
        } else if (super.checkBankroll()) {
            this.dealInitialCards(5, 5, 0);
        }
    }

    /**
     * Sorts both hands' community cards, then sets the gameLogic multipliers from the primary
     * hand's rank and from the bits code that onRoundEnd left.
     */
    @Override public final void resetRound() {
        super.resetRound();

        Hand playerHand = this.primaryHand.tracker;
        Hand dealerHand1 = super.dealerHand.tracker;

        playerHand.sortCommunityCards();
        dealerHand1.sortCommunityCards();

        WagerEngine engine = super.gameLogic;
        // Without a positive ProgressiveJackpotBonus wager this block is skipped, and
        // progressiveJackpotBonus keeps its earlier value. With such a wager, ordinals 4 to 10 pay
        // 5 up to 25000 and every other ordinal sets -1; for example, ordinal 9 gives 2500.
        if (engine.getWagerTotal(BetType.ProgressiveJackpotBonus) > 0.0) {
            switch (playerHand.rank.ordinal()) {
                case 4:
                    this.gameLogic.progressiveJackpotBonus = 5.0;
                    break;
                case 5:
                    this.gameLogic.progressiveJackpotBonus = 50.0;
                    break;
                case 6:
                    this.gameLogic.progressiveJackpotBonus = 75.0;
                    break;
                case 7:
                    this.gameLogic.progressiveJackpotBonus = 150.0;
                    break;
                case 8:
                    this.gameLogic.progressiveJackpotBonus = 500.0;
                    break;
                case 9:
                    this.gameLogic.progressiveJackpotBonus = 2500.0;
                    break;
                case 10:
                    this.gameLogic.progressiveJackpotBonus = 25000.0;
                    break;
                default:
                    this.gameLogic.progressiveJackpotBonus = -1.0;
            }
        }

        // A win (1) sets zenlarelWager to 1.0 and picks blind by rank, so ordinal 8 gives 20.0;
        // ordinals outside 2 to 10 leave blind unchanged. A push (4) gives 0.0, and every other
        // code, including 2 and 16, gives -1.0.
        switch (playerHand.bits) {
            case 1:
                this.gameLogic.zenlarelWager = 1.0;
                switch (playerHand.rank.ordinal()) {
                    case 2:
                        this.gameLogic.blind = 1.0;
                        break;
                    case 3:
                        this.gameLogic.blind = 2.0;
                        break;
                    case 4:
                        this.gameLogic.blind = 3.0;
                        break;
                    case 5:
                        this.gameLogic.blind = 4.0;
                        break;
                    case 6:
                        this.gameLogic.blind = 5.0;
                        break;
                    case 7:
                        this.gameLogic.blind = 7.0;
                        break;
                    case 8:
                        this.gameLogic.blind = 20.0;
                        break;
                    case 9:
                        this.gameLogic.blind = 50.0;
                        break;
                    case 10:
                        this.gameLogic.blind = 100.0;
                        break;
                }
                break;
            case 4:
                this.gameLogic.zenlarelWager = 0.0;
                break;
            default:
                this.gameLogic.zenlarelWager = -1.0;
        }
    }

    /**
     * onRoundEnd runs first, so bits are settled before the DispatchRunnable with 8 reaches the
     * listeners.
     */
    @Override public final void finishRound2() {
        this.onRoundEnd();

        this.notifyListenersWith(new DispatchRunnable(this, 8));
    }

    /**
     * A folded hand (bits 16) gets only "Player Folded" and no jackpot text. Otherwise jackpotText
     * appears only for a positive progressive payout, and a win's prize adds blindPayout to
     * computeTotalWagers.
     */
    @Override public final void onRoundStart() {
        RoundResult result = new RoundResult();
        Hand dealerHand = super.dealerHand.tracker;

        CreditTracker primaryHand = super.primaryHand;
        Hand hand = primaryHand.tracker;
        this.submitRequest(new ActionRequest(primaryHand, hand, hand, super.gameLogic, hand.bits, false));

        WagerEngine engine1;
        if ((engine1 = super.gameLogic).getTotalStake() > 0.0) {
            com.google.android.gms.internal.vision.a_2.m(engine1, super.primaryHand);
        }

        if (super.primaryHand.tracker.bits == 16) {
            result.resultText = "Player Folded";
        } else {
            // gameType1 is assigned in both branches because the prize formatting below reads it;
            // the first branch assigns it inside the format call.
            GameType gameType1;
            String text;
            if (engine1.progressiveJackpotPayout() > 0.0) {
                text = "Jackpot Payout: " +
                        MoneyFormat.format(this.gameLogic.progressiveJackpotPayout(), gameType1 = super.gameType);
                result.jackpotText = text;
            } else {
                gameType1 = super.gameType;
            }

            String prize = super.primaryHand.tracker.bits != 1 ? "" :
                    MoneyFormat.format(engine1.computeTotalWagers() + engine1.blindPayout(),
                            gameType1);

            // The default branch covers 4 and any code other than 1 or 2, so it prints "Hands
            // Push". "Dealer Wins" names the dealer rank captured at the start of the method.
            switch (super.primaryHand.tracker.bits) {
                case 1:
                    result.resultText = com.google.android.gms.internal.vision.a_2.i(super.primaryHand.tracker.rank,
                            Strings.concatBuilder("Player Wins: ", prize, " ("), ")");
                    break;
                case 2:
                    result.resultText = "Dealer Wins: " + dealerHand.rank.getLongName();
                    break;
                default:
                    result.resultText = "Hands Push";
            }
        }

        // Display text showing winnings/losses resulting from end of round
        result.netWinText = this.getNetWinText();
        this.updateStatistics(super.primaryHand.tracker.bits);

        this.handleError(this, result);
    }

    /**
     * Runs DealerEngine.cyraLiaWithWilds on the dealer hand, then decides the primary hand's bits.
     * A folded player (16) only has progressiveJackpotBonus set to -1 and keeps 16. Otherwise
     * hands are compared by rank.value, not by ordinal as in resetRound.
     */
    @Override public final void onRoundEnd() {
        GameType gameType1;
        Hand dealerHand = super.dealerHand.tracker;
        Hand playerHand = super.primaryHand.tracker;
        DealerEngine.cyraLiaWithWilds(dealerHand, 5,
                gameType1 = super.gameType);

        int dealerRank = dealerHand.rank.value;
        int playerRank = playerHand.rank.value;

        if (playerHand.bits == 16) {
            this.gameLogic.progressiveJackpotBonus = -1.0;
            return;
        }

        // Counts the dealer's community cards that match CardFilter(18) and CardFilter(19), for
        // the qualifying test below.
        int tens = (int) dealerHand.communityCards.stream()
                .filter(new CardFilter(18))
                .count();
        int aces = (int) dealerHand.communityCards.stream()
                .filter(new CardFilter(19))
                .count();
        HandRank handRank = dealerHand.rank;
        // A dealer rank value below 2 with fewer than two cards counted resolves the Blind bet and
        // the player wins outright. For example, value 1 with counts 1 and 0 sums to 1, a win;
        // value 1 with counts 1 and 1 sums to 2, so the hands go on to the rank comparison.
        if (handRank.value < 2 && tens + aces < 2) {
            this.gameLogic.resolveBonus(BetType.Blind, true);
            playerHand.bits = 1;
        } else if (dealerRank > playerRank) {
            playerHand.bits = 2;
        } else if (dealerRank < playerRank) {
            playerHand.bits = 1;
        } else {
            // Equal rank values are passed to DealerEngine.compareHands; bits are not set in this
            // method on that path.
            DealerEngine.compareHands(playerHand, dealerHand,
                    gameType1);
        }
    }

    public JackpotRound(GameType gameEngine) {
        super(gameEngine);
    }
}
