/*
 * A video poker screen variant: it supplies the VPPelvoVik game type and a background built from
 * the board_logo_vp_deuces_wild_android drawable, both as overrides of the base video poker
 * activity.
 */
package alnovio.danny.riverboatgambler.core.games.videopoker.variations.pelvovik;

import android.graphics.drawable.Drawable;

import app.core.BaseApplication;
import app.model.GameType;
import app.paytable.VideoPokerActivity;

import alnovio.danny.riverboatgambler.R;

public class VPPelvoVikVC extends VideoPokerActivity {
    @Override
    public final GameType createGame() {
        return GameType.VPPelvoVik;
    }

    @Override
    public final Drawable createBackgroundDrawable() {
        return BaseApplication.getDrawableById(R.drawable.board_logo_vp_deuces_wild_android);
    }
}
