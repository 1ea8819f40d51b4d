/*
 * Board view for the left-handed video poker table. The constructor passes the context and XML
 * attributes to BoardView, and getAssociatedLayout returns video_poker_left_handed_board.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

public class VideoPokerBoardLeftHandedBoard extends BoardView
{

    // region Constructor
    public VideoPokerBoardLeftHandedBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.video_poker_left_handed_board;
    }

}
