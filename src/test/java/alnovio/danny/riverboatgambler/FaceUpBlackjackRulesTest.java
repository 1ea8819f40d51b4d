package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.faceup.FaceUpBlackjackVC;
import app.core.BaseApplication;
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
        table.dealerMatchBonusButton.performClick();
        // Player: ten of diamonds, nine of clubs (19); dealer: nine of diamonds, ten of clubs (19).
        stackDeck(9, 10, 9, 9, 9, 9, 22, 9, 9, 23);
        table.dealButton.performClick();
        idle(8);
        assertEquals(990, BaseApplication.getProfile().bankroll, 0.001);
        table.standButton.performClick();
        idle(10);
        // The $5 bet is lost on the tie; the $5 match bet comes back with $20.
        assertEquals(1015, BaseApplication.getProfile().bankroll, 0.001);
    }
}
