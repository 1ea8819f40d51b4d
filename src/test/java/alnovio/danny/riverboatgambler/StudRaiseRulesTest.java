/*
 * Each test opens a stud-style table, taps the ante, deals a stacked deck and checks the bankroll
 * once the deal lands. It then plays the raise and checks the bankroll again after the round
 * settles, so the expected figures are worked from the stakes alone.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.dortano.views.DortaNoVC;
import alnovio.danny.riverboatgambler.core.games.fourcardfrenzy.views.FourCardFrenzyVC;
import app.model.GameType;

/** Rules of the raise at DortaNo and Four Card Frenzy: who qualifies, what the raise may reach. */
public class StudRaiseRulesTest extends AppRun {

    /**
     * The dealer's two, three, four qualifies; the player's five to eight is the longer run and wins:
     * the ante and the raise of two antes pay even money.
     */
    @Test
    public void atDortaNoTheLongerRunBeatsAQualifyingDealer() throws Exception {
        DortaNoVC table = openTable(DortaNoVC.class, GameType.DortaNo);
        table.anteButton.performClick();
        // 995 is the bankroll with the $5 ante off. The raise of two antes stakes $10 more, to
        // 985, and the $15 staked comes back doubled: 985 + 30 = 1015.
        dealStacked(table, 995, 2, 16, 30, 48, 11, 26, 33, 5, 19, 46, 34, 12, 39, 41);
        playStreet(table.blindButton, table.dealButton, 1015);
    }

    /**
     * Four Card Frenzy: a kept pair of tens allows a raise of one ante, so one tap ends the round; the
     * tens beat the dealer's threes, the ante and the raise pay even money and the odds wager pushes.
     */
    @Test
    public void atFourCardFrenzyAPairBelowAcesRaisesOneAnte() throws Exception {
        FourCardFrenzyVC table = openTable(FourCardFrenzyVC.class, GameType.FourCardFrenzy);
        table.anteButton.performClick();
        // 990 is 1000 less the $5 ante and the $5 odds wager. The one-ante raise stakes $5 more;
        // ante and raise each win $5 and the odds wager comes back, so the round ends at 1010.
        dealStacked(table, 990, 3, 16, 34, 50, 22, 10, 23, 30, 45, 2);
        table.playerCard5.performClick();
        settleOn(table.firstStreetButton, 1010);
    }
}
