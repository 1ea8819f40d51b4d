/*
 * Plays two PelvoVik hands from the games menu. Five cards are stacked before each deal, and the
 * test checks the bankroll after deal, play and raise, then the result line. The first hand's ante
 * stays on the table, so the second hand starts with Deal alone and its bankroll figures continue
 * from 1080.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.pelvovik.views.PelvoVikVC;
import app.model.GameType;

/**
 * PelvoVik (deuces wild stud, engine app.game.sidebet.SideBetStage): three cards on the ante, a play wager
 * for the fourth card and a raise for the fifth, paid by the final hand.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class PelvoVikRoundTest extends AppRun {

    /**
     * Opened from the menu: two deuces with a pair of kings are four of a kind, which pays 4 to 1 on the
     * ante, play and raise; Deal repeats the ante, and a pair of fives loses the three wagers.
     */
    @Test
    public void deucesMakeFourKingsThenALowPairLoses() throws Exception {
        PelvoVikVC table = openFromMenu(GameType.PelvoVik, PelvoVikVC.class);
        // Two of diamonds, two of clubs, king of hearts, then the king of spades and the seven of diamonds.
        tap(table.anteButton);
        stackDeck(2, 15, 39, 52, 7);
        settleOn(table.dealButton, 995);
        // Play deals the fourth card, the raise the fifth.
        settleOn(table.firstStreetButton, 990);
        // After the $5 play, the raise takes $10 more, from 990 to 980. Four of a kind pays 4 to 1
        // on the $20 staked, which is $80, and with the $20 back the bankroll reaches 1080.
        settleOn(table.secondStreetButton, 1080);
        assertShown(table, "4 of a Kind: $80");

        // Five of diamonds, five of clubs, nine of diamonds, jack of clubs, four of spades.
        stackDeck(5, 18, 9, 24, 43);
        // 1080 less the repeated $5 ante.
        settleOn(table.dealButton, 1075);
        settleOn(table.firstStreetButton, 1070);
        // The raise again takes $10, and the low pair returns nothing, which leaves 1060.
        settleOn(table.secondStreetButton, 1060);
        assertShown(table, "Low Pair: Lose");
    }
}
