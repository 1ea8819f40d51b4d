/*
 * Declares a BoardView subclass whose own code only forwards the XML inflation constructor to
 * BoardView and overrides getAssociatedLayout to return R.layout.six_card_poker_board; drawing,
 * card handling and every other behaviour stay in BoardView.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for Six Card Poker: six dealer and six player card spaces; all of its
 * behaviour beyond the layout choice comes from BoardView.
 */
public class SixCardPokerBoard extends BoardView
{

    // region Constructor
    public SixCardPokerBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.six_card_poker_board;
    }

}
