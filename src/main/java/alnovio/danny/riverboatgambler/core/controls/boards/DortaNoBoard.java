/*
 * Returns R.layout.dorta_no_board from getAssociatedLayout so BoardView can build its card spaces;
 * the XML inflation constructor only forwards its context and attributes to the superclass.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board view for DortaNo: seven dealer and seven player card spaces; all of its behaviour beyond the layout choice comes from BoardView.
 */
public class DortaNoBoard extends BoardView
{

    // region Constructor
    public DortaNoBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    // endregion

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.dorta_no_board;
    }

}
