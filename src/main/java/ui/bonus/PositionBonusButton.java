/*
 * Places a bonus button at the centre of the first wager spot in the view that matches bonusType.
 * It registers the view, a click listener and the amount on the button, then either sets the final
 * position at once or raises the button, centres it and hands the target position to
 * TileActionRunnable on a new single-thread executor.
 */
package ui.bonus;

import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.zenlarel.fivetreasuresbaccarat.views.FiveTreasuresZenlarelVC;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import app.casino.game.StateFilter;
import app.game.ButtonCenter;
import app.game.TileActionRunnable;
import logging.Logger2;
import app.model.BetType;

import lombok.RequiredArgsConstructor;

import java.util.Optional;
import java.util.concurrent.Executors;

/**
 * Lombok generates a constructor taking the five final fields in declaration order.
 */
@RequiredArgsConstructor
public final class PositionBonusButton implements Runnable {
    public final FiveTreasuresZenlarelVC view;
    public final BaseButton button;
    public final double offset;
    public final BetType bonusType;
    public final boolean animate;

    @Override
    public void run() {
        button.items.add(view);
        button.setOnClickListener(new ActionClickListener(view, 12));
        button.setAmount(offset);

        // Measured sizes are used, so the button must already be measured; at zero size its corner
        // lands exactly on the spot's centre.
        final float buttonWidth = button.getMeasuredWidth();
        final float buttonHeight = button.getMeasuredHeight();

        final Optional<ButtonCenter> wagerSpot = view.wagerSpots.stream()
                .filter(new StateFilter(bonusType, 10))
                .findFirst();

        if (wagerSpot.isPresent()) {
            final float left = wagerSpot.get().center.x - (buttonWidth / 2f);
            float top = wagerSpot.get().center.y - (buttonHeight / 2f);

            // The cover-all button sits a further half height higher, for example a height of 40
            // gives a top of center.y − 40.
            if (button.wagerType == BetType.FiveTreasuresCoverAllBonus) {
                top -= buttonHeight / 2f;
            }

            // Without animation the button is placed directly at z 5 and shown.
            if (!animate) {
                button.setX(left);
                button.setY(top);
                button.setZ(5);
                button.setVisibility(View.VISIBLE);
                return;
            }

            // The higher z keeps the button above other views while it starts centred and moves to
            // left and top.
            button.setZ(75);
            view.positionCentered(button);
            button.setVisibility(View.VISIBLE);
            Executors.newSingleThreadExecutor().submit(new TileActionRunnable(view, left, top, button));
        } else {
            // With no matching spot nothing is positioned, though the listener and amount set
            // above stay on the button.
            Logger2.log("Craps", "Houston we have a problem!");
        }
    }
}
