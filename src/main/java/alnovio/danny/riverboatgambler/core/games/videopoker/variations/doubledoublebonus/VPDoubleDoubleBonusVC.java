/*
 * A video poker screen variant: it supplies the VPDoubleDoubleBonus game type and a background
 * drawable made from its board-logo resource, both as overrides of the base video poker activity.
 */
package alnovio.danny.riverboatgambler.core.games.videopoker.variations.doubledoublebonus;

import android.graphics.drawable.Drawable;

import app.core.BaseApplication;
import app.model.GameType;
import app.paytable.VideoPokerActivity;

import alnovio.danny.riverboatgambler.R;

public class VPDoubleDoubleBonusVC extends VideoPokerActivity {
    @Override
    public final GameType createGame() {
        return GameType.VPDoubleDoubleBonus;
    }

    @Override
    public final Drawable createBackgroundDrawable() {
        return BaseApplication.getDrawableById(R.drawable.board_logo_vp_double_double_bonus_android);
    }
}
