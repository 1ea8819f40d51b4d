/*
 * Settles a player-versus-dealer round with an odds bonus, a prime bonus and a four-card bonus.
 * onGameState deals while the betting state is not FirstStreet; otherwise it calls finishRound2,
 * which evaluates the dealer hand and passes a RunnableDispatch of kind 0 to notifyListenersWith.
 * That runnable calls onRoundEnd to set the player's win bits, then resetRound to turn them into
 * payout multipliers on gameLogic, then onRoundStart to build the result text. The raised flag is
 * shared across these steps and cleared in finishRound2.
 */
package app.payout;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import money.MoneyFormat;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.round.WagerFilter;
import app.state.ResultEvent;
import app.state.RoundResult;

import java.util.Map;
import java.util.stream.Collectors;

public final class SideBetRoundController extends BaseGame {
    /**
     * Set in resetRound only for hands with a rank value of 4 or more that the dealer beat (bits
     * 2). It picks the larger odds multiplier and the bad-beat note.
     */
    public boolean badBeat;
    /**
     * Rebuilt empty on each resetRound, then filled from the player's used cards when a
     * FourCardBonus wager exists.
     */
    public Hand fourCardHand;
    /**
     * Set by the kind 0 dispatch, read by resetRound and onRoundStart, and cleared in
     * finishRound2.
     */
    public boolean raised;

    public SideBetRoundController(GameType gameType) {
        super(gameType);
    }

    @Override
    public final void resetRound() {
        super.resetRound();
        this.badBeat = false;
        this.fourCardHand = new Hand(2);
        Hand hand = this.primaryHand.tracker;
        // 1 = player wins, 2 = dealer wins, 4 = push, 16 = fold
        int bits = hand.bits;
        // raised takes priority over the bits, so a raise that the dealer won still sets 1.0. A
        // fold (16) leaves zenlarelWager unchanged.
        if (bits == 1 || this.raised) {
            this.gameLogic.zenlarelWager = 1.0;
        } else if (bits == 4) {
            this.gameLogic.zenlarelWager = 0.0;
        } else if (bits == 2) {
            this.gameLogic.zenlarelWager = -1.0;
        }
        HandRank rank = hand.rank;
        // A rank value of 4 or more pays whether or not the player won, and pays more on a bad
        // beat. Ordinal 4 pays 2.0, or 4.0 when the dealer won. Ordinal 8 with highRank 14 pays
        // 200.0 either way. Unmatched ordinals get -1.0.
        if (rank.value >= 4) {
            this.badBeat = bits == 2;
            // hand ranks by ordinal
            switch (rank.ordinal()) {
                case 4:
                    this.gameLogic.bonus = this.badBeat ? 4.0 : 2.0;
                    break;
                case 5:
                    this.gameLogic.bonus = this.badBeat ? 2.0 : 1.0;
                    break;
                case 6:
                    this.gameLogic.bonus = this.badBeat ? 3.0 : 1.5;
                    break;
                case 8:
                    if (this.primaryHand.tracker.highRank < 14) {
                        this.gameLogic.bonus = this.badBeat ? 100.0 : 30.0;
                        break;
                    }
                    this.gameLogic.bonus = 200.0;
                    break;
                case 9:
                case 10:
                    this.gameLogic.bonus = this.badBeat ? 50.0 : 15.0;
                    break;
                default:
                    this.gameLogic.bonus = -1.0;
                    break;
            }
        } else {
            // Below value 4, a push or a player win gives 0.0, and any other bits, including a
            // fold, give -1.0.
            this.gameLogic.bonus = (bits == 4 || bits == 1) ? 0.0 : -1.0;
        }
        if (this.gameLogic.hasWager(BetType.PrimeBonus)) {
            // Counts the used cards per group key; sum and sum2 then total the counts of the
            // entries that each WagerFilter keeps. With totals of 4 and 1 the prime bonus is 1.0,
            // with 5 and 0 it is 6.0, and with both below 4 it is left unchanged.
            Map groupCounts = (Map) this.primaryHand.tracker.usedCards.stream().collect(Collectors.groupingBy(new com.google.android.material.color.utilities.g_2(22), Collectors.counting()));
            long sum = groupCounts.entrySet().stream().filter(new WagerFilter(1)).mapToLong(new LongMapper(0)).sum();
            long sum2 = groupCounts.entrySet().stream().filter(new WagerFilter(2)).mapToLong(new LongMapper(0)).sum();
            if (sum >= 4 || sum2 >= 4) {
                this.gameLogic.primeBonus = sum != 4 && sum2 != 4 ? 6.0 : 1.0;
            }
        }
        if (this.gameLogic.hasWager(BetType.FourCardBonus)) {
            this.fourCardHand.communityCards.addAll(this.primaryHand.tracker.usedCards);
            // The rank, countUnits and highRank read below come from this evaluation, so it must
            // run after the cards are added.
            DealerEngine.cyraLiaWithWilds(this.fourCardHand, 4, this.gameType);
            // hand ranks by ordinal
            switch (this.fourCardHand.rank.ordinal()) {
                case 2:
                    // Ordinal 2 pays only when countUnits is 12 or more. In that case's fall-short
                    // path and for unmatched ordinals, fourCardBonus is left unchanged.
                    if (this.fourCardHand.countUnits >= 12) {
                        this.gameLogic.fourCardBonus = 1.0;
                    }
                    break;
                case 3:
                    this.gameLogic.fourCardBonus = 2.0;
                    break;
                case 4:
                    this.gameLogic.fourCardBonus = this.fourCardHand.highRank < 14 ? 7.0 : 20.0;
                    break;
                case 5:
                    this.gameLogic.fourCardBonus = 3.0;
                    break;
                case 6:
                    this.gameLogic.fourCardBonus = 4.0;
                    break;
                case 8:
                    this.gameLogic.fourCardBonus = this.fourCardHand.highRank < 14 ? 50.0 : 200.0;
                    break;
                case 9:
                    this.gameLogic.fourCardBonus = 40.0;
                    break;
                case 10:
                    this.gameLogic.fourCardBonus = 100.0;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void finishRound2() {
        // Cleared before the dispatch so that the kind 0 raise check starts from false.
        this.raised = false;
        DealerEngine.cyraLiaWithWilds(this.dealerHand.tracker, 4, this.gameType);
        notifyListenersWith(new RunnableDispatch(this, 0));
    }

    @Override
    public final void onRoundStart() {
        RoundResult event = new RoundResult();
        int bits = this.primaryHand.tracker.bits;
        GameType type = this.gameType;
        // Bits 1, 2, 4 and 16 each get a summary; any other value leaves the summary unset.
        if (bits != 1) {
            if (bits != 2) {
                if (bits == 4) {
                    event.summary = "Hands Push";
                } else if (bits == 16) {
                    event.summary = "Player Folded";
                }
            } else {
                event.summary = "Dealer Wins ".concat(this.dealerHand.tracker.rank.getLongName());
                if (this.raised) {
                    StringBuilder builder = new StringBuilder("Player Raise Paid: ");
                    event.detail = androidx.constraintlayout.core.a_2.l(this.gameLogic.computeTotalWagers(), GameType.Undefined, builder);
                }
            }
        } else {
            event.summary = "Player Wins " + this.primaryHand.tracker.rank.getLongName() + ": " + MoneyFormat.format(this.gameLogic.computeTotalWagers(), type);
        }
        // With no positive odds payout, the sign of bonus picks the note: 0.0 from a push reads
        // Pushes, and -1.0 reads Loses.
        if (this.gameLogic.bonusPayout() > 0.0) {
            if (!this.badBeat) {
                event.note = "Odds Bonus " + this.primaryHand.tracker.rank.getLongName() + ": " + MoneyFormat.format(this.gameLogic.bonusPayout(), type);
            } else {
                event.note = "Odds Bad Beat Bonus " + this.primaryHand.tracker.rank.getLongName() + ": " + MoneyFormat.format(this.gameLogic.bonusPayout(), type);
            }
        } else {
            event.note = this.gameLogic.bonus < 0.0 ? "Odds Wager Loses" : "Odds Wager Pushes";
        }
        if (this.gameLogic.fourCardPayout() > 0.0) {
            event.extra = "Four Card Bonus! " + this.fourCardHand.rank.getLongName() + ": " + MoneyFormat.format(this.gameLogic.fourCardPayout(), type);
        }
        if (this.gameLogic.primePayout() > 0.0) {
            event.footer = "Prime Bonus Wins " + MoneyFormat.format(this.gameLogic.primePayout(), type);
        }
        event.amount = getNetWinText();
        submitRequest(new ActionRequest(this.primaryHand, this.primaryHand.tracker, this.primaryHand.tracker, this.gameLogic, this.primaryHand.tracker.bits, false));
        if (this.gameLogic.getTotalStake() > 0.0) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
        }
        updateStatistics(this.primaryHand.tracker.bits);
        handleError(this, event);
    }

    @Override
    public final void onRoundEnd() {
        Hand player = this.primaryHand.tracker;
        // A fold keeps bits at 16 and skips the comparison.
        if (player.bits == 16) {
            return;
        }
        Hand dealer = this.dealerHand.tracker;
        HandRank dealerRank = dealer.rank;
        HandRank playerRank = player.rank;
        // These pairings override the rank value order. A player ThreeOfAKind beats a dealer
        // Flush, and a four of a kind beats a straight or royal flush on either side. Other
        // unequal values are decided by value, and ties go to compareHands.
        if (playerRank == HandRank.ThreeOfAKind && (dealerRank == HandRank.Straight || dealerRank == HandRank.Flush)) {
            player.bits = 1;
            return;
        }
        if (dealerRank == HandRank.ThreeOfAKind && (playerRank == HandRank.Straight || playerRank == HandRank.Flush)) {
            player.bits = 2;
            return;
        }
        if ((playerRank == HandRank.RoyalFlush || playerRank == HandRank.StraightFlush) && dealerRank == HandRank.FourOfAKind) {
            player.bits = 2;
        } else if (playerRank == HandRank.FourOfAKind && (dealerRank == HandRank.StraightFlush || dealerRank == HandRank.RoyalFlush)) {
            player.bits = 1;
        } else if (playerRank.value > dealerRank.value) {
            player.bits = 1;
        } else if (playerRank.value < dealerRank.value) {
            player.bits = 2;
        } else {
            DealerEngine.compareHands(player, dealer, this.gameType);
        }
    }

    @Override
    public final void onGameState(ResultEvent event) {
        // Outside FirstStreet, a passing bankroll check deals with arguments 5, 5, 0 and a failing
        // one does nothing. In FirstStreet the round is finished instead.
        if (this.gameLogic.state != BetType.FirstStreet) {
            if (super.checkBankroll()) {
                dealInitialCards(5, 5, 0);
                return;
            }
            return;
        }
        finishRound2();
    }
}
