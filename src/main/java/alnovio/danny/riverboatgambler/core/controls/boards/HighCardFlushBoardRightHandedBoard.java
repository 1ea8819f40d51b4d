package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import app.Layouts;

/**
 * Right-handed High Card Flush board. Only the inflated layout differs from the base board.
 */
public class HighCardFlushBoardRightHandedBoard extends BaseBoard {
    public HighCardFlushBoardRightHandedBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getAssociatedLayout() {
        return Layouts.high_card_flush_board_right_handed_board;
    }
}
