/*
 * Classic blackjack screen set to the face-up game type, reusing the shared view_blackjack layout
 * with no other changes.
 */
package alnovio.danny.riverboatgambler.core.games.blackjack.views.faceup;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;

import app.model.GameType;

public class FaceUpBlackjackVC extends ClassicBlackjackVC {

    @Override
    public final void setupLayout() {
        setGame(GameType.FaceUpBlackjack);
        setLayout(R.layout.view_blackjack);
    }

}
