/*
 * Scores a five-card poker game against a dealer with an ante, a bonus bet, a bad beat side bet
 * and a buy option shown as buying the rabbit. onRoundEnd marks folded hands, evaluates the
 * player's cards and writes the outcome into the player hand's bits. resetRound reads those bits
 * to settle the ante, fill the result, bonus and bad beat multipliers on the shared WagerEngine,
 * and store badBeatHand. onRoundStart reads these back to pay out and build the RoundResult text.
 * onGameState deals five cards to each side once a betting state is reached.
 */
package app.dorrelix;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;

import app.model.BetType;
import app.model.GameType;

import app.gambling.hand.RuleCheckPredicate;

import app.core.CreditTracker;

import app.state.ResultEvent;
import app.state.RoundResult;

import achievements.ActionRequest;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import money.MoneyFormat;

import text.Strings;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class DorreLix extends BaseGame {

    /**
     * The losing side's hand that the bad beat bonus is judged on. It is nulled on every
     * resetRound and set again only when a bad beat wager is placed and the round was not a push.
     */
    public Hand badBeatHand;

    @Override
    public final void broadcastEvent(Runnable runnable) {
        // Evaluates the dealer's five cards for this game type, wilds allowed, before the base
        // class runs the broadcast.
        DealerEngine.cyraLiaWithWilds(this.dealerHand.tracker, 5, this.gameType);
        super.broadcastEvent(runnable);
    }

    @Override
    public final void resetRound() {
        super.resetRound();
        this.badBeatHand = null;
        final WagerEngine wagers = this.gameLogic;
        // -1 marks each multiplier as unset. A folded player keeps all three at -1, and the bonus
        // also stays -1 for any rank outside the table below.
        wagers.zenlarelWager = -1.0;
        wagers.bonus = -1.0;
        wagers.badBeatBonus = -1.0;
        final Hand cards = this.primaryHand.tracker;
        // Hand.bits: 1 player wins, 2 dealer wins, 4 push, 16 folded
        if (cards.bits != 0x10 && !this.dealerHand.tracker.isStrong()) {
            final BetType state = BetType.Ante;
            wagers.resolveWagerAmount(wagers.getWagerTotal(state), state);
        }
        // zenlarelWager records the main result as +1 for a player win, -1 for a dealer win and 0
        // for a push; any other bits value leaves it at the -1 reset value.
        switch (cards.bits) {
            case 1: {
                this.gameLogic.zenlarelWager = 1.0;
                break;
            }
            case 2: {
                this.gameLogic.zenlarelWager = -1.0;
                break;
            }
            case 4: {
                this.gameLogic.zenlarelWager = 0.0;
                break;
            }
            default:
                break;
        }
        // A fold ends here, so a folded player gets no bonus or bad beat evaluation.
        if (cards.bits == 0x10) {
            return;
        }
        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0) {
            // bonus multiplier by the ordinal of the player's hand rank
            switch (cards.rank.ordinal()) {
                case 2:
                    if (cards.countUnits >= 10) {
                        this.gameLogic.bonus = 1.0;
                    }
                    break;
                case 3:
                    this.gameLogic.bonus = 2.0;
                    break;
                case 4:
                    this.gameLogic.bonus = 5.0;
                    break;
                case 5:
                    this.gameLogic.bonus = 7.0;
                    break;
                case 6:
                    this.gameLogic.bonus = 9.0;
                    break;
                case 7:
                    this.gameLogic.bonus = 30.0;
                    break;
                case 8:
                    this.gameLogic.bonus = 50.0;
                    break;
                case 9:
                    this.gameLogic.bonus = 100.0;
                    break;
                case 10:
                    this.gameLogic.bonus = 500.0;
                    break;
                default:
                    break;
            }
        }
        if (this.gameLogic.getWagerTotal(BetType.BadBeatBonus) > 0.0) {
            // the bad beat bonus is judged on the losing hand
            switch (cards.bits) {
                case 4: {
                    return;
                }
                case 1: {
                    this.badBeatHand = this.dealerHand.tracker;
                    break;
                }
                case 2: {
                    this.badBeatHand = cards;
                    break;
                }
            }
            // Example: the player wins and the dealer holds OnePair with countUnits 12, so
            // badBeatBonus becomes 10.0. With countUnits 8, or with HighCard, it stays -1. Every
            // rank above OnePair pays 10.0.
            switch (this.badBeatHand.rank) {
                case HighCard:
                    break;
                case OnePair:
                    if (this.badBeatHand.countUnits >= 10) {
                        this.gameLogic.badBeatBonus = 10.0;
                        break;
                    }
                    break;
                default:
                    this.gameLogic.badBeatBonus = 10.0;
                    break;
            }
        }
    }

    /**
     * Reports the round. It submits an achievement request, pays out, fills the RoundResult lines
     * from the outcome bits, the WagerEngine payouts and badBeatHand, then records statistics and
     * passes the event on.
     */
    @Override
    public final void onRoundStart() {
        final RoundResult event = new RoundResult();
        final Hand cards = this.primaryHand.tracker;
        final Hand cards2 = this.dealerHand.tracker;
        final CreditTracker primaryHand = this.primaryHand;
        final WagerEngine gameLogic = this.gameLogic;
        final Hand hand = cards;
        final int bits = hand.bits;
        // The achievement request is built from the player hand, both card sets, the wager engine
        // and the outcome bits, and is sent before any payout.
        this.submitRequest(new ActionRequest(primaryHand, cards, cards2, gameLogic, bits, false));
        if (this.gameLogic.getWagerTotal(BetType.LunarBuy) > 0.0) {
            event.footerLine = "(Player Bought the Rabbit)";
        }
        final double totalStake = this.gameLogic.getTotalStake();
        // The stakes and the winnings are paid back to the player only when the stake is positive.
        if (totalStake > 0.0) {
            this.primaryHand.payout(this.gameLogic.getTotalReturn());
        }
        // The win amount from computeTotalWagers is formatted only for a player win. Other
        // outcomes get an empty string, and only the player-win line uses it.
        final String winAmount = cards.bits == 1 ? MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType) : "";
        final Hand cards3 = cards;
        final int bits2 = cards3.bits;
        // Any bits value other than 1, 2, 4 or 16 leaves primaryLine unset.
        switch (bits2) {
            case 2: {
                final StringBuilder dealerBuilder = new StringBuilder("Dealer Win: (");
                event.primaryLine = com.google.android.gms.internal.vision.a_2.i(this.dealerHand.tracker.rank, dealerBuilder, ")");
                break;
            }
            case 1: {
                final StringBuilder playerBuilder = Strings.newBuilder("Player Wins: ", winAmount, " (");
                event.primaryLine = com.google.android.gms.internal.vision.a_2.i(cards.rank, playerBuilder, ")");
                break;
            }
            case 4: {
                event.primaryLine = "Hands Push";
                break;
            }
            case 16: {
                event.primaryLine = "Player Folded";
                break;
            }
        }
        final double bonusAmount = this.gameLogic.bonusPayout();
        if (bonusAmount > 0.0) {
            event.secondaryLine = androidx.constraintlayout.core.a_2.l(bonusAmount, this.gameType, new StringBuilder("Bonus: "));
        }
        final double badBeatAmount = this.gameLogic.badBeatPayout();
        // The third line appears only for a positive bad beat payout. It names the rank of
        // badBeatHand as chosen in resetRound.
        if (badBeatAmount > 0.0) {
            final StringBuilder badBeatBuilder = new StringBuilder("Bad Beat Bonus: ");
            final GameType gameType2 = this.gameType;
            badBeatBuilder.append(MoneyFormat.format(badBeatAmount, gameType2)).append(" (");
            event.tertiaryLine = com.google.android.gms.internal.vision.a_2.i(this.badBeatHand.rank, badBeatBuilder, ")");
        }
        event.title = this.getNetWinText();
        this.updateStatistics(cards.bits);
        this.handleError(this, event);
    }

    @Override
    public final void onRoundEnd() {
        ((List<CreditTracker>) this.playerHands.stream().filter(new RuleCheckPredicate(27)).collect(Collectors.toList())).iterator().forEachRemaining(playerHand -> {
            final Hand handCards = playerHand.tracker;
            handCards.bits = 16;
        });
        final Hand cards = this.primaryHand.tracker;
        final GameType gameType = this.gameType;
        // The player's five cards are evaluated with wilds even on a fold. A folded primary hand
        // then stops before any ante settlement or comparison.
        DealerEngine.cyraLiaWithWilds(cards, 5, gameType);
        if (this.primaryHand.tracker.bits == 16) {
            return;
        }
        // With a dealer hand that is not strong, the ante goes through resolveBonus with true.
        if (!this.dealerHand.tracker.isStrong()) {
            this.gameLogic.resolveBonus(BetType.Ante, true);
        }
        final Hand cards2 = this.dealerHand.tracker;
        int dealerValue;
        int playerValue;
        // A higher rank value wins outright: for example, dealer value 7 against player value 4
        // sets bits to 2. Equal values are passed to compareHands with both hands and the game
        // type.
        if ((dealerValue = cards2.rank.value) > (playerValue = cards.rank.value)) {
            cards.bits = 2;
        }
        else if (dealerValue < playerValue) {
            cards.bits = 1;
        }
        else {
            DealerEngine.compareHands(cards, cards2, gameType);
        }
    }

    @Override
    public final void onGameState(final ResultEvent resultEvent) {
        // Ante, Bonus and BadBeatBonus count as betting states. Once the bankroll check passes,
        // five cards are dealt to each of two hands, with 0 as the last argument. FirstStreet and
        // LunarBuy only refresh the display, and any other state does nothing.
        if (Arrays.asList(new BetType[] { BetType.Ante, BetType.Bonus, BetType.BadBeatBonus }).contains(this.gameLogic.state)) {
            if (super.checkBankroll()) {
                this.dealInitialCards(5, 5, 0);
            }
        }
        else {
            final BetType state = this.gameLogic.state;
            if (state == BetType.FirstStreet) {
                this.refreshDisplay();
                return;
            }
            if (state == BetType.LunarBuy) {
                this.refreshDisplay();
            }
        }
    }

    public DorreLix(final GameType gameType) {
        super(gameType);
    }
}
