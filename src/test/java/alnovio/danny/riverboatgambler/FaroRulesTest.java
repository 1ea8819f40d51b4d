package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.List;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import app.core.BaseApplication;
import app.model.GameType;
import app.poker.straight.Card;

/** Faro's pay rules, turn after turn from one stacked deck (soda 9 of diamonds first). */
public class FaroRulesTest extends AppRun {

    private BelmetroVC table;

    /**
     * A split (a nine both loses and wins) takes half the chips on the nine. Then a nine winning
     * as the last of its rank (a case card) pays 95%, a coppered five on the lose card wins and
     * High Win pays on the higher win card; Deal repeats High Win, which loses on a lower win card.
     */
    @Test
    public void splitCaseCardCopperAndHighWin() throws Exception {
        // turns: 9C-9H, 5C-9S, KC-2H (lose card first)
        stackDeck(9, 22, 35, 18, 48, 26, 28);
        table = openTable(BelmetroVC.class, GameType.Belmetro);
        chips(R.id.wagerNine, 2);
        turn(1000 - 5);

        chips(R.id.wagerNine, 3);
        chips(R.id.wagerFive, 1);
        table.onTapCopper(table.findViewById(R.id.copperFive));
        table.highWinWagerButton.performClick();
        turn(995 + 15 * 0.95 + 5 + 5);

        turn(1019.25 - 5);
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
        // a chip on the king keeps a wager on the table through 24 turns; the 25th deals the last three
        chips(R.id.wagerKing, 1);
        for (int i = 0; i < 25; i++) {
            table.dealButton.performClick();
            idle(6);
        }
        // a tap on each of the first two swaps them
        PlayingCardView[] row = {table.bonusCardOne, table.bonusCardTwo, table.bonusCardThree};
        Card first = row[0].cardRef, second = row[1].cardRef;
        row[0].performClick();
        row[1].performClick();
        assertSame(second, row[0].cardRef);
        assertSame(first, row[1].cardRef);
        // then into the order they turn
        List<Card> turn = table.pendingBet.hand.communityCards;
        for (int i = 0; i < 2; i++)
            for (int j = i + 1; j < 3; j++)
                if (row[j].cardRef == turn.get(i)) {
                    row[i].performClick();
                    row[j].performClick();
                }
        // a $5 bonus wager, then Deal: 4 to 1
        table.bonusButton.performClick();
        table.findViewById(R.id.dealBonus).performClick();
        idle(8);
        assertEquals(1000 + 20, BaseApplication.getProfile().bankroll, 0.001);
    }

    private void chips(int wager, int count) {
        for (int i = 0; i < count; i++) table.onPlaceCardWager(table.findViewById(wager));
    }

    private void turn(double bankroll) {
        table.dealButton.performClick();
        idle(8);
        assertEquals(bankroll, BaseApplication.getProfile().bankroll, 0.001);
    }
}
