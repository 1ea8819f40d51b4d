/*
 * Opens Tequila Poker from the menu and plays two rounds on the same stacked cards, first on the
 * high wager and then on the low. It checks the bankroll after each tap and the message shown. The
 * second round starts from the first one's bankroll, so its figures follow on from 1010.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.tequilapoker.views.TequilaPokerVC;
import app.model.GameType;

/**
 * Tequila Poker (engine app.tequila.TequilaGame): six cards to the player, who then plays the low
 * wager (a poker hand of aces or better) or the high wager (a total of 46 or more on five cards).
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class TequilaRoundTest extends AppRun {

    /**
     * Opened from the menu: king, queen, jack, ten and eight total 48 on the high wager, and the ante
     * and the high wager pay even money; Deal repeats the ante, and the same cards, no pair of aces,
     * lose the low wager.
     */
    @Test
    public void aHighTotalOfFortyEightPaysAndLosesLow() throws Exception {
        TequilaPokerVC table = openFromMenu(GameType.TequilaPoker, TequilaPokerVC.class);
        tap(table.anteButton);
        stackDeck(13, 25, 37, 49, 8, 15);
        settleOn(table.dealButton, 995);
        // Stand plays the $5 high wager. With ante and high each paid even money, 995 - 5 + 20 =
        // 1010, and the $10 won is what the message shows.
        settleOn(table.standButton, 1010);
        assertShown(table, "Total of 48 wins $10");
        // the round is over: Low and High wait for the next deal
        assertFalse(table.standButton.isEnabled() || table.betWagerButton.isEnabled());

        // The same six cards are stacked again, so the only change between the rounds is the wager
        // chosen.
        stackDeck(13, 25, 37, 49, 8, 15);
        settleOn(table.dealButton, 1005);
        // From 1005 the $5 low stake leaves 1000 and nothing comes back, so the ante is lost as
        // well as the low wager.
        settleOn(table.betWagerButton, 1000);
        assertShown(table, "Not a Winner");
    }
}
