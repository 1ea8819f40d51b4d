// The app's own outlined helper: R8 placed this pai gow tiles runnable under this library package
// name. No library provides it; the behaviour is worked out from FenreVexTilesVC's deal, where it
// runs when a dealt tile lands.
package com.applovin.impl;

import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;
import app.state.TileSelectListener;

/**
 * A landed tile takes taps only when it was dealt face up (the pool tiles the player arranges);
 * the dealer's face-down tiles do not.
 */
public final class v9_2 implements Runnable {

    /**
     * kind is stored but run never reads it.
     */
    public final int kind;
    public final FenreVexTileView tile;
    /**
     * The side the tile was dealt with; it alone decides the enabled state set in run.
     */
    public final boolean faceUp;

    public v9_2(int kind, FenreVexTileView tile, boolean faceUp) {
        this.kind = kind;
        this.tile = tile;
        this.faceUp = faceUp;
    }

    @Override
    public void run() {
        // The enabled state is set before the listeners are told of the tile, so they already see
        // its final state.
        tile.setEnabled(faceUp);
        // The table hears of each landed tile (the last pool tile opens the hand).
        for (Object listener : tile.listeners) {
            ((TileSelectListener) listener).onTileDealt(tile);
        }
    }
}
