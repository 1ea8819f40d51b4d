/*
 * Plays one Spanish 21 round from a stacked deck, with an ante and a Dealer Match side bet, and
 * checks the bankroll after the bets and after settlement.
 */
package alnovio.danny.riverboatgambler;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.spanish21.Spanish21VC;
import app.model.GameType;

/** Spanish 21: with a Dealer Match side bet, twenty stands against the dealer's eighteen. */
public class Spanish21RoundTest extends AppRun {

    @Test
    public void twentyBeatsTheDealersEighteenAndTheMatchBetLoses() throws Exception {
        Spanish21VC table = openTable(Spanish21VC.class, GameType.Spanish21);

        table.anteButton.performClick();
        // Two $5 bets take 1000 to 990. The ante's even-money win returns 10 and the match bet is
        // lost, which gives 1000.
        table.dealerMatchBonusButton.performClick();
        // Four seats and the dealer, twice; the player sits second: King, Queen against 10, 8.
        // The bet pays even money; the Dealer Match bet (no card of the dealer's up card) is lost.
        dealAndStand(table, 990, 1000, 2, 13, 2, 2, 36, 2, 25, 2, 2, 47);
    }
}
