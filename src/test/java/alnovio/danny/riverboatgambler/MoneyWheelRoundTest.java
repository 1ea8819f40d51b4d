/*
 * Opens the Money Wheel from the games menu, bets $5 on all seven symbols and spins unscripted. It
 * then reads which symbol the wheel stopped on to work out the payout that the bankroll and the
 * result line must show.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.moneywheel.views.MoneyWheelVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.CoinType;
import app.model.GameType;
import game.wheel.WheelRound;
import money.MoneyFormat;

/**
 * Money Wheel opened from the games menu: $5 on each of the seven symbols, a spin, and the symbol
 * the wheel stops on paid at its odds, shown on the result line.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class MoneyWheelRoundTest extends AppRun {

    @Test
    public void theSymbolTheWheelStopsOnPays() throws Exception {
        MoneyWheelVC table = openFromMenu(GameType.MoneyWheel, MoneyWheelVC.class);
        tap(table.fiveDollarAnteIncrement);
        tap(table.oneDollarWagerButton);
        tap(table.twoDollarWagerButton);
        tap(table.fiveDollarWagerButton);
        tap(table.tenDollarWagerButton);
        tap(table.twentyDollarWagerButton);
        tap(table.jokerWagerButton);
        tap(table.logoWagerButton);
        tap(table.spinButton);
        // Waits up to 30 idle steps for the spin to settle, marked by the first hand result
        // appearing.
        idleUntil(() -> !table.handResults.isEmpty(), 30);

        // The spin is not scripted: one symbol wins at its odds and the other six are lost.
        WheelRound wheel = (WheelRound) table.currentGame;
        CoinType symbol = (CoinType) wheel.slots.get(wheel.slotIndex);
        int[] odds = {1, 2, 5, 10, 20, 40, 40};
        // The odds array is indexed by the symbol's ordinal, so it must follow CoinType's order; a
        // win returns the $5 stake plus 5 times the odds.
        double won = 5 * odds[symbol.ordinal()];
        // Seven $5 bets cost 35; for example, a stop on ordinal 2 at 5 to 1 gives 1000 - 35 + 5 +
        // 25 = 995.
        assertEquals(1000 - 35 + 5 + won, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(symbol.getSlice().describe(3) + ": Winner Paid " + MoneyFormat.format(won, GameType.MoneyWheel),
                ((SavedState) table.handResults.get(0)).label);
        assertEquals(MoneyFormat.format(1000 - 35 + 5 + won, GameType.MoneyWheel), table.bankrollView.getText().toString());
    }
}
