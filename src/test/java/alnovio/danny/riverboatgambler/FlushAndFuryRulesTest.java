/*
 * Checks folds, a non-qualifying dealer and top side bet payouts on several three-card and flush
 * tables. Each test opens its own table, stacks the deal and presses the buttons a player would.
 * Side bet amounts are read from the table's wager totals after the buttons are pressed. The
 * expected bankroll therefore scales with whatever the button placed rather than assuming a chip
 * size.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.chasetheflush.views.ChaseTheFlushVC;
import alnovio.danny.riverboatgambler.core.games.evlalia.views.EvlaLiaVC;
import alnovio.danny.riverboatgambler.core.games.highcardflush.views.HighCardFlushVC;
import alnovio.danny.riverboatgambler.core.games.threefiveseven.views.ThreeFiveSevenVC;
import alnovio.danny.riverboatgambler.core.games.threecardfury.views.ThreeCardFuryVC;
import alnovio.danny.riverboatgambler.core.games.threeshotpoker.views.ThreeShotPokerVC;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;

/**
 * Rules of the flush tables and Three Card Fury: a dealer without three cards of a suit does not
 * qualify; a fold loses the ante; each side bet (4 Card Royal, 5 Card Bonus, the flush bonuses, the
 * seven card hand) pays the top of its table.
 */
public class FlushAndFuryRulesTest extends AppRun {

    @Test
    public void aChaseTheFlushDealerWithoutThreeOfASuitDoesNotQualify() throws Exception {
        ChaseTheFlushVC table = openTable(ChaseTheFlushVC.class, GameType.ChaseTheFlush);
        // Community: two and five of hearts, nine of clubs, king of spades; the dealer's three of
        // diamonds, seven of spades and jack of diamonds hold two of a suit at most; the player's
        // ace, queen and eight of hearts make five hearts.
        table.anteButton.performClick();
        // The bankroll is 990 with the $5 ante and the $5 blind out.
        dealStacked(table, 990, 28, 31, 22, 52, 3, 46, 11, 27, 38, 34);
        table.firstStreetButton.performClick();
        idle(10);
        // The ante pushes ($5 back): $5 less than the same win against a qualifying dealer
        // (ChaseTheFlushRoundTest); the $15 street wager pays even money and the blind 5 to 1.
        assertEquals(1040, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void aHighCardFlushFoldLosesTheAnte() throws Exception {
        HighCardFlushVC table = openTable(HighCardFlushVC.class, GameType.HighCardFlush);
        table.anteButton.performClick();
        // The bankroll is 995 with the $5 ante out.
        dealStacked(table, 995, 26, 22, 17, 2, 3, 45, 51, 27, 36, 33, 29, 5, 11, 47);
        table.foldButton.performClick();
        idle(6);
        // The fold pays nothing back, so the bankroll stays 995, and the next line shows no ante
        // left on the table.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(0, table.table.getWagerTotal(BetType.Ante), 0.001);
    }

    @Test
    public void theFourCardRoyalBonusPaysItsTopOnAFourCardRoyal() throws Exception {
        ThreeCardFuryVC table = openTable(ThreeCardFuryVC.class, GameType.ThreeCardFury);
        table.anteButton.performClick();
        table.royalBonusButton.performClick();
        // Read after the button press, so the expectation follows the amount the button placed.
        double bonus = table.table.getWagerTotal(BetType.FourCardRoyalBonus);
        // The dealer's king and eight of hearts and two of clubs; the player's ace, king, queen and
        // jack of spades.
        dealStacked(table, 990 - bonus, 39, 34, 15, 40, 52, 51, 50);
        table.playerCard1.performClick();
        table.playerCard2.performClick();
        table.playerCard3.performClick();
        table.firstStreetButton.performClick();
        idle(10);
        // The mini royal beats the king high: ante and play pay even money, the monster 25 to 1,
        // and the four-card royal pays the bonus 500 to 1.
        assertEquals(1000 + 5 + 5 + 125 + 500 * bonus, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void theFiveCardBonusPaysItsTopOnARoyalFlush() throws Exception {
        ThreeShotPokerVC table = openTable(ThreeShotPokerVC.class, GameType.ThreeShotPoker);
        table.bonusButton.performClick();
        table.firstButton.performClick();
        double bonus = table.table.getWagerTotal(BetType.Bonus);
        // The dealer's ten, jack and queen of spades; the player's king and ace of spades.
        dealStacked(table, 995 - bonus, 49, 50, 51, 52, 40);
        table.secondButton.performClick();
        idle(10);
        // Two flushes pay 2 to 1 and the mini royal 50 to 1; the five-card royal pays the bonus 500 to 1.
        assertEquals(1000 + 10 + 10 + 250 + 500 * bonus, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void theHighCardFlushBonusPaysItsTopOnASevenCardFlush() throws Exception {
        HighCardFlushVC table = openTable(HighCardFlushVC.class, GameType.HighCardFlush);
        table.anteButton.performClick();
        table.flushBonusButton.performClick();
        double bonus = table.table.getWagerTotal(BetType.FlushBonus);
        // The dealer's cards as in HighCardFlushRoundTest; the player's ace, king, jack, nine,
        // seven, five and three of hearts.
        dealStacked(table, 995 - bonus, 26, 22, 17, 2, 3, 45, 51, 27, 39, 37, 35, 33, 31, 29);
        // One ante raised, then Deal ends the round: ante and raise pay even money, the seven-card
        // flush pays the bonus 300 to 1.
        table.firstStreetButton.performClick();
        table.dealButton.performClick();
        idle(10);
        // Ante and raise win $5 each, and the seven-card flush adds 300 × bonus.
        assertEquals(1000 + 5 + 5 + 300 * bonus, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void theBlitzFlushBonusPaysItsTopOnASevenCardFlush() throws Exception {
        EvlaLiaVC table = openTable(EvlaLiaVC.class, GameType.EvlaLia);
        table.anteButton.performClick();
        table.flushBonusButton.performClick();
        double bonus = table.table.getWagerTotal(BetType.FlushBonus);
        // The dealer's king, eight and two of hearts, three and four of clubs, five and six of
        // diamonds; the player's ace, king, queen, jack, ten, eight and seven of spades.
        dealStacked(table, 990 - bonus, 39, 34, 28, 16, 5, 6, 17, 40, 52, 51, 50, 49, 47, 46);
        // The same picks as in EvlaLiaRoundTest: the seats holding indexes 40, 51 and 52, the ace,
        // queen and king of spades.
        for (PlayingCardView card : Arrays.asList(table.playerCard1, table.playerCard2, table.playerCard3,
                table.playerCard4, table.playerCard5, table.playerCard6, table.playerCard7)) {
            if (Arrays.asList(40, 51, 52).contains(card.cardRef.index)) card.performClick();
        }
        table.firstStreetButton.performClick();
        idle(10);
        // The Royal Blitz wins as in EvlaLiaRoundTest (ante, play, blind 8 to 1); the seven-card
        // flush pays the bonus 200 to 1.
        assertEquals(1000 + 5 + 5 + 40 + 200 * bonus, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void theSevenCardHandWagerPaysItsTopOnARoyalFlush() throws Exception {
        ThreeFiveSevenVC table = openTable(ThreeFiveSevenVC.class, GameType.ThreeFiveSeven);
        table.threeCardHandWager.performClick();
        table.fiveCardHandWager.performClick();
        table.sevenCardHandWager.performClick();
        // 990 - seven: $5 each on the three and five card hands, plus the seven card wager read
        // from the table.
        double seven = table.table.getWagerTotal(BetType.SevenCardHandWager);
        // The dealer's two of diamonds, three of clubs, king and ace of spades; the player's ten,
        // jack and queen of spades.
        dealStacked(table, 990 - seven, 2, 16, 52, 40, 49, 50, 51);
        // Each Deal press is followed by idling, so its cards land before the next press.
        table.dealButton.performClick();
        idle(3);
        table.dealButton.performClick();
        idle(3);
        table.dealButton.performClick();
        idle(6);
        // The three card straight flush pays 40 to 1, the five card hand loses, and the seven
        // card royal flush pays 100 to 1.
        assertEquals(1000 + 200 - 5 + 100 * seven, BaseApplication.getProfile().bankroll, 0.001);
    }
}
