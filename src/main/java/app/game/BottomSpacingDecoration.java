/*
 * Adds a fixed gap below every item of a RecyclerView by setting only the bottom offset; the other
 * sides keep their default of zero.
 */
package app.game;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The gap is in raw pixels, not density-independent units, so it looks smaller on denser
     * screens.
     */
    public final int spacing;

    public BottomSpacingDecoration() {
        this.spacing = 20;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
