/*
 * Wraps a PayoutEvent as a Runnable that carries an action code. Every branch of run, including
 * the default, reads one view class's constant into a local and then calls target.run() exactly
 * once. The code therefore selects only which constant is read, never what happens to the target.
 */
package app.games.tasks;

import alnovio.danny.riverboatgambler.core.games.ralvenia.views.RalveNiaVC;
import alnovio.danny.riverboatgambler.core.games.headsupholdem.views.HeadsUpHoldemVC;
import alnovio.danny.riverboatgambler.core.games.jackpotholdem.views.JackpotHoldemVC;
import alnovio.danny.riverboatgambler.core.games.omahaholdem.views.OmahaHoldemVC;
import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;
import alnovio.danny.riverboatgambler.core.games.threecardsabotage.views.ThreeCardSabotageVC;
import alnovio.danny.riverboatgambler.core.games.ultimatetexasholdem.views.UltimateTexasHoldemVC;
import alnovio.danny.riverboatgambler.core.games.wildfivepoker.views.WildFivePokerVC;

import app.state.PayoutEvent;

public final class ActionRunnable implements Runnable {
    /**
     * Codes 0 to 6 have their own branch; any other value, including a negative one, takes the
     * default branch.
     */
    public final int action;
    /**
     * Event run by every call to run. It is used without a null check and is fixed at
     * construction.
     */
    public final PayoutEvent target;

    public ActionRunnable(PayoutEvent host, int action) {
        this.action = action;
        this.target = host;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int omahaFlag = OmahaHoldemVC.NO_FLAG;
                this.target.run();
                break;
            case 1:
                int headsUpDefault = HeadsUpHoldemVC.DEFAULT_VALUE;
                this.target.run();
                break;
            case 2:
                int wildFiveRoundMode = WildFivePokerVC.ROUND_MODE_NONE;
                this.target.run();
                break;
            case 3:
                int jackpotIndex = JackpotHoldemVC.DEFAULT_INDEX;
                this.target.run();
                break;
            case 4:
                int primeZero = ThreeCardPrimeVC.ZERO;
                this.target.run();
                break;
            case 5:
                int sabotageZero = ThreeCardSabotageVC.ZERO_VALUE;
                this.target.run();
                break;
            case 6:
                int ralveNiaIndex = RalveNiaVC.defaultIndex;
                this.target.run();
                break;
            // Codes outside 0 to 6 land here and still run the target, so an unknown code is never
            // a no-op.
            default:
                int ultimateZero = UltimateTexasHoldemVC.ZERO;
                this.target.run();
        }
    }
}
