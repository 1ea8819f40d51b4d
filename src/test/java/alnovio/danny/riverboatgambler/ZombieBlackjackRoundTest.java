/*
 * Plays one Zombie Blackjack round: ante and Dealer Match bets, then a stacked deal the player
 * stands on. With 5 on each bet, 1000 falls to 990; both stakes back, 5 won and 75 won then make
 * 1080.
 */
package alnovio.danny.riverboatgambler;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.zombie.ZombieBlackjackVC;
import app.model.GameType;

/** Zombie blackjack: twenty stands against the dealer's eighteen; the Dealer Match side bet pays too. */
public class ZombieBlackjackRoundTest extends AppRun {

    @Test
    public void twentyAndDealerMatchWin() throws Exception {
        ZombieBlackjackVC table = openTable(ZombieBlackjackVC.class, GameType.ZombieBlackjack);

        table.anteButton.performClick();
        table.dealerMatchBonusButton.performClick();
        // Player 10 of diamonds and 10 of clubs, dealer 10 of diamonds and 8.
        // Ante won 5; Dealer Match 11 (same card) + 4 (same rank) = 15 to 1: 75.
        dealAndStand(table, 990, 1080, 9, 10, 9, 9, 10, 9, 23, 9, 9, 8);
    }
}
