/*
 * Classic blackjack screen set to the zombie game type, reusing the shared view_blackjack layout
 * with no other changes.
 */
package alnovio.danny.riverboatgambler.core.games.blackjack.views.zombie;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;

import app.model.GameType;

public class ZombieBlackjackVC extends ClassicBlackjackVC {

    @Override
    public final void setupLayout() {
        setGame(GameType.ZombieBlackjack);
        setLayout(R.layout.view_blackjack);
    }

}
