/*
 * Supplies R.layout.casino_over_under_board as this board's layout; everything else, including how
 * that layout is used, comes from BoardView.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.util.AttributeSet;

import alnovio.danny.riverboatgambler.R;

import app.view.BoardView;

public class CasinoOverUnderBoard extends BoardView {

   public CasinoOverUnderBoard(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public int getAssociatedLayout() {
      return R.layout.casino_over_under_board;
   }
}
