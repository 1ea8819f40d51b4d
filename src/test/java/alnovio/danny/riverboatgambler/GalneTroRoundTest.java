/*
 * Plays a full GalneTro round: two antes, then the across, down and middle wagers, each followed
 * by the deal button. The test then reads the three result labels the table keeps.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.galnetro.views.GalneTroVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;

/** GalneTro: a pair of aces in the hand wins across and down, and the middle wager with them. */
public class GalneTroRoundTest extends AppRun {

    @Test
    public void aPairOfAcesWinsAcrossDownAndMiddle() throws Exception {
        GalneTroVC table = openTable(GalneTroVC.class, GameType.GalneTro);

        // $5 on each ante. The dealer's five cards come first: king of hearts and seven of spades
        // across, four of diamonds on top, nine of clubs below, two of hearts in the middle; then
        // the player's aces of diamonds and clubs.
        table.anteAcrossWagerButton.performClick();
        table.anteDownWagerButton.performClick();
        // The two $5 antes take the bankroll from 1000 to 990 at the deal.
        dealStacked(table, 990, 39, 46, 4, 22, 28, 1, 14);

        // Each play wager matches the across ante and turns up the next cards.
        playStreet(table.acrossWagerButton, table.dealButton, 985);
        // playStreet gets the wager button, the deal button and the bankroll expected afterwards:
        // 985 after the across wager and 980 after the down wager.
        playStreet(table.downWagerButton, table.dealButton, 980);
        // Aces pay 1 to 1 across and down, ante and wager; the middle wager pays the better board.
        playStreet(table.middleWagerButton, table.dealButton, 1025);
        // handResults holds one SavedState per board, in the order across, down, middle, each with
        // its shown label.
        assertEquals("Across: One Pair Wins $10", ((SavedState) table.handResults.get(0)).label);
        assertEquals("Down: One Pair Wins $10", ((SavedState) table.handResults.get(1)).label);
        assertEquals("Middle Wager Wins $5", ((SavedState) table.handResults.get(2)).label);
    }
}
