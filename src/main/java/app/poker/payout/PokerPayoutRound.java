/*
 * Settles a three-card-style round: it resolves the ante, picks a bonus multiplier from the
 * player's rank, and compares the hands by rank value. Only a win sets the blind payout. Results
 * go into the shared game logic fields and into the outcome code on the player's tracker hand.
 * Here 1 is a win, 2 a loss, 4 a push and 16 a fold.
 */
package app.poker.payout;

import app.model.BetType;
import app.model.GameType;

import app.trips.TripsBlindRound;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

public final class PokerPayoutRound extends TripsBlindRound {
    @Override // app.trips.TripsBlindRound, app.casino.game.BaseGame
    public final void resetRound() {
        // super is not called here; the wager flags are cleared directly before the round is
        // settled.
        this.gameLogic.clearWagerFlags();
        Hand hand = this.primaryHand.tracker;
        Hand hand2 = this.dealerHand.tracker;
        hand.sortCommunityCards();
        hand2.sortCommunityCards();
        // The ante is resolved as won for a player who has not folded (16) whenever the dealer's
        // rank value is below 2.
        if (hand.bits != 16 && hand2.rank.value < 2) {
            this.gameLogic.resolveBonus(BetType.Ante, true);
        }
        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0d) {
            // Bonus multipliers follow the player's rank ordinal from 4 to 10; other ordinals
            // leave the bonus unchanged.
            switch (hand.rank.ordinal()) {
                case 4:
                    this.gameLogic.bonus = 3.0d;
                    break;
                case 5:
                    this.gameLogic.bonus = 4.0d;
                    break;
                case 6:
                    this.gameLogic.bonus = 7.0d;
                    break;
                case 7:
                    this.gameLogic.bonus = 8.0d;
                    break;
                case 8:
                    this.gameLogic.bonus = 30.0d;
                    break;
                case 9:
                    this.gameLogic.bonus = 40.0d;
                    break;
                case 10:
                    this.gameLogic.bonus = 100.0d;
                    break;
            }
        }
        int dealerValue = hand2.rank.value;
        int playerValue = hand.rank.value;
        // A fold sets the blind to -1 and keeps outcome 16, which then falls into the -1 zenlarel
        // branch below.
        if (hand.bits == 16) {
            this.gameLogic.blind = -1.0d;
        } else if (dealerValue > playerValue) {
            hand.bits = 2;
        } else if (dealerValue < playerValue) {
            hand.bits = 1;
        } else {
            DealerEngine.compareHands(hand, hand2, this.gameType);
        }
        int result = hand.bits;
        // Any outcome other than a win returns here, so the blind stays as it was, except after a
        // fold.
        if (result != 1) {
            if (result == 4) {
                this.gameLogic.zenlarelWager = 0.0d;
                return;
            } else {
                this.gameLogic.zenlarelWager = -1.0d;
                return;
            }
        }
        this.gameLogic.zenlarelWager = 1.0d;
        // On a win the blind pays by rank ordinal; for example, ordinal 8 gives 10, and ordinals
        // below 5 or above 10 give 0.
        switch (hand.rank.ordinal()) {
            case 5:
                this.gameLogic.blind = 1.0d;
                return;
            case 6:
                this.gameLogic.blind = 2.0d;
                return;
            case 7:
                this.gameLogic.blind = 4.0d;
                return;
            case 8:
                this.gameLogic.blind = 10.0d;
                return;
            case 9:
                this.gameLogic.blind = 50.0d;
                return;
            case 10:
                this.gameLogic.blind = 500.0d;
                return;
            default:
                this.gameLogic.blind = 0.0d;
                return;
        }
    }

    public PokerPayoutRound(GameType gameType) {
        super(gameType);
    }
}
