/*
 * Plays one GarteRio Poker round from a stacked deck: ante and super bonus, a discard of the fifth
 * card, then three play taps. The final bankroll is checked.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.crazyfourpoker.views.GarteRioPokerVC;
import app.model.GameType;

/**
 * GarteRio Poker (engine crazyfourgame.GarteRioGame with crazyfourgame.GameTable): ante and super
 * bonus, five cards each, the player discards one and plays up to three antes with aces or better.
 */
public class GarteRioRoundTest extends AppRun {

    /**
     * The player keeps ace, ace, king, queen and plays three antes, one tap each: the third ends the
     * round. The dealer's jack high does not qualify, so the ante is returned; the play pays even
     * money and the super bonus pushes on a pair.
     */
    @Test
    public void keptAcesPlayThreeAntes() throws Exception {
        GarteRioPokerVC table = openTable(GarteRioPokerVC.class, GameType.GarteRioPoker);
        table.anteButton.performClick();
        // 990 is 1000 less the $5 ante and $5 super bonus. The dealer's five come first, so the
        // player holds aces 1 and 14, king 39, queen 51 and the seven 7 as the fifth card.
        dealStacked(table, 990, 2, 18, 34, 50, 22, 1, 14, 39, 51, 7);
        table.playerCard5.performClick();
        for (int tap = 0; tap < 2; tap++) table.firstStreetButton.performClick();
        // 1015 is 975 after the $15 play, plus the $5 ante back, $30 on the play at even money and
        // the $5 super bonus pushed.
        settleOn(table.firstStreetButton, 1015);
    }
}
