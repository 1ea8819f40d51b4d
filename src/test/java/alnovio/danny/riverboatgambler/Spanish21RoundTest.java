package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.spanish21.Spanish21VC;
import app.core.BaseApplication;
import app.model.GameType;

/** Spanish 21: with a Dealer Match side bet, twenty stands against the dealer's eighteen. */
public class Spanish21RoundTest extends AppRun {

    @Test
    public void twentyBeatsTheDealersEighteenAndTheMatchBetLoses() throws Exception {
        Spanish21VC table = openTable(Spanish21VC.class, GameType.Spanish21);

        table.anteButton.performClick();
        table.dealerMatchBonusButton.performClick();
        // Four seats and the dealer, twice; the player sits second: King, Queen against 10, 8.
        stackDeck(2, 13, 2, 2, 36, 2, 25, 2, 2, 47);
        table.dealButton.performClick();
        idle(8);
        assertEquals(990, BaseApplication.getProfile().bankroll, 0.001);
        table.standButton.performClick();
        idle(10);
        // The bet pays even money; the Dealer Match bet (no card of the dealer's up card) is lost.
        assertEquals(1000, BaseApplication.getProfile().bankroll, 0.001);
    }
}
