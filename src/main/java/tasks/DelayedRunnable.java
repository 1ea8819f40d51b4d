/*
 * Runs one step of the Red Dog table when posted, chosen by the mode it was built with.
 */
package tasks;

import alnovio.danny.riverboatgambler.core.games.reddog.views.RedDogBonusVC;

/**
 * Runnable that the Red Dog table posts: mode 0 follows the spread's card flights and reveals,
 * any other mode deals the next of the hands still to play.
 */
public final class DelayedRunnable implements Runnable {

    public final RedDogBonusVC view;
    public final int mode;

    public DelayedRunnable(RedDogBonusVC view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            view.onRevealRequired();
        } else if (view.handsPlayed < view.handsTotal) {
            view.handsPlayed++;
            view.dealCards(view.dealButton);
        }
    }
}
