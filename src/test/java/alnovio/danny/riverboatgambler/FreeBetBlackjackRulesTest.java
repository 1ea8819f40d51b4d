/*
 * Plays a Free Bet blackjack hand that uses the free split and the free double, then lets the
 * dealer reach 22. The bankroll is checked after the deal, after the split and double, and after
 * the dealer draws.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.freebet.FreeBetBlackjackVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Free Bet blackjack: a pair of eights is split and the first eight doubled on eleven, both for
 * free; the dealer's 22 pushes every hand, Push 22 pays 11:1 and Pot of Gold 12:1 for two free bets.
 */
public class FreeBetBlackjackRulesTest extends AppRun {

    @Test
    public void freeSplitAndDoubleThenTheDealers22Pushes() throws Exception {
        FreeBetBlackjackVC table = openTable(FreeBetBlackjackVC.class, GameType.FreeBetBlackjack);

        table.anteButton.performClick();
        table.luckyLuckyBonusButton.performClick();   // Push 22
        table.dealerMatchBonusButton.performClick();  // Pot of Gold
        // Player: eights of diamonds and clubs; dealer: ten and six of diamonds. Then the first
        // eight draws a three, doubles and draws a ten; the second draws a nine; the dealer a six.
        stackDeck(9, 8, 9, 9, 10, 9, 21, 9, 9, 6, 3, 23, 22, 19);
        table.dealButton.performClick();
        idle(8);
        // 985 is the 1000 start less the three $5 wagers: ante, Push 22 and Pot of Gold.
        assertEquals(985, BaseApplication.getProfile().bankroll, 0.001);
        // The split comes first, so the double applies to the first eight's hand, which the
        // stacked three brings to eleven.
        table.splitButton.performClick();
        idle(8);
        table.doubleDownButton.performClick();
        idle(8);
        // The split and the double are free bets, so neither takes money and the bankroll stays at
        // 985.
        assertEquals(985, BaseApplication.getProfile().bankroll, 0.001);
        table.standButton.performClick();
        // The dealer's ten and six make 16, and the drawn six makes 22, which pushes every hand:
        // 985 + 5 + 60 + 65 = 1115.
        idle(10);
        // The $5 bet comes back, the free bets return nothing; Push 22 returns $60, Pot of Gold $65.
        assertEquals(1115, BaseApplication.getProfile().bankroll, 0.001);
    }
}
