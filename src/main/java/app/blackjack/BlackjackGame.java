/*
 * Settles a blackjack round and produces one line of text per hand. resetRound first looks for two
 * special dealer-bust cases that set dealerHasBlackjack or playerResurrected. It then gives each
 * matching hand an outcome flag and adds its winnings and the total stake into totalPayout.
 * describeHand reads those same fields and flags, so it relies on resetRound having run.
 * resetStatistics resets the dealer engine's deck state and then either stacks a variant or
 * records a fixed card sequence.
 */
package app.blackjack;

import app.blackjack3.BlackjackRound;

import app.model.GameType;

import app.poker.straight.Card;

import app.poker.straight.DealerEngine;

import app.poker.straight.Flags;

import blackjack.Hand;

import craps.BetMatcher;

import text.Strings;

import money.MoneyFormat;

import java.util.List;
import java.util.stream.Collectors;

public final class BlackjackGame extends BlackjackRound {
    /**
     * Both flags are Boolean objects that start null and are unboxed in describeHand, so
     * describeHand needs resetRound to have set them first.
     */
    public Boolean dealerHasBlackjack;
    public Boolean playerResurrected;
    
    public BlackjackGame(final GameType type) {
        super(type);
    }
    
    @Override
    public final void resetRound() {
        // Wager flags are cleared first; the stakes are added back after the main hands.
        this.gameLogic.clearWagerFlags();
        // Both flags go back to false every round, so a previous round's special case never
        // carries over.
        this.dealerHasBlackjack = (this.playerResurrected = Boolean.FALSE);
        if (this.dealer2.isBust()) {
            // A dealer bust of exactly 22 is handled before any hand is scored. With
            // dealerHasBlackjack set, a standing hand falls through to flag 4 below instead of
            // reaching the dealer-bust win.
            if (this.dealer2.getTotal() == 22) {
                this.animateZombie(2);
                this.dealerHasBlackjack = Boolean.TRUE;
            }
            else if (((Card)this.dealer2.cards.get(0)).sortValue() >= 7 && this.hands.stream().anyMatch(new BetMatcher(24))) {
                this.animateZombie(1);
                this.playerResurrected = Boolean.TRUE;
            }
        }
        // totalPayout is zeroed here so the loop below builds the round's sum from scratch.
        this.totalPayout = 0.0;
        this.applyBonuses();
        // Only hands matching BetMatcher(25) are scored. The checks run in order and the first
        // true one sets the flag, so their order decides which rule wins. Flag 1 is the value
        // describeHand shows as Paid.
        for (final Hand hand : (List<Hand>) (List) this.hands.stream().filter(new BetMatcher(25)).collect(Collectors.toList())) {
            if (hand.isBust()) {
                int flags;
                // A bust hand gets flag 2, unless playerResurrected was set above, in which case
                // it gets flag 1.
                if (!this.playerResurrected) {
                    flags = 2;
                }
                else {
                    flags = 1;
                }
                hand.flags = flags;
            }
            else if (hand.isSpecialHand()) {
                hand.flags = 1;
            }
            else if (hand.isBlackjack() && this.dealer2.isBlackjack()) {
                hand.flags = 4;
            }
            else if (hand.isBlackjack() && !this.dealer2.isBlackjack()) {
                hand.flags = 1;
            }
            else if (hand.getTotal() > this.dealer2.getTotal()) {
                hand.flags = 1;
            }
            else if (hand.getTotal() == this.dealer2.getTotal() && this.dealer2.getTotal() <= 21) {
                hand.flags = 4;
            }
            else if (this.dealerHasBlackjack) {
                hand.flags = 4;
            }
            else if (this.dealer2.isBust() && !hand.isBust()) {
                hand.flags = 1;
            }
            else {
                hand.flags = 2;
            }
            // Each scored hand's winAgainst result is added only after its flag has been set.
            this.totalPayout += hand.winAgainst(this.dealer2);
        }
        // The stake is added once per round, not once per hand.
        this.totalPayout += this.gameLogic.getTotalStake();
    }
    
    @Override
    public final void resetStatistics() {
        // The deck state is reset before either branch runs, so the variant and the fixed sequence
        // both start from the reset state.
        DealerEngine.resetDeckState();
        // When Flags.alternateDeck is set, stackDeckVariant replaces the fixed sequence entirely.
        if (Flags.alternateDeck) {
            this.stackDeckVariant();
            return;
        }
        // Cards are recorded in the listed order, repeats included, each looked up by name first.
        // Any exception ends the remaining calls and is not rethrown, so the method always returns
        // normally.
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
        }
        catch (final Exception ex) {}
    }
    
    @Override
    public final String describeHand(final Hand hand) {
        String s;
        // With more than one hand the label is "Hand #" plus a one-based number, so handId 0 of
        // two hands reads as hand 1. A single hand is labelled "Player".
        if (this.hands.size() > 1) {
            s = Strings.prefixed(hand.handId + 1, "Hand #");
        }
        else {
            s = "Player";
        }
        // s2 is the hand's edge against the dealer, formatted for the game type. It is the amount
        // shown in every Paid message below.
        final String s2 = MoneyFormat.format(hand.getEdge(this.dealer2), this.gameType);
        // The eight-card check comes first, so such a hand reports Paid even if it would also
        // match a later case.
        if (hand.isEightCardTrick()) {
            return androidx.constraintlayout.core.a_2.J(s, " \"8-Card Charley\": Paid ", s2, "\n");
        }
        // The bust text depends on playerResurrected, the same field that turned bust hands into
        // flag 1 in resetRound.
        if (hand.isBust() && !this.playerResurrected) {
            return s + " busted with " + hand.getTotal() + " \u2639\ufe0f\n";
        }
        if (hand.isBust() && this.playerResurrected) {
            return androidx.constraintlayout.core.a_2.J(s, " Resurrected! Paid ", s2, "\n");
        }
        if (hand.isBlackjack()) {
            // canSurrender on a blackjack hand gives the even-money message before any comparison
            // with the dealer.
            if (hand.canSurrender) {
                return androidx.constraintlayout.core.a_2.J(s, " has Blackjack!\nEven Money Paid ", s2, "\n");
            }
            if (!this.dealer2.isBlackjack()) {
                // Without hasDealerPeek, a winning blackjack is reported as Blackjack. With it,
                // the same hand is reported only as 21.
                if (!hand.hasDealerPeek) {
                    return androidx.constraintlayout.core.a_2.J(s, " has Blackjack! Paid ", s2, "\n");
                }
                return androidx.constraintlayout.core.a_2.J(s, " has 21: Paid ", s2, "\n");
            }
            else {
                return s + "'s Blackjack Pushes \ud83d\ude1f\n";
            }
        }
        else if (this.dealer2.isBlackjack() && hand.canSurrender) {
            return s + "'s Insurance Paid 2:1 for Push\n";
        }
        else if (this.dealerHasBlackjack && !hand.isBust()) {
            return s + " has " + hand.getTotal() + ": Push\n";
        }
        else {
            String concat;
            // Against a dealer blackjack this branch returns an empty string, so the hand adds no
            // line. Otherwise flag 1 shows Paid with s2, and any other flag uses outcomeLabel.
            if (!this.dealer2.isBlackjack()) {
                final String outcome = MoneyFormat.outcomeLabel(hand.flags).concat("\n");
                concat = s + " has " + hand.getTotal() + ": " + (hand.flags == 1 ? Strings.concat(" Paid ", s2, "\n") : outcome);
            }
            else {
                concat = "";
            }
            return concat;
        }
    }
}
