/*
 * Opens Three Card Fury from the Three Card submenu and deals a stacked seven cards after one ante
 * tap. It then picks three cards and either plays them or presses Deal. Both tests start from the
 * same 990 with the same picks, so the win or the fold depends only on the button pressed.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.threecardfury.views.ThreeCardFuryVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;

/** Three Card Fury, chosen in the Three Card submenu: the three cards picked of four make a straight that beats the dealer. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class ThreeCardFuryRoundTest extends AppRun {

    @Test
    public void thePickedStraightBeatsTheDealer() throws Exception {
        ThreeCardFuryVC table = openFromSubMenu(GameType.ThreeCardSubMenu, "Three Card Fury", ThreeCardFuryVC.class);

        // $5 ante, which places the $5 monster wager with it. The dealer's king and eight of hearts
        // and two of clubs come first, then the player's nine of spades, ten of diamonds, jack of
        // clubs and two of hearts.
        table.anteButton.performClick();
        // 990 is 1000 less the $5 ante and the $5 monster wager that the ante places with it.
        dealStacked(table, 990, 39, 34, 15, 48, 10, 24, 28);

        // The player picks the nine, ten and jack and plays (the play wager matches the ante): the
        // straight beats the dealer's king high; ante, play and monster pay even money.
        table.playerCard1.performClick();
        table.playerCard2.performClick();
        table.playerCard3.performClick();
        assertTrue(table.firstStreetButton.isEnabled());
        // The play wager adds $5, to 985. Ante, play and monster each pay even money, so $15 comes
        // back with $15 won: 1015.
        table.firstStreetButton.performClick();
        idle(10);
        assertEquals(1015, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void dealWithThreeCardsPickedFoldsTheHand() throws Exception {
        ThreeCardFuryVC table = openFromSubMenu(GameType.ThreeCardSubMenu, "Three Card Fury", ThreeCardFuryVC.class);

        // $5 ante with its $5 monster wager; the cards as above.
        tap(table.anteButton);
        dealStacked(table, 990, 39, 34, 15, 48, 10, 24, 28);

        // Once the cards have landed, Deal folds the three cards picked (the rules page: press Deal
        // to fold): the ante and the monster wager, paid only on a win, are lost.
        tap(table.playerCard1);
        tap(table.playerCard2);
        tap(table.playerCard3);
        // With three cards picked, this Deal tap folds rather than dealing a new hand.
        tap(table.dealButton);
        idle(10);
        assertEquals("Player Folded", ((SavedState) table.handResults.get(0)).label);
        // Nothing comes back, so the bankroll stays at 990, and the bankroll view below shows the
        // same figure with a dollar sign.
        assertEquals(990, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals("$990", table.bankrollView.getText().toString());
    }
}
