/*
 * Builds a split of seven cards into five-card and two-card lists, ranks it and settles it. Each
 * constructor sorts the cards highest first and fills fiveCardHand and twoCardHand from the house
 * way or from the player. rank then copies those lists into front and back. Later, compare writes
 * highResult and lowResult on a player split and a dealer split, and evaluate sets a WagerEngine's
 * bonus.
 */
package casino.filters;

import app.casino.game.WagerEngine;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A Pai Gow Poker split of seven cards into a five-card high hand (front) and a two-card low hand
 * (back). The high hand must outrank the low hand. A split built from a whole hand is set by the
 * house way; a split chosen by the player is checked and, when illegal, replaced by the house way.
 * Results follow the table codes: 1 this side wins, 2 it loses, 4 push, 16 folded. Copies (equal
 * hands) go to the dealer.
 */
public final class FenreVexHandSplit {

    // region Fields

    /**
     * The seven dealt cards.
     */
    public final Hand sourceHand;
    /**
     * The seven cards, highest first.
     */
    public final List<Card> cards = new ArrayList<>();
    /**
     * front and back are stale after any change to these lists until rank runs again.
     */
    public final List<Card> fiveCardHand = new ArrayList<>();
    public final ArrayList<Card> twoCardHand = new ArrayList<>();
    /**
     * The ranked five-card high hand and two-card low hand.
     */
    public final Hand front = new Hand(2);
    public final Hand back = new Hand(2);
    /**
     * The hand the bonus wagers are read from; the game fills it with the seven cards.
     */
    public final Hand hand = new Hand(2);
    /**
     * Both stay 0 until compare sets them; overallResult turns 0 into 4.
     */
    public int highResult;
    public int lowResult;

    private final boolean rearranged;

    // endregion

    // region Constructors

    /**
     * The house way split of a whole hand.
     */
    public FenreVexHandSplit(Hand sourceHand) {
        this.sourceHand = sourceHand;
        // cards must be filled before houseWay groups them, and rank runs last so that front is
        // ranked on the final split.
        this.cards.addAll(sorted(sourceHand.communityCards));
        houseWay();
        this.rearranged = false;
        rank();
    }

    /**
     * The player's own split; an illegal split is replaced by the house way (see
     * needsRearranging).
     */
    public FenreVexHandSplit(Hand sourceHand, List<Card> twoCards, List<Card> fiveCards) {
        this.sourceHand = sourceHand;
        this.cards.addAll(sorted(sourceHand.communityCards));
        fiveCardHand.addAll(fiveCards);
        twoCardHand.addAll(twoCards);
        // Ranked first because isValid reads front.rank; an illegal split is cleared and redone by
        // houseWay, then ranked again.
        rank();
        if (!isValid()) {
            houseWay();
            rank();
            this.rearranged = true;
        } else {
            this.rearranged = false;
        }
    }

    /**
     * An empty split standing in for the given seat until its real split is known.
     */
    public FenreVexHandSplit(DealerSeat seat) {
        // With empty lists this split makes compare return early; a null seat gives Hand(2).
        this.sourceHand = new Hand(seat == DealerSeat.DEALER ? 1 : 2);
        this.rearranged = false;
    }

    // endregion

    // region Queries

    /**
     * True when the high hand outranks (or equals) the low hand.
     */
    public boolean isValid() {
        // The empty lists of a seat split fail here.
        if (fiveCardHand.size() != 5 || twoCardHand.size() != 2) {
            return false;
        }
        int[] low = lowStrength(twoCardHand);
        boolean lowPair = low[0] == 1;
        int rank = front.rank.value;
        // A high hand ranked above one pair is legal whatever the low hand holds.
        if (rank > HandRank.OnePair.value) {
            return true;
        }
        if (rank == HandRank.OnePair.value) {
            // Example: high eights with low eights is legal, since 8 >= 8; high eights with low
            // nines is not.
            return !lowPair || pairValue(fiveCardHand) >= low[1];
        }
        if (lowPair) {
            return false;
        }
        // With no pair on either side, the top two high cards meet the low cards in order. High
        // A,K against low K,Q is legal on the ace; high K,J against K,Q ties on the king, then
        // fails on J; a full tie is legal.
        List<Card> high = sorted(fiveCardHand);
        for (int i = 0; i < 2; i++) {
            int compare = Integer.compare(high.get(i).sortValue(), low[i + 1]);
            if (compare != 0) {
                return compare > 0;
            }
        }
        return true;
    }

    /**
     * True when the player's split was illegal and the house way was set instead.
     */
    public boolean needsRearranging() {
        return rearranged;
    }

    /**
     * 1 when this side won both hands, 2 when it lost both, 4 for anything else.
     */
    public int overallResult() {
        if (highResult == 1 && lowResult == 1) {
            return 1;
        }
        if (highResult == 2 && lowResult == 2) {
            return 2;
        }
        return 4;
    }

    // endregion

    // region Settling

    /**
     * Compares the player's split with the dealer's, hand against hand, and records the results
     * on both. A folded player split (16) is left as it is.
     */
    public static void compare(FenreVexHandSplit player, FenreVexHandSplit dealer) {
        // Returns without touching either side when the player folded or either split has no high
        // hand, so earlier results stay.
        if (player.highResult == 16 || player.fiveCardHand.isEmpty() || dealer.fiveCardHand.isEmpty()) {
            return;
        }
        // Only bits 1 counts as a player win, so a loss and a tie both give the dealer the high
        // hand.
        DealerEngine.compareHands(player.front, dealer.front, GameType.FenreVexPoker);
        // A tie (bits 4) is a copy and goes to the dealer.
        player.highResult = player.front.bits == 1 ? 1 : 2;
        dealer.highResult = player.highResult == 1 ? 2 : 1;
        int[] mine = lowStrength(player.twoCardHand);
        int[] theirs = lowStrength(dealer.twoCardHand);
        // The arrays compare element by element, pair flag first, so any pair beats no pair.
        // Example: K,Q {0,13,12} against K,J {0,13,11} is decided by 12 > 11 for the player; equal
        // arrays leave 0 and the dealer wins.
        int compare = 0;
        for (int i = 0; i < mine.length && compare == 0; i++) {
            compare = Integer.compare(mine[i], theirs[i]);
        }
        player.lowResult = compare > 0 ? 1 : 2;
        dealer.lowResult = compare > 0 ? 2 : 1;
    }

    /**
     * Ranks the bonus hand (the seven cards the game put in hand, or the high hand when the game
     * added the low cards to it). For the Bonus wager (main false) the engine's bonus multiplier
     * is set from the rank, -1 when the rank pays nothing.
     */
    public static void evaluate(FenreVexHandSplit split, WagerEngine engine, GameType gameType, boolean main) {
        // The next lines read bonusHand.rank, so cyraLiaWithWilds must store its rank on the hand;
        // with main true the bonus is left as it was.
        Hand bonusHand = split.hand.communityCards.isEmpty() ? split.front : split.hand;
        DealerEngine.cyraLiaWithWilds(bonusHand, 5, gameType);
        if (!main) {
            engine.bonus = bonusMultiplier(bonusHand.rank);
        }
    }

    /**
     * The Fortune bonus table: three of a kind or better pays.
     */
    private static double bonusMultiplier(HandRank rank) {
        // Example: a flush sets engine.bonus to 4; a pair falls to default and gives -1.
        switch (rank) {
            case FiveAces:
                return 400;
            case RoyalFlush:
                return 150;
            case StraightFlush:
                return 50;
            case FourOfAKind:
                return 25;
            case FullHouse:
                return 5;
            case Flush:
                return 4;
            case ThreeOfAKind:
                return 3;
            case Straight:
                return 2;
            default:
                return -1;
        }
    }

    // endregion

    // region House way

    private void rank() {
        // Clearing first lets rank run again after houseWay without the old cards; back only
        // carries the low cards and gets no rank.
        front.communityCards.clear();
        front.communityCards.addAll(fiveCardHand);
        DealerEngine.cyraLiaWithWilds(front, 5, GameType.FenreVexPoker);
        back.communityCards.clear();
        back.communityCards.addAll(twoCardHand);
    }

    /**
     * Sets the house way: one pair stays in the high hand with the next two cards low; of two
     * pairs the lower goes low unless both are small and an ace can go low; of three pairs the
     * highest goes low; trips stay high (three aces give one ace to the low hand), with any pair
     * going low; quads stay high. With no pair a straight or flush is kept when the two cards left
     * over can go low, otherwise the highest card stays high and the next two go low.
     */
    private void houseWay() {
        fiveCardHand.clear();
        twoCardHand.clear();
        // A descending TreeMap fills pairs, trips and singles highest first, which the get(0) and
        // get(1) picks below rely on.
        TreeMap<Integer, List<Card>> groups = new TreeMap<>(Comparator.reverseOrder());
        for (Card card : cards) {
            groups.computeIfAbsent(card.sortValue(), key -> new ArrayList<>()).add(card);
        }
        List<List<Card>> pairs = new ArrayList<>();
        List<List<Card>> trips = new ArrayList<>();
        List<Card> singles = new ArrayList<>();
        boolean quads = false;
        for (Map.Entry<Integer, List<Card>> group : groups.entrySet()) {
            int size = group.getValue().size();
            // Five cards of one value also count as quads.
            if (size >= 4) {
                quads = true;
            } else if (size == 3) {
                trips.add(group.getValue());
            } else if (size == 2) {
                pairs.add(group.getValue());
            } else {
                singles.add(group.getValue().get(0));
            }
        }
        List<Card> low = new ArrayList<>();
        if (quads) {
            // Example: 7,7,7,7,K,Q,3 puts K,Q low and keeps the sevens with the 3.
            low.addAll(highestOutside(groups, 4));
        } else if (trips.size() >= 2) {
            // Split the lower trips: a pair of them goes low.
            low.addAll(trips.get(1).subList(0, 2));
        } else if (trips.size() == 1 && !pairs.isEmpty()) {
            low.addAll(pairs.get(0));
        } else if (trips.size() == 1) {
            // Seven cards with one trips and no pair always leave four singles. Example:
            // A,A,A,K,9,5,2 puts A,K low.
            if (trips.get(0).get(0).sortValue() == 14) {
                low.add(trips.get(0).get(0));
                low.add(singles.get(0));
            } else {
                low.addAll(singles.subList(0, 2));
            }
        } else if (pairs.size() >= 3) {
            low.addAll(pairs.get(0));
        } else if (pairs.size() == 2) {
            // Example: 6,6,3,3,A,9,4 puts A,9 low and keeps both pairs high; K,K,5,5,A,9,4 puts
            // 5,5 low.
            boolean aceSingle = !singles.isEmpty() && singles.get(0).sortValue() == 14;
            if (aceSingle && pairs.get(0).get(0).sortValue() <= 6) {
                low.add(singles.get(0));
                low.add(singles.get(1));
            } else {
                low.addAll(pairs.get(1));
            }
        } else if (pairs.size() == 1) {
            low.addAll(singles.subList(0, 2));
        } else {
            low.addAll(noPairLow());
        }
        twoCardHand.addAll(low);
        for (Card card : cards) {
            if (!low.contains(card)) {
                fiveCardHand.add(card);
            }
        }
    }

    /**
     * The two cards to put low when no rank repeats: the highest pair of leftovers that still
     * leaves a straight or flush high, else the second and third highest cards.
     */
    private List<Card> noPairLow() {
        // Tries all 21 position pairs of seven cards, from the two highest down, ranking the other
        // five each time, and returns the first pair that leaves a straight or better. Example:
        // A,K,9,8,7,6,5 stops at the first try and returns A,K.
        for (int first = 0; first < cards.size(); first++) {
            for (int second = first + 1; second < cards.size(); second++) {
                Hand test = new Hand(2);
                for (int i = 0; i < cards.size(); i++) {
                    if (i != first && i != second) {
                        test.communityCards.add(cards.get(i));
                    }
                }
                HandRank rank = DealerEngine.cyraLiaWithWilds(test, 5, GameType.FenreVexPoker);
                if (rank.value >= HandRank.Straight.value) {
                    List<Card> low = new ArrayList<>();
                    low.add(cards.get(first));
                    low.add(cards.get(second));
                    return low;
                }
            }
        }
        // With no straight or flush, the highest card stays high and positions 1 and 2 go low.
        return new ArrayList<>(cards.subList(1, 3));
    }

    /**
     * Takes the cards outside groups of at least size, plus any extras past size in a larger
     * group. It returns the two highest, or fewer if fewer exist, as a new list.
     */
    private static List<Card> highestOutside(TreeMap<Integer, List<Card>> groups, int size) {
        List<Card> outside = new ArrayList<>();
        for (List<Card> group : groups.values()) {
            if (group.size() < size) {
                outside.addAll(group);
            } else if (group.size() > size) {
                outside.addAll(group.subList(size, group.size()));
            }
        }
        return new ArrayList<>(sorted(outside).subList(0, Math.min(2, outside.size())));
    }

    // endregion

    // region Helpers

    private static List<Card> sorted(List<Card> source) {
        List<Card> list = new ArrayList<>(source);
        // Sorts a copy, so the caller's list keeps its order; the sort is stable, so equal values
        // keep their incoming order.
        list.sort(Comparator.comparingInt(Card::sortValue).reversed());
        return list;
    }

    /**
     * A two-card hand as {pair flag, higher value, lower value}; jokers count as aces.
     */
    private static int[] lowStrength(List<Card> two) {
        List<Card> list = sorted(two);
        int high = list.isEmpty() ? 0 : list.get(0).sortValue();
        int next = list.size() < 2 ? 0 : list.get(1).sortValue();
        // Example: K,Q gives {0,13,12}; 5,5 gives {1,5,5}.
        return new int[]{high == next ? 1 : 0, high, next};
    }

    /**
     * Returns the highest value held at least twice, or 0 when no value repeats.
     */
    private static int pairValue(List<Card> five) {
        TreeMap<Integer, Integer> counts = new TreeMap<>(Comparator.reverseOrder());
        for (Card card : five) {
            counts.merge(card.sortValue(), 1, Integer::sum);
        }
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() >= 2) {
                return entry.getKey();
            }
        }
        return 0;
    }

    // endregion
}
