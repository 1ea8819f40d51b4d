/*
 * Checks the other-hands screen twice. Opened from a Casino War table through its click listener,
 * it closes at once. Opened for a built Ultimate Texas Holdem round, it shows each seat's cards
 * and label, found by view tags. The round is put in the shared BaseApplication.prefsStore, which
 * the screen reads, so it must be set before the screen is built.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.otherhands.ShowOtherPlayerHandsVC;
import app.base.ClickActionListener;
import app.core.BaseApplication;
import app.core.CreditTracker;
import app.model.GameType;
import app.poker.straight.Card;
import app.trips.TripsBlindRound;

/** The other seats' hands of the last round, opened from a table. */
public class OtherPlayerHandsTest extends DrawerRun {

    @Test
    public void showsEachSeatsCardsForHoldemAndClosesForAOneSeatGame() throws Exception {
        openTable();

        // The table passes its game; Casino War deals no other hands, so the screen closes.
        new ClickActionListener(table, 2).onClick(null);
        Intent opened = shadowOf(table).getNextStartedActivity();
        // The table's listener passes its game type as the gameType extra.
        assertEquals(GameType.CasinoWar, opened.getSerializableExtra("gameType"));
        assertTrue(Robolectric.buildActivity(ShowOtherPlayerHandsVC.class, opened).setup().get().isFinishing());

        // An Ultimate Texas Holdem game seats several hands, one of them the player's.
        BaseApplication.prefsStore = new TripsBlindRound(GameType.UltimateTexasHoldem);
        List<CreditTracker> hands = BaseApplication.prefsStore.playerHands;
        for (int card = 1; card <= 2 * hands.size(); card++) {
            // Card k goes to hand (k - 1) / 2, two cards each: cards 1 and 2 to the first hand,
            // cards 3 and 4 to the second.
            hands.get((card - 1) / 2).tracker.cards.add(new Card(card));
        }
        ShowOtherPlayerHandsVC screen = Robolectric.buildActivity(ShowOtherPlayerHandsVC.class,
                new Intent(app, ShowOtherPlayerHandsVC.class).putExtra("gameType", GameType.UltimateTexasHoldem)).setup().get();

        for (int seat = 1; seat <= hands.size(); seat++) {
            CreditTracker hand = hands.get(seat - 1);
            // Tags join seat and slot as text, so seat 1 gives "11" for the view holding its
            // second card and "12" for its label.
            assertSame(hand.tracker.cards.get(1), ((PlayingCardView) screen.rootLayout.findViewWithTag(seat + "1")).cardRef);
            assertEquals(hand.isBonus ? "Other Player" : "Your Cards",
                    ((TextView) screen.rootLayout.findViewWithTag(seat + "2")).getText().toString());
        }
        // The row after the last seat, tagged with its number and "0", is hidden.
        assertEquals(View.INVISIBLE, screen.rootLayout.findViewWithTag((hands.size() + 1) + "0").getVisibility());
    }
}
