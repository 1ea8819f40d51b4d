/*
 * Hands BoardView the make_a_hand_board layout through getAssociatedLayout. The constructor takes
 * the context and XML attributes given at inflation and forwards both to the superclass.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

/**
 * Board for the Academy's Make a Hand: the seven dealt cards above the five card spaces the
 * chosen hand is moved to; all of its behaviour beyond the layout choice comes from BoardView.
 */
public class MakeAHandBoard extends BoardView
{

    public MakeAHandBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public int getAssociatedLayout()
    {
        return R.layout.make_a_hand_board;
    }

}
