/*
 * Checks Faro payouts turn by turn on one stacked deck through BelmetroVC. The field table holds
 * the open table that turn() deals and checks. deal() is also used by FaroRoundTest: it taps Deal
 * and waits until the turn ends or the Chase the Turn overlay holds a pending bet. That lets the
 * second test play through the shoe and then handle the overlay's three cards.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import app.core.BaseApplication;
import app.model.GameType;
import app.poker.straight.Card;

/** Faro's pay rules, turn after turn from one stacked deck (soda 9 of diamonds first). */
public class FaroRulesTest extends AppRun {

    /**
     * Set by each test before turn() is called; turn() reads it.
     */
    private BelmetroVC table;

    /**
     * A split (a nine both loses and wins) takes half the chips on the nine. Then a nine winning
     * as the last of its rank (a case card) pays 95%, a coppered five on the lose card wins and
     * High Win pays on the higher win card, while a chip on the king stands; Deal repeats High
     * Win, which loses on a lower win card, and the king turns as the lose card (a long press on
     * the ace, which has no chips, leaves the king's chip standing).
     */
    @Test
    public void splitCaseCardCopperAndHighWin() throws Exception {
        // turns: 9C-9H, 5C-9S, KC-2H (lose card first)
        stackDeck(9, 22, 35, 18, 48, 26, 28);
        table = openTable(BelmetroVC.class, GameType.Belmetro);
        chips(table.nineCard, 2);
        // The $10 on the nine is split, so half of it, $5, goes to the house.
        turn(1000 - 5);

        chips(table.nineCard, 3);
        chips(table.fiveCard, 1);
        tap(table.findViewById(R.id.copperFive));
        tap(table.highWinWagerButton);
        chips(table.kingCard, 1);
        // 995 + 14.25 (the case nine's $15 at 95%) + 5 (the coppered five) + 5 (High Win) =
        // 1019.25, while the king's $5 stands.
        turn(995 + 15 * 0.95 + 5 + 5);

        // a long press on the ace, which has no chips, cancels nothing: the king's chip stands
        assertTrue(table.aceCard.performLongClick());
        assertEquals(5, table.<BaseButton>findViewById(R.id.wagerKing).wagerAmount, 0.001);
        // The shown bankroll leaves out the king's standing $5: 1019.25 - 5.
        assertEquals("$1,014.25", table.bankrollView.getText().toString());
        // High Win loses $5 on the lower two of hearts and the king loses $5 as the lose card,
        // leaving 1009.25.
        turn(1019.25 - 5 - 5);
    }

    /**
     * Chase the Turn: the shoe's last three cards come face up in the overlay in any order; two
     * taps swap two of them. Put in the order they turn (lose, win, hock), three ranks pay the
     * bonus 4 to 1.
     */
    @Test
    public void chaseTheTurnPaysFourToOneInTheOrderTheyTurn() throws Exception {
        // 9 of diamonds, 5 of clubs, 7 of hearts, queen of spades over and over: the last three
        // cards of the shoe are the five, the seven and the queen
        stackDeck(9, 18, 33, 51);
        table = openTable(BelmetroVC.class, GameType.Belmetro);
        // a chip on the king keeps a wager on the table turn after turn, until the shoe's last
        // three cards are dealt (the shoe goes on from the test before when one ran)
        chips(table.kingCard, 1);
        // The cap of 26 deals ends the loop if the overlay never holds a pending bet.
        for (int turn = 0; turn < 26 && table.pendingBet == null; turn++) deal(table);
        idle(1);
        // a tap on each of the first two swaps them
        PlayingCardView[] row = {table.bonusCardOne, table.bonusCardTwo, table.bonusCardThree};
        // Kept so the test can check by identity that the two taps swapped the card objects.
        Card first = row[0].cardRef, second = row[1].cardRef;
        tap(row[0]);
        tap(row[1]);
        assertSame(second, row[0].cardRef);
        assertSame(first, row[1].cardRef);
        // then into the order they turn
        List<Card> turn = table.pendingBet.hand.communityCards;
        // A swap sort: for each of the first two places, the card that turns there is found
        // further along the row and swapped in by tapping both, so after the loops row i holds the
        // i-th card of the turn.
        for (int i = 0; i < 2; i++)
            for (int j = i + 1; j < 3; j++)
                if (row[j].cardRef == turn.get(i)) {
                    tap(row[i]);
                    tap(row[j]);
                }
        // a $5 bonus wager, then Deal: 4 to 1
        tap(table.bonusButton);
        tap(table.findViewById(R.id.dealBonus));
        idle(8);
        // The $5 bonus wager wins $20 at 4 to 1.
        assertEquals(1000 + 20, BaseApplication.getProfile().bankroll, 0.001);
    }

    /**
     * Each tap adds one $5 chip, so count chips make count × $5.
     */
    private static void chips(PlayingCardView card, int count) {
        for (int i = 0; i < count; i++) tap(card);
    }

    private void turn(double bankroll) {
        deal(table);
        assertEquals(bankroll, BaseApplication.getProfile().bankroll, 0.001);
    }

    /**
     * Taps Deal and waits while the turn is in play (its cards fly on the app's threads), or until
     * the last three cards wait in the Chase the Turn overlay.
     */
    static void deal(BelmetroVC table) {
        tap(table.dealButton);
        // 60 bounds the wait; the turn ends either with handInPlay cleared or with a pending bet
        // waiting for the overlay.
        idleUntil(() -> !table.handInPlay || table.pendingBet != null, 60);
        idle(1);
    }
}
