/*
 * Opens Keno through the menu's search, picks the first five spots, sets a $1 ante and plays two
 * draws that are not scripted. draw taps Play and waits for a result. It counts the spots left in
 * Win or Lose to confirm twenty balls were drawn, then works out the expected pay from
 * matchedCount, so the test holds whatever the draw produces. The expected total after the replay
 * is built on the first draw's return.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.keno.views.KenoVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;
import keno.BallState;
import money.MoneyFormat;

/**
 * Keno chosen in the menu's search: five picks, a $1 ante, twenty balls drawn and the catches
 * paid by the pay table; Play again replays the ante on the same picks and draws again.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class KenoRoundTest extends AppRun {

    @Test
    public void theDrawPaysThePicksCaughtAndPlayDrawsAgain() throws Exception {
        KenoVC table = openFromSearch("keno", KenoVC.class);
        // The spot list is zero-based, so ball n is at index n - 1.
        for (int ball = 1; ball <= 5; ball++) tap(table.kenoGame.spots.get(ball - 1).root);
        tap(table.anteButton);
        assertEquals("Selected: 5", table.selectionCountView.getText().toString());
        // Each draw returns the change in bankroll, either the pay or -1 for the lost $1, so
        // bankroll is 1000 plus the running total.
        double bankroll = 1000 + draw(table);
        double replayed = bankroll + draw(table);
        // The ante still reads $1 after two draws, so Play replayed the same ante.
        assertEquals("$1", table.anteButton.getText().toString());
        assertEquals(replayed, BaseApplication.getProfile().bankroll, 0.001);
    }

    /**
     * Taps Play and waits for the draw. The draw is not scripted: the balls it drew show on the
     * board, and the picks it caught are paid 2, 18 or 410 to 1 for three, four or five of five.
     */
    private static double draw(KenoVC table) {
        double before = BaseApplication.getProfile().bankroll;
        tap(table.playButton);
        // Waits up to 60 for a result line, because the length of the draw is not fixed.
        idleUntil(() -> !table.handResults.isEmpty(), 60);
        int drawn = 0;
        for (int ball = 1; ball <= 80; ball++) {
            BallState state = table.kenoGame.spots.get(ball - 1).kenoBallState;
            if (state == BallState.Win || state == BallState.Lose) drawn++;
        }
        assertEquals(20, drawn);
        int caught = table.kenoGame.matchedCount();
        // pays is the net change. Three caught adds 2 on the $1; fewer than three loses the
        // dollar, so two caught gives -1.
        double pays = caught == 5 ? 410 : caught == 4 ? 18 : caught == 3 ? 2 : -1;
        assertEquals(before + pays, BaseApplication.getProfile().bankroll, 0.001);
        String line = ((SavedState) table.handResults.get(0)).label;
        assertTrue(line, line.startsWith("Matched " + caught + " of 5\n"));
        // The bankroll text must match MoneyFormat's Keno rendering of the expected figure.
        assertEquals(MoneyFormat.format(before + pays, GameType.Keno), table.bankrollView.getText().toString());
        // Play must be enabled again for the second draw.
        assertTrue(table.playButton.isEnabled());
        return pays;
    }
}
