/*
 * Classic blackjack screen set to the Down Under game type on the shared blackjack layout; after
 * the base end-of-hand steps it sets the board logo to the Down Under image.
 */
package alnovio.danny.riverboatgambler.core.games.blackjack.views.downunder;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;

import app.model.GameType;

public class DownUnderBlackjackVC extends ClassicBlackjackVC {

    @Override
    public final void setupLayout() {
        setGame(GameType.DownUnderBlackjack);
        setLayout(R.layout.view_blackjack);
    }

    @Override
    public final void endHand() {
        super.endHand();
        this.logoView.setImageResource(R.drawable.board_logo_down_under_blackjack_svg);
    }

}
