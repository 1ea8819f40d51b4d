/*
 * Animator listener that rebuilds a tile view's rounded image on every frame from the stored side
 * value and sets it on the tile.
 */
package app.game;

import android.animation.ValueAnimator;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;

public final class TileImageUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FenreVexTileView tile;
    public final int side;

    public TileImageUpdater(final FenreVexTileView tile, int side) {
        this.tile = tile;
        this.side = side;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The frame's animated value is not read; a new drawable is made from side each time the
        // listener is called.
        final RoundedBitmapDrawable drawable = FenreVexTileView.createTileDrawable(side);
        this.tile.setImageDrawable(drawable);
    }
}
