/*
 * A BoardView subclass whose only behaviour is returning the
 * high_card_flush_board_right_handed_board layout from getAssociatedLayout; the constructor passes
 * context and attributes straight on.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

public class HighCardFlushBoardRightHandedBoard extends BoardView {
    public HighCardFlushBoardRightHandedBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getAssociatedLayout() {
        return R.layout.high_card_flush_board_right_handed_board;
    }
}
