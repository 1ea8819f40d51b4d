package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for the right-handed Three Card Sabotage table. The constructor passes the context
 * and XML attributes to BoardView, and getAssociatedLayout returns
 * three_card_sabotage_board_right.
 */
public class ThreeCardSabotageRightHandedBoard extends BoardView
{

    // region Constructor
    public ThreeCardSabotageRightHandedBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.three_card_sabotage_board_right;
    }

}
