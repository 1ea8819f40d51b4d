/*
 * Plays one Boston Five Poker round at a $1000 table with a stacked deck. It checks the bankroll
 * once the ante and blind are taken and again after the raise settles.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.bostonfivepoker.views.BostonFivePokerVC;
import app.model.GameType;

/**
 * Boston Five Poker (engine game.bostonfive.BostonFivePokerGame): ante and blind, three cards to the
 * player and five to the dealer; the player raises twice the ante for the last two cards or declines.
 */
public class BostonFiveRoundTest extends AppRun {

    /**
     * The ante posts a blind of two antes. The player's pair of nines, raised two antes for the last
     * two cards, beats the dealer's king high: the blind and the raise pay even money, the ante pushes.
     */
    @Test
    public void aRaisedPairBeatsKingHigh() throws Exception {
        BostonFivePokerVC table = openTable(BostonFivePokerVC.class, GameType.BostonFivePoker);
        table.anteButton.performClick();
        // $1000 less the $5 ante and the $10 blind is $985.
        dealStacked(table, 985, 2, 18, 34, 50, 13, 22, 35, 43, 6, 16);
        // The $10 raise leaves $975; the pushed $5 ante, the blind's $10 and $10 and the raise's
        // $10 and $10 return $45, making $1020.
        settleOn(table.raiseButton, 1020);
    }
}
