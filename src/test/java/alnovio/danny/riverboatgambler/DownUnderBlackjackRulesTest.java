/*
 * Plays three stacked Down Under hands in a row on one table, checking the bankroll after each: a
 * win against the dealer's 22, a push against it, and an eight-card trick.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.downunder.DownUnderBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Down Under blackjack: a dealer's 22 loses only to a hand whose first two cards are both 10s
 * (or aces), any other hand pushes; eight cards without busting win 4 to 1.
 */
public class DownUnderBlackjackRulesTest extends AppRun {

    @Test
    public void dealersTwentyTwoAndTheEightCardTrick() throws Exception {
        DownUnderBlackjackVC table = openTable(DownUnderBlackjackVC.class, GameType.DownUnderBlackjack);

        table.anteButton.performClick();
        // Player King, Queen against the dealer's 10, 2, who draws a King: 22.
        stackDeck(2, 13, 2, 2, 10, 2, 12, 2, 2, 2, 26);
        table.dealButton.performClick();
        idle(8);
        table.standButton.performClick();
        idle(10);
        // From 995, the win returns 5 plus 5, giving 1005.
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);

        // Player 10, 9 against the same 22: a push, the bet comes back.
        dealAndStand(table, 1000, 1005, 2, 10, 2, 2, 10, 2, 9, 2, 2, 2, 26);

        // Player Ace, Ace and six hits of two aces and four 2s: eight cards without busting, the
        // trick pays 4 to 1 (25 back) before the dealer's 18 plays.
        stackDeck(2, 1, 2, 2, 36, 2, 14, 2, 2, 47, 27, 40, 2, 15, 28, 41);
        table.dealButton.performClick();
        idle(8);
        // Six hits, each idled so its card is dealt, bring the hand to eight cards.
        for (int hit = 0; hit < 6; hit++) {
            table.dealButton.performClick();
            idle(3);
        }
        idle(10);
        // From 1000, the trick returns 5 plus 20, giving 1025, and the dealer's 18 leaves that
        // unchanged.
        assertEquals(1025, BaseApplication.getProfile().bankroll, 0.001);
    }
}
