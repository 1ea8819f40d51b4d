/*
 * A button that carries a GameType state, starting as Undefined, and reads the list button height
 * and vertical gap from dimension resources.
 */
package alnovio.danny.riverboatgambler.core.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import alnovio.danny.riverboatgambler.R;

import app.model.GameType;

import app.core.BaseApplication;

public class GameMenuButton extends AppCompatButton {
    /**
     * Static and shared: every button constructed overwrites these with the resource values,
     * truncated to int by the cast from getFloat.
     */
    public static int buttonHeight = 100;
    public static int verticalSpace = 10;
    public boolean enabled = true;
    public GameType state;

    public GameMenuButton(Context c, AttributeSet a) {
        super(c, a);
        state = GameType.Undefined;
        TypedValue outValue = new TypedValue();
        BaseApplication.instance.getResources().getValue(R.dimen.games_list_selector_button_height, outValue, true);
        buttonHeight = (int)outValue.getFloat();
        BaseApplication.instance.getResources().getValue(R.dimen.games_list_selector_vertical_space, outValue, true);
        verticalSpace = (int)outValue.getFloat();
    }
}
