/*
 * Plays one Three Shot Poker round with a stacked deck. The first shot is bet and the cards are
 * dealt with 995 expected; then the second shot's button places the remaining shots, and the whole
 * hand settles during idle before the bankroll is read.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.threeshotpoker.views.ThreeShotPokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Three Shot Poker: each shot plays the player's two cards with one dealer card, and pays by its hand. */
public class ThreeShotPokerRoundTest extends AppRun {

    @Test
    public void eachShotPaysItsOwnHand() throws Exception {
        ThreeShotPokerVC table = openTable(ThreeShotPokerVC.class, GameType.ThreeShotPoker);

        // $5 on the first shot. The dealer's jack of diamonds, nine of hearts and two of clubs come
        // first, then the player's nine and ten of spades.
        table.firstButton.performClick();
        // 995 is $1000 less the first $5 shot; the card numbers list the dealer's three cards,
        // then the player's two.
        dealStacked(table, 995, 11, 35, 15, 48, 49);

        // The second shot matches the first and places the third with it, which settles the hand:
        // with the jack a straight pays 5 to 1, with the nine a pair pays even money, with the two
        // the third shot loses.
        assertTrue(table.secondButton.isEnabled());
        table.secondButton.performClick();
        idle(10);
        // After the second press $15 is out (985); the straight returns 5 + 25 = 30, the pair 5 +
        // 5 = 10 and the third shot nothing: 985 + 40 = 1025.
        assertEquals(1025, BaseApplication.getProfile().bankroll, 0.001);
    }
}
