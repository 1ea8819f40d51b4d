/*
 * Runs one of two steps for a two-hand blackjack fragment, chosen by actionType: 0 passes the
 * game's active hand to the fragment's activeHandDelegate, while any other value steps past active
 * hands that are blackjack or total 21 and then calls onSetup.
 */
package app.blackjack2;

import blackjack.Hand;
import app.casino.game.BaseGame;

public final class HandRunnable implements Runnable {

    public final int actionType;
    public final BlackjackDoubleHandFragment owner;

    public HandRunnable(BlackjackDoubleHandFragment owner, int actionType) {

        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (actionType) {
            case 0 -> owner.activeHandDelegate.accept(owner.game.getActiveHand());
            default -> {
                BlackjackDoubleHandFragment fragment = this.owner;
                Hand h = fragment.game.getActiveHand();
                // Stops once no active hand remains, or the active one is neither blackjack nor
                // totals 21.
                while (h != null && (h.isBlackjack() || h.getTotal() == 21)) {

                    h.flags = 128;

                    // Set up next hand
                    h = fragment.game.getActiveHand();

                    if (h != null && h.hasDealerPeek && h.cards.size() == 1) {
                        ((BaseGame) fragment.game).refreshDisplay();
                    }
                }
                fragment.onSetup();
            }
        }

    }
}
