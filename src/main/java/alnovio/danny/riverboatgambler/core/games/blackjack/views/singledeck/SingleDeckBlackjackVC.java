/*
 * Classic blackjack screen set to the single-deck game type, reusing the shared view_blackjack
 * layout with no other changes.
 */
package alnovio.danny.riverboatgambler.core.games.blackjack.views.singledeck;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;

import app.model.GameType;

public class SingleDeckBlackjackVC extends ClassicBlackjackVC {

    @Override
    public final void setupLayout() {
        setGame(GameType.SingleDeckBlackJack);
        setLayout(R.layout.view_blackjack);
    }

}
