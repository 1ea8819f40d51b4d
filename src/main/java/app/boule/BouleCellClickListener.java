/*
 * Click handler for one board cell: each click asks every listener registered on that cell to
 * raise its wager for the cell's wager button.
 */
package app.boule;

import android.view.View;

import app.state.ItemListener;

import alnovio.danny.riverboatgambler.core.games.boule.BouleBoardCell;
import alnovio.danny.riverboatgambler.core.games.boule.views.BouleVC;

import java.util.ArrayList;

public final class BouleCellClickListener implements View.OnClickListener {
    public final BouleBoardCell cell;

    public BouleCellClickListener(BouleBoardCell cell) {
        this.cell = cell;
    }

    @Override
    public final void onClick(View view) {

        ArrayList<ItemListener> cells = cell.items;
        // Every listener on the cell must be a BouleVC, because each entry is cast before the call
        // and any other type makes the click throw.
        for (ItemListener entry : cells) {
            ((BouleVC) entry).incrementWager(cell.wagerButton);
        }
    }
}
