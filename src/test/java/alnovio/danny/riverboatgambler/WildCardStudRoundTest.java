/*
 * Plays two stacked Wild Card Stud hands. Each places the ante, deals ten cards and checks the
 * bankroll, then hands the call button, the deal button and the expected final bankroll to
 * playStreet. Both hands share the first five cards, so only the player's hand changes the payout.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.wildcardstud.views.WildCardStudVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Wild Card Stud (engine evlalia.rules.EvlaLiaRules): ante and blind, five cards each, then a call that
 * matches the ante; the two jokers are wild, and a hand made with a wild card is paid less on the call.
 */
public class WildCardStudRoundTest extends AppRun {

    /** A pair of kings beats the dealer's deuces: ante and call pay even money, the blind pushes below a straight. */
    @Test
    public void aPairOfKingsBeatsTheDealersDeuces() throws Exception {
        WildCardStudVC table = openTable(WildCardStudVC.class, GameType.WildCardStud);
        table.anteButton.performClick();
        // The first five are the dealer's: the deuces of diamonds and clubs with 34, 50 and 22.
        // The player gets 13 and 26, the kings of diamonds and clubs, with 35, 45 and 4.
        stackDeck(2, 15, 34, 50, 22, 13, 26, 35, 45, 4);
        table.dealButton.performClick();
        idle(10);
        // One press takes $10, the ante and the blind at $5 each.
        assertEquals(990, bankroll(), 0.001);
        // The $5 call leaves 985; the ante and the call return 10 each and the blind 5: 985 + 25 =
        // 1010.
        playStreet(table.callBetButton, table.dealButton, 1010);
    }

    /** The joker (card 53) with three kings makes four of a kind: the blind pays 5 to 1, but a hand made
     * with a wild card is paid only even money on the call (60 to 1 for a natural one). */
    @Test
    public void aJokerMakesFourKings() throws Exception {
        WildCardStudVC table = openTable(WildCardStudVC.class, GameType.WildCardStud);
        table.anteButton.performClick();
        // The player's 13, 26 and 39 are three kings and 53 is the joker; 7 is the fifth card.
        stackDeck(2, 15, 34, 50, 22, 13, 26, 39, 53, 7);
        table.dealButton.performClick();
        idle(10);
        assertEquals(990, bankroll(), 0.001);
        // 985 + 10 ante + 10 call + 30 for the blind at 5 to 1 = 1035.
        playStreet(table.callBetButton, table.dealButton, 1035);
    }

    /**
     * Reads the profile's bankroll for the assertions above.
     */
    private static double bankroll() {
        return BaseApplication.getProfile().bankroll;
    }
}
