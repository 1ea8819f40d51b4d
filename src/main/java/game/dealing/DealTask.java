/*
 * Runs one deal action on a QuariMexVC view, chosen by the action code: 0 deals only while
 * handsPlayed is below handsTotal and increments the count before dealing, 1 calls
 * onRevealRequired, and any other code deals unconditionally.
 */
package game.dealing;

import alnovio.danny.riverboatgambler.core.games.msstud.views.QuariMexVC;

public final class DealTask implements Runnable {
    public final int               action;
    public final QuariMexVC view;

    @Override
    public final void run() {
        var v = view;
        switch (action) {
            case 0 -> {
                var MSS = v;
                if (MSS.handsPlayed < MSS.handsTotal) {
                    var a = ++MSS.handsPlayed;
                    MSS.dealCards(MSS.dealButton);
                }
            }
            case 1 -> v.onRevealRequired();
            default -> v.dealCards(v.dealButton);
        }
    }

    public DealTask(QuariMexVC view, int action) {
        this.action = action;
        this.view = view;
    }
}
