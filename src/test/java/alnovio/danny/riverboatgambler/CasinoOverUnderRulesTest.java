/*
 * Plays three hands in a row at one table through play, which stacks the deck, deals, and presses
 * the chosen button. Each later hand begins with endHand before its ante. The bankroll checks are
 * cumulative from 1000: −10, then +10, then −5.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.casinooverunder.views.CasinoOverUnderVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Over/Under's bounds are strict: 23 loses the over wager, 17 wins the under wager; a fold loses the ante. */
public class CasinoOverUnderRulesTest extends AppRun {

    private CasinoOverUnderVC table;

    @Test
    public void theBoundsAreStrictAndAFoldLosesTheAnte() throws Exception {
        table = openTable(CasinoOverUnderVC.class, GameType.CasinoOverUnder);

        // Ten, ten, three: 23 points lose Over 23 (ante and over).
        table.anteButton.performClick();
        play(table.firstStreetButton, 10, 23, 3);
        // 1000 − 5 ante − 5 over, because 23 is not over 23.
        assertEquals(990, BaseApplication.getProfile().bankroll, 0.001);

        // Ten, five, two: 17 points win Under 18.
        table.endHand();
        table.anteButton.performClick();
        play(table.secondStreetButton, 10, 5, 2);
        // The ante and the under wager stake $10 and win $10 net, bringing 990 back to 1000.
        assertEquals(1000, BaseApplication.getProfile().bankroll, 0.001);

        // A fold after the first card loses the ante.
        table.endHand();
        table.anteButton.performClick();
        // Pressing Deal again in place of a street wager is the fold here; only the first stacked
        // card is seen before it.
        play(table.dealButton, 10, 5, 2);
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
    }

    /**
     * Waits 4 between the deal and the choice, then 8 for the rest of the hand to settle before
     * the caller checks the bankroll.
     */
    private void play(android.view.View choice, int... cards) {
        stackDeck(cards);
        table.dealButton.performClick();
        idle(4);
        choice.performClick();
        idle(8);
    }
}
