/*
 * Opens Three Card Blackjack, taps the ante, and deals a stacked deck with the dealer's cards
 * first. It then raises, checking the bankroll after the deal and after the settle.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;


import alnovio.danny.riverboatgambler.core.games.threecardblackjack.views.ThreeCardBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Three Card Blackjack: a raised nineteen beats the dealer's qualifying seventeen; ante and raise pay even money. */
public class ThreeCardBlackjackRoundTest extends AppRun {

    @Test
    public void aRaisedNineteenBeatsTheDealersSeventeen() throws Exception {
        ThreeCardBlackjackVC table = openTable(ThreeCardBlackjackVC.class, GameType.ThreeCardBlackjack);

        // $5 ante. The dealer's three cards come first: ten of diamonds, seven of clubs, six of
        // hearts (best 17); then the player's king of spades, nine of hearts, five of clubs (best 19).
        table.anteButton.performClick();
        stackDeck(10, 20, 32, 52, 35, 18);
        table.dealButton.performClick();
        idle(8);
        // Only the $5 ante is off once the cards are dealt.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // The raise matches the ante and plays the hand: ante and raise each pay even money.
        assertTrue(table.raiseWagerButton.isEnabled());
        // The raise stakes $5 more, to 990; both wagers come back doubled: 990 + 20 = 1010.
        table.raiseWagerButton.performClick();
        idle(10);
        assertEquals(1010, BaseApplication.getProfile().bankroll, 0.001);
    }
}
