/*
 * Both tests call raisedHand with five stacked cards and compare the bankroll it returns.
 * raisedHand places a $5 ante, deals, checks 995, raises on third street and ends the hand, so
 * only the player's pair changes the result.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.bigraisestudpoker.views.ZalvoNiaPokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * ZalvoNia: the player's three cards and the dealer's two make the hand; a raised pair of jacks
 * pays the ante and the raise, and a pair of sevens to nines pushes them.
 */
public class ZalvoNiaRoundTest extends AppRun {

    /**
     * 995 after the ante and 990 after the $5 raise; the jacks return 10 on each wager: 990 + 20 =
     * 1010.
     */
    @Test
    public void aRaisedPairOfJacksPaysEvenMoney() throws Exception {
        // The dealer's nine of spades and two of diamonds; the player's jacks of diamonds and
        // clubs and four of hearts.
        assertEquals(1010, raisedHand(48, 2, 11, 24, 30), 0.001);
    }

    /**
     * 990 + 5 + 5, the ante and the raise pushed, = 1000.
     */
    @Test
    public void aPairOfSevensPushes() throws Exception {
        // The same dealer cards; the player's sevens of diamonds and clubs and four of hearts.
        assertEquals(1000, raisedHand(48, 2, 7, 20, 30), 0.001);
    }

    /**
     * Plays a $5 ante with these cards (the dealer's two, then the player's three), raises on
     * third street as much as the ante, ends the hand with the deal button and gives the bankroll.
     */
    private double raisedHand(int... cards) throws Exception {
        ZalvoNiaPokerVC table = openTable(ZalvoNiaPokerVC.class, GameType.ZalvoNiaPoker);
        table.anteWagerButton.performClick();
        stackDeck(cards);
        table.dealButton.performClick();
        idle(8);
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // The raise is pressed only after the assertion shows the third street button enabled.
        assertTrue(table.thirdStreetWagerButton.isEnabled());
        table.thirdStreetWagerButton.performClick();
        // The deal button finishes the hand, and the bankroll is read after idle.
        table.dealButton.performClick();
        idle(10);
        return BaseApplication.getProfile().bankroll;
    }
}
