/*
 * Plays one GalmeVel Poker hand with a $5 ante and both street wagers, and checks that a pair of
 * jacks pays on all three.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.bonussixstudpoker.views.GalmeVelPokerVC;
import app.model.GameType;

/**
 * GalmeVel Poker (engine app.game.bonus.BonusRoundStage): three cards, then a wager of one ante on
 * each of two streets for a card each; the five-card hand pays on the pay table.
 */
public class GalmeVelRoundTest extends AppRun {

    /** A pair of jacks pays even money on the ante and on both streets. */
    @Test
    public void aPairOfJacksPaysEachStreet() throws Exception {
        GalmeVelPokerVC table = openTable(GalmeVelPokerVC.class, GameType.GalmeVelPoker);
        table.anteButton.performClick();
        // The $5 ante leaves 995 once the cards are dealt.
        dealStacked(table, 995, 11, 24, 29, 46, 9, 17);
        table.firstStreetButton.performClick();
        // Each street costs another $5, leaving 985 before settlement. The second street's tap
        // settles: 985 + 10 + 10 + 10 = 1015, since each wager is returned with even money.
        idle(5);
        settleOn(table.secondStreetButton, 1015);
    }
}
