package alnovio.danny.riverboatgambler;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.tequilapoker.views.TequilaPokerVC;
import app.model.GameType;

/**
 * Tequila Poker (engine app.tequila.TequilaGame): six cards to the player, who then plays the low
 * wager (a poker hand of aces or better) or the high wager (a total of 46 or more on five cards).
 */
public class TequilaRoundTest extends AppRun {

    /** King, queen, jack, ten and eight total 48 on the high wager: the ante and the high wager pay even money. */
    @Test
    public void aHighTotalOfFortyEightPays() throws Exception {
        TequilaPokerVC table = openTable(TequilaPokerVC.class, GameType.TequilaPoker);
        table.anteButton.performClick();
        dealStacked(table, 995, 13, 25, 37, 49, 8, 15);
        settleOn(table.standButton, 1010);
    }
}
