/*
 * Board view for the right-handed Three Five Seven table. The constructor passes the context and
 * XML attributes to BoardView, and getAssociatedLayout returns
 * three_five_seven_right_handed_board.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

public class ThreeFiveSevenRightHandedBoard extends BoardView
{

    // region Constructor
    public ThreeFiveSevenRightHandedBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.three_five_seven_right_handed_board;
    }

}
