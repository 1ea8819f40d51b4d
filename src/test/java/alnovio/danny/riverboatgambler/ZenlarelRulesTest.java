/*
 * Plays stacked hands on four Zenlarel tables, each opened directly. Every round places its wagers
 * by button and passes dealAndSettle the bankroll expected after the wagers and after settlement,
 * then the cards. A second round on the same table starts from the first round's result: 1000
 * after the push, 1005 after the EZ bank win.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.ezbaccarat.views.EZZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.fivetreasuresbaccarat.views.FiveTreasuresZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.goldenfrogbaccarat.views.GoldenFrogZenlarelVC;
import app.model.GameType;

/**
 * Zenlarel rules: the bank's third card follows the player's third card; the classic Dragon Bonus
 * pays by the winning margin; EZ pays the bank even money and the Panda 8 25 to 1; Golden Frog
 * pays a natural 9 over 7 50 to 1; Five Treasures pays the Golden 8 25 to 1 and the Cover All 6 to 1.
 * Every wager is $5.
 */
public class ZenlarelRulesTest extends AppRun {

    @Test
    public void theBankDrawsByThePlayersThirdCardAndTheDragonBonusPaysByMargin() throws Exception {
        ZenlarelVC table = openTable(ZenlarelVC.class, GameType.Zenlarel);

        // The bank's 3 stands against a third card 8: the player's 5 draws the eight of diamonds
        // for 3 and the hands tie, so the player's wager pushes.
        table.playerButton.performClick();
        // 995 after the $5 player wager; the push returns it, giving 1000.
        dealAndSettle(table, 995, 1000, 3, 26, 28, 42, 8);
        // The bank's hand holds only its two cards, so it did not draw on 3.
        assertEquals(2, table.currentGame.dealerHand.tracker.communityCards.size());

        // The bank's 5 draws against a third card 4: the player's 0 draws the four of diamonds,
        // the bank the four of clubs for 9. The bank wins less commission, and the Dragon Bonus on
        // a three-card win by 5 pays 2 to 1.
        table.bankerButton.performClick();
        table.dragonBonusButton.performClick();
        // The bank and Dragon Bonus wagers take 10, leaving 990; the bank returns 5 + 4.75 and the
        // bonus 5 + 10: 990 + 24.75 = 1014.75.
        dealAndSettle(table, 990, 1014.75, 5, 26, 39, 51, 4, 17);
    }

    @Test
    public void ezPaysTheBankEvenMoneyAndThePandaEight() throws Exception {
        EZZenlarelVC table = openTable(EZZenlarelVC.class, GameType.EZZenlarel);

        // The bank's 6 beats the player's 5 and pays even money.
        table.bankerWagerButton.performClick();
        // 995 + 5 + 5: the EZ bank win carries no commission.
        dealAndSettle(table, 995, 1005, 6, 23, 28, 41, 13);

        // The player's three-card 8 beats the bank's 7 and wins the Panda 8.
        table.playerWagerButton.performClick();
        table.pandaEightWagerButton.performClick();
        // Two $5 wagers from 1005 leave 995; the player returns 10 and the Panda 8 5 + 125: 995 +
        // 140 = 1135.
        dealAndSettle(table, 995, 1135, 13, 20, 28, 51, 6);
    }

    @Test
    public void goldenFrogPaysANaturalNineOverSeven() throws Exception {
        GoldenFrogZenlarelVC table = openTable(GoldenFrogZenlarelVC.class, GameType.GoldenFrogZenlarel);

        // The player's natural 9 (nine of hearts, king of spades) beats the bank's 7: the Natural
        // 9/7 pays 50 to 1, the Frog 7 loses.
        table.playerWagerButton.performClick();
        table.naturalsNineOverSevenWagerButton.performClick();
        table.frogSevenWagerButton.performClick();
        // Three wagers leave 985; the player returns 10, the Natural 9/7 5 + 250 and the Frog 7
        // nothing: 985 + 265 = 1250.
        dealAndSettle(table, 985, 1250, 7, 26, 35, 52);
    }

    @Test
    public void fiveTreasuresPaysTheGoldenEightAndTheCoverAll() throws Exception {
        FiveTreasuresZenlarelVC table = openTable(FiveTreasuresZenlarelVC.class, GameType.FiveTreasuresZenlarel);

        // The player's three-card 8 beats the bank's 7: the player pays even money, the Golden 8
        // 25 to 1 and the Cover All 6 to 1.
        table.playerHandWagerButton.performClick();
        table.goldenEightWagerButton.performClick();
        table.coverAllBottomWagerButton.performClick();
        // The same cards as the Panda 8 hand: 985 + 10 player + 130 Golden 8 + 35 Cover All =
        // 1160.
        dealAndSettle(table, 985, 1160, 13, 20, 28, 51, 6);
    }
}
