/*
 * Runs one step on a TableActivity: kind 1 asks it for the reveal, and every other kind, not only
 * 0, takes the autoplay branch.
 */
package callbacks;

import app.base.TableActivity;

/**
 * Runnable posted by the WildFivePokerVC and ThreeCardSabotageVC screens; the kind selects the
 * step: 0 deals the next hand of an autoplay run while hands remain, 1 offers the reveal once the
 * dealt cards have landed.
 */
public final class WildCallback implements Runnable {
    public final TableActivity view;
    public final int kind;

    public WildCallback(TableActivity view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                view.onRevealRequired();
                return;
            default:
                // Deals only while hands remain; the counter goes up before the deal starts.
                if (view.handsPlayed < view.handsTotal) {
                    // Example: with handsTotal 5 and handsPlayed 4 the counter becomes 5 and a
                    // deal starts; the next run finds 5 < 5 false and stops.
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
        }
    }
}
