package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.bonussixstudpoker.views.GalmeVelPokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * GalmeVel Poker (engine app.game.bonus.BonusRoundStage): three cards, then a wager of one ante on
 * each of two streets for a card each; a pair of sixes or better pays on the pay table.
 */
public class GalmeVelRoundTest extends AppRun {

    /** A pair of jacks pays even money on the ante and on both streets. */
    @Test
    public void aPairOfJacksPaysEachStreet() throws Exception {
        GalmeVelPokerVC table = openTable(GalmeVelPokerVC.class, GameType.GalmeVelPoker);
        table.anteButton.performClick();
        dealStacked(table, 995, 11, 24, 29, 46, 9, 17);
        table.firstStreetButton.performClick();
        idle(5);
        table.secondStreetButton.performClick();
        idle(10);
        assertEquals(1015, BaseApplication.getProfile().bankroll, 0.001);
    }
}
