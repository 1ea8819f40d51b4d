/*
 * Defers a call to BoardView.positionMessage behind an action code, so the call can be queued as a
 * Runnable. run switches over codes 0 to 19 plus a default branch. Each of those 21 branches calls
 * owner.positionMessage() exactly once, and every branch but case 4 first reads a constant from
 * one game's view controller into a local. The code therefore changes only which constant is read,
 * never what is called on the owner. The owner and the code are fixed when the task is built.
 */
package app.games.tasks;

import app.view.BoardView;
import alnovio.danny.riverboatgambler.core.games.bostonfivepoker.views.BostonFivePokerVC;
import alnovio.danny.riverboatgambler.core.games.ralvenia.views.RalveNiaVC;
import alnovio.danny.riverboatgambler.core.games.caribbeanstudpoker.views.DalviTraPokerVC;
import alnovio.danny.riverboatgambler.core.games.crazyfourpoker.views.GarteRioPokerVC;
import alnovio.danny.riverboatgambler.core.games.deuceswildbonus.views.PelvoVikBonusVC;
import alnovio.danny.riverboatgambler.core.games.djwildpoker.views.DJGarraVelVC;
import alnovio.danny.riverboatgambler.core.games.fourcardfrenzy.views.FourCardFrenzyVC;
import alnovio.danny.riverboatgambler.core.games.headsupholdem.views.HeadsUpHoldemVC;
import alnovio.danny.riverboatgambler.core.games.jackpotholdem.views.JackpotHoldemVC;
import alnovio.danny.riverboatgambler.core.games.dortano.views.DortaNoVC;
import alnovio.danny.riverboatgambler.core.games.lornetro.views.LorneTroVC;
import alnovio.danny.riverboatgambler.core.games.omahaholdem.views.OmahaHoldemVC;
import alnovio.danny.riverboatgambler.core.games.pelvelix.views.PelveLixVC;
import alnovio.danny.riverboatgambler.core.games.sixcardpoker.views.SixCardPokerVC;
import alnovio.danny.riverboatgambler.core.games.texasholdembonus.views.TexasHoldemBonusVC;
import alnovio.danny.riverboatgambler.core.games.threecardfury.views.ThreeCardFuryVC;
import alnovio.danny.riverboatgambler.core.games.threecardpoker.views.ThreeCardPokerVC;
import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;
import alnovio.danny.riverboatgambler.core.games.ultimatetexasholdem.views.UltimateTexasHoldemVC;
import alnovio.danny.riverboatgambler.core.games.wildcardstud.views.WildCardStudVC;

public final class CloseGameTask implements Runnable {
    /**
     * Codes 0 to 19 have their own branch; anything else, including negative values, falls to the
     * default branch.
     */
    public final int action;
    /**
     * View whose positionMessage is called by every run. It is used without a null check.
     */
    public final BoardView owner;

    public CloseGameTask(BoardView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each call positions the message once, so running the same task twice calls
        // positionMessage twice.
        switch (this.action) {
            case 0:
                int omahaFlag = OmahaHoldemVC.NO_FLAG;
                this.owner.positionMessage();
                break;
            case 1:
                int frenzyBaseValue = FourCardFrenzyVC.BASE_VALUE;
                this.owner.positionMessage();
                break;
            case 2:
                int wildCardStudDefault = WildCardStudVC.DEFAULT_INT;
                this.owner.positionMessage();
                break;
            case 3:
                int headsUpDefault = HeadsUpHoldemVC.DEFAULT_VALUE;
                this.owner.positionMessage();
                break;
            case 4:
                // This is the only branch that reads no view constant before positioning the
                // message.
                this.owner.positionMessage();
                break;
            case 5:
                int furyBufferSize = ThreeCardFuryVC.initialState;
                this.owner.positionMessage();
                break;
            case 6:
                int garteRioZero = GarteRioPokerVC.ZERO_VALUE;
                this.owner.positionMessage();
                break;
            case 7:
                int jackpotIndex = JackpotHoldemVC.DEFAULT_INDEX;
                this.owner.positionMessage();
                break;
            case 8:
                int threeCardPokerZero = ThreeCardPokerVC.ZERO;
                this.owner.positionMessage();
                break;
            case 9:
                int pelveLixBonus = PelveLixVC.DEFAULT_BONUS;
                this.owner.positionMessage();
                break;
            case 10:
                int primeZero = ThreeCardPrimeVC.ZERO;
                this.owner.positionMessage();
                break;
            case 11:
                int dortaNoLevel = DortaNoVC.DEFAULT_LEVEL;
                this.owner.positionMessage();
                break;
            case 12:
                int bostonRole = BostonFivePokerVC.DEFAULT_ROLE;
                this.owner.positionMessage();
                break;
            case 13:
                int pelvoVikIndex = PelvoVikBonusVC.ZERO_INDEX;
                this.owner.positionMessage();
                break;
            case 14:
                int djWildZero = DJGarraVelVC.ZERO_VALUE;
                this.owner.positionMessage();
                break;
            case 15:
                int ralveNiaIndex = RalveNiaVC.defaultIndex;
                this.owner.positionMessage();
                break;
            case 16:
                int lunarIndex = LorneTroVC.defaultIndex;
                this.owner.positionMessage();
                break;
            case 17:
                int sixCardCount = SixCardPokerVC.NO_FLAG;
                this.owner.positionMessage();
                break;
            case 18:
                int ultimateZero = UltimateTexasHoldemVC.ZERO;
                this.owner.positionMessage();
                break;
            case 19:
                int caribbeanWager = DalviTraPokerVC.DEFAULT_WAGER;
                this.owner.positionMessage();
                break;
            // Reached for codes outside 0 to 19, so an unknown code still positions the message
            // rather than doing nothing.
            default:
                int texasBonusIndex = TexasHoldemBonusVC.DEFAULT_INDEX;
                this.owner.positionMessage();
        }
    }
}
