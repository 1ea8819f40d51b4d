/*
 * Function that maps a SpotBounds to the Euclidean distance from its center to a fixed point,
 * returned as a boxed Double.
 */
package app.geometry;

import android.graphics.Point;

import java.util.function.Function;

import roulette.SpotBounds;

public final class DistanceFunction implements Function {
    public final float pointX;
    public final float pointY;

    public DistanceFunction(float x, float y) {
        pointX = x; pointY = y;
    }

    @Override public final Object apply(Object o) {
        // Any argument that is not a SpotBounds throws ClassCastException.
        Point spPoint = ((SpotBounds) o).center;
        // A center of (3,4) against a point of (0,0) gives hypot(4,3) = 5.0.
        return Math.hypot(
                Math.abs(spPoint.y - pointY),
                Math.abs(spPoint.x - pointX)
        );
    }
}
