/*
 * Plays two stacked hands at one table: a surrender, then a hand where the dealer's ace brings up
 * an insurance question that is accepted with its positive button. The bankroll checks after each
 * step separate what is staked from what is settled.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Classic blackjack: surrender returns half the ante; insurance against a dealer blackjack pays 2:1. */
public class ClassicBlackjackSurrenderInsuranceTest extends AppRun {

    @Test
    public void surrenderAndInsuranceSettle() throws Exception {
        ClassicBlackjackVC table = openTable(ClassicBlackjackVC.class, GameType.Blackjack);

        // The player (second seat) holds sixteen against the dealer's nineteen and surrenders.
        table.anteButton.performClick();
        stackDeck(9, 10, 9, 9, 10, 9, 6, 9, 9, 9);
        table.dealButton.performClick();
        idle(8);
        // Only the ante is out after the deal.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        table.surrenderButton.performClick();
        idle(10);
        // 995 + 2.50 returned.
        assertEquals(997.5, BaseApplication.getProfile().bankroll, 0.001);

        // The dealer shows an ace over a king; the player, on nineteen, buys insurance for half the ante.
        stackDeck(9, 10, 9, 9, 1, 9, 9, 9, 9, 13);
        table.dealButton.performClick();
        idle(8);
        // Only the new $5 ante is out; the insurance is taken when the dialog is accepted.
        assertEquals(992.5, BaseApplication.getProfile().bankroll, 0.001);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // The ante is lost, the insurance returns three times its $2.50.
        assertEquals(997.5, BaseApplication.getProfile().bankroll, 0.001);
    }
}
