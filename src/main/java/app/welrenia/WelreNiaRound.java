/*
 * Settles one round of a dealer-versus-player poker game with an ante, a rank-based bonus and a
 * bad-beat bonus, storing multipliers in the shared gameLogic. onRoundEnd writes the winner into
 * the player hand's bits, resetRound reads those bits and the hands' ranks to fill zenlarelWager,
 * bonus and badBeatBonus, and onRoundStart turns the outcome and payouts into display text. In
 * bits, 1 is a player win, 2 a dealer win, 4 a push and 16 a fold.
 */
package app.welrenia;

import app.casino.game.BaseGame;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.state.ResultEvent;
import app.state.RoundResult;

import achievements.ActionRequest;

import app.poker.straight.CardPredicate;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import money.MoneyFormat;

import text.Strings;

public final class WelreNiaRound extends BaseGame {
    /**
     * The losing hand used for the bad-beat paytable: the dealer's after a player win, the
     * player's after a dealer win, and null after a push, a fold or a reset.
     */
    public Hand badBeatHand;

    @Override
    public final void resetRound() {
        super.resetRound();
        this.badBeatHand = null;
        // -1 is the starting value for all three multipliers, so any outcome or rank not matched
        // below keeps -1.
        this.gameLogic.zenlarelWager = -1.0;
        this.gameLogic.bonus = -1.0;
        this.gameLogic.badBeatBonus = -1.0;
        final Hand tracker = this.primaryHand.tracker;
        final Hand dealer = this.dealerHand.tracker;
        if (tracker.bits != 16) {
            final int value = dealer.rank.value;
            final HandRank notRanked = HandRank.NotRanked;
            // Unfolded hands only: the ante is resolved with true when the dealer's rank value is
            // at most 1 and the dealer's cards do not hold exactly two matches of
            // CardPredicate(12).
            if (value <= 1 && dealer.cards.stream().filter(new CardPredicate(12)).count() != 2L) {
                this.gameLogic.resolveBonus(BetType.Ante, true);
            }
        }
        // A fold (16) matches no case and keeps zenlarelWager at -1.
        switch (tracker.bits) {
            case 1:
                this.gameLogic.zenlarelWager = 1.0;
                break;
            case 2:
                this.gameLogic.zenlarelWager = -1.0;
                break;
            case 4:
                this.gameLogic.zenlarelWager = 0.0;
                break;
        }
        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0) {
            // Ordinal 2 pays 1 only when countUnits is 14; ordinals 3 to 10 pay 2, 4, 6, 8, 10,
            // 30, 100 and 500; lower ordinals keep -1. Example: ordinal 8 gives 30.
            switch (tracker.rank.ordinal()) {
                case 2:
                    if (tracker.countUnits == 14) {
                        this.gameLogic.bonus = 1.0;
                        break;
                    }
                    break;
                case 3:
                    this.gameLogic.bonus = 2.0;
                    break;
                case 4:
                    this.gameLogic.bonus = 4.0;
                    break;
                case 5:
                    this.gameLogic.bonus = 6.0;
                    break;
                case 6:
                    this.gameLogic.bonus = 8.0;
                    break;
                case 7:
                    this.gameLogic.bonus = 10.0;
                    break;
                case 8:
                    this.gameLogic.bonus = 30.0;
                    break;
                case 9:
                    this.gameLogic.bonus = 100.0;
                    break;
                case 10:
                    this.gameLogic.bonus = 500.0;
                    break;
            }
        }
        // Skipped for a fold or when no bad-beat wager was placed.
        if (tracker.bits != 16 && this.gameLogic.getWagerTotal(BetType.BadBeatBonus) > 0.0) {
            // The bad beat bonus is judged on the losing hand.
            switch (tracker.bits) {
                case 1:
                    this.badBeatHand = dealer;
                    break;
                case 2:
                    this.badBeatHand = tracker;
                    break;
            }
            final Hand badBeatHand;
            // A push leaves badBeatHand null, so no multiplier is set. Ordinal 2 needs countUnits
            // 14 to give 9, ordinals 3 to 9 give 10 up to 10000, and ordinal 10 has no entry and
            // keeps -1.
            if ((badBeatHand = this.badBeatHand) != null) {
                switch (badBeatHand.rank.ordinal()) {
                    case 2:
                        if (this.badBeatHand.countUnits == 14) {
                            this.gameLogic.badBeatBonus = 9.0;
                            break;
                        }
                        break;
                    case 3:
                        this.gameLogic.badBeatBonus = 10.0;
                        break;
                    case 4:
                        this.gameLogic.badBeatBonus = 35.0;
                        break;
                    case 5:
                        this.gameLogic.badBeatBonus = 100.0;
                        break;
                    case 6:
                        this.gameLogic.badBeatBonus = 200.0;
                        break;
                    case 7:
                        this.gameLogic.badBeatBonus = 500.0;
                        break;
                    case 8:
                        this.gameLogic.badBeatBonus = 5000.0;
                        break;
                    case 9:
                        this.gameLogic.badBeatBonus = 10000.0;
                        break;
                }
            }
        }
    }

    @Override
    public final void onRoundStart() {
        final RoundResult roundResult = new RoundResult();
        this.submitRequest(new ActionRequest(this.primaryHand, this.primaryHand.tracker, this.primaryHand.tracker, this.gameLogic, this.primaryHand.tracker.bits, false));
        this.gameLogic.getTotalStake();
        if (this.gameLogic.getTotalStake() > 0.0d) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
        }
        // On a win the formatted wager total gets a leading space so it sits after the label;
        // every other outcome uses an empty string.
        final String sb = this.primaryHand.tracker.bits == 1 ? " " + MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType) : "";
        switch (this.primaryHand.tracker.bits) {
            case 1: {
                roundResult.primaryText = androidx.constraintlayout.core.a_2.t("Player Wins Hand: ", sb, " (", this.primaryHand.tracker.rank.getLongName(), ")");
                break;
            }
            case 2: {
                roundResult.primaryText = Strings.concat("Dealer Wins Hand (", this.dealerHand.tracker.rank.getLongName(), ")");
                break;
            }
            case 4: {
                roundResult.primaryText = "Hands Push";
                break;
            }
            case 16: {
                roundResult.primaryText = "Player Folded";
                break;
            }
        }
        // Secondary and tertiary lines appear only for positive payouts; the bonus line uses
        // sumAllPayouts.
        if (this.gameLogic.sumAllPayouts() > 0.0) {
            roundResult.secondaryText = "Aces Up Bonus: " + MoneyFormat.format(this.gameLogic.sumAllPayouts(), this.gameType);
        }
        if (this.gameLogic.badBeatPayout() > 0.0) {
            roundResult.tertiaryText = "Bad Beat Bonus: " + MoneyFormat.format(this.gameLogic.badBeatPayout(), this.gameType);
        }
        // The net-win text goes into summaryText, then statistics get the final bits and
        // handleError passes this game and the result on.
        roundResult.summaryText = this.getNetWinText();
        this.updateStatistics(this.primaryHand.tracker.bits);
        this.handleError(this, roundResult);
    }

    @Override
    public final void onRoundEnd() {
        final Hand tracker = this.primaryHand.tracker;
        // A fold keeps bits 16; otherwise the higher rank value decides and equal values go to
        // compareHands, which sets the bits that resetRound and onRoundStart read.
        if (tracker.bits != 16) {
            final Hand dealer = this.dealerHand.tracker;
            final int value = dealer.rank.value;
            final int value2 = tracker.rank.value;
            if (value > value2) {
                tracker.bits = 2;
            } else if (value < value2) {
                tracker.bits = 1;
            } else {
                DealerEngine.compareHands(tracker, dealer, this.gameType);
            }
        }
    }

    @Override
    public final void onGameState(final ResultEvent resultEvent) {
        // FirstStreet finishes the round; any other kind calls dealInitialCards(6, 6, 0) only when
        // checkBankroll passes, and unlike TripsBlindRound the state is not changed here.
        if ((BetType)resultEvent.kind == BetType.FirstStreet) {
            this.finishRound2();
            return;
        }
        if (super.checkBankroll()) {
            this.dealInitialCards(6, 6, 0);
        }
    }

    public WelreNiaRound(final GameType gameType) {
        super(gameType);
    }
}
