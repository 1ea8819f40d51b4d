package app.game;

import android.view.KeyEvent;
import android.view.View;

import app.gambling.hand.Tile;
import app.state.TileListener;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;
import alnovio.danny.riverboatgambler.core.games.zenlarel.fivetreasuresbaccarat.views.FiveTreasuresZenlarelVC;
import ui.bonus.ButtonSlideAnimation;

/**
 * Deferred action with two forms chosen by its constructor: kind 0 swaps the faces of two tile
 * views, moves the first one and tells its listeners; kind 1 starts a button slide on the UI
 * thread.
 */
public final class TileActionRunnable implements Runnable {
    /**
     * KeyEvent.Callback is a type shared by both View and Activity, so this one field can hold
     * either a tile view or the screen.
     */
    public final KeyEvent.Callback target;
    public final View view;
    public final float x;
    public final float y;
    public final int kind;

    public TileActionRunnable(FenreVexTileView first, FenreVexTileView second, float tileX, float tileY) {
        // The tile form: the first tile is the one that gets moved to x, y afterwards.
        this.kind = 0;
        this.target = first;
        this.view = second;
        this.x = tileX;
        this.y = tileY;
    }

    public TileActionRunnable(FiveTreasuresZenlarelVC vc, float posX, float posY, BaseButton btn) {
        // The screen form: x and y are the slide coordinates for the given button.
        this.kind = 1;
        this.target = vc;
        this.x = posX;
        this.y = posY;
        this.view = btn;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                FenreVexTileView tileA = (FenreVexTileView) this.target;
                FenreVexTileView tileB = (FenreVexTileView) this.view;
                int scale = FenreVexTileView.DEFAULT_FLAG;
                Tile tileRefA = tileA.getTileRef();
                Tile tileRefB = tileB.getTileRef();
                // When both tiles hold values, each shows the other's tile; if neither holds one,
                // nothing is swapped but the move and the notification still happen.
                if (!(tileRefA == null || tileRefB == null)) {
                    // Both tiles have values
                    tileA.showTile(tileRefB);
                    tileB.showTile(tileRefA);
                } else if (tileRefA != null && tileRefB == null) {
                    // Only the first tile holds a value: it is moved to the second tile, which is
                    // turned face up and made fully visible, and the first tile's reference is
                    // cleared.
                    tileA.setTileRef(null);
                    tileB.faceDown = false;
                    tileB.showTile(tileRefA);
                    tileB.setAlpha(1);
                    tileB.setVisibility(View.VISIBLE);
                } else if (tileRefB != null && tileRefA == null) {
                    tileB.setTileRef(null);
                    tileA.faceDown = false;
                    tileA.showTile(tileRefB);
                    tileA.setAlpha(1);
                    tileA.setVisibility(View.VISIBLE);
                }
                // The first tile is placed at the given position whichever case above ran, and
                // only its listeners are told of the reset.
                tileA.setX(x);
                tileA.setY(y);
                for (final TileListener listener : (Iterable<TileListener>) tileA.listeners) {
                    listener.onTileReset();
                }
                return;
            default:
                FiveTreasuresZenlarelVC ft = (FiveTreasuresZenlarelVC) this.target;
                BaseButton butt = (BaseButton) this.view;
                int scaleFive = FiveTreasuresZenlarelVC.defaultIndex;
                // The slide is posted to the screen's UI thread so the view change does not happen
                // on the calling thread.
                ft.runOnUiThread(new ButtonSlideAnimation(ft, x, y, butt));
        }
    }
}
