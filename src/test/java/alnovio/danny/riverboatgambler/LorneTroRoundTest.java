package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.lornetro.views.LorneTroVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * LorneTro (engine app.fenrevex.FenreVexDorreLix): ante, five cards each, then a bet of twice the ante
 * against the dealer's hand.
 */
public class LorneTroRoundTest extends AppRun {

    /** Three queens against the dealer's ace, king, nine, five and three. */
    @Test
    public void tripsBeatTheDealersAceKing() throws Exception {
        LorneTroVC table = openTable(LorneTroVC.class, GameType.LorneTro);
        table.anteButton.performClick();
        stackDeck(1, 26, 35, 44, 3, 12, 25, 38, 43, 7, 30);
        table.dealButton.performClick();
        idle(10);
        assertEquals(990, bankroll(), 0.001);
        table.betButton.performClick();
        idle(10);
        assertEquals(1030, bankroll(), 0.001);
    }

    private static double bankroll() {
        return BaseApplication.getProfile().bankroll;
    }
}
