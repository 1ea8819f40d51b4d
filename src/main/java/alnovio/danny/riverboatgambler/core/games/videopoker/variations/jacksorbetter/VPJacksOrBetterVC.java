/*
 * Sets up the Jacks or Better video poker screen by returning GameType.VPJacksOrBetter and the
 * matching board logo drawable for the VideoPokerActivity base to display.
 */
package alnovio.danny.riverboatgambler.core.games.videopoker.variations.jacksorbetter;

import android.graphics.drawable.Drawable;

import alnovio.danny.riverboatgambler.R;

import app.core.BaseApplication;

import app.model.GameType;

import app.paytable.VideoPokerActivity;

public class VPJacksOrBetterVC extends VideoPokerActivity {
  @Override
  public final GameType createGame() {
    return GameType.VPJacksOrBetter;
  }
  @Override
  public final Drawable createBackgroundDrawable() { return
      BaseApplication.getDrawableById(R.drawable.board_logo_vp_jacks_or_better_android);
  }
}
