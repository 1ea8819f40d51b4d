/*
 * Plays one round of EvlaLia opened from the Three Card submenu, with the Play Store install
 * application. The round uses a stacked deal, three spades picked from the player's seven cards,
 * then Play, and is checked against the profile bankroll.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.evlalia.views.EvlaLiaVC;
import app.core.BaseApplication;
import app.model.GameType;

/** EvlaLia (Three Card Blitz), chosen in the Three Card submenu: the three suited cards picked outscore the dealer's best three. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class EvlaLiaRoundTest extends AppRun {

    @Test
    public void thePickedSuitedCardsOutscoreTheDealer() throws Exception {
        EvlaLiaVC table = openFromSubMenu(GameType.ThreeCardSubMenu, "EvlaLia", EvlaLiaVC.class);

        // $5 ante, which places the $5 blind with it. The dealer's seven cards come first, their
        // best three the king, eight and two of hearts; then the player's ace, king and queen of
        // spades, two, seven and three of diamonds and six of clubs.
        table.anteButton.performClick();
        // 990 is the bankroll once the $5 ante and the $5 blind are taken.
        dealStacked(table, 990, 39, 34, 28, 16, 5, 48, 17, 40, 52, 51, 2, 19, 7, 3);

        // The player picks the three spades and plays (the play wager matches the ante): their 31
        // (ace, king, queen of a suit, a Royal Blitz) beats the dealer's 20; ante and play pay even
        // money, the blind 8 to 1.
        List<Integer> spades = Arrays.asList(40, 51, 52);
        for (PlayingCardView card : Arrays.asList(table.playerCard1, table.playerCard2, table.playerCard3,
                table.playerCard4, table.playerCard5, table.playerCard6, table.playerCard7)) {
            // Cards are matched by index rather than by seat, so the picks hit whichever seats the
            // spades were dealt to.
            if (spades.contains(card.cardRef.index)) card.performClick();
        }
        assertTrue(table.firstStreetButton.isEnabled());
        table.firstStreetButton.performClick();
        idle(10);
        // 1050 = 1000 + 5 (ante) + 5 (play) + 40 (the $5 blind at 8 to 1), with each staked chip
        // coming back with its win.
        assertEquals(1050, BaseApplication.getProfile().bankroll, 0.001);
    }
}
