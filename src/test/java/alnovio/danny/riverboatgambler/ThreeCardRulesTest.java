/*
 * Three of the tests play a hand at a freshly opened Three Card Prime table through
 * playedPrimeHand, so each starts from its own bankroll. They pass the seven cards in dealing
 * order, and each expected figure is worked from the stakes. The fourth test folds at Three Card
 * Draw Poker and checks that the ante is gone and play is closed.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.threecarddrawpoker.views.ThreeCardDrawPokerVC;
import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;

/**
 * Rules the three-card tables rest on: a three-card straight outranks a flush; a dealer below
 * queen high does not qualify; pair plus pays its top on a suited ace, king, queen; a fold loses
 * the ante.
 */
public class ThreeCardRulesTest extends AppRun {

    /**
     * Plays a $5 ante (with a $5 pair plus, if asked) and a $5 play wager at Three Card Prime on
     * these cards (the community card, the dealer's three, the player's three) and gives the
     * bankroll once the hand has settled.
     */
    private double playedPrimeHand(boolean pairPlus, int... cards) throws Exception {
        ThreeCardPrimeVC table = openTable(ThreeCardPrimeVC.class, GameType.ThreeCardPrime);
        table.anteButton.performClick();
        if (pairPlus) table.lanvoNorButton.performClick();
        // The figure passed to dealStacked is the bankroll with the stakes off: 995 with the ante
        // alone, 990 with pair plus as well.
        dealStacked(table, pairPlus ? 990 : 995, cards);
        // The play wager stakes $5 more before the hand settles.
        table.playButton.performClick();
        idle(10);
        return BaseApplication.getProfile().bankroll;
    }

    @Test
    public void aThreeCardStraightBeatsAFlush() throws Exception {
        // The dealer's king, eight and two of hearts (a flush) lose to the player's nine of
        // spades, ten of diamonds, jack of clubs (a straight): the ante pays even money and the
        // play wager 2 to 1.
        assertEquals(1015, playedPrimeHand(false, 6, 39, 34, 28, 48, 10, 24), 0.001);
    }

    @Test
    public void aDealerBelowQueenHighDoesNotQualify() throws Exception {
        // The dealer's jack, eight, three does not qualify, so the player's seven high still has
        // the ante paid even money and the play wager pushed.
        assertEquals(1005, playedPrimeHand(false, 6, 11, 21, 29, 41, 30, 20), 0.001);
    }

    @Test
    public void pairPlusPaysItsTopOnASuitedAceKingQueen() throws Exception {
        // The player's ace, king and queen of spades beat the dealer's king high: the ante pays
        // even money, the play wager 10 to 1 and pair plus its top, 50 to 1.
        assertEquals(1305, playedPrimeHand(true, 6, 13, 22, 29, 40, 52, 51), 0.001);
    }

    @Test
    public void aFoldedHandLosesTheAnte() throws Exception {
        ThreeCardDrawPokerVC table = openTable(ThreeCardDrawPokerVC.class, GameType.ThreeCardDrawPoker);
        table.anteButton.performClick();
        dealStacked(table, 995, 12, 20, 29, 43, 48, 10, 24);
        table.foldButton.performClick();
        idle(6);
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        // The ante is gone from the table, not returned, since the bankroll stayed at 995.
        assertEquals(0, table.table.getWagerTotal(BetType.Ante), 0.001);
        // Once folded, the play street stays closed.
        assertFalse(table.secondStreetButton.isEnabled());
    }
}
