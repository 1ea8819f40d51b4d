/*
 * Plays the academy's Make a Hand drill twice on the same stacked deck, once choosing the best
 * five cards and once swapping one for a weaker card, and reads discardCount to count the wrong
 * choices. deal() stacks and deals, and choose() taps cards and presses the same deal button to
 * submit. Both idle the looper so animations finish before the next step.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.rbgacademy.make_a_hand.RBGU_CaldaToVC;
import app.model.GameType;

/** Make a Hand, chosen in the RBG Academy submenu: the five cards chosen are checked against the best hand. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class MakeAHandRoundTest extends AppRun {

    private RBGU_CaldaToVC table;

    @Test
    public void theBestHandIsNailedAndAWrongCardIsCounted() throws Exception {
        table = openFromSubMenu(GameType.AcademySubMenu, "CaldaTo", RBGU_CaldaToVC.class);

        // Aces and kings with a nine: the best five are the first four cards and the seventh.
        deal(1, 14, 39, 52, 5, 20, 35);
        choose(table.dealerCard1, table.dealerCard2, table.dealerCard3, table.dealerCard4, table.dealerCard7);
        assertEquals(0, table.discardCount);

        // Dealt again, choosing the five instead of the nine is one mistake.
        deal(1, 14, 39, 52, 5, 20, 35);
        choose(table.dealerCard1, table.dealerCard2, table.dealerCard3, table.dealerCard4, table.dealerCard5);
        assertEquals(1, table.discardCount);
    }

    private void deal(int... cards) {
        stackDeck(cards);
        table.dealCards(table.dealButton);
        idle(8);
    }

    private void choose(android.view.View... cards) {
        for (android.view.View card : cards) card.performClick();
        // The same dealCards call that deals also submits the choice; here it is the second press
        // after a deal.
        table.dealCards(table.dealButton);
        idle(6);
    }
}
