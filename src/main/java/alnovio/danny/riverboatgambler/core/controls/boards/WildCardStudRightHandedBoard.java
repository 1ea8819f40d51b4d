/*
 * Board view for the right-handed Wild Card Stud table. The constructor passes the context and XML
 * attributes to BoardView, and getAssociatedLayout returns
 * wild_card_stud_board_right_handed_board.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

public class WildCardStudRightHandedBoard extends BoardView
{

    // region Constructor
    public WildCardStudRightHandedBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.wild_card_stud_board_right_handed_board;
    }

}
