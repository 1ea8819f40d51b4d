package roulette;

import android.graphics.Point;

/**
 * Properties for a single bet spot.
 */
public final class SpotBounds {

    public final BetZone type;

    /**
     * The point in the middle of this outlined spot.
     */
    public final Point center;

    /**
     * Width of this spot.
     */
    public final float width;

    /**
     * Height of this spot.
     */
    public final float height;

    public final float left;
    public final float top;
    public final float bottom;
    public final float right;

    /**
     * Height comes before width in this parameter order, unlike the field order.
     */
    public SpotBounds(final BetZone type,
                      final float spotLeft, final float spotTop,
                      final float spotHeight, final float spotWidth) {

        this.type = type;
        this.width = spotWidth;
        this.height = spotHeight;
        this.left = spotLeft;
        // Right and bottom edges are derived, so all four edges share one coordinate space.
        this.right = spotLeft + spotWidth;
        this.top = spotTop;
        this.bottom = spotTop + spotHeight;

        // The casts truncate toward zero. Example: left 10 with width 25 gives a center x of 22.
        this.center =
                new Point(
                        (int)((spotWidth / 2) + spotLeft),
                        (int)((spotHeight / 2) + spotTop)
                );
    }
}
