/*
 * Plays one stacked DalviTra hand from ante to raise, checking the bankroll after the deal and
 * after the showdown.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.caribbeanstudpoker.views.DalviTraPokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/** DalviTra: a raised pair of eights beats the dealer's qualifying ace-king. */
public class DalviTraRoundTest extends AppRun {

    @Test
    public void aRaisedPairBeatsAQualifyingDealer() throws Exception {
        DalviTraPokerVC table = openTable(DalviTraPokerVC.class, GameType.DalviTra);

        // $5 ante. The dealer's five cards come first: ace of diamonds, king of clubs, nine of
        // hearts, five of spades, three of diamonds; then the player's eights of diamonds and
        // clubs, two of hearts, four of spades and jack of diamonds.
        table.anteButton.performClick();
        stackDeck(1, 26, 35, 44, 3, 8, 21, 28, 43, 11);
        table.dealButton.performClick();
        idle(8);
        // Only the $5 ante is down after the deal: 1000 - 5.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // The raise is twice the ante. Ace-king qualifies and loses to the pair: the ante pays
        // even money and the raise 1 to 1 for a pair.
        assertTrue(table.blindButton.isEnabled());
        table.blindButton.performClick();
        idle(10);
        // The $10 raise takes 995 down to 985. The ante returns 5 plus 5 and the raise 10 plus 10,
        // giving 1015.
        assertEquals(1015, BaseApplication.getProfile().bankroll, 0.001);
    }
}
