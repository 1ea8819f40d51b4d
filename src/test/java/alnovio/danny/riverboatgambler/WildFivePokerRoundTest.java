/*
 * Plays one stacked Wild Five Poker hand. The ante button takes the ante and the bonus and the
 * deal is checked at 990; then playStreet presses the first street button and the deal button and
 * expects the settled bankroll.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.wildfivepoker.views.WildFivePokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Wild Five Poker (engine valsaria.rank.ValsaRiaGameVC): ante and bonus, two community cards and five
 * cards each, then play or fold.
 */
public class WildFivePokerRoundTest extends AppRun {

    /** Three aces beat the dealer's king high: ante and play pay even money; the bonus pays from a straight up, so it is lost. */
    @Test
    public void playedTripsBeatTheDealer() throws Exception {
        WildFivePokerVC table = openTable(WildFivePokerVC.class, GameType.WildFivePoker);
        table.anteButton.performClick();
        // Twelve cards; 1, 14 and 27 are the aces of diamonds, clubs and hearts, and 52 is the
        // king of spades.
        stackDeck(3, 17, 31, 20, 9, 37, 52, 1, 14, 27, 45, 10);
        table.dealButton.performClick();
        idle(10);
        assertEquals(990, bankroll(), 0.001);
        // The play bet works out to $5: 990 - 5 + 10 ante + 10 play = 1005, with the bonus gone.
        playStreet(table.firstStreetButton, table.dealButton, 1005);
    }

    private static double bankroll() {
        return BaseApplication.getProfile().bankroll;
    }
}
