/*
 * Board view for the right-handed Ultimate Texas Holdem table. The constructor passes the context
 * and XML attributes to BoardView, and getAssociatedLayout returns
 * ultimate_texas_holdem_right_handed_board.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

public class UltimateTexasHoldemRightHandedBoard extends BoardView
{

    // region Constructor
    public UltimateTexasHoldemRightHandedBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.ultimate_texas_holdem_right_handed_board;
    }

}
