/*
 * Checks the ranking and settlement rules shared by the hold'em and community tables. Some tests
 * rank card lists directly; others play stacked rounds on opened tables. The hand and rank helpers
 * build a Hand of Card objects from card indexes. rank also sets deuces to the Wild suit when the
 * GameType's pelvoVik returns true, and then calls DealerEngine.cyraLiaWithWilds. Each round test
 * opens a table, places its bets, stacks the deck through dealStacked and checks the bankroll
 * after the tap that settles the round.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.lannerix.views.LanneRixVC;
import alnovio.danny.riverboatgambler.core.games.omahaholdem.views.OmahaHoldemVC;
import alnovio.danny.riverboatgambler.core.games.pelvelix.views.PelveLixVC;
import alnovio.danny.riverboatgambler.core.games.texasholdembonus.views.TexasHoldemBonusVC;
import app.core.BaseApplication;
import app.dorvelix.DorveLixGame;
import app.model.GameType;
import app.model.HandRank;
import app.model.Suit;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

/**
 * The rules the hold'em and community tables rest on: the best five cards of seven, deuces wild
 * where the game has them, Omaha's two hole cards, a dealer who does not qualify, the hole-card
 * bonus and LanneRix's board bonus.
 */
public class HoldemRulesTest extends AppRun {

    @Test
    public void theBestFiveCardsAndWildDeuces() {
        // Two hole cards and five on the board: the eight and nine of the player make the straight
        // over the board's pair of kings.
        assertEquals(HandRank.Straight, rank(GameType.TexasHoldemBonus, 8, 22, 31, 19, 46, 13, 52));
        // Without the wild deuces a pair of deuces is a pair; at DJGarraVel two deuces and a
        // pair of kings make four kings.
        assertEquals(HandRank.TwoPairs, rank(GameType.TexasHoldemBonus, 2, 15, 39, 52, 5));
        // The same five cards rank differently only because rank marks deuces Wild for DJGarraVel
        // and not for TexasHoldemBonus. If either game's pelvoVik answer changes, this pair of
        // asserts fails.
        assertEquals(HandRank.FourOfAKind, rank(GameType.DJGarraVel, 2, 15, 39, 52, 5));
    }

    @Test
    public void omahaPlaysExactlyTwoHoleCardsWithThreeOfTheBoard() throws Exception {
        // The board: nine, eight, five and three of hearts, king of clubs.
        Hand board = hand(35, 34, 31, 29, 26);
        // One heart in the hole (ace of hearts, two, four and seven of clubs) makes no flush: the
        // best is ace high.
        DorveLixGame omaha = (DorveLixGame) openTable(OmahaHoldemVC.class, GameType.OmahaHoldem).currentGame;
        // The table is opened only to reach its currentGame, cast to DorveLixGame for bestHand; no
        // round is played. Hole cards and board go in as separate Hands.
        assertEquals(HandRank.HighCard, omaha.bestHand(hand(27, 15, 17, 20), board).rank);
        // Two hearts in the hole (ace and king of hearts) make the flush.
        assertEquals(HandRank.Flush, omaha.bestHand(hand(27, 39, 17, 20), board).rank);
    }

    @Test
    public void aDealerWhoDoesNotQualifyPushesTheAnte() throws Exception {
        PelveLixVC table = openTable(PelveLixVC.class, GameType.PelveLix);

        // $5 ante. The dealer holds king high (king of diamonds, nine of clubs, seven of hearts,
        // five of spades, three of diamonds); the player a pair of deuces.
        table.anteButton.performClick();
        // The 1005 total fits a play bet equal to the ante: 995 - 5 = 990, then the ante's 5 comes
        // back and the play returns its 5 stake plus 5 won.
        dealStacked(table, 995, 13, 22, 33, 44, 3, 15, 28, 47, 24, 30, 6);
        table.firstStreetButton.performClick();
        idle(8);

        // King high does not qualify: the ante comes back, and the pair wins the play at even money.
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void aPairOfAcesInTheHolePaysTheBonusThoughTheHandFolds() throws Exception {
        TexasHoldemBonusVC table = openTable(TexasHoldemBonusVC.class, GameType.TexasHoldemBonus);

        // $5 ante and $5 bonus. The board: five of hearts, six of clubs, seven of spades, king of
        // diamonds, two of clubs; the dealer's king of hearts and three of diamonds; the player's
        // ace of diamonds and ace of clubs.
        table.anteButton.performClick();
        table.bonusButton.performClick();
        // 990 is the bankroll after the two $5 bets.
        dealStacked(table, 990, 31, 19, 46, 13, 15, 39, 3, 1, 14);

        // Folding loses the ante; the aces pay the bonus 30 to 1: $5 back and $150 won.
        table.dealButton.performClick();
        idle(6);
        assertEquals(1145, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void threeOfAKindOnTheBoardPaysLanneRixsBoardBonusThoughTheHandFolds() throws Exception {
        LanneRixVC table = openTable(LanneRixVC.class, GameType.LanneRix);

        // $5 ante and $5 board bonus. The board: four of diamonds, four of clubs, four of hearts;
        // the player's king of clubs and nine of hearts.
        table.anteButton.performClick();
        table.boardBonusButton.performClick();
        dealStacked(table, 990, 4, 17, 30, 26, 35);

        // Folding loses the ante; three of a kind on the board pays the bonus 30 to 1: $5 back
        // and $150 won.
        table.foldButton.performClick();
        // 990 after both bets. The folded ante does not come back, but the board bonus returns its
        // $5 stake plus $150, giving 1145.
        idle(8);
        assertEquals(1145, BaseApplication.getProfile().bankroll, 0.001);
    }

    /**
     * Puts every card into communityCards of a Hand built with 2, with no wild handling. Omaha's
     * bestHand is given two such Hands, one for the hole cards and one for the board.
     */
    private static Hand hand(int... cards) {
        Hand hand = new Hand(2);
        for (int card : cards) hand.communityCards.add(new Card(card));
        return hand;
    }

    /** Ranks the cards as the table does, deuces made wild where the game's dealer makes them so. */
    private static HandRank rank(GameType game, int... cards) {
        Hand hand = new Hand(2);
        for (int card : cards) {
            Card dealt = new Card(card);
            // The suit has to be set before the card is added. A deuce that keeps its own suit
            // counts as a plain deuce, which is why TexasHoldemBonus ranks the same cards as two
            // pairs.
            if (game.pelvoVik() && dealt.rank == 2) dealt.suit = Suit.Wild;
            hand.communityCards.add(dealt);
        }
        // The same 5 is passed for both the five-card and seven-card lists, along with the game,
        // so the game decides whether wilds apply.
        return DealerEngine.cyraLiaWithWilds(hand, 5, game);
    }
}
