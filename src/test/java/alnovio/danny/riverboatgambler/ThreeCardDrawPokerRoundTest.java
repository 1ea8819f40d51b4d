/*
 * Opens Three Card Draw Poker, taps the ante and deals a stacked deck, then plays without drawing.
 * It checks the bankroll after the deal and after the settle.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.threecarddrawpoker.views.ThreeCardDrawPokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Three Card Draw Poker: a straight, played without a draw, beats the dealer's best three of four. */
public class ThreeCardDrawPokerRoundTest extends AppRun {

    @Test
    public void aPlayedStraightBeatsTheDealer() throws Exception {
        ThreeCardDrawPokerVC table = openTable(ThreeCardDrawPokerVC.class, GameType.ThreeCardDrawPoker);

        // $5 ante. The dealer's four cards come first: queen of diamonds, seven of clubs, three of
        // hearts, four of spades; then the player's nine of spades, ten of diamonds, jack of clubs.
        table.anteButton.performClick();
        dealStacked(table, 995, 12, 20, 29, 43, 48, 10, 24);

        // Play (without a draw) matches the ante; the dealer's queen-seven-four loses to the
        // straight: ante and play pay even money.
        assertTrue(table.firstStreetButton.isEnabled());
        // The second street button is the play without a draw. Its $5 stake and the ante come back
        // doubled: 995 - 5 + 20 = 1010.
        table.secondStreetButton.performClick();
        idle(10);
        assertEquals(1010, BaseApplication.getProfile().bankroll, 0.001);
    }
}
