/*
 * Settles a blackjack round. resetRound keeps the hands flagged 128 or 8, overwrites each one's
 * flags with an outcome against dealer2, and sums each hand's winAgainst result plus the total
 * stake into totalPayout. resetStatistics resets the deck state, then stacks it through
 * stackDeckVariant or by recording five named cards.
 */
package app.round;

import app.blackjack3.BlackjackRound;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Flags;
import blackjack.Hand;
import java.util.List;
import java.util.stream.Collectors;

public final class PlayRound extends BlackjackRound {

    @Override
    public final void resetRound() {
        this.gameLogic.clearWagerFlags();
        this.totalPayout = 0.0;
        applyBonuses();
        // The filter runs before the loop rewrites flags to 1, 2 or 4, so only hands flagged
        // exactly 128 or 8 are settled.
        List<Hand> handList = (List<Hand>) (List) hands.stream().filter(new WagerFilter(0)).collect(Collectors.toList());
        for (Hand hand : handList) {
            // hand outcome flags: 1 = win, 2 = loss, 4 = push
            if (hand.isBust()) {
                hand.flags = 2;
            } else if (hand.isEightCardTrick()) {
                hand.flags = 1;
            } else if (hand.isBlackjack() && this.dealer2.isBlackjack()
                    && ((Card) this.dealer2.cards.get(1)).sortValue() == 14) {
                hand.flags = 4;
            } else if (this.dealer2.getTotal() == 22) {
                // dealer 22 loses only when neither first card is 2-9, otherwise a 21 still wins
                int ppv = ((Card) hand.cards.get(0)).sortValue();
                boolean bothOutside = false;
                // Both tests together mean a sortValue outside 2-9. For example, first cards 10
                // and 13 win outright, while 7 and 13 win only with a total of 21 and otherwise
                // push.
                if ((ppv < 2 || ppv > 5) && (ppv < 6 || ppv > 9)) {
                    int ppv1 = ((Card) hand.cards.get(1)).sortValue();
                    bothOutside = (ppv1 < 2 || ppv1 > 5) && (ppv1 < 6 || ppv1 > 9);
                }
                if (bothOutside || hand.getTotal() == 21) {
                    hand.flags = 1;
                } else {
                    hand.flags = 4;
                }
            } else if ((hand.isBlackjack() && !this.dealer2.isBlackjack())
                    || (hand.getTotal() > this.dealer2.getTotal())
                    || (this.dealer2.getTotal() > 21)) {
                hand.flags = 1;
            } else if ((hand.getTotal() == this.dealer2.getTotal()) && (this.dealer2.getTotal() <= 21)) {
                hand.flags = 4;
            } else {
                hand.flags = 2;
            }
            this.totalPayout += hand.winAgainst(this.dealer2);
        }
        this.totalPayout += this.gameLogic.getTotalStake();
    }

    @Override
    public final void resetStatistics() {
        DealerEngine.resetDeckState();
        if (Flags.alternateStack) {
            stackDeckVariant();
        } else {
            try {
                // A failed lookup or record ends the sequence at that card and leaves the earlier
                // cards recorded.
                DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
                DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
                DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
                DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
                DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            } catch (Exception ignored) {
                // No problemo. Stacked deck just ain't gonna work.
            }
        }
    }

    public PlayRound(GameType type) {
        super(type);
    }
}
