/*
 * Posted runnable for the Over/Under screen. Mode 0 calls onPeekRequired, and every other mode
 * deals one more hand while handsPlayed is below handsTotal.
 */
package overunder;

import alnovio.danny.riverboatgambler.core.games.casinooverunder.views.CasinoOverUnderVC;

/**
 * Runnable that the Over/Under table posts: mode 0 follows the first card's flight and offers the
 * over and under wagers, any other mode deals the next of the hands still to play.
 */
public final class CasinoOverUnderTask implements Runnable {

    public final CasinoOverUnderVC view;
    public final int mode;

    public CasinoOverUnderTask(CasinoOverUnderVC view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            view.onPeekRequired();
        } else if (view.handsPlayed < view.handsTotal) {
            view.handsPlayed++;
            view.dealCards(view.dealButton);
        }
    }
}
