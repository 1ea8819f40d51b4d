/*
 * A Consumer applied to each dice-mode button; it sets the button's alpha from whether its tag
 * matches the mode given at construction.
 */
package app.preferences;

import android.view.View;

import java.util.function.Consumer;

/**
 * Styles one dice button of the craps preferences: the button whose tag is the chosen dice mode
 * is shown fully, the others dimmed.
 */
public final class DiceModeConsumer implements Consumer<Object> {
    public final int mode;

    public DiceModeConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object item) {
        View button = (View) item;
        // The tag must hold the mode number, as for changeDicePreference.
        button.setAlpha(Integer.parseInt(button.getTag().toString()) == mode ? 1.0f : 0.5f);
    }
}
