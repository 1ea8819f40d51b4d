/*
 * Opens Ultimate Texas Hold'em through HoldemRun's Hold'em submenu helper, places three $5 wagers,
 * stacks nine cards and plays a check, check, play line. The bankroll is checked after the deal
 * and again once the hand settles.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.ultimatetexasholdem.views.UltimateTexasHoldemVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Ultimate Texas Hold'em, opened from the Hold'em submenu: checked to the river, a played straight beats the dealer's kings. */
public class UltimateTexasHoldemRoundTest extends HoldemRun {

    @Test
    public void aStraightPlayedOnTheRiverPaysAnteBlindTripsAndPlay() throws Exception {
        UltimateTexasHoldemVC table = openFromHoldemMenu(UltimateTexasHoldemVC.class, "Ultimate Texas Holdem");

        // $5 ante, blind and trips. The board comes first: five of hearts, six of clubs, seven of
        // spades, king of diamonds, two of clubs; then the dealer's king of hearts and three of
        // diamonds, then the player's eight of diamonds and nine of clubs.
        table.anteButton.performClick();
        table.blindButton.performClick();
        table.bonusButton.performClick();
        // Nine cards: five for the board, two for the dealer and two for the player, so the
        // player's second card is the ninth, 22.
        stackDeck(31, 19, 46, 13, 15, 39, 3, 8, 22);
        table.dealButton.performClick();
        idle(8);
        // 1000 less the ante, blind and trips at $5 each.
        assertEquals(985, BaseApplication.getProfile().bankroll, 0.001);
        // Confirms the stacked order reached the player's last card, so the later payouts rest on
        // the intended hand.
        assertEquals("Nine of Clubs", table.playerCard2.cardRef.toString());

        // Check before and after the flop, then play one times the ante on the river.
        table.foldButton.performClick();
        idle(2);
        table.foldButton.performClick();
        idle(2);
        // The play bet takes another $5, leaving 980 before settlement; 980 + 20 + 35 + 75 = 1110.
        table.playButton.performClick();
        idle(10);

        // Straight against a pair of kings: ante and play pay even money, the blind 1 to 1 and
        // trips 4 to 1: 20 back in stakes plus 5 + 5 + 5 + 20; the first five-card straight also
        // earns its $75 achievement.
        assertEquals(1110, BaseApplication.getProfile().bankroll, 0.001);
    }
}
