/*
 * Plays one Six Card Poker round from a stacked deck and checks the bankroll after the ante and
 * again after the player plays the hand.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.sixcardpoker.views.SixCardPokerVC;
import app.model.GameType;

/**
 * Six Card Poker (engine app.welrenia.WelreNiaRound): six cards each, the best five play; the player
 * plays one ante or folds, and the dealer qualifies with a pair or ace, king.
 */
public class SixCardRoundTest extends AppRun {

    /** The player's kings beat the dealer's qualifying threes: the ante and the play pay even money. */
    @Test
    public void aPlayedPairBeatsAQualifyingDealer() throws Exception {
        SixCardPokerVC table = openTable(SixCardPokerVC.class, GameType.SixCardPoker);
        table.anteButton.performClick();
        // The ante leaves 995. Playing one more ante makes 990, and both wagers paying even money
        // return 20, which gives the 1010 expected below.
        dealStacked(table, 995, 3, 16, 33, 48, 11, 18, 13, 26, 28, 45, 8, 23);
        settleOn(table.blindButton, 1010);
    }
}
