/*
 * Returns R.layout.quari_mex_board from getAssociatedLayout; the constructor called when the view
 * is inflated from XML forwards its context and attributes unchanged to BoardView.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for QuariMex: three community card spaces, dealt as the dealer's, and two player card spaces; all of its behaviour beyond the layout choice comes from BoardView.
 */
public class QuariMexBoard extends BoardView
{

    // region Constructor
    public QuariMexBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.quari_mex_board;
    }

}
