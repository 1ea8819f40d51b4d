/*
 * Records, once at construction, the center of a button in window coordinates, worked out from its
 * window position and its current size.
 */
package app.game;

import android.graphics.Point;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonCenter {

    public final Point center;
    public final AppCompatButton button;

    public ButtonCenter(final AppCompatButton element) {
        this.button = element;

        final int[] pos = new int[2];
        this.button.getLocationInWindow(pos);

        final float left = pos[0];
        final float right = left + this.button.getWidth();

        final float top = pos[1];
        final float bottom = top + this.button.getHeight();

        final float width = this.button.getWidth();
        final float height = this.button.getHeight();

        // The float halves are cut down by the int cast: left 10 and width 45 give x = 32. Before
        // layout, width and height are 0 and the center falls on the top-left corner.
        final int x = (int) (left + (width / 2));
        final int y = (int) (top + (height / 2));
        this.center = new Point(x, y);
    }
}
