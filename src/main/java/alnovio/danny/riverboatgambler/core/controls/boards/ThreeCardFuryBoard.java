/*
 * Declares a BoardView subclass that differs from its siblings only in the layout id: the
 * constructor forwards Context and AttributeSet to BoardView, and getAssociatedLayout returns
 * R.layout.three_card_fury_board.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for Three Card Fury: three dealer card spaces above four player card spaces; all of its behaviour beyond the layout choice comes from
 * BoardView.
 */
public class ThreeCardFuryBoard extends BoardView
{

    // region Constructor
    public ThreeCardFuryBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.three_card_fury_board;
    }

}
