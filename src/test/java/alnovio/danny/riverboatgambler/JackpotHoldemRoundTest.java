package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.jackpotholdem.views.JackpotHoldemVC;
import app.core.BaseApplication;

/** Jackpot Hold'em, opened from the Hold'em submenu: a flush raised on the flop beats a dealer who does not qualify. */
public class JackpotHoldemRoundTest extends HoldemRun {

    @Test
    public void aFlushRaisedOnTheFlopAgainstANonQualifyingDealer() throws Exception {
        JackpotHoldemVC table = openFromHoldemMenu(JackpotHoldemVC.class, "Jackpot Holdem");

        // $5 ante, blind and bonus. The board: two, seven and jack of hearts, four of clubs, nine
        // of spades; the dealer's king of clubs and five of diamonds; the player's queen and
        // three of hearts.
        table.anteButton.performClick();
        table.blindButton.performClick();
        table.bonusButton.performClick();
        stackDeck(28, 33, 37, 17, 48, 26, 5, 38, 29);
        table.dealButton.performClick();
        idle(8);
        assertEquals(985, BaseApplication.getProfile().bankroll, 0.001);

        // Check before the flop, then raise two times the ante.
        table.foldButton.performClick();
        idle(2);
        table.streetButton.performClick();
        idle(3);

        // King high does not qualify: the ante pushes, the $10 raise pays even money, the blind
        // pays a flush 2 to 1 and the bonus 7 to 1; the first five-card flush earns its $75
        // achievement.
        assertEquals(1130, BaseApplication.getProfile().bankroll, 0.001);
    }
}
