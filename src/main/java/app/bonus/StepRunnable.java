package app.bonus;

import app.poker.straight.DealerEngine;

/**
 * Steps a points round forward: mode 0 schedules mode 1 after the
 * {@link DealerEngine#payTable} delay, any other mode finishes the round.
 */
public final class StepRunnable implements Runnable {

    /** 0 = schedule the next step; otherwise finish the round. */
    public final int mode;
    public final PointsGame game;

    public StepRunnable(PointsGame game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Mode 1 calls finishRound2, so a round ends one payTable delay after a mode-0 step
            // runs.
            case 0: game.scheduleAction(new StepRunnable(game, 1), DealerEngine.payTable); break;
            default: game.finishRound2(); break;
        }
    }
}
