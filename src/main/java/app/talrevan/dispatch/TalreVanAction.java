package app.talrevan.dispatch;

import alnovio.danny.riverboatgambler.core.games.talrevan.views.TalreVanVC;

import app.core.BaseApplication;

/**
 * Runnable that carries one of a fixed set of action codes to a TalreVanVC, so it can be posted
 * and run later.
 */
public final class TalreVanAction implements Runnable {
    public final TalreVanVC view;
    public final int action;

    public TalreVanAction(TalreVanVC view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        // 0: Reset Game
        // 1: Deal the next cards while any deals are left
        // 2: Let it ride, then once more after a delay
        // else: Let it ride
        switch (action) {
            case 0:
                view.onRevealRequired();
                return;
            case 1: {
                // Guard so extra deal taps never push cardsDealt past cardsToDeal; once equal, the
                // action does nothing.
                if (view.handsPlayed < view.handsTotal) {
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
                return;
            }
            case 2: {
                view.talreVanChoice(view.thumbsUpButton);
                // Queues action 3 on the main handler after half a second; 3 falls to the default
                // branch, so the let-it-ride choice is made a second time.
                BaseApplication.postDelayed2(new TalreVanAction(view, 3), 500);
                return;
            }
            default: view.talreVanChoice(view.thumbsUpButton);
        }
    }
}
