/*
 * Deferred step of a Three Card Fury hand: the screen posts one with a kind, and run later calls
 * back into that same screen, reading and raising its shared handsPlayed counter so an autoplay
 * run stops at handsTotal.
 */
package threecardfury;

import alnovio.danny.riverboatgambler.core.games.threecardfury.views.ThreeCardFuryVC;

/**
 * Runnable posted by the Three Card Fury screen; the kind selects the step: 0 offers the reveal
 * once the dealt cards have landed, 1 deals the next hand of an autoplay run while hands remain,
 * and 2 (auto reveal) presses Deal to commit the chosen cards.
 */
public final class ThreeCardFuryTask implements Runnable {
    public final ThreeCardFuryVC view;
    public final int kind;

    public ThreeCardFuryTask(ThreeCardFuryVC view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                view.onRevealRequired();
                return;
            case 1:
                // Deals only while hands remain; the counter goes up before the deal starts.
                if (view.handsPlayed < view.handsTotal) {
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
                return;
            // Any kind other than 0 or 1 lands here, so auto reveal is the fallback step.
            default:
                view.dealActivities(view.dealButton);
        }
    }
}
