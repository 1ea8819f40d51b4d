/*
 * Returns R.layout.omaha_holdem_board from getAssociatedLayout for BoardView to build the board
 * from; the constructor used for XML inflation forwards its context and attributes unchanged.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for Omaha Hold'em: four dealer cards, five community cards and four player card
 * spaces; all of its behaviour beyond the layout choice comes from
 * BoardView.
 */
public class OmahaHoldemBoard extends BoardView
{

    // region Constructor
    public OmahaHoldemBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.omaha_holdem_board;
    }

}
