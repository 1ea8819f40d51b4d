package app.state;

import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;
import java.util.EventListener;

// Listener for tile selection
public interface TileSelectListener extends EventListener {
    /**
     * A released long press is a tap on the tile; change and deal each receive the tile view too.
     */
    void onTileTapped(FenreVexTileView tileView);
    void onTileChanged(FenreVexTileView tileView);
    void onTileDealt(FenreVexTileView tileView);
}
