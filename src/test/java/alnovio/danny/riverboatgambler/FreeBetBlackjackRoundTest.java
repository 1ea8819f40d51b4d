/*
 * Plays one Free Bet blackjack round from a stacked deck, with a $5 ante and a $5 Push 22 bet, and
 * stands on twenty.
 */
package alnovio.danny.riverboatgambler;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.freebet.FreeBetBlackjackVC;
import app.model.GameType;

/** Free Bet blackjack: twenty stands against the dealer's eighteen; the Push 22 bet is lost. */
public class FreeBetBlackjackRoundTest extends AppRun {

    @Test
    public void twentyBeatsTheDealersEighteen() throws Exception {
        FreeBetBlackjackVC table = openTable(FreeBetBlackjackVC.class, GameType.FreeBetBlackjack);

        // With the player second, the player gets 10 and 10 and the dealer 10 and 8. The deal
        // leaves 990, and after the stand the won ante returns $10, giving 1000; the Push 22 stake
        // is lost.
        table.anteButton.performClick();
        // The lucky-lucky button carries the Push 22 bet on this table.
        table.luckyLuckyBonusButton.performClick();
        // Cards go round the four seats and the dealer twice; the player sits second.
        dealAndStand(table, 990, 1000, 9, 10, 9, 9, 10, 9, 10, 9, 9, 8);
    }
}
