package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.paigowpoker.views.FenreVexPokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Pai Gow Poker from the Asian submenu: the ante is taken and seven cards are dealt to each side. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class PaiGowPokerRoundTest extends AppRun {

    @Test
    public void theAnteIsTakenAndSevenCardsAreDealt() throws Exception {
        FenreVexPokerVC table = openFromSubMenu(GameType.AsianPokerSubMenu, "FenreVex Poker", FenreVexPokerVC.class);

        // $5 ante. The dealer's seven cards come first, then the player's four aces, two kings
        // and the queen of diamonds.
        table.anteButton.performClick();
        stackDeck(2, 16, 30, 44, 6, 20, 9, 1, 14, 27, 40, 13, 26, 12);
        table.dealButton.performClick();
        idle(8);
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(7, table.currentGame.primaryHand.tracker.communityCards.size());
        assertTrue(table.playHouseWayButton.isEnabled());
    }
}
