/*
 * Plays one Heads Up Hold'em round, opened through HoldemRun's Hold'em submenu, with a stacked
 * deck in which the dealer's flush beats the player's straight. Bets are placed by clicks before
 * stackDeck and Deal, and the bankroll is checked after each wait, starting from the $1000 the
 * table opens with.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.headsupholdem.views.HeadsUpHoldemVC;
import app.core.BaseApplication;

/** Heads Up Hold'em, opened from the Hold'em submenu: a straight beaten by the dealer's flush is a bad beat. */
public class HeadsUpHoldemRoundTest extends HoldemRun {

    @Test
    public void aStraightLosingToAFlushPaysTheOddsBadBeat() throws Exception {
        HeadsUpHoldemVC table = openFromHoldemMenu(HeadsUpHoldemVC.class, "Heads Up Holdem");

        // $5 ante, odds and trips. The board: five and six of hearts, seven of clubs, king of
        // hearts, two of spades; the dealer's ace and nine of hearts; the player's eight of
        // diamonds and nine of clubs.
        table.anteButton.performClick();
        table.blindButton.performClick();
        table.bonusButton.performClick();
        // The stack must be set before Deal is tapped, because the deal draws from it; the three
        // $5 bets leave 1000 - 15 = 985.
        stackDeck(31, 32, 20, 39, 41, 27, 35, 8, 22);
        table.dealButton.performClick();
        idle(8);
        assertEquals(985, BaseApplication.getProfile().bankroll, 0.001);

        // Check before the flop, then play two times the ante.
        table.foldButton.performClick();
        idle(2);
        // The play bet puts $10 down, leaving 975. Ante and play are lost, the odds bet returns 5
        // + 25 and trips returns 5 + 20, so the bankroll ends at 975 + 55 = 1030.
        table.firstStreetButton.performClick();
        idle(3);

        // The flush wins ante and play; the odds bet pays the beaten straight 5 to 1 and trips
        // pays it 4 to 1.
        assertEquals(1030, BaseApplication.getProfile().bankroll, 0.001);
    }
}
