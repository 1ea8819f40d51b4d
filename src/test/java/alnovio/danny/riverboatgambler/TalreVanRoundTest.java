/*
 * Opens TalreVan from the Hold'em submenu and stakes $5 on each of three streets. It deals a
 * stacked hand, pulls one street back, lets the other two ride, and checks the bankroll after each
 * step and the first result line.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.talrevan.views.TalreVanVC;
import app.core.BaseApplication;
import app.game.SavedState;

/** TalreVan, opened from the Hold'em submenu: one street pulled back, four tens ride on the other two. */
public class TalreVanRoundTest extends HoldemRun {

    @Test
    public void fourTensPayFiftyToOneOnTheStreetsLeftRiding() throws Exception {
        TalreVanVC table = openFromHoldemMenu(TalreVanVC.class, "TalreVan");

        // $5 on each street. The two community cards: ten of diamonds and ten of hearts; the
        // player's ten of clubs, ten of spades and four of diamonds.
        table.firstStreetButton.performClick();
        table.secondStreetButton.performClick();
        table.thirdStreetButton.performClick();
        // Three $5 streets leave 1000 - 15 = 985 once the cards are dealt.
        dealStacked(table, 985, 10, 36, 23, 49, 4);

        // Thumbs down pulls the first street back; thumbs up lets the rest ride to the end.
        table.thumbsDownButton.performClick();
        idle(3);
        // The pulled street's $5 comes back: 985 + 5 = 990.
        assertEquals(990, BaseApplication.getProfile().bankroll, 0.001);
        table.thumbsUpButton.performClick();
        // The two streets left come back with 50 to 1 on them: 990 + 10 + 500 = 1500.
        idle(8);

        // Four of a kind pays 50 to 1 on the two $5 streets left: $10 back and $500 won.
        assertEquals(1500, BaseApplication.getProfile().bankroll, 0.001);
        // handResults holds SavedState entries, hence the cast; the first one carries the win and
        // the hand's name.
        assertEquals("Player Wins: $500 (4 of a Kind)", ((SavedState) table.handResults.get(0)).label);
    }
}
