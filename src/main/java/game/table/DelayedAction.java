package game.table;

import app.casino.game.DelegatingRunnable;

import app.core.BaseApplication;

/**
 * Delayed step of the stud game. {@code step} 0 finishes the round, 1 deals
 * to the dealer and posts the round finish with a 300 ms delay, 2 refreshes
 * the display, and any other value schedules the round finish after 500 ms.
 */
public final class DelayedAction implements Runnable {

    /**
     * Selects the action run by run(); values other than 0, 1 and 2 fall to the delayed finish.
     */
    public final int step;
    public final StudPokerGame game;

    public DelayedAction(StudPokerGame game, int step) {
        this.step = step;
        this.game = game;
    }

    @Override
    public final void run() {
        StudPokerGame g = this.game;
        switch (this.step) {
            case 0:
                g.finishRound2();
                break;
            case 1:
                DelayedAction finisher = new DelayedAction(g, 0);
                g.dealer.dealIndividualCard(g.dealerHand);
                // Chains to step 0 so the round finishes 300 ms after the dealer's card is dealt.
                BaseApplication.postDelayed2(new DelegatingRunnable(finisher, 1), 300L);
                break;
            case 2:
                g.refreshDisplay();
                break;
            default:
                g.scheduleAction(new DelayedAction(g, 0), 500L);
                break;
        }
    }
}
