/*
 * Sets up the Royal Flush video poker screen by returning GameType.VPRoyalFlush and the matching
 * board logo drawable for the VideoPokerActivity base to display.
 */
package alnovio.danny.riverboatgambler.core.games.videopoker.variations.royalflush;

import android.graphics.drawable.Drawable;

import alnovio.danny.riverboatgambler.R;

import app.core.BaseApplication;

import app.model.GameType;

import app.paytable.VideoPokerActivity;

public class VPRoyalFlushVC extends VideoPokerActivity {
  @Override
  public final GameType createGame() {
    return GameType.VPRoyalFlush;
  }
  @Override
  public final Drawable createBackgroundDrawable() { return
      BaseApplication.getDrawableById(R.drawable.board_logo_vp_royal_flush_android);
  }
}
