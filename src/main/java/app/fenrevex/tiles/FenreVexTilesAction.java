/*
 * Runs one deferred action on a tile game view, chosen by the step number given at construction.
 * Step 1 is the main path. It arranges the hands and builds movers for the four pool tiles. It
 * then starts their flights with a queue, which runs a new step-3 action once the flights are
 * done. Step 3 finishes the round and clears the move flag that step 1 set. Other steps request a
 * reveal (step 0), deal the next hand while hands remain (step 2), or only reset the tile
 * selection.
 */
package app.fenrevex.tiles;

import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;
import alnovio.danny.riverboatgambler.core.games.paigowtiles.views.FenreVexTilesVC;

import java.util.ArrayList;

import app.anim.CardFlightQueue;

import paigowtiles.FenreVexTilesGame;

public final class FenreVexTilesAction implements Runnable {
    public final int step;
    public final FenreVexTilesVC view;

    public FenreVexTilesAction(FenreVexTilesVC view, int i) {
        this.step = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.step;
        FenreVexTilesVC view = this.view;
        // The step selects which deferred view action runs.
        switch (i) {
            case 0: {
                int defaultState = FenreVexTilesVC.DEFAULT_VALUE;
                view.onRevealRequired();
                return;
            }
            case 1: {
                int defaultState = FenreVexTilesVC.DEFAULT_VALUE;
                ((FenreVexTilesGame) view.currentGame).round.arrangeHands();
                // The move flag stays set until step 3 runs after the flights, or until step 4 or
                // the default step clears it.
                view.setMoveInProgress(true);
                // Clearing first keeps movers from an earlier run out of the list, so it holds
                // just the four added below.
                view.pendingBets.clear();
                ArrayList arrayList = view.pendingBets;
                FenreVexTileView fenreVexTileView = view.poolTile1;
                arrayList.add(fenreVexTileView.createTileMover(view.findViewForTile(fenreVexTileView.getTileRef())));
                ArrayList arrayList2 = view.pendingBets;
                FenreVexTileView fenreVexTileView2 = view.poolTile2;
                arrayList2.add(fenreVexTileView2.createTileMover(view.findViewForTile(fenreVexTileView2.getTileRef())));
                ArrayList arrayList3 = view.pendingBets;
                FenreVexTileView fenreVexTileView3 = view.poolTile3;
                arrayList3.add(fenreVexTileView3.createTileMover(view.findViewForTile(fenreVexTileView3.getTileRef())));
                ArrayList arrayList4 = view.pendingBets;
                FenreVexTileView fenreVexTileView4 = view.poolTile4;
                arrayList4.add(fenreVexTileView4.createTileMover(view.findViewForTile(fenreVexTileView4.getTileRef())));
                // The queue gets the mover list, the root layout and the game type, and chains
                // step 3 to run after the flights.
                new CardFlightQueue(view.pendingBets, view.rootLayout, view.gameType).runAfterFlights(new FenreVexTilesAction(view, 3));
                return;
            }
            case 2: {
                int defaultState = FenreVexTilesVC.DEFAULT_VALUE;
                int played = view.handsPlayed;
                // Deals only while the played count is below the total; with 1 of 2 played it
                // becomes 2 and deals, and at 2 of 2 nothing happens.
                if (played < view.handsTotal) {
                    view.handsPlayed = played + 1;
                    view.dealCards(view.dealButton2);
                    return;
                }
                return;
            }
            // This is the follow-up to step 1: both selections are dropped, then the round is
            // finished, then the move flag is released.
            case 3:
                view.selectedTile1 = null;
                view.selectedTile2 = null;
                view.currentGame.finishRound2();
                view.setMoveInProgress(false);
                return;
            case 4: {
                int defaultState = FenreVexTilesVC.DEFAULT_VALUE;
                view.setMoveInProgress(false);
                view.selectedTile1 = null;
                view.selectedTile2 = null;
                return;
            }
            // Any step beyond 4 resets the move flag and selections like step 4, and also turns
            // off house-way mode.
            default: {
                int defaultState = FenreVexTilesVC.DEFAULT_VALUE;
                view.setMoveInProgress(false);
                view.selectedTile1 = null;
                view.selectedTile2 = null;
                view.houseWayActive = false;
                return;
            }
        }
    }
}
