/*
 * Runnable that applies one integer-coded step to the LanneRixVC it holds, so the step can be
 * posted and run later. Code 0 asks the view to reveal, 1 deals another hand only while hands
 * remain, and any other code deals without checking the count.
 */
package lannerix;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.core.games.lannerix.views.LanneRixVC;

public final class LanneRixAction implements Runnable {

    public final LanneRixVC view;
    public final int action;

    public LanneRixAction(@NonNull final LanneRixVC view, final int action) {
        this.action = action;
        this.view = view;
    }
    @Override
    public final void run() {
        switch (action)
        {
            case 0: {

                this.view.onRevealRequired();
            }
            break;
            case 1:
                // Deal another round while rounds remain.
                if (this.view.handsPlayed < this.view.handsTotal) {
                    // Counted before dealing: with handsTotal 3 and handsPlayed 2 this deals once
                    // and leaves 3, so later runs skip.
                    this.view.handsPlayed++;
                    this.view.dealCards(this.view.dealButton);
                }
                break;
            default:
            {
                // No count check or increment here, unlike code 1.
                this.view.dealCards(this.view.dealButton);
            }
            break;
        }
    }
}
