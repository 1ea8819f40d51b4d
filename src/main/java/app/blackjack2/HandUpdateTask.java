/*
 * Runnable run for a TripleHandBlackjackFragment. Mode 0 passes the game's active hand to the
 * owner's activeHandDelegate; any other mode redraws each hand's cards, marks hands at 21 or with
 * blackjack, and then runs the owner's onSetup.
 */
package app.blackjack2;

import blackjack.Hand;
import app.poker.straight.Card;
import app.casino.game.BaseGame;

import java.util.List;

public final class HandUpdateTask implements Runnable {
    public final int mode;

    public final TripleHandBlackjackFragment owner;

    public HandUpdateTask(TripleHandBlackjackFragment originNode, int id) {
        this.mode = id;
        this.owner = originNode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:  owner.activeHandDelegate.accept(owner.game.getActiveHand());
                break;
            default:
                updateHandsCallback();
                break;
        }
    }

    private void updateHandsCallback() {
        // Show the cards of every hand; the active and the last hand only get their first card.
        Hand activeHand = owner.game.getActiveHand();
        Hand lastHand = (Hand) owner.game.getHands().get(owner.game.getHands().size() - 1);
        for (Hand hand : (List<Hand>) owner.game.getHands()) {
            int seatPos = 0;
            if (hand.equals(activeHand) || hand.equals(lastHand))
            {
                int seatId = hand.handId;
                Card card = (Card)hand.cards.get(0);
                owner.showCardAt(seatId, 1, card);
            }
            else {
                int seatId = hand.handId;
                for (Object c : hand.cards) {
                    // The pre-increment makes slots 1-based: a hand holding three cards fills
                    // slots 1, 2 and 3.
                    owner.showCardAt(seatId, ++seatPos, (Card) c);
                }
            }
        }

        // Finish hands that already have blackjack or 21.
        while (activeHand != null && (activeHand.isBlackjack() || activeHand.getTotal() == 21)) {
            activeHand.flags = 128;
            // The active hand is read again after each flag write, so the loop ends once
            // getActiveHand returns null or a hand below 21 without blackjack.
            activeHand = owner.game.getActiveHand();
            if (activeHand != null && activeHand.hasDealerPeek && activeHand.cards.size() == 1) {
                ((BaseGame) owner.game).refreshDisplay();
            }
        }

        owner.onSetup();
    }
}
