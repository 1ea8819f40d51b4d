/*
 * Runs a five-card poker table in which each seat's hand is ranked and its used cards are pooled
 * into a three-card hand that prices the bonus bet, while the dealer's ranked hand settles the
 * ante. onRoundEnd ranks the seats and builds the pooled hand, and broadcastEvent ranks the
 * dealer's five cards. resetRound turns these ranks into an outcome flag and into bonus, ante and
 * blind multipliers held on gameLogic, and onRoundStart pays the seat and writes the result text.
 * All these steps share the flag in tracker.bits, where 1 is a player win, 2 a dealer win, 4 a
 * push and 16 a fold.
 */
package game.bostonfive;

import achievements.ActionRequest;

import app.casino.game.BaseGame;

import app.core.CreditTracker;

import app.model.BetType;

import app.model.GameType;

import app.poker.straight.DealerEngine;

import app.poker.straight.Hand;

import app.state.ResultEvent;

import app.state.RoundResult;

import money.MoneyFormat;

import java.util.ArrayList;

/**
 * Boston Five Poker: the player's five-card hand against the dealer's, with
 * an ante bonus paid by the player's hand rank and a three-card bonus bet.
 */
public final class BostonFivePokerGame extends BaseGame {

    /**
     * Three-card hand built from the seats' used cards; its rank decides
     * the bonus bet.
     */
    public final Hand dealerHand2 = new Hand(2);

    public BostonFivePokerGame() {
        super(GameType.BostonFivePoker);
    }

    @Override
    public final void broadcastEvent(Runnable r) {
        // Rank the dealer's five cards before passing the event on.
        DealerEngine.cyraLiaWithWilds(this.dealerHand.tracker, 5, gameType);
        super.broadcastEvent(r);
    }

    @Override
    public final void resetRound() {
        super.resetRound();
        Hand playerBest7 = this.primaryHand.tracker;
        Hand dealerHand = this.dealerHand.tracker;
        playerBest7.sortCommunityCards();
        dealerHand.sortCommunityCards();

        // Bonus multiplier by the rank ordinal of the three-card hand.
        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0) {
            // This reads the rank that onRoundEnd left on the pooled three-card hand. Ordinals
            // without a case leave gameLogic.bonus unchanged, so ordinal 9 or 11 sets 40 while
            // ordinal 3 sets nothing.
            switch (this.dealerHand2.rank.ordinal()) {
                case 2:
                    this.gameLogic.bonus = 1.0;
                    break;
                case 6:
                    this.gameLogic.bonus = 4.0;
                    break;
                case 5:
                    this.gameLogic.bonus = 6.0;
                    break;
                case 9:
                case 11:
                    this.gameLogic.bonus = 40.0;
                    break;
                case 4:
                    this.gameLogic.bonus = 30.0;
                    break;
                default:
                    break;
            }
        }

        // The higher rank value wins; equal values go to DealerEngine.compareHands.
        if (playerBest7.bits != 16) {
            if (dealerHand.rank.value > playerBest7.rank.value) {
                playerBest7.bits = 2;
            } else if (dealerHand.rank.value < playerBest7.rank.value) {
                playerBest7.bits = 1;
            } else {
                DealerEngine.compareHands(playerBest7, dealerHand, gameType);
            }

            // Ante bonus multiplier by the rank ordinal of the player's hand.
            switch (playerBest7.rank.ordinal()) {
                default:
                    this.gameLogic.anteBet = 0.0;
                    break;
                case 3:
                    this.gameLogic.anteBet = 2.0;
                    break;
                case 4:
                    this.gameLogic.anteBet = 5.0;
                    break;
                case 5:
                    this.gameLogic.anteBet = 10.0;
                    break;
                case 6:
                    this.gameLogic.anteBet = 15.0;
                    break;
                case 7:
                    this.gameLogic.anteBet = 25.0;
                    break;
                case 8:
                    this.gameLogic.anteBet = 100.0;
                    break;
                case 9:
                    this.gameLogic.anteBet = 200.0;
                    break;
                case 10:
                    this.gameLogic.anteBet = 1000.0;
                    break;
            }

            // blind and zenlarelWager always get the same value from the flag: -1 on a dealer win,
            // 0 on a push, and 1 for any other flag, which includes a player win. onRoundStart
            // uses zenlarelWager as the multiplier for the ante share it splits off.
            switch (playerBest7.bits) {
                case 2:
                case 16:
                    this.gameLogic.blind = this.gameLogic.zenlarelWager = -1;
                    break;
                case 4:
                    this.gameLogic.blind = this.gameLogic.zenlarelWager = 0;
                    break;
                default:
                    this.gameLogic.blind = this.gameLogic.zenlarelWager = 1;
                    break;
            }
        }
    }

    @Override
    public final void onRoundStart() {
        RoundResult roundResult = new RoundResult();

        Hand bonusHand = this.dealerHand2;

        {
            Hand dealerCards = this.dealerHand.tracker;
            // Both totals are read before the ante request is submitted and before the seat is
            // paid. They feed only the net win text.
            double blindPayout = this.gameLogic.blindPayout();
            double totalWagers = this.gameLogic.computeTotalWagers();

            // anteWin stays 0 unless the player won, so on a push or loss the net win text
            // subtracts nothing.
            double anteWin = 0.0;
            if (this.gameLogic.getWagerTotal(BetType.Ante) > 0.0) {
                submitRequest(new ActionRequest(this.primaryHand, this.primaryHand.tracker, this.dealerHand2, this.gameLogic, this.primaryHand.tracker.bits, false));
            }
            double totalStake = this.gameLogic.getTotalReturn();
            // This is a boxed copy of the full return. On any flag other than 1 it is paid out
            // unchanged when positive.
            Double remaining = totalStake;
            // On a player win the ante's even-money share is split off as anteWin, so the seat is
            // paid only the rest; for example a return of 30 with a 10 ante and multiplier 1 pays
            // 20 here.
            if (this.primaryHand.tracker.bits == 1) {
                remaining = this.gameLogic.getWagerTotal(BetType.Ante) * this.gameLogic.zenlarelWager;
                anteWin = remaining;
                remaining = totalStake - remaining;
            }
            // A zero or negative remainder skips the payout call entirely; for example, a return
            // of 10 on a winning 10 ante leaves 0.
            if (remaining > 0.0) {
                this.primaryHand.payout(remaining.doubleValue());
            }

            // The rank shown is the pooled three-card hand's, the same rank that set the bonus
            // multiplier in resetRound.
            if (this.gameLogic.bonusPayout() > 0) {
                StringBuilder sb2 = new StringBuilder("3 Card Bonus Pays: ");
                sb2.append(MoneyFormat.format(this.gameLogic.bonusPayout(), this.gameType));
                sb2.append(" (");
                sb2.append(bonusHand.rank);
                sb2.append(')');
                roundResult.bonusPayout = sb2.toString();
            }

            if (this.gameLogic.antePayout() > 0) {
                StringBuilder sb3 = new StringBuilder("Ante Bonus Pays: ");
                sb3.append(MoneyFormat.format(this.gameLogic.antePayout(), this.gameType));
                roundResult.sidePayout = sb3.toString();
            }

            String netWinText = "";
            // The text is left empty on a dealer win, where the outcome line does not use it.
            if (this.primaryHand.tracker.bits != 2) {
                netWinText = MoneyFormat.format(totalWagers + blindPayout - anteWin, this.gameType);
            }

            if (this.gameLogic.getWagerTotal(BetType.Ante) > 0.0) {
                // The default branch covers the win flag 1 and any flag without a case. When no
                // ante was wagered, no outcome text is written at all.
                switch (this.primaryHand.tracker.bits) {
                    default:
                        StringBuilder sb1 = new StringBuilder("Player Wins: ");
                        sb1.append(netWinText);
                        sb1.append(" (");
                        Hand tracker = this.primaryHand.tracker;
                        sb1.append(tracker.rank);
                        sb1.append(')');
                        roundResult.outcome = sb1.toString();
                        break;
                    case 2:
                        roundResult.outcome = "Dealer Wins: ".concat(dealerCards.rank.getLongName());
                        break;
                    case 4:
                        roundResult.outcome = "Hands Push";
                        break;
                    case 16:
                        roundResult.outcome = "Player Folded";
                        break;
                }
            }

            // These closing steps run whether or not an ante was placed: they set the net win
            // text, update the statistics for the flag, then pass the result to handleError.
            roundResult.payoutAmount = getNetWinText();
            updateStatistics(this.primaryHand.tracker.bits);
            handleError(this, roundResult);
        }
    }

    @Override
    public final void onRoundEnd() {
        // The pooled hand is reset before any seat adds cards to it.
        this.dealerHand2.reset();

        ArrayList seats = this.playerHands;
        // The size is read once, so seats added to the list during the loop are not visited. Each
        // entry in the raw list is cast to CreditTracker.
        for (int seatIndex = 0, limit = seats.size(); seatIndex < limit; ++seatIndex) {
            CreditTracker seat = (CreditTracker) seats.get(seatIndex);
            if (seat.isBonus) {
                // The flag 16 is the folded value that resetRound and onRoundStart check, and
                // these seats add no cards to the pool.
                seat.tracker.bits = 16;
            } else {
                GameType t = this.gameType;
                Hand handForSeat = seat.tracker;
                DealerEngine.cyraLiaWithWilds(handForSeat, 5, t);
                // Each unfolded seat's used cards join the pool after that seat is ranked, and the
                // pool is re-ranked as a three-card hand after every addition. The rank left after
                // the last seat is the one resetRound reads.
                this.dealerHand2.communityCards.addAll(handForSeat.usedCards);
                DealerEngine.cyraLiaWithWilds(this.dealerHand2, 3, t);
            }
        }
    }

    @Override
    public final void onGameState(ResultEvent event) {
        BetType betType = (BetType) event.kind;
        // A Blind bet deals the opening cards only when the bankroll check passes, a RaiseWager
        // only refreshes the display, and any other bet kind does nothing.
        if (betType == BetType.Blind) {
            if (super.checkBankroll()) {
                dealInitialCards(5, 3, 0);
            }
            return;
        }
        if (betType == BetType.RaiseWager) {
            this.refreshDisplay();
            this.refreshDisplay();
            return;
        }
    }

}
