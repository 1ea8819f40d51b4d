/*
 * Toggles Play Blind by handing the drawer's menu item straight to a MenuSelectionListener,
 * checking the saved preference and the item's title each time. Between the two toggles a hand is
 * played blind. The deal places the play wager by itself, and tapping all three player cards
 * settles the hand. The second toggle comes only after the hand has settled, so it runs between
 * hands.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;


import alnovio.danny.riverboatgambler.core.games.threecardpoker.views.ThreeCardPokerVC;
import app.base.MenuSelectionListener;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.BetType;
import app.model.GameType;

/** Play Blind from the Three Card Poker drawer: saved and shown in the menu, and the play wager then placed for the player. */
public class ThreeCardPokerPlayBlindTest extends AppRun {

    @Test
    public void playBlindIsToggledFromTheDrawerAndPlaysTheAnte() throws Exception {
        ThreeCardPokerVC table = openTable(ThreeCardPokerVC.class, GameType.ThreeCardPoker);
        MenuItem blind = ((NavigationView) table.findViewById(R.id.nav_view)).getMenu().findItem(R.id.menuOptionPlayBlind);
        assertTrue(blind.isVisible());
        assertEquals("Play Blind", blind.getTitle().toString());

        // A fresh listener is given the item directly, so the drawer never has to be opened for
        // the toggle.
        new MenuSelectionListener(table, 2).onNavigationItemSelected(blind);
        assertTrue(RiverboatDatabaseHelper.getOrCreatePreferences(GameType.ThreeCardPoker).playingBlind);
        assertEquals("Playing Blind", blind.getTitle().toString());

        // Playing blind (other hands not shown, the default), the deal places the play wager for
        // the $5 ante, and tapping the face-down cards settles the hand: the player's nines beat
        // the dealer's king high, ante and play even money.
        assertFalse(RiverboatDatabaseHelper.getOrCreatePreferences(GameType.ThreeCardPoker).showOtherHands);
        table.anteButton.performClick();
        stackDeck(13, 20, 29, 48, 10, 22);
        table.dealButton.performClick();
        idle(4);
        // The play wager matching the $5 ante is already placed with the deal, with no tap on a
        // play button.
        assertEquals(5, table.table.getWagerTotal(BetType.FirstStreet), 0.001);
        table.playerCard1.performClick();
        table.playerCard2.performClick();
        table.playerCard3.performClick();
        idle(4);
        // Ante and play, $10 out from 1000, come back doubled: 990 + 20 = 1010.
        assertEquals(1010, BaseApplication.getProfile().bankroll, 0.001);

        // Between hands it toggles back off.
        new MenuSelectionListener(table, 2).onNavigationItemSelected(blind);
        assertFalse(RiverboatDatabaseHelper.getOrCreatePreferences(GameType.ThreeCardPoker).playingBlind);
        assertEquals("Play Blind", blind.getTitle().toString());
    }
}
