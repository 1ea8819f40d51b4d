package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.moneywheel.views.MoneyWheelVC;
import app.core.BaseApplication;
import app.model.CoinType;
import app.model.GameType;
import game.wheel.WheelRound;

/** Money Wheel: $5 on each of the seven symbols, a spin, and the symbol the wheel stops on paid at its odds. */
public class MoneyWheelRoundTest extends AppRun {

    @Test
    public void theSymbolTheWheelStopsOnPays() throws Exception {
        MoneyWheelVC table = openTable(MoneyWheelVC.class, GameType.MoneyWheel);
        table.fiveDollarAnteIncrement.performClick();
        table.oneDollarWagerButton.performClick();
        table.twoDollarWagerButton.performClick();
        table.fiveDollarWagerButton.performClick();
        table.tenDollarWagerButton.performClick();
        table.twentyDollarWagerButton.performClick();
        table.jokerWagerButton.performClick();
        table.logoWagerButton.performClick();
        assertTrue(table.spinButton.isEnabled());
        table.spinButton.performClick();
        idle(8);

        // The spin is not scripted: one symbol wins at its odds and the other six are lost.
        WheelRound wheel = (WheelRound) table.currentGame;
        CoinType symbol = (CoinType) wheel.slots.get(wheel.slotIndex);
        int[] odds = {1, 2, 5, 10, 20, 40, 40};
        assertEquals(1000 - 35 + 5 + 5 * odds[symbol.ordinal()], BaseApplication.getProfile().bankroll, 0.001);
    }
}
