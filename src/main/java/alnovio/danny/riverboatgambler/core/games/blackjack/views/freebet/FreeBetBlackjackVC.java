/*
 * Classic blackjack screen set to the free bet game type on the shared blackjack layout. Its wager
 * replay rebuilds the Ante group and, only for bonus buttons the layout provides, the dealer match
 * and lucky lucky buttons as PotOfGoldBonusWager and Push22BonusWager groups, then hands them to
 * quickReplay with the callback.
 */
package alnovio.danny.riverboatgambler.core.games.blackjack.views.freebet;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;

import app.model.BetType;
import app.model.GameType;

import app.base.BetGroup;
import app.base.ButtonState;

import java.util.ArrayList;

public class FreeBetBlackjackVC extends ClassicBlackjackVC {

    @Override
    public final void setupLayout() {
        setGame(GameType.FreeBetBlackjack);
        setLayout(R.layout.view_blackjack);
    }

    @Override
    public final void resetWagersThen(Runnable r) {
        ArrayList bets = new ArrayList();
        bets.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(this.anteButton)}));
        // A null button means the layout lacks it, so its group is left out of the replay.
        if (this.dealerMatchBonusButton != null) {
            bets.add(new BetGroup(BetType.PotOfGoldBonusWager, new ButtonState[]{new ButtonState(this.dealerMatchBonusButton)}));
        }
        if (this.luckyLuckyBonusButton != null) {
            bets.add(new BetGroup(BetType.Push22BonusWager, new ButtonState[]{new ButtonState(this.luckyLuckyBonusButton)}));
        }
        quickReplay((BetGroup[]) bets.toArray(new BetGroup[0]), r);
    }

}
