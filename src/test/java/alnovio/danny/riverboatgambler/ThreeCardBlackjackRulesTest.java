/*
 * Plays three hands in a row at one Three Card Blackjack table, each starting from the bankroll
 * the last one left. The hands are a fold, a push against a dealer that fails to qualify, and a
 * blackjack with the Ace Plus bonus. The deal helper places the wagers and deals but asserts
 * nothing, so each hand's result is read from the bankroll after its closing tap.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;


import alnovio.danny.riverboatgambler.core.games.threecardblackjack.views.ThreeCardBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Three Card Blackjack rules: a fold loses the ante; a dealer under 17 does not qualify and the
 * hand pushes; a blackjack (ace and ten in the three cards) wins the ante, the raise comes back
 * against an unqualified dealer, and the Ace Plus bonus pays 6 to 1 for an ace with two tens.
 */
public class ThreeCardBlackjackRulesTest extends AppRun {

    /**
     * Assigned by the test before deal is first called; deal reads it for every tap.
     */
    private ThreeCardBlackjackVC table;

    /** Places the ante (and the $5 Ace Plus bonus), deals the dealer's then the player's three cards. */
    private void deal(boolean bonus, int... cards) {
        table.anteButton.performClick();
        if (bonus) table.bonusButton.performClick();
        stackDeck(cards);
        table.dealButton.performClick();
        idle(8);
    }

    @Test
    public void foldNoQualifyAndAcePlusBlackjack() throws Exception {
        table = openTable(ThreeCardBlackjackVC.class, GameType.ThreeCardBlackjack);

        // Folding 19 against the dealer's 17 loses the $5 ante.
        deal(false, 10, 20, 32, 52, 35, 18);
        table.foldButton.performClick();
        idle(10);
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // The dealer's ten and two sixes make 16 at best: no qualifying hand, ante and raise push.
        deal(false, 10, 19, 32, 52, 35, 18);
        table.raiseWagerButton.performClick();
        idle(10);
        // From 995, ante and raise put out $10, to 985, and both come back on the push: 995 again.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // Ace of spades, king of hearts, queen of clubs against the same 16: the blackjack wins
        // the ante at even money, the raise comes back, and the Ace Plus bonus pays 6 to 1.
        deal(true, 10, 19, 32, 40, 39, 25);
        table.raiseWagerButton.performClick();
        idle(10);
        // From 995, ante, bonus and raise put out $15, to 980. The ante comes back doubled (+10),
        // the raise comes back (+5), and the bonus returns its $5 plus $30: 980 + 10 + 5 + 35 =
        // 1030.
        assertEquals(1030, BaseApplication.getProfile().bankroll, 0.001);
    }
}
