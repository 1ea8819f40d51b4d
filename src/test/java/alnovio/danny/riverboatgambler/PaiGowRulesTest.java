/*
 * Tests the FenreVex hand rules without a table. FenreVexHandSplit sets or checks seven cards as a
 * two-card and a five-card hand and compares two splits; FenreVexRound sets and scores tile hands.
 * Results are codes, read off the assertions: 1 for a player win, 2 for a dealer win, and an
 * overallResult of 4 for a split. cards() builds Card objects from codes, and seven() places them
 * all as community cards of a Hand.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gambling.hand.FenreVexRound;
import app.gambling.hand.Tile;
import app.gambling.hand.Variant;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import casino.filters.FenreVexHandSplit;

/**
 * Pai gow rules: a low hand that outranks the high hand is refused and set the house way, copies
 * go to the dealer, the joker plays as an ace in the low hand, and tile pairs rank from the Gee
 * Joon down, an equal pair going to the dealer (1-52: Ace to King of Diamonds, Clubs, Hearts,
 * Spades; 53 the joker).
 */
public class PaiGowRulesTest extends AppRun {

    @Test
    public void aLowHandAboveTheHighHandIsSetTheHouseWay() {
        List<Card> cards = cards(1, 14, 39, 48, 7, 17, 28);
        // The pair of aces put low under a king-high hand.
        FenreVexHandSplit split = new FenreVexHandSplit(seven(cards), cards.subList(0, 2), cards.subList(2, 7));
        assertTrue(split.needsRearranging());
        // The house way keeps the pair high and puts the king and nine low.
        assertEquals(Arrays.asList(cards.get(2), cards.get(3)), split.twoCardHand);
        assertTrue(split.fiveCardHand.containsAll(cards.subList(0, 2)));
    }

    @Test
    public void copiesGoToTheDealerAndTheJokerPlaysAsAnAceLow() {
        // Aces, king-queen low against the same hand in other suits: both hands copy.
        FenreVexHandSplit player = new FenreVexHandSplit(seven(cards(1, 14, 13, 12, 22, 31, 42)));
        FenreVexHandSplit dealer = new FenreVexHandSplit(seven(cards(27, 40, 26, 25, 9, 44, 29)));
        // compare writes highResult and lowResult on both splits.
        FenreVexHandSplit.compare(player, dealer);
        assertEquals(2, player.highResult);
        assertEquals(2, player.lowResult);
        // Losing both halves, copies included, gives an overall 2, a dealer win.
        assertEquals(2, player.overallResult());

        // Joker-king low beats ace-queen; the dealer's pair of threes beats the pair of twos: a push.
        List<Card> mine = cards(53, 26, 2, 15, 33, 47, 10);
        List<Card> theirs = cards(27, 25, 3, 16, 32, 48, 11);
        player = new FenreVexHandSplit(seven(mine), mine.subList(0, 2), mine.subList(2, 7));
        dealer = new FenreVexHandSplit(seven(theirs), theirs.subList(0, 2), theirs.subList(2, 7));
        assertFalse(player.needsRearranging());
        FenreVexHandSplit.compare(player, dealer);
        assertEquals(2, player.highResult);
        assertEquals(1, player.lowResult);
        // One half won and one lost gives an overall 4, a push.
        assertEquals(4, player.overallResult());
    }

    @Test
    public void tilePairsRankFromTheGeeJoonDownAndEqualPairsGoToTheDealer() {
        assertEquals(1, pairAgainstPair(Variant.GeeJoon, Variant.Teen));
        assertEquals(1, pairAgainstPair(Variant.Teen, Variant.Day));
        assertEquals(2, pairAgainstPair(Variant.Day, Variant.Teen));
        // An equal Teen pair scores 2, going to the dealer.
        assertEquals(2, pairAgainstPair(Variant.Teen, Variant.Teen));
    }

    @Test
    public void ofTwoPairsTheHouseWaySetsTheHigherPairHigh() {
        // Every two pairs of the chart, the lower one drawn first: the higher goes high.
        Variant[] kinds = Variant.values();
        // Index high is always below low, so kinds[high] is the higher pair; for example, high 0
        // and low 1 pair the first two Variants.
        for (int high = 0; high < kinds.length - 1; high++) {
            for (int low = high + 1; low < kinds.length - 1; low++) {
                ArrayList<Tile> tiles = new ArrayList<>(Arrays.asList(new Tile(kinds[low], false),
                        new Tile(kinds[high], false), new Tile(kinds[low], true), new Tile(kinds[high], true)));
                // The lower pair is drawn first, so the assertions show that the setting goes by
                // rank, not by draw order.
                FenreVexRound round = new FenreVexRound(tiles, 1);
                assertEquals(kinds[high], ((Tile) round.playerHand.tiles.get(0)).kind);
                assertEquals(kinds[low], ((Tile) round.dealerHand.tiles.get(0)).kind);
            }
        }
    }

    private static int pairAgainstPair(Variant player, Variant dealer) {
        app.gambling.hand.Hand mine = new app.gambling.hand.Hand(new Tile(player, false), new Tile(player, true));
        app.gambling.hand.Hand theirs = new app.gambling.hand.Hand(new Tile(dealer, false), new Tile(dealer, true));
        FenreVexRound.decideWinner(mine, theirs);
        // score holds the same result code, 1 or 2.
        return mine.score;
    }

    private static List<Card> cards(int... codes) {
        List<Card> cards = new ArrayList<>();
        for (int code : codes) cards.add(new Card(code));
        return cards;
    }

    private static Hand seven(List<Card> cards) {
        Hand hand = new Hand(2);
        hand.communityCards.addAll(cards);
        return hand;
    }
}
