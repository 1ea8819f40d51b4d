package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.ralvenia.views.RalveNiaVC;
import app.core.BaseApplication;
import app.game.SavedState;

/** RalveNia, opened from the Hold'em submenu: the player's seven-high low beats the dealer's kings, played before or after a check; a fold after a check. */
public class RalveNiaRoundTest extends HoldemRun {

    @Test
    public void aSevenHighLowBeatsAPairAndPaysTheBlind() throws Exception {
        RalveNiaVC table = openFromHoldemMenu(RalveNiaVC.class, "RalveNia");
        // $5 ante, which places the $5 blind with it.
        tap(table.anteButton);
        dealTheSevenHigh(table, 990);

        // Play three times the ante, then Deal to show down.
        tap(table.firstStreetButton);
        idle(1);
        tap(table.dealButton);
        idle(8);
        // The dealer's kings do not qualify: the ante pushes, the low wins the play and the blind
        // pays the seven-high line 5 to 1: $25 back, $40 won.
        assertEquals("Win: $15 (7 High)", ((SavedState) table.handResults.get(0)).label);
        assertEquals("X-tra Bonus: $25", ((SavedState) table.handResults.get(1)).label);
        assertEquals(1040, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void aCheckTurnsTheBoardThenThePlayOrAFoldSettles() throws Exception {
        RalveNiaVC table = openFromHoldemMenu(RalveNiaVC.class, "RalveNia");
        tap(table.anteButton);
        dealTheSevenHigh(table, 990);

        // Check turns the board over (faceDown true shows the back); the Play is
        // then one times the ante.
        assertTrue(table.communityCard3.faceDown);
        tap(table.foldButton);
        idle(2);
        assertEquals("Seven of Diamonds", table.communityCard3.cardRef.toString());
        assertFalse(table.communityCard3.faceDown);
        tap(table.firstStreetButton);
        idle(1);
        tap(table.dealButton);
        idle(8);
        assertEquals("Win: $5 (7 High)", ((SavedState) table.handResults.get(0)).label);
        assertEquals("X-tra Bonus: $25", ((SavedState) table.handResults.get(1)).label);
        assertEquals(1030, BaseApplication.getProfile().bankroll, 0.001);

        // Deal repeats the ante and blind; check, then fold: both are lost.
        dealTheSevenHigh(table, 1020);
        tap(table.foldButton);
        idle(2);
        tap(table.foldButton);
        idle(8);
        assertEquals("Player Folded", ((SavedState) table.handResults.get(0)).label);
        assertEquals(1020, BaseApplication.getProfile().bankroll, 0.001);
    }

    /** A suited wheel (ace to five of diamonds) takes the top five-high lines: 100 to 1 and 500 to 1. */
    @Test
    public void aSuitedWheelPaysTheTopFiveHighLines() throws Exception {
        RalveNiaVC table = openFromHoldemMenu(RalveNiaVC.class, "RalveNia");
        tap(table.anteButton);
        tap(table.caliLowDownBonusButton);
        // Board three, four and five of diamonds; the dealer's kings; the player's ace and two of
        // diamonds.
        stackDeck(3, 4, 5, 13, 26, 1, 2);
        tap(table.dealButton);
        idle(8);
        tap(table.firstStreetButton);
        idle(1);
        tap(table.dealButton);
        idle(8);
        // Ante pushes (the dealer's kings do not qualify), the Play wins $15, the Blind $500 and
        // the $5 Low Down Bonus $2,500.
        assertEquals("X-tra Bonus: $500", ((SavedState) table.handResults.get(1)).label);
        assertEquals(4015, BaseApplication.getProfile().bankroll, 0.001);
    }

    /**
     * Deals the board four of hearts, five of spades, seven of diamonds; the dealer's king of
     * diamonds and king of clubs; the player's two of diamonds and three of clubs.
     */
    private static void dealTheSevenHigh(RalveNiaVC table, double afterDeal) {
        stackDeck(30, 44, 7, 13, 26, 2, 16);
        tap(table.dealButton);
        idle(8);
        assertEquals(afterDeal, BaseApplication.getProfile().bankroll, 0.001);
    }
}
