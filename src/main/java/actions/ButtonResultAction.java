/*
 * Holds a table screen and a wager event, both fixed at construction. Each accept call animates
 * that same event amount onto whatever button it receives.
 */
package actions;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

import app.base.TableActivity;
import app.state.WagerEvent;

import java.util.function.Consumer;

/**
 * Applied to the wager button that matches a wager event: the event's amount is animated onto
 * that button.
 */
public final class ButtonResultAction implements Consumer {
    public final int kind;
    public final TableActivity screen;
    public final WagerEvent event;

    public ButtonResultAction(int kind, TableActivity screen, WagerEvent event) {
        this.kind = kind;
        this.screen = screen;
        this.event = event;
    }

    @Override
    public final void accept(Object item) {
        // The item must be a BaseButton; anything else makes the cast throw ClassCastException
        // before animateWager runs.
        screen.animateWager((BaseButton) item, event.amount);
    }
}
