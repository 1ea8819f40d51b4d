/*
 * Opens the Poker Hands screen for two games and reads its rows of example hands: each row's
 * caption, the alpha of its card images and the drawable a card was made from. open builds the
 * screen with the same gameType extra the drawer passes, and caption reads the caption text of one
 * row. Three-card and five-card games give different row counts and card slots.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.instructions.PokerHandsVC;
import app.model.GameType;

/** The drawer's Poker Hands (hidden at Casino War) shows one example row per ranking of the game. */
public class PokerHandsTest extends AppRun {

    @Test
    public void eachGameShowsItsOwnRankingsWithTheKickersFaded() throws Exception {
        runWithAlertsAllowed();

        // Three Card Poker: seven three-card hands up to the Mini Royal; the high card's kickers are faded.
        ViewGroup rows = open(GameType.ThreeCardPoker);
        assertEquals(7, rows.getChildCount());
        // Captions end with a space, so the expected text keeps it.
        assertEquals("High Card ", caption(rows, 0));
        assertEquals("Mini Royal ", caption(rows, 6));
        ImageView kicker = rows.getChildAt(0).findViewById(R.id.pokerExampleCard2);
        // Kickers are drawn at alpha 0.3. The cards that make the ranking stay at full alpha, as
        // the royal flush row checks below.
        assertEquals(0.3f, kicker.getAlpha(), 0);
        assertEquals(R.drawable.deck_fan_009, shadowOf(kicker.getDrawable()).getCreatedFromResId());
        // A three-card row has no fourth card view, so the lookup returns null.
        assertNull(rows.getChildAt(0).findViewById(R.id.pokerExampleCard4));

        // A five-card game ranks ten hands, from high card to royal flush.
        rows = open(GameType.UltimateTexasHoldem);
        assertEquals(10, rows.getChildCount());
        assertEquals("Full House ", caption(rows, 6));
        // Row 9 is the last of ten, the royal flush, where all five cards count and none is faded.
        assertEquals(1f, ((ImageView) rows.getChildAt(9).findViewById(R.id.pokerExampleCard5)).getAlpha(), 0);
    }

    /**
     * Builds and sets up a new activity on each call, so the second game's rows never come from
     * the first game's screen.
     */
    private ViewGroup open(GameType game) {
        // As the table's drawer starts it.
        PokerHandsVC screen = Robolectric.buildActivity(PokerHandsVC.class,
                new Intent(app, PokerHandsVC.class).putExtra("gameType", game)).setup().get();
        return screen.findViewById(R.id.pokerHandPanel);
    }

    /**
     * Expects each row to hold a pokerHandCaption TextView; a row without one would throw a
     * NullPointerException here.
     */
    private static String caption(ViewGroup rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.pokerHandCaption)).getText().toString();
    }
}
