/*
 * Walks every slot of the wheel, forcing the stop with slotIndex and settling with resetRound. For
 * each slot it checks that the slot pays its own symbol, and it counts how many slots carry each
 * symbol.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.moneywheel.views.MoneyWheelVC;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;
import game.wheel.WheelRound;

/** The wheel's symbols: each of its 54 slots pays the bet on its own symbol at that symbol's odds. */
public class MoneyWheelSymbolsTest extends AppRun {

    @Test
    public void eachSlotPaysItsSymbol() throws Exception {
        MoneyWheelVC table = openTable(MoneyWheelVC.class, GameType.MoneyWheel);
        WheelRound wheel = (WheelRound) table.currentGame;
        BetType[] bets = {BetType.MoneyWheel1Dollar, BetType.MoneyWheel2Dollar, BetType.MoneyWheel5Dollar,
                BetType.MoneyWheel10Dollar, BetType.MoneyWheel20Dollar, BetType.MoneyWheelJoker, BetType.MoneyWheelLogo};
        int[] odds = {1, 2, 5, 10, 20, 40, 40};
        int[] slots = new int[7];
        for (int slot = 0; slot < wheel.slots.size(); slot++) {
            // The symbol's ordinal indexes both odds and the tally, so the bets array must follow
            // the same order.
            int symbol = ((Enum<?>) wheel.slots.get(slot)).ordinal();
            slots[symbol]++;
            // $1 on every symbol: the slot's symbol returns its stake and its odds, the others lose.
            for (BetType bet : bets) table.table.placeWager(1, bet, false);
            // Read after the stakes are placed, so the six losing bets leave the difference
            // untouched; a slot on the $5 symbol gives 1 + 5 = 6.
            double before = BaseApplication.getProfile().bankroll;
            wheel.slotIndex = slot;
            wheel.resetRound();
            assertEquals(1 + odds[symbol], BaseApplication.getProfile().bankroll - before, 0.001);
            // Clears the wagers so the next slot starts with only its own seven stakes.
            table.table.reset();
        }
        // 24 ones, 15 twos, 7 fives, 4 tens, 2 twenties, one joker and one logo
        assertEquals("[24, 15, 7, 4, 2, 1, 1]", java.util.Arrays.toString(slots));
    }
}
