/*
 * Opens Three Card Sabotage and places the ante and pair plus with the first two wager buttons. It
 * deals a stacked nine cards, calls with the third button and plays with Deal, checking the
 * bankroll after the deal and after the settle.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.threecardsabotage.views.ThreeCardSabotageVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Three Card Sabotage: a called straight beats the dealer and pays pair plus and the ante bonus. */
public class ThreeCardSabotageRoundTest extends AppRun {

    @Test
    public void aCalledStraightBeatsTheDealer() throws Exception {
        ThreeCardSabotageVC table = openTable(ThreeCardSabotageVC.class, GameType.ThreeCardSabotage);

        // $5 ante and $5 pair plus. The two community cards come first (queen of diamonds, jack of
        // clubs), then the dealer's three of hearts, four of spades, nine of hearts, six of clubs,
        // then the player's eight and nine of spades and ten of diamonds.
        table.wagerButton1.performClick();
        table.wagerButton2.performClick();
        // 990 is 1000 less the $5 ante and the $5 pair plus.
        dealStacked(table, 990, 12, 24, 29, 43, 35, 19, 47, 48, 10);

        // Call matches the ante and Deal plays it. The straight beats the dealer's queen high:
        // ante and call pay even money, the ante bonus 2 to 1 and pair plus 6 to 1.
        assertTrue(table.wagerButton3.isEnabled());
        table.wagerButton3.performClick();
        idle(2);
        table.dealButton.performClick();
        idle(10);
        // Call takes the bankroll to 985. Ante and call give back $20, the ante bonus adds $10 at
        // 2 to 1, and pair plus returns $5 plus $30: 985 + 20 + 10 + 35 = 1050.
        assertEquals(1050, BaseApplication.getProfile().bankroll, 0.001);
    }
}
