/*
 * Runs one view action chosen by kind, using the hand counters stored on the view.
 */
package dealing;

import app.base.TableActivity;
import alnovio.danny.riverboatgambler.core.games.galnetro.views.GalneTroVC;

/**
 * Deferred GalneTro deal actions selected by kind.
 */
public final class DealTask implements Runnable {
    public final int kind;
    public final GalneTroVC view;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        TableActivity galneTroVC = this.view;
        switch (i) {
            case 0:
                int i2 = GalneTroVC.DEFAULT_VALUE;
                // Kind 0 deals only while handsPlayed is below handsTotal and counts the hand
                // before dealing, e.g. 2 of 3 becomes 3 and deals, after which further runs do
                // nothing.
                int i3 = galneTroVC.handsPlayed;
                if (i3 < galneTroVC.handsTotal) {
                    galneTroVC.handsPlayed = i3 + 1;
                    galneTroVC.dealCards(galneTroVC.dealButton);
                    return;
                }
                return;
            case 1:
                int i4 = GalneTroVC.DEFAULT_VALUE;
                galneTroVC.onRevealRequired();
                return;
            default:
                int i6 = GalneTroVC.DEFAULT_VALUE;
                // Other kinds deal without checking or advancing the counter.
                galneTroVC.dealCards(galneTroVC.dealButton);
                return;
        }
    }

    public DealTask(GalneTroVC galneTroVC, int i) {
        this.kind = i;
        this.view = galneTroVC;
    }
}
