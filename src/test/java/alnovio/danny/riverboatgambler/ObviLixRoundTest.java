/*
 * Bets on Fish and Crab, scripts the first two dice to the fish through the static Flags, and lets
 * the third die roll freely. The payout is then worked out from the third die. Flags is static, so
 * its list is cleared and its index reset before use.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.obvilix.views.ObviLixVC;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;
import flags.FlagEntry;
import app.poker.straight.Flags;
import util.CardIndex;

/** ObviLix: a chip on Fish, two dice scripted to Fish, the symbol paid once for every die that shows it. */
public class ObviLixRoundTest extends AppRun {

    @Test
    public void aSymbolOnTwoDicePaysTwice() throws Exception {
        ObviLixVC table = openTable(ObviLixVC.class, GameType.ObviLix);
        table.fishWagerButton.performClick();
        table.crabWagerButton.performClick();
        double stake = table.table.getWagerTotal(BetType.Fish);
        assertTrue(stake > 0 && table.rollButton.isEnabled());

        // The first two dice are scripted to the fish (4 pips); the third rolls freely.
        Flags.enabled = true;
        Flags.entries.clear();
        Flags.entries.add(new FlagEntry(4, 4));
        Flags.index = 0;
        table.rollButton.performClick();
        idle(5);

        int third = CardIndex.toDieValue(table.die3Value);
        // The fish count is the number of dice showing it, two or three; the crab (3 pips) can
        // only come from the third die.
        int fish = third == 4 ? 3 : 2;
        int crab = third == 3 ? 1 : 0;
        // Each hit pays the stake once and the stake comes back; a third die of 6 gives 3 × stake
        // returned, so the bankroll ends at 1000 + stake.
        double returned = stake * (fish + 1) + (crab > 0 ? stake * 2 : 0);
        assertEquals(1000 - 2 * stake + returned, BaseApplication.getProfile().bankroll, 0.001);
    }
}
