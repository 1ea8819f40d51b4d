package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import app.Layouts;

/**
 * Left-handed High Card Flush board. Only the inflated layout differs from the base board.
 */
public class HighCardFlushBoardLeftHandedBoard extends BaseBoard {
    public HighCardFlushBoardLeftHandedBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getAssociatedLayout() {
        return Layouts.high_card_flush_board_left_handed_board;
    }
}
