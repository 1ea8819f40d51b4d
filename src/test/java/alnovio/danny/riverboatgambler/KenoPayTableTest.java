/*
 * Reads Keno's pay multiplier for each pair of picks and catches without drawing any balls. pays
 * clears the board, clicks the first spots as picks, marks the first of them as caught, and calls
 * resetRound. It then returns table.table.zenlarelWager. One opened table is reused for every
 * call.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.keno.views.KenoVC;
import app.model.GameType;
import keno.BallState;

/** Keno's pay by catches: the pay table row is the number of picks, the column the picks caught. */
public class KenoPayTableTest extends AppRun {

    /** The multiplier of a round that pays nothing. */
    private static final double NO_PAY = -1;

    /**
     * Opened by the test before any call to pays.
     */
    private KenoVC table;

    @Test
    public void catchesPayByThePicksRow() throws Exception {
        table = openTable(KenoVC.class, GameType.Keno);
        assertEquals(11, pays(2, 2), 0);
        assertEquals(NO_PAY, pays(2, 1), 0);
        assertEquals(410, pays(5, 5), 0);
        assertEquals(NO_PAY, pays(8, 3), 0);
        assertEquals(100000, pays(10, 10), 0);
        assertEquals(NO_PAY, pays(10, 4), 0);
        // ten picks and none caught still pays
        assertEquals(5, pays(10, 0), 0);
    }

    /** Picks the first balls of the board, marks some caught as the draw does, and reads the pay. */
    private double pays(int picks, int caught) {
        // Clearing first keeps picks from the previous call out of this row.
        table.clearSelections(null);
        for (int ball = 0; ball < picks; ball++) table.kenoGame.spots.get(ball).root.performClick();
        // Both loops start from spot 0 and caught never exceeds picks in these calls, so every
        // caught ball is also a pick.
        for (int ball = 0; ball < caught; ball++) table.kenoGame.spots.get(ball).setKenoBallState(BallState.Win);
        table.kenoGame.resetRound();
        return table.table.zenlarelWager;
    }
}
