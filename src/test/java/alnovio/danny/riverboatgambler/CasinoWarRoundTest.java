/*
 * Starts the app, launches Casino War from the menu's button list, and plays four rounds on
 * stacked decks, checking the bankroll after each. The deal helper stacks the deck and presses
 * Deal, and after a finished hand that press also repeats the last ante. The tie round waits for
 * the war button instead. The last checks read the profile back from the database and close the
 * table through the drawer.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;

/** Casino War opened from the menu: rounds won, lost, won at war and surrendered, then back to the menu. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class CasinoWarRoundTest extends AppRun {

    private CasinoWarVC table;

    @Test
    public void roundsSettleIntoTheBankrollAndTheTableIsLeftForTheMenu() throws Exception {
        runUntilLaunchChecksPass();
        // Fixed at 1000 and saved, so the final database read compares against a known start.
        BaseApplication.getProfile().bankroll = 1000;
        BaseApplication.getProfile().save();

        ViewGroup buttons = menu.findViewById(R.id.buttonList);
        // Buttons are matched by their label rather than their position in the list.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals("Casino War")) {
                buttons.getChildAt(i).performClick();
            }
        }
        Intent launched = shadowOf(app).getNextStartedActivity();
        table = Robolectric.buildActivity(CasinoWarVC.class, launched).setup().get();
        idle(3);

        // The dealer's card comes first, then the player's: a king beats a four, even money.
        table.anteButton.performClick();
        // The dealer's four is dealt before the player's king; the $5 ante wins even money: 1000 +
        // 5.
        deal(4, 13);
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);

        // Deal again repeats the ante: a four loses to a king.
        deal(13, 4);
        assertEquals(1000, BaseApplication.getProfile().bankroll, 0.001);

        // Sevens tie; going to war matches the ante, three cards are burnt and a king beats a nine,
        // one unit on each wager.
        deal(20, 7, 1, 2, 3, 9, 13);
        assertEquals(View.VISIBLE, table.warButton.getVisibility());
        // Only the ante is out at the tie: 1000 − 5.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        table.warButton.performClick();
        idle(8);
        // War matches the $5, and each of the two wagers pays one unit: 995 − 5 + 20 = 1010.
        assertEquals(1010, BaseApplication.getProfile().bankroll, 0.001);

        // A new ante with a tie bonus: the tie pays the bonus ten to one, and surrendering (deal)
        // gives back half the ante.
        table.anteButton.performClick();
        table.tieBonusButton.performClick();
        deal(20, 7);
        // 1010 − 5 ante − 5 bonus + 55 returned, the bonus at ten to one with its stake back.
        assertEquals(1055, BaseApplication.getProfile().bankroll, 0.001);
        table.dealButton.performClick();
        idle(8);
        // The surrender hands back half of the $5 ante: 1055 + 2.50.
        assertEquals(1057.5, BaseApplication.getProfile().bankroll, 0.001);
        // The same figure read from the database shows the settlement was saved, not only held in
        // memory.
        assertEquals(1057.5, RiverboatDatabaseHelper.getProfile().bankroll, 0.001);

        chooseInDrawer(table, R.id.menuOptionChangeGame);
        assertTrue(table.isFinishing());
    }

    /**
     * Waits 8 after Deal, which in these tests lets the hand settle or stop at the war choice.
     */
    private void deal(int... cards) throws Exception {
        stackDeck(cards);
        table.dealButton.performClick();
        idle(8);
    }
}
