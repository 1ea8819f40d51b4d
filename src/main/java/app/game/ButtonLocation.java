/*
 * Records a bet button's window position, its height and a center point for the bet it stands for;
 * come bets get a center lower than the button's midpoint.
 */
package app.game;

import android.graphics.Point;
import android.widget.ImageButton;

import app.model.CrapsBet;

public final class ButtonLocation {
    public final ImageButton button;
    public final float top;
    public final float height;
    public final CrapsBet state;
    public final Point center;

    public ButtonLocation(final CrapsBet location, final ImageButton element) {
        this.button = element;
        this.state = location;

        // The position is read once here, so a later move or resize of the button is not reflected
        // in these fields.
        final int[] pos = new int[2];
        this.button.getLocationInWindow(pos);

        final float left = pos[0];
        final float right = left + this.button.getWidth();

        this.top = pos[1];
        final float bottom = top + this.button.getHeight();

        final float width = this.button.getWidth();
        final float height = this.button.getHeight();
        this.height = height;

        // A bet that is not a come bet uses the true middle: top 100 and height 60 give y = 130.
        if (!location.isCome()) {
            final int x = (int) (left + (width / 2));
            final int y = (int) (top + (height / 2));
            this.center = new Point(x, y);

        } else {
            final int x = (int) (left + (width / 2));
            // Come bets aim two thirds of the way down the button: top 100 and height 60 give 100
            // + 40 = 140, cut to an int.
            final int y = (int) (top + (height / 3 * 2));
            this.center = new Point(x, y);
        }
    }
}
