/*
 * Opens PelvoVik Bonus from the games menu and plays two hands on stacked decks, checking the
 * result shown at the end of each. Each settleOn presses one button and names the bankroll
 * expected once that step is done, so deal, play and raise must come in that order. The first
 * hand's ante stays on the table, so the second hand starts with Deal alone.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.deuceswildbonus.views.PelvoVikBonusVC;
import app.model.GameType;

/**
 * PelvoVik Bonus (engine game.table.StudPokerGame): deuces wild stud against the dealer, with play and
 * raise streets.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class PelvoVikBonusRoundTest extends AppRun {

    /**
     * Opened from the menu: the player's deuce with a pair of kings and a pair of sevens makes a full
     * house, which pays 4 to 1 on the ante, play and raise; Deal repeats the ante, and a pair of fives
     * loses the three wagers.
     */
    @Test
    public void aDeuceMakesAFullHouseThenALowPairLoses() throws Exception {
        PelvoVikBonusVC table = openFromMenu(GameType.PelvoVikBonus, PelvoVikBonusVC.class);
        tap(table.anteButton);
        stackDeck(9, 18, 29, 2, 26, 39, 52, 7, 33, 46);
        settleOn(table.dealButton, 995);
        settleOn(table.firstStreetButton, 990);
        // The raise costs $10, two antes, taking 990 to 980. At 4 to 1 the $20 staked wins the $80
        // shown, and $20 back plus $80 won makes 1080.
        settleOn(table.secondStreetButton, 1080);
        assertShown(table, "Full House: $80");

        // The new deal takes the standing $5 ante from 1080. The raise again drops the bankroll by
        // $10, from 1070 to 1060, and the lost hand returns nothing.
        stackDeck(9, 21, 29, 5, 31, 22, 52, 24, 46, 43);
        settleOn(table.dealButton, 1075);
        settleOn(table.firstStreetButton, 1070);
        settleOn(table.secondStreetButton, 1060);
        assertShown(table, "Low Pair: Lose");
    }
}
