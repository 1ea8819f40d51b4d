package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Faro opened from the games menu, after the soda: chips tapped onto the nine and the five; the
 * turn's win card is a nine, its lose card a five.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class FaroRoundTest extends AppRun {

    @Test
    public void theTurnPaysTheWinCardAndTakesTheLoseCard() throws Exception {
        // soda 9 of diamonds; the turn: 5 of clubs loses, 9 of hearts wins
        stackDeck(9, 18, 35);
        BelmetroVC table = openFromMenu(GameType.Belmetro, BelmetroVC.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // the win and lose cards are empty before the first turn: a tap on them places nothing
        tap(table.winCard);
        tap(table.loseCard);
        assertFalse(table.dealButton.isEnabled());
        // a player taps a rank card to put a chip on it
        tap(table.nineCard);
        tap(table.nineCard);
        tap(table.fiveCard);

        tap(table.dealButton);
        idleUntil(() -> !table.handInPlay, 60);
        assertEquals(35, table.winCard.cardRef.index);
        assertEquals(1000 + 10 - 5, BaseApplication.getProfile().bankroll, 0.001);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
