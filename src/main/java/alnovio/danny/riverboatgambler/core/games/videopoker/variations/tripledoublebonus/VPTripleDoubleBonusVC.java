/*
 * Sets up the Triple Double Bonus video poker screen by returning GameType.VPTripleDoubleBonus and
 * the matching board logo drawable for the VideoPokerActivity base to display.
 */
package alnovio.danny.riverboatgambler.core.games.videopoker.variations.tripledoublebonus;

import android.graphics.drawable.Drawable;

import alnovio.danny.riverboatgambler.R;

import app.core.BaseApplication;

import app.model.GameType;

import app.paytable.VideoPokerActivity;

public class VPTripleDoubleBonusVC extends VideoPokerActivity {
  @Override
  public final GameType createGame() {
    return GameType.VPTripleDoubleBonus;
  }
  @Override
  public final Drawable createBackgroundDrawable() { return
      BaseApplication.getDrawableById(R.drawable.board_logo_vp_triple_double_bonus_android);
  }
}
