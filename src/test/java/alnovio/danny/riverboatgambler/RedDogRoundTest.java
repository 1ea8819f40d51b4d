/*
 * Opens Red Dog from the games menu, stacks three cards and presses Deal twice. The first deal
 * shows the spread message. The second, with no raise in between, turns the middle card and
 * settles, after which the bankroll, its label and the result line are checked.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.reddog.views.RedDogBonusVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;

/**
 * Red Dog, chosen in the games menu: a spread of six, and Deal without a raise turns the middle
 * card, which falls inside the spread and pays the ante even money.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class RedDogRoundTest extends AppRun {

    @Test
    public void dealWithoutARaisePaysAMiddleCardInsideTheSpread() throws Exception {
        RedDogBonusVC table = openFromMenu(GameType.RedDog, RedDogBonusVC.class);

        // $5 ante; the outer cards are the four of diamonds and the jack of hearts, the middle the
        // nine of clubs.
        tap(table.anteButton);
        // As the card names show, the second stacked card is the middle one and the other two are
        // the outer cards.
        stackDeck(4, 22, 37);
        tap(table.dealButton);
        idle(6);
        // The spread counts the ranks strictly between four and jack, 5 to 10, which is six.
        assertEquals("The spread is 6. A win will pay 1:1", table.dealMessage.getText().toString());
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // Deal again, without a raise, turns the middle card: the ante wins even money.
        tap(table.dealButton);
        idle(6);
        // 995 plus the $5 ante back and $5 won.
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals("$1,005", table.bankrollView.getText().toString());
        assertEquals("Player Wins: $5", ((SavedState) table.handResults.get(0)).label);
    }
}
