/*
 * Deals a stacked blackjack hand and confirms the player's total bubble shows 16. It then selects
 * the drawer's totals item through a MenuSelectionListener and accepts the confirmation dialog.
 * Afterwards the bubble must be invisible and the item's title must have flipped from Hide to
 * Show.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import app.base.MenuSelectionListener;
import app.blackjack2.BlackjackFragment;
import app.model.GameType;

/** The blackjack drawer's "Player blackjack totals" item hides the player's hand total. */
public class ClassicBlackjackTotalsDrawerTest extends AppRun {

    @Test
    public void thePlayersHandTotalIsHiddenFromTheDrawer() throws Exception {
        ClassicBlackjackVC table = openTable(ClassicBlackjackVC.class, GameType.Blackjack);
        table.anteButton.performClick();
        stackDeck(9, 10, 9, 9, 10, 9, 6, 9, 9, 7);
        table.dealButton.performClick();
        idle(8);
        // The player's cards are held in a fragment, and its point bubble shows the hand total.
        BlackjackFragment hand = (BlackjackFragment) table.getPlayerCardsFragment();
        assertEquals("16", hand.playerPointBubble.getText().toString());
        assertEquals(View.VISIBLE, hand.playerPointBubble.getVisibility());

        MenuItem item = ((NavigationView) table.findViewById(R.id.nav_view)).getMenu()
                .findItem(R.id.menuOptionPlayerBlackjackTotals);
        assertEquals("Hide Player Blackjack Totals", item.getTitle().toString());
        // Calling the listener directly selects the item without opening the drawer.
        new MenuSelectionListener(table, 2).onNavigationItemSelected(item);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hide Player Hand Totals?", shadowOf(question).getTitle().toString());
        // Nothing changes until the question is accepted; idle(1) then lets the change apply.
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        // INVISIBLE rather than GONE, so the bubble keeps its space in the layout.
        assertEquals(View.INVISIBLE, hand.playerPointBubble.getVisibility());
        assertEquals("Show Player Blackjack Totals", item.getTitle().toString());
    }
}
