/*
 * Plays one stacked Face Up blackjack round with the main bet and the Dealer Match bet, standing,
 * and checks the bankroll.
 */
package alnovio.danny.riverboatgambler;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.faceup.FaceUpBlackjackVC;
import app.model.GameType;

/**
 * Face Up blackjack: a tie goes to the dealer, and the Dealer Match bonus pays 4:1 for a player
 * card of the same value as the dealer's first card.
 */
public class FaceUpBlackjackRulesTest extends AppRun {

    @Test
    public void theDealerWinsATieWhileTheMatchBonusPays() throws Exception {
        FaceUpBlackjackVC table = openTable(FaceUpBlackjackVC.class, GameType.FaceUpBlackjack);

        table.anteButton.performClick();
        // With both $5 bets out the bankroll is 990; 1015 = 990 + 25, because the lost main bet
        // adds nothing and the match bet returns its $5 plus 4 × $5.
        table.dealerMatchBonusButton.performClick();
        // Player: ten of diamonds, nine of clubs (19); dealer: nine of diamonds, ten of clubs (19).
        // The $5 bet is lost on the tie; the $5 match bet comes back with $20.
        dealAndStand(table, 990, 1015, 9, 10, 9, 9, 9, 9, 22, 9, 9, 23);
    }
}
