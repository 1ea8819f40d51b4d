/*
 * Runs a blackjack variant on top of BaseGame in which a dealer total of 22 pushes ordinary hands.
 * onGameState builds a dealer hand and one active player hand from the Ante wager and deals.
 * getDealerHand doubles the active hand's stake through a matching FirstStreet wager and ends
 * play. resetRound settles each hand into its flags field (1 win, 2 loss, 4 push, 8 active, 16
 * folded, as the statistics switch counts them) and sums what is owed into roundTotal.
 * onRoundStart reads those flags and roundTotal to build the result text, pay out and save
 * statistics, so settlement has to run before it. The phase counter is set by onGameState,
 * startRound and getDealerHand, counted down by onSinkEnd and reported through getChipCount.
 */
package blackjack2;

import app.casino.game.BaseGame;
import app.casino.game.Placement;

import app.model.BetType;
import app.model.GameType;

import app.state.GameCallbacks;
import app.state.PayoutEvent;
import app.state.ResultEvent;
import app.state.RoundResult;

import app.blackjack2.BlackjackFragment;

import app.core.BaseApplication;

import achievements.ActionRequest;

import app.display.RiverboatDatabaseHelper;

import records.GameStats;

import app.poker.straight.DealerEngine;

import blackjack.Table;

import belmetro.BelmetroFilter;

import money.MoneyFormat;

import text.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Implements Table so views can read hands, bets and phase through the overrides below. isActive,
 * isRoundOver and getPlayerHand return fixed values, and deal and onRoundEnd do nothing.
 */
public final class DoubleDownMadnessGame extends BaseGame implements Table {
    /**
     * Holds at most one BlackjackFragment, because setObserver clears the list before adding.
     */
    public final ArrayList observers;
    /**
     * Amount owed to the player for the round. resetRound rebuilds it from the Push 22 payout,
     * each settled hand's winAgainst value and the total stake. onRoundStart pays it out and
     * derives the Net Win figure from it.
     */
    public double roundTotal;
    /**
     * Set from the Ante bet result by finishRound, read by getCurrentBet and zeroed by clearTable.
     */
    public double anteAmount = 0.0;
    /**
     * Round phase counter. onGameState sets 3, startRound and getDealerHand set 1, and
     * onSinkEnd decrements it once per call.
     */
    public int phase = 0;
    /**
     * onGameState replaces this with a fresh one-hand list each round. getHands returns this same
     * list rather than a copy, so changes a caller makes act on the game's own hands.
     */
    public ArrayList<blackjack.Hand> playerHands4 = new ArrayList();
    /**
     * Stays null until onGameState creates it. resetRound, onRoundStart and getFirstHand use it
     * without a null check, so they rely on onGameState having run first.
     */
    public blackjack.Hand dealerHand4;
    /**
     * Returned by getSplitHands and reset to an empty list by onGameState; nothing in this class
     * adds to it.
     */
    public ArrayList sideHands = new ArrayList();

    /**
     * Registers the game type with BaseGame and starts with no observer.
     */
    public DoubleDownMadnessGame() {
        super(GameType.DoubleDownMadnessBlackjack);
        this.observers = new ArrayList();
    }

    @Override
    public final void clearTable() {
        this.anteAmount = 0.0;
    }

    @Override
    public final int getChipCount() {
        return this.phase;
    }

    @Override
    public final double getBalance() {
        if (this.gameLogic.wagers.isEmpty()) {
            return 0.0;
        }
        final ArrayList placements = this.gameLogic.wagers;
        return ((Placement) placements.get(placements.size() - 1)).amount;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void setObserver(BlackjackFragment party) {
        this.observers.clear();
        this.observers.add(party);
    }

    @Override
    public final void resetRound() {
        // The base reset runs before roundTotal is zeroed and rebuilt, so base state is cleared
        // first.
        super.resetRound();
        this.roundTotal = 0;
        // The bonus applies only when a Push 22 wager exists and the dealer's total is exactly 22.
        // The bonus field is set to 11 before push22Payout is read.
        if (this.gameLogic.hasWager(BetType.Push22BonusWager) && this.dealerHand4.getTotal() == 22) {
            this.gameLogic.push22Bonus = 11;
            // Only a positive bonus payout is added; a zero result leaves roundTotal unchanged.
            if (this.gameLogic.push22Payout() > 0.0) {
                this.roundTotal += this.gameLogic.push22Payout();
            }
        }

        // Only hands accepted by BelmetroFilter(26) are settled. Any other hand keeps its previous
        // flags and adds nothing to roundTotal.
        for (final blackjack.Hand playerHand4 : (List<blackjack.Hand>) this.playerHands4.stream().filter(new BelmetroFilter(26)).collect(Collectors.toList())) {
            // Bust is tested first, so a busted player loses even when the dealer also busts.
            if (playerHand4.isBust()) {
                playerHand4.flags = 2;
            } else if (playerHand4.isBlackjack()) {
                playerHand4.flags = 1;
            } else if (playerHand4.isSpecialHand()) {
                playerHand4.flags = 1;
            } else if (this.dealerHand4.getTotal() == 22) {
                playerHand4.flags = 4;
            } else if (playerHand4.getTotal() > this.dealerHand4.getTotal() || this.dealerHand4.getTotal() > 21) {
                playerHand4.flags = 1;
            } else if (playerHand4.getTotal() == this.dealerHand4.getTotal() && this.dealerHand4.getTotal() <= 21) {
                playerHand4.flags = 4;
            } else {
                playerHand4.flags = 2;
            }
            // winAgainst is added for every settled hand whatever its flag, so losing and pushed
            // hands contribute whatever that method returns for them.
            this.roundTotal += playerHand4.winAgainst(this.dealerHand4);
        }

        // The total stake is added once, after all the hands, on top of the per-hand amounts.
        this.roundTotal += this.gameLogic.getTotalStake();
    }

    @Override
    public final blackjack.Hand getActiveHand() {
        for (final blackjack.Hand playerHand4 : this.playerHands4) {
            if (playerHand4.flags == 8) {
                return playerHand4;
            }
        }
        return null;
    }

    @Override
    public final List getHands() {
        return this.playerHands4;
    }

    @Override
    public final List getSplitHands() {
        return this.sideHands;
    }

    @Override
    public final boolean isRoundOver() {
        return false;
    }

    // Stacks the deck with a fixed card sequence; lookup errors are ignored.
    @Override
    public final void resetStatistics() {
        // The deck state is reset before any card is recorded, so the sequence below starts from a
        // cleared deck.
        DealerEngine.resetDeckState();
        // A single try block covers every call. A failed lookup stops all later cards from being
        // recorded, while the cards recorded before it stay in place.
        try {
            // Cards are recorded one by one in the listed order, repeats included, so reordering
            // or removing a line changes the sequence that follows.
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
        } catch (Exception e) {

        }
    }

    @Override
    public final void onRoundStart() {
        final RoundResult roundresult = new RoundResult();
        // The dealer line is chosen in priority order: bust first, then dealer blackjack, then a
        // plain total.
        if (this.dealerHand4.isBust()) {
            if (this.dealerHand4.getTotal() == 22) {
                // A bust on exactly 22 gets a different ending from other busts.
                roundresult.details = Strings.wrapNumber(this.dealerHand4.getTotal(), "Dealer busted with ", " \ud83d\ude24\n");
            } else {
                roundresult.details = Strings.wrapNumber(this.dealerHand4.getTotal(), "Dealer busted with ", "\n");
            }
        } else if (this.dealerHand4.isBlackjack()) {
            roundresult.details = "Dealer has Blackjack \ud83d\ude24\n";
        } else if (this.playerHands4.size() != 1 || !this.playerHands4.get(0).isBlackjack()) {
            roundresult.details = Strings.wrapNumber(this.dealerHand4.getTotal(), "Dealer has ", "\n\n");
        }

        // Each iteration appends one hand's line to the text built so far, so several hands
        // produce their lines one after another under the dealer line.
        for (final blackjack.Hand bjHand : this.playerHands4) {
            final StringBuilder builder = new StringBuilder().append(roundresult.details);
            // The formatted edge is computed for every hand, but only the blackjack, 8-card and
            // paid lines use it.
            final String paid = MoneyFormat.format(bjHand.getEdge(this.dealerHand4), this.gameType);
            final String line;
            // Bust outranks blackjack and the later cases, matching the order resetRound uses to
            // flag hands.
            if (bjHand.isBust()) {
                line = Strings.wrapNumber(bjHand.getTotal(), "Player busted with ", " \u2639\ufe0f");
            } else if (bjHand.isBlackjack()) {
                line = Strings.concat("Player has Blackjack! Paid ", paid);
            } else if (this.dealerHand4.isBlackjack() && bjHand.canSurrender) {
                line = "Player's Insurance Paid 2:1 for Push";
            } else if (bjHand.isEightCardTrick()) {
                line = Strings.concat("Player \"8-Card Charley\": Paid ", paid);
            } else {
                // Flag 2 reads as a loss and flag 4 as a push. Any other flag, such as a win of 1,
                // shows the total with the paid amount.
                final int flags = bjHand.flags;
                line = flags == 2 ? Strings.wrapNumber(bjHand.getTotal(), "Player has ", ": Lose")
                        : flags == 4 ? Strings.wrapNumber(bjHand.getTotal(), "Player has ", ": Push")
                        : androidx.constraintlayout.core.a_2.q("Player has ", bjHand.getTotal(), ": ", Strings.wrap(" Paid ", paid, "\n"));
            }
            roundresult.details = builder.append(line).toString();
        }

        // Read once and reused for both the summary line and the lost-bonus check below.
        final double push22payout = this.gameLogic.push22Payout();
        if (push22payout > 0.0) {
            roundresult.summary = Strings.concat("Push 22 Bonus Paid ", MoneyFormat.format(push22payout, gameType));
        }

        double push22wager = 0.0;
        double hasPush22Bonus = 0.0;
        // The bonus stake counts as lost only when a Push 22 wager exists and nothing was paid on
        // it.
        if (this.gameLogic.getWagerTotal(BetType.Push22BonusWager) > 0.0 && push22payout == 0.0) {
            push22wager += this.gameLogic.getWagerTotal(BetType.Push22BonusWager);
        }
        // Used as a yes/no marker: it becomes 1 when any Push 22 wager was placed, and that marker
        // allows the Net Win title even for a single hand.
        if (this.gameLogic.getWagerTotal(BetType.Push22BonusWager) > 0.0) {
            hasPush22Bonus += 1;
        }
        // Net Win takes roundTotal and removes the lost bonus, the Ante and FirstStreet wagers and
        // the total stake. With roundTotal 40, no lost bonus, Ante 10, FirstStreet 0 and total
        // stake 10, the result is 20.
        double wagerAmount  = this.roundTotal - push22wager - this.gameLogic.getWagerTotal(BetType.Ante) - this.gameLogic.getWagerTotal(BetType.FirstStreet) - this.gameLogic.getTotalStake();
        // On a dealer blackjack, half the bet of the first hand accepted by BelmetroFilter(27) is
        // also removed. With a bet of 10 that lowers the figure by 5.
        if (this.dealerHand4.isBlackjack()) {
            final Optional streestHand = this.playerHands4.stream().filter(new BelmetroFilter(27)).findFirst();
            if (streestHand.isPresent()) {
                wagerAmount -= ((blackjack.Hand) streestHand.get()).bet / 2.0;
            }
        }

        // The title is set only for a positive net result when there is more than one hand or a
        // Push 22 wager was placed.
        if (wagerAmount > 0 && (this.playerHands4.size() > 1 || hasPush22Bonus > 0)) {
            roundresult.title = Strings.concat("Net Win: ", MoneyFormat.format(wagerAmount, this.gameType));
        }

        // The quest request is built from the primary hand's tracker and bits, and it carries the
        // player hands so they are available to it.
        final ActionRequest questtracking = new ActionRequest(this.primaryHand, this.primaryHand.tracker, this.primaryHand.tracker, this.gameLogic, this.primaryHand.tracker.bits, false);
        questtracking.playerHands = this.playerHands4;
        this.submitRequest(questtracking);
        // Only a positive roundTotal is paid; zero or negative totals pay nothing.
        if (this.roundTotal > 0.0) {
            this.primaryHand.payout(this.roundTotal);
        }

        final GameStats stats = RiverboatDatabaseHelper.getGameStats(this.gameType);
        // Everything wagered across seats is counted once as wagered, whatever the outcome.
        final double wagered = this.gameLogic.sumSeatWagersAll();
        // Returned money starts from the total stake, and the stake of each won or pushed hand is
        // added on top.
        double returned = this.gameLogic.getTotalStake();
        // wins starts from the bonus payout and adds the edge of each won hand, so netBankrollChange = wins
        // + returned - wagered.
        double wins = this.gameLogic.push22Payout();
        // Counts player blackjacks among won hands only.
        int sideWins = 0;
        for (final blackjack.Hand hand2 : this.playerHands4) {
            // Hands still flagged 8 or any other unlisted value are left out of every counter.
            switch (hand2.flags) {
                case 1: {
                    ++stats.handsWon;
                    returned += hand2.stake;
                    wins += hand2.getEdge(this.dealerHand4);
                    // Only won hands that are blackjacks count toward playerBlackjackCount.
                    sideWins = hand2.isBlackjack() ? (sideWins + 1) : sideWins;
                    break;
                }
                case 2: {
                    ++stats.handsLost;
                    break;
                }
                case 4: {
                    ++stats.handsPushed;
                    returned += hand2.stake;
                    break;
                }
                case 16: {
                    ++stats.handsFolded;
                    break;
                }
            }
        }
        // Dealer blackjacks are counted once per round, not once per hand.
        stats.playerBlackjackCount += sideWins;
        stats.dealerBlackjackCount += this.dealerHand4.isBlackjack() ? 1 : 0;
        stats.totalWinnings += wins;
        stats.totalWagersMade += wagered;
        stats.totalWagersRefunded += returned;
        // With wagered 20, returned 10 from one won hand, and wins 10 from its edge, the net
        // change is 10 + 10 - 20 = 0.
        stats.netBankrollChange += wins + returned - wagered;
        // Statistics are persisted before the result is handed on, so they are already saved when
        // handleError receives it.
        stats.save();

        // The finished result, with this game as the source, is passed last, after payout and
        // statistics.
        this.handleError(this, roundresult);
    }

    @Override
    public final void onRoundEnd() {
    }

    @Override
    public final double getCurrentBet() {
        return anteAmount;
    }

    @Override
    public final blackjack.Hand getDealerHand() {
        final blackjack.Hand currentHand = this.getActiveHand();
        final double bet = currentHand.stake;
        // A hand staked at 10 places a FirstStreet wager of 10, and its stake becomes 20 on the
        // next line.
        this.gameLogic.placeWager(bet, BetType.FirstStreet, false);
        currentHand.stake += bet;
        // The betting state is cleared before endRound runs.
        this.gameLogic.state = BetType.None;
        currentHand.soft = true;
        ++currentHand.splitCount;
        // endRound runs before phase is set to 1 and the display refresh, so the refresh sees the
        // new phase.
        this.endRound();
        this.phase = 1;
        this.refreshDisplay();
        return currentHand;
    }

    @Override
    public final blackjack.Hand getFirstHand() {
        return this.dealerHand4;
    }

    @Override
    public final blackjack.Hand getPlayerHand() {
        return null;
    }

    @Override
    public final boolean canSplit() {
        final blackjack.Hand currentHand = this.getActiveHand();
        if (currentHand != null) {
            final double bet = currentHand.stake;
            if (BaseApplication.getProfile().bankroll < bet) {
                this.gameLogic.warn("Bankroll is insufficient for the wager.");
                return false;
            }
        }
        return true;
    }

    @Override
    public final void finishRound() {
        this.anteAmount = this.getBetResult(BetType.Ante);
    }

    @Override
    public final void deal() {
    }

    @Override
    public final void onGameState(final ResultEvent result) {
        // Game states with a value above 24 are ignored and leave the current hands untouched.
        if (this.gameLogic.state.value > 24) {
            return;
        }
        // The dealer hand is also created with the Ante total, together with the value 1.
        this.dealerHand4 = new blackjack.Hand(this.gameType, this.gameLogic.getWagerTotal(BetType.Ante), 1);
        // Fresh lists replace the previous round's hands, so hands from the last round are not
        // carried over.
        this.playerHands4 = new ArrayList();
        this.sideHands = new ArrayList();
        // Initialize Player
        final double bet = this.gameLogic.getWagerTotal(BetType.Ante);
        // The new hand's index argument is the list size before adding, 0 here.
        this.playerHands4.add(new blackjack.Hand(this.gameType, bet, 2, this.playerHands4.size(), false, false));
        this.playerHands4.get(0).flags = 8; // set active
        // Set before dealing. onSinkEnd counts phase down by one per call, and startRound or
        // a double sets it to 1.
        this.phase = 3;
        // Dealing starts only after the hands, flags and phase are in place.
        this.dealCards(1);
    }

    @Override
    public final void startRound() {
        this.phase = 1;
    }

    @Override
    public final void onSinkEnd(final Object status, final PayoutEvent result) {
        --this.phase;
        final ArrayList listeners = this.listeners;
        // The size is read once, so listeners added during the dispatch are not called in this
        // pass.
        final int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((GameCallbacks) listeners.get(i)).onPayout(status, result);
        }
    }

    @Override
    public final void postAction(Runnable hook) {
        hook.run();
    }
}
