/*
 * Declares a BoardView subclass with no fields or logic of its own: its constructor passes the
 * inflation arguments to BoardView unchanged, and getAssociatedLayout supplies
 * R.layout.three_card_draw_poker_board as this board's layout resource.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for Three Card Draw Poker: four dealer card spaces above three player card spaces; all of its behaviour beyond the layout choice comes from
 * BoardView.
 */
public class ThreeCardDrawPokerBoard extends BoardView
{

    // region Constructor
    public ThreeCardDrawPokerBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.three_card_draw_poker_board;
    }

}
