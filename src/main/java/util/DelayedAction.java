/*
 * Deferred step posted against a TableActivity: run calls back into that screen and, for any kind
 * but 0, raises its shared handsPlayed counter toward handsTotal before dealing.
 */
package util;

import app.base.TableActivity;

/**
 * Runnable posted by the WildCardStudVC screen; the kind selects the step:
 * 1 deals the next hand of an autoplay run while hands remain, 0 offers the reveal once the dealt
 * cards have landed.
 */
public final class DelayedAction implements Runnable {
    public final TableActivity view;
    public final int kind;

    public DelayedAction(TableActivity view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                view.onRevealRequired();
                return;
            // Unlike ThreeCardFuryTask, every kind other than 0 deals, so there is no separate
            // auto reveal step.
            default:
                // Deals only while hands remain; the counter goes up before the deal starts.
                if (view.handsPlayed < view.handsTotal) {
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
        }
    }
}
