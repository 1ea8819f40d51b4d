/*
 * Returns five_card_draw_board, the same layout NorriBexBoard returns, so the two boards look
 * alike and change together. The inflation constructor forwards its context and attributes to
 * BoardView.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for PelvoVik: five player card spaces; all of its behaviour beyond the layout choice comes from BoardView.
 */
public class PelvoVikBoard extends BoardView
{

    // region Constructor
    public PelvoVikBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.five_card_draw_board;
    }

}
