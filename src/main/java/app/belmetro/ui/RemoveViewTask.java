/*
 * Detaches the given button from the screen's root layout; run does the same for every mode.
 */
package app.belmetro.ui;

import app.base.TableActivity;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;

/**
 * Removes a button from the screen's root layout.
 */
public final class RemoveViewTask implements Runnable {

    public final int mode;
    public final BelmetroVC screen;
    public final BaseButton button;

    public RemoveViewTask(BelmetroVC screen, BaseButton button, int mode) {
        this.mode = mode;
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void run() {
        // The assignment compiles because BelmetroVC is a TableActivity, which is the type
        // rootLayout is read through.
        TableActivity table = screen;
        table.rootLayout.removeView(button);
    }
}
