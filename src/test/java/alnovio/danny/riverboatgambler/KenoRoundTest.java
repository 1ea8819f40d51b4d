package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.keno.views.KenoVC;
import app.core.BaseApplication;
import app.model.GameType;
import keno.BallState;

/** Keno: five picks, a $1 ante, twenty balls drawn, and the catches paid by the pay table. */
public class KenoRoundTest extends AppRun {

    @Test
    public void theDrawPaysThePicksCaught() throws Exception {
        KenoVC table = openTable(KenoVC.class, GameType.Keno);
        for (int ball = 1; ball <= 5; ball++) table.kenoGame.spots.get(ball - 1).root.performClick();
        table.anteButton.performClick();
        assertEquals("Selected: 5", table.selectionCountView.getText().toString());
        table.playButton.performClick();
        idle(30);

        // The draw is not scripted: the balls it drew show on the board, and the picks it caught
        // are paid 2, 18 or 410 to 1 for three, four or five of five.
        int drawn = 0;
        for (int ball = 1; ball <= 80; ball++) {
            BallState state = table.kenoGame.spots.get(ball - 1).kenoBallState;
            if (state == BallState.Win || state == BallState.DrawnBall) drawn++;
        }
        assertEquals(20, drawn);
        int caught = table.kenoGame.matchedCount();
        double pays = caught == 5 ? 410 : caught == 4 ? 18 : caught == 3 ? 2 : -1;
        assertEquals(1000 + pays, BaseApplication.getProfile().bankroll, 0.001);
        assertTrue(table.playButton.isEnabled());
    }
}
