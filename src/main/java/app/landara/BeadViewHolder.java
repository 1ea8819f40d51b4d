/*
 * Holds references to the value text and bead image inside one bead-road cell, looked up once when
 * the holder is created so binding needs no further view searches.
 */
package app.landara;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

public final class BeadViewHolder extends RecyclerView.ViewHolder {

    public final TextView winningValueView;
    public final ImageView spotImage;

    public BeadViewHolder(View itemView) {
        super(itemView);
        spotImage = itemView.findViewById(R.id.spotImage);
        winningValueView = itemView.findViewById(R.id.winningValue);
    }
}
