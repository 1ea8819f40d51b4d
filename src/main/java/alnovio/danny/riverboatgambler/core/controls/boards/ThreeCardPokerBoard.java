/*
 * Declares a BoardView subclass that keeps no state: the constructor hands the inflation Context
 * and AttributeSet to BoardView unchanged, and getAssociatedLayout returns
 * R.layout.three_card_poker_board, so both games named below share this one layout resource.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for Three Card Poker, and for Three Card Blackjack, which deals the same cards: three
 * dealer and three player card spaces; all of its behaviour beyond the layout choice comes from
 * BoardView.
 */
public class ThreeCardPokerBoard extends BoardView
{

    // region Constructor
    public ThreeCardPokerBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.three_card_poker_board;
    }

}
