/*
 * Opens Texas Hold'em Bonus from the Hold'em submenu, taps the ante and deals a stacked board. It
 * then walks the streets in order (flop bet, turn bet, then a check with Deal), reading the
 * revealed card and the button states between them. The player's eight and nine with the board's
 * five, six and seven make the straight.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.texasholdembonus.views.TexasHoldemBonusVC;
import app.core.BaseApplication;

/** Texas Hold'em Bonus, opened from the Hold'em submenu: a straight bet on the flop and the turn beats the dealer's kings. */
public class TexasHoldemBonusRoundTest extends HoldemRun {

    @Test
    public void aStraightBetOnFlopAndTurnPaysEveryStreet() throws Exception {
        TexasHoldemBonusVC table = openFromHoldemMenu(TexasHoldemBonusVC.class, "Texas Holdem Bonus");

        // $5 ante. The board: five of hearts, six of clubs, seven of spades, king of diamonds,
        // two of clubs; the dealer's king of hearts and three of diamonds; the player's eight of
        // diamonds and nine of clubs.
        table.anteButton.performClick();
        dealStacked(table, 995, 31, 19, 46, 13, 15, 39, 3, 8, 22);

        // The flop bet (two times the ante) turns the flop over; the turn bet the turn card.
        table.firstStreetButton.performClick();
        idle(2);
        // The third community card is only turned over by the flop bet, so reading its name shows
        // that the flop came up.
        assertEquals("Seven of Spades", table.communityCard3.cardRef.toString());
        assertEquals(65, table.dealButton.getButtonRole());
        table.secondStreetButton.performClick();
        idle(2);
        // After the turn bet the river street is still open, and the Deal tap that follows checks
        // it instead of betting.
        assertEquals(true, table.thirdStreetButton.isEnabled());

        // Checking the river ends the hand: the straight wins ante, flop and turn, $20 staked and
        // $20 won; the first five-card straight also earns its $75 achievement.
        table.dealButton.performClick();
        idle(8);
        // 995 less the $10 flop and $5 turn bets is 980. The $20 comes back with $20 won, and the
        // $75 achievement is added: 980 + 40 + 75 = 1095.
        assertEquals(1095, BaseApplication.getProfile().bankroll, 0.001);
    }
}
