package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.fensato.views.FensaToVC;
import app.model.GameType;

/** FensaTo's rules: the war's push. */
public class FensaToRulesTest extends AppRun {

    private FensaToVC table;

    @Before
    public void openTheTable() throws Exception {
        table = openTable(FensaToVC.class, GameType.FensaTo);
    }

    @Test
    public void aWarTieGivesTheWagerBack() {
        // $5 on the war: the dealer's five of diamonds, the player's five of clubs.
        table.warWagerButton.performClick();
        dealStacked(table, 1000, 5, 18);
        assertEquals("War Ends in Truce (Push)", table.winnerPaidMessage);
    }
}
