/*
 * Exercises craps payouts in two ways. The first is direct: winnings builds a Placement and lets
 * CrapsBet.calculatePayout fill its tally, with no table. The second is end to end: cells are
 * tapped on a CrapsVC and scripted dice are rolled through CrapsRoundTest.roll, which asserts the
 * bankroll after each roll. Each table wager's stake leaves the bankroll when the dice roll and
 * comes back with its winnings. So each expected bankroll is the previous one, less every stake
 * up, plus each winning bet's stake and pay. pointOfFour gives most tests a point of 4 to start
 * from.
 */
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
 * a come bet is refused before a point; the hardways pay 7 and 9 to 1; a horn high bet takes its
 * shares on the other horn numbers. Then one short game per bet family once a point of 4 is on:
 * come and don't come, place, propositions, hops.
 */
public class CrapsBetRulesTest extends AppRun {

    @Test
    public void lineFieldOddsAndHardwaysPayByTheirRulesAndAComeBetWaitsForAPoint() throws Exception {
        // Worked numbers: $5 odds on a 4 at 2 to 1 give 10, $10 on a 9 at 3 to 2 give 15, and $10
        // on an 8 at 6 to 5 give 12.
        assertEquals(10, winnings(CrapsBet.PassLineOdds, 5, 4, 0), 0.001);
        assertEquals(15, winnings(CrapsBet.PassLineOdds, 10, 9, 0), 0.001);
        assertEquals(12, winnings(CrapsBet.PassLineOdds, 10, 8, 0), 0.001);
        assertEquals(8, winnings(CrapsBet.DontPassLineOdds, 12, 5, 5), 0.001);
        assertEquals(35, winnings(CrapsBet.HardFour, 5, 4, 4), 0.001);
        assertEquals(45, winnings(CrapsBet.HardSix, 5, 6, 6), 0.001);

        CrapsVC table = openTable(CrapsVC.class, GameType.Craps);
        // $5 each on the pass line, the don't pass and the field; the come is refused.
        tap(table, R.id.passLineCell, R.id.dontPassCell, R.id.fieldCell, R.id.comeCell);
        // The refused come adds no wager. On the 12 below, the $15 staked leaves 985, the pushed
        // don't pass returns its 5 and the field returns 5 plus 15, giving 1010.
        assertEquals(3, table.table.tableState.wagers.size());
        // 12: the line loses, the don't pass pushes, the field pays triple.
        CrapsRoundTest.roll(table, 6, 6, 1010);
        // 3: the line loses, the don't pass and the field pay even money.
        tap(table, R.id.passLineCell, R.id.fieldCell);
        // The pushed don't pass stays up, so $15 is staked again, leaving 995. The don't pass and
        // the field each return 10, giving 1015.
        CrapsRoundTest.roll(table, 1, 2, 1015);
        // 2: the line loses, the don't pass pays, the field pays double.
        tap(table, R.id.passLineCell, R.id.fieldCell);
        // From 1015, the $15 staked leaves 1000. The don't pass returns 10 and the field returns 5
        // plus 10, giving 1025.
        CrapsRoundTest.roll(table, 1, 1, 1025);
    }

    @Test
    public void comeBetsTravelToTheirNumberAndTheLineIsPaidOnce() throws Exception {
        CrapsVC table = pointOfFour();
        // A six moves the come bet (its stake taken) and the don't come to the six.
        tap(table, R.id.comeCell, R.id.dontComeCell);
        CrapsRoundTest.roll(table, 3, 3, 990);
        // $5 odds on the come six; the six again pays the come 1 to 1 and its odds 6 to 5, and
        // takes the don't come.
        table.findWagerButton(CrapsBet.ComeSix).performClick();
        CrapsRoundTest.roll(table, 3, 3, 1001);
        // The point: the line placed before the point-setting roll is paid even money, once.
        CrapsRoundTest.roll(table, 1, 3, 1011);
    }

    @Test
    public void aPlaceSixPaysSevenToSix() throws Exception {
        CrapsVC table = pointOfFour();
        tap(table, R.id.placeSixCell);
        // A five settles neither bet, so the bankroll stays at the 995 that pointOfFour left.
        CrapsRoundTest.roll(table, 2, 3, 995);
        CrapsRoundTest.roll(table, 2, 4, 1002);
        // The point is made (the point is static: each test ends with it off).
        CrapsRoundTest.roll(table, 1, 3, 1012);
    }

    @Test
    public void propositionsPayOnTheirOneRoll() throws Exception {
        CrapsVC table = pointOfFour();
        // $5 any seven, $8 horn ($2 on each of 2, 3, 11, 12), $5 yo: an eleven pays the yo 15 to
        // 1 and the horn's eleven 15 to 1 less its other three units; any seven loses.
        tap(table, R.id.anySevenCell, R.id.hornCell, R.id.elevenCell);
        // From 995, the $18 staked leaves 977. The yo returns 5 plus 75, and the horn returns its
        // 8 plus 30 less 6 for its other numbers, so 977 + 80 + 32 = 1089. The horn and the yo
        // stay up, and the next roll's stakes of 13 make 1076.
        CrapsRoundTest.roll(table, 5, 6, 1089);
        // The seven-out takes the line, the horn and the yo.
        CrapsRoundTest.roll(table, 3, 4, 1076);
    }

    @Test
    public void aHornHighBetTakesTheSharesOnTheOtherHornNumbers() throws Exception {
        CrapsVC table = openTable(CrapsVC.class, GameType.Craps);
        // $5 on the pass line and a $5 horn high two from the hops board ($1 on each of 3, 11, 12
        // and $2 on the 2): on the come-out, snake eyes takes the line and pays the two's $2 30 to
        // 1, less the other three units.
        tap(table, R.id.passLineCell);
        // The hop board is shown first, and only then are its cells looked up through hopsBoard.
        table.onShowHopBoard(null);
        tap(table.hopsBoard.findViewById(R.id.hop10));
        CrapsRoundTest.roll(table, 1, 1, 1000 - 5 + 60 - 3);
    }

    @Test
    public void aHopPaysOnItsPairOfDice() throws Exception {
        CrapsVC table = pointOfFour();
        // $5 on the 1-3 hop and on the 2-3 hop, with $5 odds behind the line.
        table.onShowHopBoard(null);
        table.hopsBoard.findViewById(R.id.hop79).performClick();
        table.hopsBoard.findViewById(R.id.hop84).performClick();
        // From 995, the two hops and the odds stake 15, leaving 980. The 1-3 hop returns 80, the
        // line returns 10 and the odds return 15, giving 1085.
        table.findViewById(R.id.passLineOddsCell).performClick();
        // 1-3 makes the point: the hop pays 15 to 1, the line 1 to 1, the odds 2 to 1.
        CrapsRoundTest.roll(table, 1, 3, 1085);
    }

    /** The table with $5 on the pass line and a point of 4 (the line's stake taken). */
    private CrapsVC pointOfFour() throws Exception {
        CrapsVC table = openTable(CrapsVC.class, GameType.Craps);
        tap(table, R.id.passLineCell);
        // The line's $5 leaves when the four is rolled, so every test built on this starts at 995.
        CrapsRoundTest.roll(table, 2, 2, 995);
        return table;
    }

    private static void tap(CrapsVC table, int... cells) {
        for (int cell : cells) table.findViewById(cell).performClick();
    }

    private static double winnings(CrapsBet bet, double amount, int roll, int point) {
        // calculatePayout runs on a fresh Placement with the roll and the point passed straight
        // through, and its result is read from placement.tally.payAmount, so no table or bankroll
        // is involved.
        Placement placement = new Placement(bet, amount, 0);
        bet.calculatePayout(placement, amount, roll, point);
        return placement.tally.payAmount;
    }
}
