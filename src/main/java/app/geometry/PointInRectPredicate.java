/*
 * Predicate that is true when a fixed point lies strictly inside a SpotBounds rectangle, so a
 * point on any edge fails.
 */
package app.geometry;

import java.util.function.Predicate;

import roulette.SpotBounds;

public final class PointInRectPredicate implements Predicate<Object> {
    public final float pointX;
    public final float pointY;

    public PointInRectPredicate(float x, float y) {
        pointX = x; pointY = y;
    }

    @Override public final boolean test(Object o) {
        SpotBounds rect = (SpotBounds) o;
        // With left 0 and right 10, an x of 5 passes and an x of 10 fails.
        return rect.left < pointX
                && rect.right > pointX
                && rect.top < pointY
                && rect.bottom > pointY;
    }
}
