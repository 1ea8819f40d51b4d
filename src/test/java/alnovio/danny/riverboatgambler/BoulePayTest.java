/*
 * Checks Boule's payouts without spinning the wheel. One dollar goes on each of eight bets. The
 * same wagers are then settled against three landing slots in turn, and each bankroll gain is
 * compared. The wagers are placed only once, so the three checks rely on them staying on the table
 * from one settlement to the next.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.boule.views.BouleVC;
import app.boule.PayoutInfo;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;
import roulette.game.RouletteGame;

/** Boule's pays: a number seven to one, the even-money bets, and the 5 that is none of them. */
public class BoulePayTest extends AppRun {

    /**
     * The game behind the opened table, kept in a field so returned can set its landing number.
     */
    private RouletteGame boule;

    @Test
    public void theFivePaysOnlyItsNumber() throws Exception {
        BouleVC table = openTable(BouleVC.class, GameType.Boule);
        boule = (RouletteGame) table.currentGame;
        // $1 on the 5, the 7, Red, Black, Odd, Even, High and Low.
        BetType[] bets = {BetType.BouleWager5, BetType.BouleWager7, BetType.BouleWagerRed, BetType.BouleWagerBlack,
                BetType.BouleWagerOdd, BetType.BouleWagerEven, BetType.BouleWagerHigh, BetType.BouleWagerLow};
        // All eight wagers go on before any settlement, and none is placed again for the later
        // slots.
        for (BetType bet : bets) table.table.addWager(1, bet);

        // The 5 is neither red nor black, odd nor even, high nor low: only its own $1 wins.
        assertEquals(8, returned(PayoutInfo.Slot1), 0.001);
        // A red, odd, low 7 (slot 3) pays the 7 and those three even-money bets.
        assertEquals(8 + 2 + 2 + 2, returned(PayoutInfo.Slot3), 0.001);
        // A black, even, high 6 (slot 2) pays the three even-money bets it is.
        assertEquals(2 + 2 + 2, returned(PayoutInfo.Slot2), 0.001);
    }

    /** What the round returns to the bankroll when the ball lands in the slot. */
    private double returned(PayoutInfo slot) {
        // The gain is a difference, so it counts the stake returned with the win: a $1 number bet
        // at seven to one gives 8, and an even-money bet gives 2.
        double before = BaseApplication.getProfile().bankroll;
        // The landing number is set before resetRound, because that call settles the wagers
        // against it.
        boule.currentNumber = slot;
        boule.resetRound();
        return BaseApplication.getProfile().bankroll - before;
    }
}
