package app.state;

import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;

import java.util.EventListener;

// Listener for tile selection
public interface TileSelectListener extends EventListener {
    /**
     * Hover and release each receive the tile view.
     */
    void onTileHover(FenreVexTileView tileView);
    void onTileRelease(FenreVexTileView tileView);
}
