/*
 * Defers the move of a wager button onto the second hand of a two-hand blackjack round, passing
 * the bet amount, both buttons and the completion callback on to
 * BlackjackFragment.moveWagerButton. When that second hand came from a free split, the buttons are
 * tagged as free bet wagers first, so the tagging always happens before the move call.
 */
package app.blackjack2;

import blackjack.Hand;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import app.model.BetType;

/*
 * Runnables
 */
public final class FreeBetAnimationRunnable implements Runnable {

    public final double betAmount;
    public final BaseButton freeBetButton;
    public final BaseButton wagerButton;
    public final com.google.firebase.firestore.core.b_2 onComplete;

    public final BlackjackDoubleHandFragment owner;

    public FreeBetAnimationRunnable(BlackjackDoubleHandFragment owner, BaseButton wagerButton, BaseButton freeBetButton,
                                     double betAmount, com.google.firebase.firestore.core.b_2 completion) {

        this.owner = owner;
        this.wagerButton = wagerButton;
        this.freeBetButton = freeBetButton;
        this.betAmount = betAmount;
        this.onComplete = completion;
    }

    @Override
    public void run() {
        BlackjackDoubleHandFragment fragment = this.owner;
        // Index 1 is the second hand, so this assumes the game already holds at least two hands
        // when the runnable runs.
        Hand h = fragment.game.getHands().get(1);
        // A second hand from a free split marks both the moving button and the hand-2 button as free
        // bet wagers before the move.
        if (h.freeSplit) {

            wagerButton.wagerType = BetType.FreeBetWager;
            fragment.betWagerButtonHand2.wagerType = BetType.FreeBetWager;
        }

        BlackjackFragment.moveWagerButton(betAmount, freeBetButton, wagerButton, fragment.betWagerButtonHand2, onComplete);
    }
}
