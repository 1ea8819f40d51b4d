/*
 * Predicate that matches a BelmetroCell by the exact button instance it holds.
 */
package app.belmetro.ui;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

import java.util.function.Predicate;

/**
 * Matches the {@link BelmetroCell} that holds the given button.
 */
public final class ButtonMatcher implements Predicate<Object> {

    public final int mode;
    public final BaseButton button;

    public ButtonMatcher(BaseButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final boolean test(Object input) {
        // Input that is not a cell throws ClassCastException.
        BelmetroCell cell = (BelmetroCell) input;
        boolean result = false;
        switch (mode) {
            // This is a reference comparison, not equals, and every mode gives the same result.
            case 0: result = (cell.button == button); break;
            default: result = (cell.button == button); break;
        }
        return result;
    }
}
