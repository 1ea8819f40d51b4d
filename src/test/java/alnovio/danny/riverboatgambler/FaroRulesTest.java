package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import app.core.BaseApplication;
import app.model.GameType;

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

    private void chips(int wager, int count) {
        for (int i = 0; i < count; i++) table.onPlaceCardWager(table.findViewById(wager));
    }

    private void turn(double bankroll) {
        table.dealButton.performClick();
        idle(8);
        assertEquals(bankroll, BaseApplication.getProfile().bankroll, 0.001);
    }
}
