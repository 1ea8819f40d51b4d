package sabotageactions;

import alnovio.danny.riverboatgambler.core.games.threecardsabotage.views.ThreeCardSabotageVC;

/**
 * Runnable posted by the ThreeCardSabotageVC screen; the kind selects the step: 0 deals the next
 * hand of an autoplay run while hands remain, 1 offers the reveal once the dealt cards have
 * landed.
 */
public final class DelayedAction implements Runnable {
    public final ThreeCardSabotageVC view;
    public final int kind;

    public DelayedAction(ThreeCardSabotageVC view, int kind) {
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
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
        }
    }
}
