/*
 * Supplies R.layout.dj_wild_board_left_handed_board as this board's layout; all other behaviour is
 * inherited unchanged from BoardView.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

public class DJWildLeftHandedBoard extends BoardView {

   public DJWildLeftHandedBoard(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public int getAssociatedLayout() {
      return R.layout.dj_wild_board_left_handed_board;
   }
}
