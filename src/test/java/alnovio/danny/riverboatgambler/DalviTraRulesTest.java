/*
 * Plays one stacked DalviTra hand against a dealer who does not qualify and checks the final
 * bankroll.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.caribbeanstudpoker.views.DalviTraPokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/** DalviTra's qualifier: a dealer below ace-king pays the ante even money and returns the raise. */
public class DalviTraRulesTest extends AppRun {

    @Test
    public void aDealerBelowAceKingDoesNotQualify() throws Exception {
        DalviTraPokerVC table = openTable(DalviTraPokerVC.class, GameType.DalviTra);

        // $5 ante. The dealer holds queen high (queen of diamonds, nine of clubs, seven of hearts,
        // five of spades, three of diamonds); the player holds king high.
        table.anteButton.performClick();
        stackDeck(12, 22, 33, 44, 3, 13, 24, 32, 43, 2);
        table.dealButton.performClick();
        idle(8);
        table.blindButton.performClick();
        idle(10);
        // From 995, the $10 raise leaves 985. The ante returns 10 and the raise comes back as its
        // own 10, giving 1005.
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
    }
}
