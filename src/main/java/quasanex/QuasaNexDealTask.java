/*
 * Runnable that performs one step on a QuasaNex view: a capped deal of the next hand, closing the
 * view, or re-enabling its deal and houseway buttons.
 */
package quasanex;

import app.core.BaseApplication;

import alnovio.danny.riverboatgambler.core.games.quasanex.views.QuasaNexVC;

public final class QuasaNexDealTask implements Runnable {
    public final QuasaNexVC view;
    public final int action; // 0 = deal next hand, 1 = close, anything else = enable buttons

    public QuasaNexDealTask(QuasaNexVC view, int which) {
        this.action = which;
        this.view = view;
    }

    @Override
    public void run() {
        int n = QuasaNexVC.zero;
        QuasaNexVC quasaNexVC = view;
        switch (action) {
            case 0: {
                // The count rises before dealCards; once handsPlayed equals handsTotal, action 0
                // does nothing.
                if (quasaNexVC.handsPlayed < quasaNexVC.handsTotal) {
                    quasaNexVC.handsPlayed = quasaNexVC.handsPlayed + 1;
                    quasaNexVC.dealCards(quasaNexVC.dealButton);
                    return;
                }
                return;
            }
            case 1: {
                BaseApplication.current = null;
                quasaNexVC.finish();
                return;
            }
        }
        quasaNexVC.dealButton.setEnabled(true);
        quasaNexVC.playHousewayButton.setEnabled(true);
    }
}
