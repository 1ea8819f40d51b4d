package farocells;

import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;

/**
 * A step of the Faro screen that must wait for the board: kind 1 runs after the first layout and
 * lays the rank counters over the cards, kind 2 runs once the thirteen rank cards have landed and
 * shows the counters, coppers and wagers for them.
 */
public final class CellStep implements Runnable {
    public final BelmetroVC view;
    public final int kind;

    public CellStep(BelmetroVC view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            view.resetCounters();
        } else {
            view.updateWagerDisplay();
        }
    }
}
