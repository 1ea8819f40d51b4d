/*
 * Holds a button, its bet type (None for the one-argument constructor), a wager value starting at
 * zero and an optional view used while that value animates.
 */
package app.base;

import app.model.BetType;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;

public final class ButtonState {
    public final BaseButton button;
    public BetType type;
    public double value;
    public BaseButton view;

    public ButtonState(BaseButton button) {
        this(button, BetType.None);
    }

    public ButtonState(BaseButton button, BetType type) {
        value = 0;
        this.button = button;
        this.type = type;
    }
}
