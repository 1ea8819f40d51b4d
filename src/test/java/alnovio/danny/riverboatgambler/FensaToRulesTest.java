/*
 * Checks FensaTo's war, blackjack and six card poker wagers, each test on a table opened fresh by
 * openTheTable. Rounds within a test chain together. Each stacked deal names the bankroll expected
 * once the cards are dealt, and settleOn presses a button and names the bankroll after settling.
 * So each expected amount carries over the ones before it.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.fensato.views.FensaToVC;
import app.model.GameType;

/**
 * FensaTo's rules: the war's push, a blackjack hand stood, doubled and split (paid once while the
 * dealer draws), a six card poker hand.
 */
public class FensaToRulesTest extends AppRun {

    private FensaToVC table;

    @Before
    public void openTheTable() throws Exception {
        table = openTable(FensaToVC.class, GameType.FensaTo);
    }

    @Test
    public void aWarTieGivesTheWagerBack() {
        // $5 on the war: the dealer's five of diamonds, the player's five of clubs.
        table.warWagerButton.performClick();
        // 18 is the five of clubs; the tie gives the $5 back, so the bankroll is 1000.
        dealStacked(table, 1000, 5, 18);
        assertEquals("War Ends in Truce (Push)", table.winnerPaidMessage);
    }

    @Test
    public void theBlackjackHandStandsDoublesAndSplitsAces() {
        table.blackjackWagerButton.performClick();

        // Dealt in turn: the dealer's ten, the player's ten, the dealer's six, the player's nine.
        // The player stands on 19; the dealer draws a two to 18 and the hand wins even money.
        dealStacked(table, 995, 10, 23, 6, 22, 2);
        assertTrue(table.standButton.isEnabled());
        // 995 + 10 is the $5 stake back with $5 at even money.
        settleOn(table.standButton, 1005);
        assertEquals("Player Wins! Paid $5", table.winnerPaidMessage);

        // The player's five and four double for $5 more and draw a ten: 19 beats 18 for $10.
        dealStacked(table, 1000, 10, 18, 6, 17, 23, 2);
        // The doubled $10 wins: 1000 - 5 + 20 = 1015.
        settleOn(table.doubleDownButton, 1015);
        assertEquals("Player Wins! Paid $10", table.winnerPaidMessage);

        // Two aces split for $5 more and draw a nine and an eight: 20 and 19 both beat the
        // dealer's 17.
        dealStacked(table, 1010, 10, 14, 7, 27, 22, 21);
        assertTrue(table.splitAcesButton.isEnabled());
        // 1010 - 5 for the split, then $10 back on each hand, gives 1025.
        settleOn(table.splitAcesButton, 1025);
        // Only the first hand's result appears in the message.
        assertEquals("Hand 1: Player Wins! Paid $5", table.winnerPaidMessage);
    }

    @Test
    public void aHandToTwentyOnePaysOnceWhileTheDealerDraws() {
        table.blackjackWagerButton.performClick();

        // The player's five and six hit a ten to 21 and stand on it as it lands; the dealer's ten
        // and two draw a three and a three to 18, and the $5 hand is paid once: $10 back.
        dealStacked(table, 995, 10, 18, 2, 19, 23, 3, 16);
        // There is no Stand press, because the hand ends on reaching 21; 1005 rather than more
        // shows that the dealer's later draws did not pay it again.
        settleOn(table.dealButton, 1005);
        assertEquals("Player Wins! Paid $5", table.winnerPaidMessage);

        // The player's five and six double for $5 more and draw a ten to 21; the dealer's ten and
        // two draw a three and a three to 18. The $10 hand is paid once: $20 back.
        dealStacked(table, 1000, 10, 18, 2, 19, 23, 3, 16);
        // 1000 - 5 for the double + 20 = 1015.
        settleOn(table.doubleDownButton, 1015);
        assertEquals("Player Wins! Paid $10", table.winnerPaidMessage);

        // Two aces split for $5 more and draw a nine and an eight; the dealer's ten and two draw a
        // three and a three to 18. Each $5 hand is paid once: 20 wins $10 back, 19 wins $10 back.
        dealStacked(table, 1010, 10, 14, 2, 27, 22, 21, 3, 16);
        // 1010 - 5 for the split + 10 + 10 = 1025, with no hand paid twice.
        settleOn(table.splitAcesButton, 1025);
    }

    @Test
    public void aSplitAceBlackjackLeavesTheDealerToDrawForTheSecondHand() {
        tap(table.blackjackWagerButton);

        // The dealer's ten and two; two aces split for $5 more. The first draws a ten, a
        // blackjack paid 6 to 5; the second draws an eight and stands on 19. The dealer still
        // draws, an eight to 20, and the second hand loses to it: $11 back.
        dealStacked(table, 995, 10, 14, 2, 27, 23, 21, 34);
        // 995 - 5 for the split + 11 (the $5 back with $6 at 6 to 5) = 1001; the second hand's 19
        // against 20 adds nothing.
        settleOn(table.splitAcesButton, 1001);
        assertEquals("Hand 1: Player Blackjack Wins! \uD83E\uDD11 Paid $6", table.winnerPaidMessage);
    }

    @Test
    public void sixCardPokerPaysFourOfAKindFifteenToOne() {
        // $5 on six card poker: the four aces, a two and a three.
        table.sixCardPokerWagerButton.performClick();
        stackDeck(1, 14, 27, 40, 2, 3);
        // 1000 - 5 + 5 + 75 = 1075: 15 to 1 on $5, with the stake back.
        settleOn(table.dealButton, 1075);
        assertEquals("4 of a Kind Wins $75", table.winnerPaidMessage);
    }

    @Test
    public void aSixCardPokerWinIsNotPaidAgainInTheNextRound() {
        // $5 on six card poker: the four aces win $75.
        tap(table.sixCardPokerWagerButton);
        stackDeck(1, 14, 27, 40, 2, 3);
        settleOn(table.dealButton, 1075);

        // $5 on the war and $5 on six card poker: the player's king beats the dealer's five for
        // $10 back; the six card hand, king high, loses.
        tap(table.warWagerButton);
        tap(table.sixCardPokerWagerButton);
        // After the war's five and king of diamonds come the two of clubs (15), the seven of
        // hearts (33), the nine of spades (48) and the jack of clubs (24).
        stackDeck(5, 13, 15, 33, 48, 24);
        // 1075 - 10 wagered + 10 back from the war = 1075, so the $75 six card poker win from the
        // round before is not paid again.
        settleOn(table.dealButton, 1075);
    }
}
