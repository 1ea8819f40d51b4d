/*
 * Plays two QualeBex hands on stacked decks through raisedHand. That helper places the wagers,
 * deals, raises one ante, shows down with Deal and returns the bankroll that each test compares.
 * The dealer's six cards are the same in both tests, so only the player's five cards and the Aces
 * Up wager change the outcome.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.qualebex.views.QualeBexVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * QualeBex: the best four of the player's five cards against the best four of the dealer's six.
 * A raised pair of aces wins and pays Aces Up; four cards that tie the dealer's go to the player.
 */
public class QualeBexRoundTest extends AppRun {

    @Test
    public void aRaisedPairOfAcesWinsAcesUp() throws Exception {
        // $5 Aces Up beside the ante. The dealer's king high (king of diamonds, queen of clubs,
        // nine of hearts, seven of spades, four of diamonds, two of clubs) against the player's
        // aces of diamonds and clubs, eight of hearts, six of spades, three of diamonds: ante,
        // raise and Aces Up pay 1 to 1.
        assertEquals(1015, raisedHand(true, 13, 25, 35, 46, 4, 15, 1, 14, 34, 45, 3), 0.001);
    }

    @Test
    public void aTiedHandGoesToThePlayer() throws Exception {
        // The same dealer cards; the player's king of clubs, queen of hearts, nine of spades, seven
        // of diamonds and three of clubs tie the dealer's best four, and ante and raise pay 1 to 1.
        assertEquals(1010, raisedHand(false, 13, 25, 35, 46, 4, 15, 26, 38, 48, 7, 16), 0.001);
    }

    /**
     * Plays a $5 ante (and $5 Aces Up when asked) with these cards (the dealer's six, then the
     * player's five), raises one ante, ends the hand with the deal button and gives the bankroll.
     */
    private double raisedHand(boolean acesUp, int... cards) throws Exception {
        QualeBexVC table = openTable(QualeBexVC.class, GameType.QualeBex);
        table.anteButton.performClick();
        // welreNiaButton places the $5 Aces Up wager beside the ante.
        if (acesUp) table.welreNiaButton.performClick();
        stackDeck(cards);
        table.dealButton.performClick();
        idle(8);
        // The deal takes the ante and any Aces Up: 995 for the ante alone, 990 with both.
        assertEquals(acesUp ? 990 : 995, BaseApplication.getProfile().bankroll, 0.001);

        // The raise is offered only once the cards are out, so this fails at once if the deal has
        // not finished.
        assertTrue(table.raiseButton.isEnabled());
        table.raiseButton.performClick();
        // A second press of the deal button, not a separate button, shows down and settles the
        // raised hand.
        table.dealButton.performClick();
        idle(10);
        return BaseApplication.getProfile().bankroll;
    }
}
