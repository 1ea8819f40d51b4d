/*
 * Each instance runs one step against the screen it was built with.
 */
package tasks;

import app.base.TableActivity;

/**
 * Runnable posted by the Three Shot, Three Five Seven and High Card Flush screens; the kind selects
 * the step: 0 deals the next hand of an autoplay run while hands remain, 1 offers the reveal once
 * the dealt cards have landed, and 2 (auto play) presses Deal.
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
                // Deals only while hands remain; the counter goes up before the deal starts.
                if (view.handsPlayed < view.handsTotal) {
                    // With handsTotal 10 and handsPlayed 9, one more deal runs and the count
                    // reaches 10; later posts deal nothing.
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
                return;
            case 1:
                view.onRevealRequired();
                return;
            default:
                // Kind 2, and every other kind that is not 0 or 1, presses Deal here, leaving
                // handsPlayed unchanged.
                view.dealActivities(view.dealButton);
        }
    }
}
