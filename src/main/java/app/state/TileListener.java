/*
 * Callbacks for a FenreVexTileView being selected and for a reset that carries no tile.
 */
package app.state;

import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;

import java.util.EventListener;

// Listener for tile events
public interface TileListener extends EventListener {
    void onTileSelected(FenreVexTileView tileView);
    void onTileReset();
}
