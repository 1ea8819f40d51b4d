/*
 * Sets up the Joker Poker video poker screen by returning GameType.VPJokerPoker and the matching
 * board logo drawable for the VideoPokerActivity base to display.
 */
package alnovio.danny.riverboatgambler.core.games.videopoker.variations.jokerpoker;

import android.graphics.drawable.Drawable;

import alnovio.danny.riverboatgambler.R;

import app.core.BaseApplication;

import app.model.GameType;

import app.paytable.VideoPokerActivity;

public class VPJokerPokerVC extends VideoPokerActivity {
  @Override
  public final GameType createGame() {
    return GameType.VPJokerPoker;
  }
  @Override
  public final Drawable createBackgroundDrawable() { return
      BaseApplication.getDrawableById(R.drawable.board_logo_vp_joker_poker_android);
  }
}
