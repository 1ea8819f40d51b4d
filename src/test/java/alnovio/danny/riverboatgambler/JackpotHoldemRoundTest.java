/*
 * Plays two Jackpot Hold'em rounds from the same stacked deal, reached through HoldemRun's Hold'em
 * submenu. dealTheFlush places the three $5 bets, stacks the deck, deals and checks 985, so both
 * tests start from the same hand. One test raises after a check; the other checks twice and folds.
 * Each reads the result labels in handResults order, along with the net-win message.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.jackpotholdem.views.JackpotHoldemVC;
import app.core.BaseApplication;
import app.game.SavedState;

/** Jackpot Hold'em, opened from the Hold'em submenu: a flush raised on the flop beats a dealer who does not qualify, or folds. */
public class JackpotHoldemRoundTest extends HoldemRun {

    @Test
    public void aFlushRaisedOnTheFlopAgainstANonQualifyingDealer() throws Exception {
        JackpotHoldemVC table = dealTheFlush();

        // Check before the flop, then raise two times the ante.
        tap(table.foldButton);
        idle(2);
        tap(table.streetButton);
        // From 975 after the $10 raise: the ante returns 5, the raise 10 + 10, the blind 5 + 10
        // and the bonus 5 + 35. With the $75 achievement this gives 975 + 80 + 75 = 1130. The net
        // win of 55 is 10 + 10 + 35 and leaves the achievement out.
        idle(3);

        // King high does not qualify: the ante pushes, the $10 raise pays even money, the blind
        // pays a flush 2 to 1 and the bonus 7 to 1; the first five-card flush earns its $75
        // achievement.
        assertEquals("Player Wins: $10 (Flush)", ((SavedState) table.handResults.get(0)).label.trim());
        assertEquals("X-TRA Bonus: $10", ((SavedState) table.handResults.get(1)).label);
        assertEquals("Player Bonus: $35 (Flush)", ((SavedState) table.handResults.get(2)).label);
        assertEquals("Net Win: $55", table.winnerPaidMessage);
        assertEquals(1130, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void aFoldAfterTwoChecksLosesAnteAndBlind() throws Exception {
        JackpotHoldemVC table = dealTheFlush();

        // Check before the flop and before the river, then fold.
        tap(table.foldButton);
        idle(2);
        tap(table.foldButton);
        idle(2);
        tap(table.foldButton);
        // From 985, ante and blind are lost and the bonus returns 5 + 35, giving 1025; the net win
        // is 35 - 5 - 5 = 25.
        idle(8);

        // Ante and blind are lost; the flush still pays the bonus 7 to 1.
        assertEquals("Player Folded", ((SavedState) table.handResults.get(0)).label);
        assertEquals("Player Bonus: $35 (Flush)", ((SavedState) table.handResults.get(1)).label);
        assertEquals("Net Win: $25", table.winnerPaidMessage);
        assertEquals(1025, BaseApplication.getProfile().bankroll, 0.001);
    }

    /**
     * Opens the table and deals on $5 ante, blind and bonus. The board: two, seven and jack of
     * hearts, four of clubs, nine of spades; the dealer's king of clubs and five of diamonds; the
     * player's queen and three of hearts.
     */
    private JackpotHoldemVC dealTheFlush() throws Exception {
        JackpotHoldemVC table = openFromHoldemMenu(JackpotHoldemVC.class, "Jackpot Holdem");
        tap(table.anteButton);
        tap(table.blindButton);
        tap(table.bonusButton);
        stackDeck(28, 33, 37, 17, 48, 26, 5, 38, 29);
        tap(table.dealButton);
        idle(8);
        // Both tests rely on this check that the three $5 bets left 985.
        assertEquals(985, BaseApplication.getProfile().bankroll, 0.001);
        return table;
    }
}
