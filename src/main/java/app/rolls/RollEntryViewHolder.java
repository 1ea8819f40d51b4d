/*
 * Holds the header text and two die image views of one inflated roll-history row. Views are looked
 * up once here, so binding does not search the layout again.
 */
package app.rolls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

public final class RollEntryViewHolder extends RecyclerView.ViewHolder
{
    public final ImageView die1Image;
    public final ImageView die2Image;
    public final TextView header;
    
    public RollEntryViewHolder(final View view) {
        super(view);
        this.die1Image = (ImageView)view.findViewById(R.id.die1Image);
        this.die2Image = (ImageView)view.findViewById(R.id.die2Image);
        this.header = (TextView)view.findViewById(R.id.textHeader);
    }
}
