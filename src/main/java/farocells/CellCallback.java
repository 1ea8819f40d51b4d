package farocells;

import android.view.ViewGroup;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;

import app.model.BetType;

/**
 * Runs when a repeated high-card chip has landed on its bet: the moving chip is removed, and the
 * last chip to land (the high-lose one, kind 1, or the high-win one, kind 0, when there is no
 * high-lose bet) starts the round.
 */
public final class CellCallback implements Runnable {
    public final BelmetroVC view;
    public final BaseButton chip;
    public final int kind;

    public CellCallback(BelmetroVC view, BaseButton chip, int kind) {
        this.view = view;
        this.chip = chip;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (chip.getParent() != null) {
            ((ViewGroup) chip.getParent()).removeView(chip);
        }
        if (kind == 1 || view.currentGame.getBetResult(BetType.FaroHighLose) == 0.0d) {
            view.currentGame.endRound();
        }
    }
}
