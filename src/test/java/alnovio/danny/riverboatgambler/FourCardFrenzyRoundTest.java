/*
 * Plays two Four Card Frenzy rounds from a stacked deck and checks the bankroll after each step.
 * Both tests open the table, tap the ante and deal ten cards, the dealer's five first and the
 * player's five after. One test then folds. The other discards the player's fifth card and raises
 * three times. The private bankroll helper reads the stored profile, so each assert sees what the
 * round has paid.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.fourcardfrenzy.views.FourCardFrenzyVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Four Card Frenzy (engine app.payout.SideBetRoundController with BankrollBetController): ante and bonus,
 * five cards each, then the player discards one card and raises, or folds.
 */
public class FourCardFrenzyRoundTest extends AppRun {

    /** The player folds after the deal: the ante and the bonus wager are lost and a new deal can be made. */
    @Test
    public void aFoldLosesTheAnteAndBonus() throws Exception {
        FourCardFrenzyVC table = openTable(FourCardFrenzyVC.class, GameType.FourCardFrenzy);
        table.anteButton.performClick();
        stackDeck(2, 18, 34, 50, 22, 13, 26, 39, 52, 7);
        table.dealButton.performClick();
        idle(10);
        // 990 is the 1000 start less the $5 ante and the $5 bonus.
        assertEquals(990, bankroll(), 0.001);
        table.foldButton.performClick();
        idle(10);
        // A fold returns nothing, so the bankroll stays at 990 and neither wager comes back.
        assertEquals(990, bankroll(), 0.001);
        // The deal button is enabled again, so a new round can start straight after the fold.
        org.junit.Assert.assertTrue(table.dealButton.isEnabled());
    }

    /**
     * The player discards the seven and keeps four kings, which allow a raise of three antes: the third
     * tap of the raise ends the round. The dealer's jack high does not qualify, so the ante is returned;
     * the raise pays even money and the odds bonus 30 to 1 on four kings.
     */
    @Test
    public void aDiscardAndAFullRaiseEndTheRound() throws Exception {
        FourCardFrenzyVC table = openTable(FourCardFrenzyVC.class, GameType.FourCardFrenzy);
        table.anteButton.performClick();
        dealStacked(table, 990, 2, 18, 34, 50, 22, 13, 26, 39, 52, 7);
        // Under the 1-52 card numbering, the player's fifth card is the seven of diamonds (7).
        // Tapping it discards that card and keeps the kings 13, 26, 39 and 52.
        table.playerCard5.performClick();
        // Two taps raise two antes; the third tap, made by settleOn, ends the round.
        for (int tap = 0; tap < 2; tap++) table.firstStreetButton.performClick();
        // 1165 is 990 less the $15 raised, plus the $5 ante back, $30 on the raise at even money,
        // and $155 on the $5 bonus at 30 to 1.
        settleOn(table.firstStreetButton, 1165);
    }

    /**
     * Reads the profile's bankroll as a double, which is why the asserts allow a 0.001 tolerance.
     */
    private static double bankroll() {
        return BaseApplication.getProfile().bankroll;
    }
}
