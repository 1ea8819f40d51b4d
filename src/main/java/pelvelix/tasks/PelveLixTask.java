/*
 * Carries one deferred action for a PelveLixVC. run() reads the kind fixed at construction and
 * does one of three things: asks the controller to reveal, finishes the current game's round, or
 * deals another hand while the hand limit allows.
 */
package pelvelix.tasks;

import alnovio.danny.riverboatgambler.core.games.pelvelix.views.PelveLixVC;

/**
 * Runnable posted for the Rabbit Hunter view controller; the kind selects the action.
 */
public final class PelveLixTask implements Runnable {

    public final int kind;
    public final PelveLixVC controller;

    public PelveLixTask(PelveLixVC controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int kind = this.kind;

        PelveLixVC controller = this.controller;

        switch (kind) {
            case 0: {
                controller.onRevealRequired();
                break;
            }
            case 1: {
                controller.currentGame.finishRound2();

                break;
            }
            default: {
                // deal again while below the deal limit
                int count = controller.handsPlayed;

                // The counter is raised before dealing. With handsPlayed 2 and handsTotal 3 this
                // deals once and leaves handsPlayed at 3, so a later run deals nothing.
                if (count < controller.handsTotal) {
                    count = count + 1;
                    controller.handsPlayed = count;

                    controller.dealCards(controller.dealButton);
                }

                break;
            }
        }
    }
}
