/*
 * Plays stud poker against a dealer who receives further cards one at a time after the opening
 * deal. onGameState deals the opening cards on an ante or bonus bet and one dealer card per street
 * bet, posting DelayedAction steps that refresh the display or finish the round. resetBet handles
 * a fold by dealing the dealer's remaining cards the same way. onRoundEnd ranks the five-card
 * hands, resetRound turns the ranks into bonus and main multipliers on gameLogic and a win flag,
 * and onRoundStart pays and writes the result; in tracker.bits, 1 is a win, 2 a loss, 4 a push and
 * 16 a fold.
 */
package game.table;

import achievements.ActionRequest;

import app.casino.game.BaseGame;

import app.casino.game.DelegatingRunnable;

import app.core.BaseApplication;

import app.model.BetType;

import app.model.GameType;

import app.poker.straight.DealerEngine;

import app.poker.straight.Hand;

import app.state.ResultEvent;

import app.state.RoundResult;

import poker.filters.CardFilter;

import money.MoneyFormat;

/**
 * Stud-style poker game: ante and bonus bets open the hand, first and second
 * street bets deal further cards to the dealer. The bonus bet pays by the
 * dealer hand's rank, the main bet by the player's hand rank.
 *
 * Payouts are evaluated in `resetRound()` and surfaced in `onRoundStart()`.
 */
public final class StudPokerGame extends BaseGame {
    public boolean busy;

    public StudPokerGame(GameType gameType) {
        super(gameType);
    }

    @Override
    public final void resetRound() {
        super.resetRound();
        Hand dealerSeatHand = this.dealerHand.tracker;
        // Bonus multiplier by the rank ordinal of the dealer hand.
        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0) {
            // Ordinals without a case leave gameLogic.bonus unchanged. Ordinal 10 is split by
            // whether any dealer card passes CardFilter(11): a match pays 250 and no match pays
            // 1000.
            switch (dealerSeatHand.rank.ordinal()) {
                case 6:
                case 7:
                case 8:
                    this.gameLogic.bonus = 15.0;
                    break;
                case 9:
                    this.gameLogic.bonus = 100.0;
                    break;
                case 10:
                    if (dealerSeatHand.cards.stream().anyMatch(new CardFilter(11))) {
                        this.gameLogic.bonus = 250.0;
                        break;
                    }
                    this.gameLogic.bonus = 1000.0;
                    break;
                case 5:
                    this.gameLogic.bonus = 10.0;
                    break;
                case 13:
                case 18:
                    this.gameLogic.bonus = 200.0;
                    break;
                case 24:
                    this.gameLogic.bonus = 400.0;
                    break;
                default:
                    break;
            }
        }

        // Main bet multiplier by the rank ordinal of the player's hand.
        Hand playerHand = this.primaryHand.tracker;
        // A hand that resetBet flagged 16 keeps the -1 multiplier resetBet set and is not
        // re-flagged.
        if (playerHand.bits != 16) {
            switch (playerHand.rank.ordinal()) {
                case 6:
                case 7:
                case 8:
                    this.gameLogic.zenlarelWager = 4.0;
                    break;
                case 9:
                    this.gameLogic.zenlarelWager = 10.0;
                    break;
                case 10:
                    // For ordinal 10, any card passing CardFilter(12) drops the multiplier from
                    // 1000 to 30.
                    if (playerHand.cards.stream().anyMatch(new CardFilter(12))) {
                        this.gameLogic.zenlarelWager = 30.0;
                        break;
                    }
                    this.gameLogic.zenlarelWager = 1000.0;
                    break;
                case 5:
                    this.gameLogic.zenlarelWager = 3.0;
                    break;
                case 13:
                case 18:
                    this.gameLogic.zenlarelWager = 20.0;
                    break;
                case 24:
                    this.gameLogic.zenlarelWager = 200.0;
                    break;
                case 2:
                    // Ordinal 2 pays a quarter only when countUnits is exactly 14; otherwise the
                    // multiplier is left as it was.
                    if (playerHand.countUnits == 14) {
                        this.gameLogic.zenlarelWager = 0.25;
                    }
                    break;
                case 3:
                case 4:
                    this.gameLogic.zenlarelWager = 1.0;
                    break;
                default:
                    break;
            }
            // The flag follows only the sign of the multiplier, so this line never sets a push.
            // For example, ordinal 5 sets 3.0 and flag 1, while an ordinal without a case keeps
            // the earlier value, and a negative value gives flag 2.
            playerHand.bits = this.gameLogic.zenlarelWager < 0.0 ? 2 : 1;
        }
    }

    @Override
    public final void resetBet() {
        // A fold first settles all wagers, then marks the hand 16, pays 0 and sets the main
        // multiplier to -1.
        this.gameLogic.settleAllWagers();
        this.primaryHand.tracker.bits = 16;
        this.primaryHand.payout(0.0);
        this.gameLogic.zenlarelWager = -1.0;
        // With four dealer community cards, one more is dealt and step 0 finishes the round 300 ms
        // later. With three, one is dealt and step 1 deals the fifth before posting the finish.
        // Any other count deals nothing and posts no finish.
        if (this.dealerHand.tracker.communityCards.size() == 4) {
            DelayedAction finisher = new DelayedAction(this, 0);
            this.dealer.dealIndividualCard(this.dealerHand);
            BaseApplication.postDelayed2(new DelegatingRunnable(finisher, 1), 300L);
        } else if (this.dealerHand.tracker.communityCards.size() == 3) {
            DelayedAction finisher = new DelayedAction(this, 1);
            this.dealer.dealIndividualCard(this.dealerHand);
            BaseApplication.postDelayed2(new DelegatingRunnable(finisher, 1), 300L);
        }
    }

    @Override
    public final void onRoundStart() {
        RoundResult roundResult = new RoundResult();
        Hand playerHand = this.primaryHand.tracker;
        if (playerHand.bits != 16) {
            // A folded hand submits no request; its payout of 0 was already made in resetBet.
            submitRequest(new ActionRequest(this.primaryHand, playerHand, playerHand, this.gameLogic, playerHand.bits, false));
        }

        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0) {
            // The loss text is the default, replaced only when resetRound set a positive bonus
            // multiplier.
            roundResult.detail = "Bonus: Loses";
            if (this.gameLogic.bonus > 0.0) {
                GameType t = this.gameType;
                StringBuilder sb = new StringBuilder("Bonus: Paid ");
                sb.append(MoneyFormat.format(this.gameLogic.bonusPayout(), t));
                sb.append(" (");
                sb.append(this.dealerHand.tracker.rank.getLongName());
                sb.append(')');
                roundResult.detail = sb.toString();
            }
        }

        if (this.gameLogic.getTotalStake() > 0.0) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
        }

        // Flag 1 shows the hand name and the total wagers, and any flag without a case leaves
        // outcome unset.
        switch (this.primaryHand.tracker.bits) {
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.primaryHand.tracker.rank.getLongName());
                sb2.append(": ");
                sb2.append(MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType));
                roundResult.outcome = sb2.toString();
                break;
            case 2:
                String label = this.primaryHand.tracker.rank.getLongName();
                roundResult.outcome = label.concat(": Lose");
                break;
            case 4:
                String label2 = this.primaryHand.tracker.rank.getLongName();
                roundResult.outcome = label2.concat(": Push");
                break;
            case 16:
                roundResult.outcome = "Player Folded";
                break;
            default:
                break;
        }

        roundResult.payout = getNetWinText();
        updateStatistics(this.primaryHand.tracker.bits);
        handleError(this, roundResult);
    }

    @Override
    public final void onRoundEnd() {
        Hand dealerFiveCard = this.dealerHand.tracker;
        // The dealer's hand is always ranked on five cards, and the player's hand only when it has
        // not folded.
        DealerEngine.cyraLiaWithWilds(dealerFiveCard, 5, this.gameType);
        if (this.primaryHand.tracker.bits != 16) {
            DealerEngine.cyraLiaWithWilds(this.primaryHand.tracker, 5, this.gameType);
        }
    }

    @Override
    public final void onGameState(ResultEvent event) {
        BetType betType = (BetType) event.kind;
        if (betType == BetType.Ante || betType == BetType.Bonus) {
            if (super.checkBankroll()) {
                // Either opening bet deals the initial cards once the bankroll check passes.
                dealInitialCards(3, 3, 0);
            }
        } else if (betType == BetType.FirstStreet) {
            // A first street bet deals one dealer card and refreshes the display 300 ms later
            // through step 2. A second street bet deals one and, through the default branch that
            // step 3 reaches, schedules the round finish a further 500 ms on.
            DelayedAction step = new DelayedAction(this, 2);
            this.dealer.dealIndividualCard(this.dealerHand);
            BaseApplication.postDelayed2(new DelegatingRunnable(step, 1), 300L);
        } else if (betType == BetType.SecondStreet) {
            DelayedAction step = new DelayedAction(this, 3);
            this.dealer.dealIndividualCard(this.dealerHand);
            BaseApplication.postDelayed2(new DelegatingRunnable(step, 1), 300L);
        }
    }
}
