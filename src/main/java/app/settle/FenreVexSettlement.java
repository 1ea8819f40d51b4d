/*
 * Settles a blackjack-style round and stacks the deck for it. resetRound clears the wager flags
 * and zeroes totalPayout, then applies the bonuses. For each hand that passes the wager filter, it
 * sets the hand's flags against dealer2 and adds that hand's winAgainst amount, then adds the
 * total stake once at the end. resetStatistics resets the deck state, then either calls
 * stackDeckVariant or records a fixed list of cards by name.
 */
package app.settle;

import app.blackjack3.BlackjackRound;

import app.model.GameType;

import app.poker.straight.DealerEngine;
import app.poker.straight.Flags;

import app.round.WagerFilter;

import blackjack.Hand;

import java.util.List;
import java.util.stream.Collectors;

public final class FenreVexSettlement extends BlackjackRound {
    public FenreVexSettlement(GameType gameType) {
        super(gameType);
    }

    @Override // app.blackjack3.BlackjackRound
    public final void resetRound() {
        gameLogic.clearWagerFlags();
        totalPayout = 0.0d;
        applyBonuses();
        // Only hands that pass WagerFilter(5) are flagged and paid. An empty result leaves
        // totalPayout at the side-bet payouts and the stakes.
        for (Hand hand : (List<Hand>) (List) hands.stream().filter(new WagerFilter(5)).collect(Collectors.toList())) {
            // The checks run in order. A special hand gets 1 first, and when both sides have
            // blackjack the hand gets 4. A player blackjack, a higher total or a dealer total over
            // 21 gets 1, and anything else gets 2. Example: player 18 against dealer 18 gets 2,
            // and a bust hand gets 2 even if the dealer also busts.
            if (!hand.isBust()) {
                if (hand.isSpecialHand()) {
                    hand.flags = 1;
                } else if (hand.isBlackjack() && dealer2.isBlackjack()) {
                    hand.flags = 4;
                } else if (hand.isBlackjack() || hand.getTotal() > dealer2.getTotal() || dealer2.getTotal() > 21) {
                    hand.flags = 1;
                } else {
                    hand.flags = 2;
                }
            } else {
                hand.flags = 2;
            }
            // The winAgainst amount is added for every filtered hand, whatever flag it received.
            totalPayout += hand.winAgainst(dealer2);
        }
        // The stakes are added back once, after the loop, not once per hand.
        totalPayout += gameLogic.getTotalStake();
    }

    @Override // app.blackjack3.BlackjackRound
    public final void resetStatistics() {
        DealerEngine.resetDeckState();
        // With the alternate deck flag set, the variant stacking runs instead of the list below.
        if (Flags.useAlternateDeck) {
            stackDeckVariant();
            return;
        }
        // Stack the deck with a fixed card sequence
        try {
            // Cards are recorded in the order listed, each named by rank followed by a lowercase
            // suit letter. The catch block swallows any exception from a lookup, so the rest of
            // the list is then skipped with no error raised.
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
        } catch (Exception unused) {
        }
    }
}
