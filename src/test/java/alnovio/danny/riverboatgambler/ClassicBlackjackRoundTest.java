/*
 * Places the ante and plays one stacked hand through dealAndStand, which is given the bankroll
 * expected after the deal and after the stand.
 */
package alnovio.danny.riverboatgambler;


import org.junit.Test;


import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import app.model.GameType;

/** Classic blackjack: twenty stands against the dealer's eighteen and wins even money. */
public class ClassicBlackjackRoundTest extends AppRun {

    @Test
    public void twentyBeatsTheDealersEighteen() throws Exception {
        ClassicBlackjackVC table = openTable(ClassicBlackjackVC.class, GameType.Blackjack);

        table.anteButton.performClick();
        // Cards go round the four seats and the dealer twice; the player sits second.
        dealAndStand(table, 995, 1005, 9, 10, 9, 9, 10, 9, 10, 9, 9, 8);
    }
}
