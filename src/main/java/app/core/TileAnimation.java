/*
 * Holds the start, end and target coordinates of a tile image's move, along with its parent view,
 * an optional ViewActionTask and a completion Runnable. The first constructor takes the end point
 * from the view's current position through computeStartPosition, in window or parent coordinates
 * depending on the game type. The second constructor takes explicit end coordinates for a
 * FenreVexTileView and always marks the animation as skipped. In both constructors the target
 * equals the end.
 */
package app.core;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.game.TileActionRunnable;
import app.model.GameType;
import app.threecard.ViewActionTask;

import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;

/**
 * Graphics operations encapsulated within an animation
 * */
public final class TileAnimation
{
    // region Public properties

    public float startX;
    public final float endX;
    public final float targetX;

    public float startY;
    public final float endY;
    public final float targetY;

    /**
     * Null until something outside the constructors assigns one.
     */
    public ViewActionTask animator = null;
    public Runnable onEnd;
    public final ViewGroup parentView;
    public final boolean skipAnimation;
    public final AppCompatImageView imageView;

    // endregion

    // region Constructor

    public TileAnimation(GameType gameState, AppCompatImageView imageView, float startX, float startY, boolean skipAnimation, Runnable onEnd)
    {
        // The view's current position becomes the end and target; the passed start values are kept
        // separately.
        float[] startPosition = computeStartPosition(gameState, imageView);

        this.imageView = imageView;
        this.onEnd = onEnd;
        this.startX = startX;
        this.startY = startY;
        this.endX = startPosition[0];
        this.endY = startPosition[1];
        this.targetX = this.endX;
        this.targetY = this.endY;

        // The cast assumes the parent is a ViewGroup; a view that is not attached gives null.
        this.parentView = (ViewGroup) imageView.getParent();

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        this.skipAnimation = skipAnimation;
    }

    public TileAnimation(FenreVexTileView imageView, float startX, float endX, float startY, float endY, TileActionRunnable onEnd)
    {
        this.imageView = imageView;
        this.onEnd = onEnd;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.targetX = endX;
        this.targetY = endY;

        this.parentView = (ViewGroup) imageView.getParent();

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // This constructor always marks the animation as skipped.
        this.skipAnimation = true;
    }

    // endregion

    // region Helpers

    public static float[] computeStartPosition(GameType gameState, AppCompatImageView parent)
    {
        // Without parent-relative mode it uses window coordinates; otherwise it uses the view's
        // position in its parent.
        if (!gameState.isParentRelative())
        {
            int[] positions = new int[2];
            parent.getLocationInWindow(positions);
            // getLocationInWindow returns whole pixels, while getX and getY are floats that
            // include any translation.
            return new float[] { positions[0], positions[1] };
        }

        return new float[] {
                parent.getX(),
                parent.getY()
        };
    }

    // endregion
}
