/*
 * Plays two stacked FensaTo rounds with only the war wager, a win and then a loss, checking the
 * bankroll, the result message and the bankroll text.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.fensato.views.FensaToVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * FensaTo: the war wager alone; the player's king beats the dealer's five and the label shows the
 * bankroll, then the king loses to a queen.
 */
public class FensaToRoundTest extends AppRun {

    @Test
    public void theHigherWarCardWins() throws Exception {
        FensaToVC table = openTable(FensaToVC.class, GameType.FensaTo);

        // $5 on the war. The dealer's card comes first: the five of diamonds, then the player's
        // king of diamonds. The war pays even money.
        tap(table.warWagerButton);
        // 5 is the five of diamonds and 13 the king of diamonds; 1005 = 1000 + 5 at even money.
        dealStacked(table, 1005, 5, 13);
        assertEquals("Player Wins War!\nPaid $5", table.winnerPaidMessage);
        // The bankroll text has a thousands separator and no cents for a whole amount.
        assertEquals("$1,005", table.bankrollView.getText().toString());

        // The dealer's queen over the player's three: the war wager is lost.
        dealStacked(table, 1000, 12, 3);
        assertEquals("Dealer Wins War", table.winnerPaidMessage);
    }
}
