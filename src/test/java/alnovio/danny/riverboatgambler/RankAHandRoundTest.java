/*
 * Deals one Rank a Hand question from the RBG Academy submenu. The test finds the choice button
 * whose tag equals the dealer hand's rank value and one whose tag does not, then presses the wrong
 * one. Afterwards the right button must be dark green and the wrong one red, both read as
 * ColorDrawable backgrounds.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.rbgacademy.rank_a_hand.RBGU_RankAHandVC;
import app.model.GameType;
import app.anim.GameColors;

/** Rank a Hand, chosen in the RBG Academy submenu: a wrong rank is marked red and the right one green. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class RankAHandRoundTest extends AppRun {

    @Test
    public void aWrongChoiceIsMarkedBesideTheRightRank() throws Exception {
        RBGU_RankAHandVC table = openFromSubMenu(GameType.AcademySubMenu, "Rank A Hand", RBGU_RankAHandVC.class);

        table.dealButton.performClick();
        idle(8);
        assertEquals(View.VISIBLE, table.choiceButtonsGroup.getVisibility());

        // The dealer's five cards are ranked; one choice names that rank, the others do not.
        int rank = table.currentGame.dealerHand.tracker.rank.value;
        Button right = null, wrong = null;
        for (Object b : table.choiceButtons) {
            Button button = (Button) b;
            // Tags are parsed as integers. Each mismatch replaces the last one, so wrong ends up
            // as the final non-matching button in the list.
            if (Integer.parseInt(button.getTag().toString()) == rank) right = button; else wrong = button;
        }
        // Fails if no choice names the dealt rank; without this, the later colour check on right
        // would throw instead of failing plainly.
        assertNotEquals(null, right);
        wrong.performClick();
        idle(2);
        // The cast requires the backgrounds to be plain ColorDrawables once an answer has been
        // given.
        assertEquals(GameColors.red, ((ColorDrawable) wrong.getBackground()).getColor());
        assertEquals(GameColors.riverboatDarkGreen, ((ColorDrawable) right.getBackground()).getColor());
    }
}
