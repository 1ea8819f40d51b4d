/*
 * Plays two Faro turns opened from the games menu with the Play Store install application, from a
 * stacked deck. After each turn it checks the bankroll, the hand result labels and the chip views.
 * A bet whose rank did not turn stays on its card and is held out of the bankroll text, while the
 * profile bankroll already counts the settled bets. FaroRulesTest.deal taps Deal and waits for
 * each turn to finish.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;

/**
 * Faro opened from the games menu, after the soda: chips tapped onto the nine, the five and the
 * king; the turn's win card is a nine, its lose card a five, and the king's bet stands until the
 * next turn splits the kings, while a new bet on the nine stands in its turn.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class FaroRoundTest extends AppRun {

    @Test
    public void aBetStandsUntilItsRankTurnsAndASplitTakesHalf() throws Exception {
        // soda 9 of diamonds; the turns: 5 of clubs loses, 9 of hearts wins; king of diamonds and
        // king of clubs split
        stackDeck(9, 18, 35, 13, 26);
        BelmetroVC table = openFromMenu(GameType.Belmetro, BelmetroVC.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // the win and lose cards are empty before the first turn: a tap on them places nothing
        tap(table.winCard);
        tap(table.loseCard);
        // With no chips placed, Deal stays disabled.
        assertFalse(table.dealButton.isEnabled());
        // a player taps a rank card to put a chip on it
        tap(table.nineCard);
        // Two taps put $10 on the nine, at $5 a tap.
        tap(table.nineCard);
        tap(table.fiveCard);
        tap(table.kingCard);

        FaroRulesTest.deal(table);
        assertEquals(35, table.winCard.cardRef.index);
        // The nine's $10 wins, the five's $5 loses and the king's $5 is untouched: 1000 + 10 - 5.
        assertEquals(1000 + 10 - 5, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals("Win Card: Wins $10", ((SavedState) table.handResults.get(1)).label);
        assertEquals("Lose Card: Loses $5", ((SavedState) table.handResults.get(2)).label);
        // the nine and the five are settled; the king's $5 stands, held out of the bankroll
        // shown, and Deal is offered
        assertEquals(View.INVISIBLE, table.findViewById(R.id.wagerNine).getVisibility());
        assertEquals(View.INVISIBLE, table.findViewById(R.id.wagerFive).getVisibility());
        assertEquals(5, table.<BaseButton>findViewById(R.id.wagerKing).wagerAmount, 0.001);
        // The profile's 1005 less the king's standing $5 gives the $1,000 shown.
        assertEquals("$1,000", table.bankrollView.getText().toString());
        assertTrue(table.dealButton.isEnabled());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // a new chip on the nine is a new $5 bet
        tap(table.nineCard);
        assertEquals(5, table.<BaseButton>findViewById(R.id.wagerNine).wagerAmount, 0.001);

        // the kings split: the house takes half of the king's bet, and the nine's bet stands
        FaroRulesTest.deal(table);
        // The house keeps half of the king's $5: 1005 - 2.5 = 1002.5.
        assertEquals(1005 - 2.5, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals("Half of Card Wager Refunded", ((SavedState) table.handResults.get(1)).label);
        assertEquals(View.INVISIBLE, table.findViewById(R.id.wagerKing).getVisibility());
        assertEquals(5, table.<BaseButton>findViewById(R.id.wagerNine).wagerAmount, 0.001);
        // 1002.50 less the nine's new $5, which still stands, gives $997.50.
        assertEquals("$997.50", table.bankrollView.getText().toString());
        assertTrue(table.dealButton.isEnabled());
        // The turn is over even though a bet still stands on the table.
        assertFalse(table.handInPlay);
    }
}
