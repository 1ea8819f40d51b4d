/*
 * Returns R.layout.lorne_tro_board from getAssociatedLayout, a layout no other board here uses;
 * the inflation constructor passes its context and attributes unchanged to BoardView.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for LorneTro: five dealer and six player card spaces; all of its behaviour beyond the layout choice comes from BoardView.
 */
public class LorneTroBoard extends BoardView
{

    // region Constructor
    public LorneTroBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.lorne_tro_board;
    }

}
