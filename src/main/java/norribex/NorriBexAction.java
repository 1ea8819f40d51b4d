/*
 * Runnable that applies one integer-coded step to the NorriBexVC it holds. The codes are the
 * reverse of LanneRixAction: 0 deals another hand while hands remain, and every other code asks
 * for a reveal.
 */
package norribex;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.core.games.norribex.views.NorriBexVC;

/**
 * Actions to be performed for this view controller's branch.
 */
public final class NorriBexAction implements Runnable {

    public final NorriBexVC view;

    public final int action;


    public NorriBexAction(@NonNull final NorriBexVC view, final int action) {
        this.action = action;
        this.view = view;
    }
    @Override
    public final void run() {

        switch (this.action)
        {
            case 0:
            {
                // Deal another round while rounds remain.
                if (this.view.handsPlayed < this.view.handsTotal) {
                    // Incremented before dealing, so handsPlayed 4 of 5 deals once and leaves 5.
                    this.view.handsPlayed++;
                    this.view.dealCards(this.view.dealButton);
                }
            }
            break;
            default: {

                // Any nonzero code, including negatives, lands here.
                this.view.onRevealRequired();
            }
            break;
        }
    }
}
