package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import app.casino.game.Placement;
import app.core.BaseApplication;
import app.model.CrapsBet;
import app.model.GameType;

/**
 * The craps bets' rules: odds pay true odds by the point; on the come-out 2 and 3 take the pass
 * line and pay the don't pass, 12 is a push for it; the field pays double on 2 and triple on 12;
 * a come bet is refused before a point; the hardways pay 7 and 9 to 1.
 */
public class CrapsBetRulesTest extends AppRun {

    @Test
    public void lineFieldOddsAndHardwaysPayByTheirRulesAndAComeBetWaitsForAPoint() throws Exception {
        assertEquals(10, winnings(CrapsBet.PassLineOdds, 5, 4, 0), 0.001);
        assertEquals(15, winnings(CrapsBet.PassLineOdds, 10, 9, 0), 0.001);
        assertEquals(12, winnings(CrapsBet.PassLineOdds, 10, 8, 0), 0.001);
        assertEquals(8, winnings(CrapsBet.DontPassLineOdds, 12, 5, 5), 0.001);
        assertEquals(35, winnings(CrapsBet.HardFour, 5, 4, 4), 0.001);
        assertEquals(45, winnings(CrapsBet.HardSix, 5, 6, 6), 0.001);

        CrapsVC table = openTable(CrapsVC.class, GameType.Craps);
        // $5 each on the pass line, the don't pass and the field; the come is refused.
        tap(table, R.id.passLineCell, R.id.dontPassCell, R.id.fieldCell, R.id.comeCell);
        assertEquals(3, table.table.tableState.wagers.size());
        // 12: the line loses, the don't pass pushes, the field pays triple.
        CrapsRoundTest.roll(table, 6, 6, 1010);
        // 3: the line loses, the don't pass and the field pay even money.
        tap(table, R.id.passLineCell, R.id.fieldCell);
        CrapsRoundTest.roll(table, 1, 2, 1015);
        // 2: the line loses, the don't pass pays, the field pays double.
        tap(table, R.id.passLineCell, R.id.fieldCell);
        CrapsRoundTest.roll(table, 1, 1, 1025);
    }

    private static void tap(CrapsVC table, int... cells) {
        for (int cell : cells) table.findViewById(cell).performClick();
    }

    private static double winnings(CrapsBet bet, double amount, int roll, int point) {
        Placement placement = new Placement(bet, amount, 0);
        bet.calculatePayout(placement, amount, roll, point);
        return placement.tally.payAmount;
    }
}
