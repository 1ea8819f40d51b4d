/*
 * Shows one game tile as a rounded image, face-down (back image) or face-up (face image), using
 * resource ids kept on the view. setTileRef binds a Tile, copies this view's slot into the tile's
 * placement and picks the images for the current orientation. showTile then draws the side that
 * faceDown selects and makes the view visible. animateFlip turns a face-down tile over once,
 * swapping in the face image during the rotation, and createTileMover builds an animation from
 * this view's position to another tile view's position.
 */
package alnovio.danny.riverboatgambler.core.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import timing.BonusTimer;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import app.animation2.AnimatorListener;
import app.animation2.ViewAnimator;

import app.gambling.hand.Tile;
import app.gambling.hand.TileSlot;

import app.core.BaseApplication;
import app.core.TileAnimation;

import app.base.LongClickHandler;

import app.model.GameType;

import app.game.TileActionRunnable;
import app.game.TileImageUpdater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FenreVexTileView extends AppCompatImageView {
    public static final int DEFAULT_FLAG = 0;
    public int backResId = R.drawable.pai_gow_tile_back_rbg_steamboat;
    public int faceResId = R.drawable.pai_gow_tile_bon_1;
    public boolean faceDown = true;
    public TileSlot tileType = TileSlot.None;
    public Tile tileRef;
    public final ArrayList listeners;
    public final ArrayList clickListeners;
    public boolean horizontal = false;

    public Tile getTileRef() {
        return tileRef;
    }

    public FenreVexTileView(Context context, AttributeSet a) {
        super(context, a);
        this.listeners = new ArrayList();
        this.clickListeners = new ArrayList();
        this.setClipToOutline(true);
        // FIT_XY stretches each tile bitmap to the view's full bounds, ignoring its aspect ratio.
        this.setScaleType(ImageView.ScaleType.FIT_XY);
        // Layout previews stop here, skipping the tile binding and the listener setup below.
        if (this.isInEditMode()) {
            return;
        }
        if (this.horizontal) {
            this.backResId = R.drawable.pai_gow_tile_back_rbg_steamboat_horizontal;
        } else {
            this.backResId = R.drawable.pai_gow_tile_back_rbg_steamboat;
        }

        // Binding no tile zeroes both resource ids and makes the view fully transparent; with the
        // default slot None it is not a pool tile, so it stays VISIBLE.
        this.setTileRef((Tile)null);
        this.setOnClickListener(new ActionClickListener(this, 9));
        this.setOnLongClickListener(new LongClickHandler(this, 2));
    }

    public final void showTile(Tile tileData) {
        // The tile is bound first so that faceResId and backResId match the new tile and
        // orientation before one of them is drawn.
        this.setTileRef(tileData);
        RoundedBitmapDrawable imageDrawable;
        if (!this.faceDown) {
            imageDrawable = createTileDrawable(this.faceResId);
            this.setImageDrawable(imageDrawable);
        } else {
            imageDrawable = createTileDrawable(this.backResId);
            this.setImageDrawable(imageDrawable);
        }

        // Undoes the alpha 0, and for pool slots the INVISIBLE, that an empty setTileRef leaves
        // behind.
        this.setAlpha(1.0F);
        this.setVisibility(VISIBLE);
    }

    /**
     * Decodes a full bitmap from the application's resources on each call, so
     * BaseApplication.instance must already be set; the corner radius is 5 pixels on the drawable,
     * not scaled by density.
     */
    public static RoundedBitmapDrawable createTileDrawable(int imageResourceId) {
        Bitmap imageBmp = BitmapFactory.decodeResource(BaseApplication.instance.getResources(), imageResourceId);
        RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.instance.getResources(), imageBmp);
        imageDrawable.setCornerRadius(5.0F);
        imageDrawable.setAntiAlias(true);
        return imageDrawable;
    }

    public void setTileRef(@NonNull Tile tile) {
        this.tileRef = tile;
        if (this.tileRef == null) {
            if (this.isPoolTile())
                this.setVisibility(INVISIBLE);
            this.setAlpha(0.0F);
            this.backResId=0;
            this.faceResId=0;

        } else {
            // Writes this view's slot into the Tile object itself, so the tile records the slot it
            // was last bound to.
            this.tileRef.placement = this.tileType;
            this.faceResId = this.horizontal?this.tileRef.horizontalResId:tileRef.faceResId;
            this.backResId = this.horizontal?R.drawable.pai_gow_tile_back_rbg_steamboat_horizontal:R.drawable.pai_gow_tile_back_rbg_steamboat;
        }
    }

    /**
     * True only for the four slots PoolTile1 to PoolTile4; an empty pool slot is hidden, while
     * other empty slots are only made transparent.
     */
    public final boolean isPoolTile() {
        List<TileSlot> poolSlots = Arrays.asList(TileSlot.PoolTile1, TileSlot.PoolTile2, TileSlot.PoolTile3, TileSlot.PoolTile4);

        return poolSlots.contains(this.tileType);
    }


    public final TileAnimation createTileMover(FenreVexTileView target) {
        // Both positions are read once here, so moving either view after this call does not change
        // the returned animation.
        final float fromXDelta = this.getX();
        final float fromYDelta = this.getY();
        GameType gameType = GameType.Undefined;
        final float toXDelta = target.getX();
        final float toYDelta =target.getY();
        TileActionRunnable listener = new TileActionRunnable(this,target,fromXDelta,fromYDelta);
        return new TileAnimation(this, fromXDelta, toXDelta, fromYDelta, toYDelta, listener);
    }

    public final void animateFlip() {
        // Face-up tiles are ignored, and faceDown is cleared before animating, so a second call
        // during the flip does nothing.
        if (!this.faceDown) {
            return;
        }
        int targetResId = this.faceResId;
        this.faceDown = false;
        ViewAnimator firstStep = ViewAnimator.of(this);
        firstStep.duration(50L);
        firstStep.rotationX(90.0F);
        ViewAnimator secondStep = firstStep.copy();
        // swap the image once the tile is edge-on
        secondStep.animator().addUpdateListener(new TileImageUpdater(this,targetResId));
        ViewAnimator thirdStep = secondStep.copy();
        thirdStep.duration(250L);
        thirdStep.rotationX(360.0F);
        ViewAnimator lastStep = thirdStep.copy();
        lastStep.animator().addListener(new AnimatorListener(new BonusTimer(this, 27), 4));
        lastStep.start2();
    }

    /**
     * Only the back image follows the new orientation here; faceResId changes on the next
     * setTileRef, so set the orientation before binding a tile.
     */
    public void setIsHorizontal(boolean isHorizontal){
        this.horizontal = isHorizontal;
        this.backResId = this.horizontal?R.drawable.pai_gow_tile_back_rbg_steamboat_horizontal:R.drawable.pai_gow_tile_back_rbg_steamboat;
    }

}
