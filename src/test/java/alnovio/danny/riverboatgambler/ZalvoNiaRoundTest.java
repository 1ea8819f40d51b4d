package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.bigraisestudpoker.views.ZalvoNiaPokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/** ZalvoNia: a raised pair of jacks, made with the dealer's two cards, pays the ante and the raise. */
public class ZalvoNiaRoundTest extends AppRun {

    @Test
    public void aRaisedPairOfJacksPaysEvenMoney() throws Exception {
        ZalvoNiaPokerVC table = openTable(ZalvoNiaPokerVC.class, GameType.ZalvoNiaPoker);

        // $5 ante. The dealer's two cards come first: nine of spades, two of diamonds; then the
        // player's jacks of diamonds and clubs and four of hearts.
        table.anteWagerButton.performClick();
        stackDeck(48, 2, 11, 24, 30);
        table.dealButton.performClick();
        idle(8);
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // The third street raise matches the ante, and the deal ends the hand: a pair of jacks
        // pays 1 to 1 on both.
        assertTrue(table.thirdStreetWagerButton.isEnabled());
        table.thirdStreetWagerButton.performClick();
        table.dealButton.performClick();
        idle(10);
        assertEquals(1010, BaseApplication.getProfile().bankroll, 0.001);
    }
}
