/*
 * Feeds roll-history rows into a RecyclerView. Each RollEntry in entries is bound to a
 * RollEntryViewHolder that shows its header and two die images. entries must be set before the
 * adapter is used, since getItemCount and binding both read it directly.
 */
package app.rolls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

import java.util.List;

public final class RollHistoryAdapter extends RecyclerView.Adapter
{
    public List entries;
    
    @Override
    public final int getItemCount() {
        return this.entries.size();
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder creates only RollEntryViewHolder instances.
        final RollEntryViewHolder rollEntryViewHolder = (RollEntryViewHolder)viewHolder;
        final RollEntry rollEntry = (RollEntry)this.entries.get(position);
        rollEntryViewHolder.header.setText(rollEntry.header);
        rollEntryViewHolder.die1Image.setImageResource(rollEntry.die1Image);
        rollEntryViewHolder.die2Image.setImageResource(rollEntry.die2Image);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.roll_history_entry, viewGroup, false);
        return new RollEntryViewHolder(view);
    }
}
