/*
 * Runs a card round that scores each player hand against a bonus hand built from the primary
 * hand's used cards, then reports the outcome as text. onGameState deals for Ante and Bonus events
 * once checkBankroll passes, and calls finishRound2 for any other bet type. onRoundEnd builds
 * this.hand and prepares each player hand. resetRound reads this.hand, so it needs onRoundEnd to
 * have run first; it turns ranks into the bonus and zenlarelWager multipliers on gameLogic and
 * into each hand's bits code, where 1 is a win, 2 a loss, 4 a push and 16 a fold or excluded hand.
 * onRoundStart turns bits and payouts into RoundResult text.
 */
package game.bonus;

import text.Strings;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;

import app.core.CreditTracker;

import app.model.BetType;
import app.model.GameType;

import app.fenrevex.CardFilter;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import money.MoneyFormat;

public final class BonusRound extends BaseGame {
    /**
     * Bonus hand replaced by onRoundEnd; it is null until then, and resetRound reads its rank
     * directly.
     */
    public Hand hand;

    /**
     * A kind other than Ante or Bonus finishes the round at once; for those two, a false
     * checkBankroll does nothing at all. The cast throws ClassCastException if event.kind holds
     * any other type.
     */
    @Override public final void onGameState(ResultEvent event) {
        BetType type = (BetType) event.kind;

        if (type != BetType.Ante && type != BetType.Bonus) {
            this.finishRound2();
        } else if (super.checkBankroll()) {
            this.dealInitialCards(2, 3, 0);
        }
    }

    @Override public final void resetRound() {
        super.resetRound();

        // Maps the bonus hand's rank ordinal to gameLogic.bonus: ordinals 9 and 11 share 40.0, and
        // unlisted ordinals such as 0, 1, 3 or 7 set -1.0. For example, ordinal 4 gives 30.0.
        switch (this.hand.rank.ordinal()) {
            case 2:
                this.gameLogic.bonus = 1.0;
                break;
            case 4:
                this.gameLogic.bonus = 30.0;
                break;
            case 5:
                this.gameLogic.bonus = 6.0;
                break;
            case 6:
                this.gameLogic.bonus = 3.0;
                break;
            case 9:
            case 11:
                this.gameLogic.bonus = 40.0;
                break;
            default:
                this.gameLogic.bonus = -1.0;
        }

        // The filter runs over all trackers and is collected before the loop starts, so the bits
        // changes made below cannot alter which trackers are visited.
        for (Object tracker1 : (List) this.playerHands.stream()
                .filter(new CardFilter(15))
                .collect(Collectors.toList())) {
            CreditTracker tracker = (CreditTracker) tracker1;
            // This local hand shadows the bonus-hand field; inside the loop every hand reference
            // is the tracker's own hand.
            Hand hand = tracker.tracker;

            // Folded hands are not scored
            if (hand.bits != 16) {
                // Ranks missing from this switch leave zenlarelWager at whatever an earlier
                // tracker or round set, so the win, lose or push decision below inherits that
                // stale value.
                switch (hand.rank.ordinal()) {
                    case 2:
                        // For ordinal 2 the outcome comes from the key of the first
                        // sortedRankCounts entry that passes CardFilter(16). Keys above 9 win with
                        // 1.0, keys below 6 lose with -1.0, and 6 through 9 push; a key of 7 gives
                        // 0.0. findFirst().get() throws NoSuchElementException if no entry passes.
                        int tens = (Integer) ((Map.Entry) DealerEngine.sortedRankCounts(hand.communityCards).entrySet()
                                .stream()
                                .filter(new CardFilter(16))
                                .findFirst().get()).getKey();
                        if (tens > 9) {
                            this.gameLogic.zenlarelWager = 1.0;
                            break;
                        }
                        if (tens < 6) {
                            this.gameLogic.zenlarelWager = -1.0;
                            break;
                        }
                        this.gameLogic.zenlarelWager = 0.0;
                        break;
                    // Ordinals 3 to 10 pay fixed multipliers that rise with the ordinal, from 2.0
                    // at 3 up to 500.0 at 10.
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
                        this.gameLogic.zenlarelWager = 8.0;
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
            }

            // Only the sign of zenlarelWager decides bits, so 1.0 and 500.0 both mark a win (1),
            // zero marks a push (4) and a negative value a loss (2). Folded hands keep 16.
            if (hand.bits != 16) {
                // zenlarelWager is a single field on gameLogic, so after the loop it holds the
                // value last written, not one value per tracker.
                double w = this.gameLogic.zenlarelWager;

                if (w < 0.0) { // Lose
                    hand.bits = 2;
                } else if (w == 0.0) { // Push
                    hand.bits = 4;
                } else { // Win
                    hand.bits = 1;
                }
            }
        }
    }

    /**
     * Submits an ActionRequest that carries the primary hand, the bonus hand, gameLogic and the
     * bits code. It then fills the result texts, records statistics by bits and passes the result
     * to handleError.
     */
    @Override public final void onRoundStart() {
        RoundResult result = new RoundResult();

        CreditTracker primaryHand = super.primaryHand;
        Hand playerHand = primaryHand.tracker;

        Hand hand1 = primaryHand.tracker;
        Hand dealerHand = this.hand;
        WagerEngine engine1 = super.gameLogic;
        int bits = hand1.bits;
        this.submitRequest(new ActionRequest(primaryHand, hand1, dealerHand, engine1, bits, false));

        if (engine1.getTotalStake() > 0.0) {
            com.google.android.gms.internal.vision.a_2.m(engine1, primaryHand);
        }

        // The text is "Bonus: None" unless bonusPayout is positive; only in that case is
        // this.hand.rank passed on with the formatted payout and an opening parenthesis.
        result.bonusText = "Bonus: " + (engine1.bonusPayout() > 0.0
                ? com.google.android.gms.internal.vision.a_2.i(this.hand.rank,
                        new StringBuilder().append(MoneyFormat.format(engine1.bonusPayout(), super.gameType))
                                .append(" ("), ")")
                : "None");

        // prize is formatted only for a win (bits 1); for any other code it is empty and never
        // shown.
        String prize = playerHand.bits != 1 ? "" :
                MoneyFormat.format(engine1.computeTotalWagers(), super.gameType);

        // A bits value other than 1, 2, 4 or 16 matches no case and leaves resultText as
        // RoundResult set it.
        switch (playerHand.bits) {
            case 1:
                result.resultText = com.google.android.gms.internal.vision.a_2.i(playerHand.rank,
                        Strings.concatBuilder("Win: ", prize, " ("), ")");
                break;
            case 2:
                result.resultText = "Lose: " + playerHand.rank.getLongName();
                break;
            case 4:
                result.resultText = "Push";
                break;
            case 16:
                result.resultText = "Player Folded";
                break;
        }

        // Display text showing winnings/losses resulting from end of round
        result.netWinText = this.getNetWinText();

        this.updateStatistics(playerHand.bits);

        this.handleError(this, result);
    }

    /**
     * Replaces this.hand with a new Hand(2) and runs DealerEngine.cyraLiaWithWilds on it with 5
     * and the game type. Each player hand is then either marked 16 when isBonus is set, which
     * resetRound skips like a fold, or merged with the dealer hand's cards and run through the
     * same call.
     */
    @Override public final void onRoundEnd() {
        Hand tempHand = new Hand(2);
        this.hand = tempHand;

        // Adds all played cards to bonus hand
        tempHand.communityCards.addAll(super.primaryHand.tracker.usedCards);
        DealerEngine.cyraLiaWithWilds(tempHand, 5, super.gameType);

        for (Object o : super.playerHands) {
            CreditTracker playerHand1 = (CreditTracker) o;
            if (playerHand1.isBonus) {
                playerHand1.tracker.bits = 16;
            } else {
                Hand tempHand1 = playerHand1.tracker;
                // Adds all community cards to each player hand
                tempHand1.merge(super.dealerHand.tracker, false);
                DealerEngine.cyraLiaWithWilds(tempHand1, 5,
                        super.gameType);
            }
        }
    }

    /**
     * Only passes the game type to BaseGame; hand stays null until onRoundEnd assigns it.
     */
    public BonusRound(GameType gameType) {
        super(gameType);
    }
}
