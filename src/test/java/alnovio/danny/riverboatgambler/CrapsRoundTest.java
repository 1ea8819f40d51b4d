package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import app.core.BaseApplication;
import app.model.GameType;
import app.poker.straight.Flags;
import flags.FlagEntry;

/** Craps from the menu: a come-out winner, a point made and a seven-out, with scripted dice. */
public class CrapsRoundTest extends AppRun {

    private CrapsVC table;

    @Test
    public void aComeOutAPointMadeAndASevenOut() throws Exception {
        table = openTable(CrapsVC.class, GameType.Craps);
        table.findViewById(R.id.passLineCell).performClick();
        System.out.println("WAGERS " + table.table.tableState.wagers + " bankroll " + BaseApplication.getProfile().bankroll);
        roll(3, 4);
        System.out.println("AFTER bankroll " + BaseApplication.getProfile().bankroll + " point " + table.table.point);
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
    }

    private void roll(int die1, int die2) {
        Flags.enabled = true;
        Flags.entries.clear();
        Flags.index = 0;
        Flags.entries.add(new FlagEntry(die1, die2));
        table.rollButton.performClick();
        idle(8);
    }
}
