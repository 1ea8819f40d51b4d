/*
 * Feeds a list of BeadResult items to a RecyclerView, inflating one bead-board cell per item and
 * filling in its winning value and icon.
 */
package app.landara;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

import java.util.List;

public final class LandaRaAdapter extends RecyclerView.Adapter {

    /**
     * Expected to hold BeadResult objects; null is allowed and shows an empty board.
     */
    public List entries;

    @Override
    public int getItemCount() {
        // A null list reports zero items, so the RecyclerView never calls onBindViewHolder against
        // it.
        return (this.entries != null) ? entries.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeadViewHolder beadHolder = (BeadViewHolder) holder;
        BeadResult determination = (BeadResult) this.entries.get(position);
        beadHolder.winningValueView.setText(Integer.toString(determination.winningValue));
        beadHolder.spotImage.setImageResource(determination.beadIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell itself; the parent is still
        // passed so layout parameters apply.
        View boardEntry = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bead_board_entry, parent, false);

        return new BeadViewHolder(boardEntry);
    }
}
