/*
 * Runnable that acts on a card-game view: mode 0 captions the player's hand rank and then calls
 * onRevealRequired, and any other mode deals another hand while hands remain.
 */
package app.garravel.view;

import alnovio.danny.riverboatgambler.core.games.djwildpoker.views.DJGarraVelVC;

// the action of this task really depends on the mode passed in
public final class ViewUpdateTask implements Runnable {
    public final int mode;
    public final DJGarraVelVC view;

    public ViewUpdateTask(DJGarraVelVC vcIn, int md) {
        mode = md;
        view = vcIn;
    }

    @Override public final void run() {
        switch (mode) {
            default:
                // With handsPlayed already at handsTotal the task does nothing, so repeated runs
                // never deal past the limit.
                if (view.handsPlayed < view.handsTotal) {
                    ++ view.handsPlayed;
                    view.dealCards(view.dealButton);
                } break;
            case 0:
                view.captionView.setText("Player has " + view.playerHand.rank.getLongName());
                view.onRevealRequired();
        }
    }
}
