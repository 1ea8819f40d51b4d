/*
 * Plays one Single Deck blackjack round from a stacked deck, in which the player stands on
 * nineteen and the dealer busts.
 */
package alnovio.danny.riverboatgambler;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.singledeck.SingleDeckBlackjackVC;
import app.model.GameType;

/** Single Deck blackjack: nineteen stands against the dealer's ten and six, and the dealer busts. */
public class SingleDeckBlackjackRoundTest extends AppRun {

    @Test
    public void theDealerBustsAndNineteenWins() throws Exception {
        SingleDeckBlackjackVC table = openTable(SingleDeckBlackjackVC.class, GameType.SingleDeckBlackJack);

        // The player (second seat) gets a ten and a nine, the dealer a ten and a six and then
        // draws a queen.
        table.anteButton.performClick();
        // The amounts 995 and 1005 fit a $5 ante taken from a 1000 bankroll and then paid back
        // with even-money winnings.
        dealAndStand(table, 995, 1005, 2, 10, 3, 4, 23, 5, 22, 7, 8, 19, 12);
    }
}
