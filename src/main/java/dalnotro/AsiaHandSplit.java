/*
 * Splits seven cards into a four-card, a two-card and a one-card hand, and scores the result. The
 * first constructor always fills the lists through houseWay; the second fills them with the
 * player's cards unless isLegal rejects them. houseWay and firstLegal judge splits through
 * isLegal, which builds strength arrays from groups of equal sortValue and compares them with
 * compare. highResult, mediumResult and lowResult are public and are read here only by getResult.
 */
package dalnotro;

import app.poker.straight.Card;
import app.poker.straight.Hand;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An Asia Poker split of seven cards into a four-card high hand, a two-card medium hand and a
 * one-card low hand; each hand must rank at least as high as the smaller one after it. A split
 * built from a whole hand is set by the house way; a split chosen by the player is checked and,
 * when illegal, replaced by the house way. Results use the table codes: 1 player wins, 2 dealer
 * wins, 4 push.
 */
public final class AsiaHandSplit {
    public final Hand sourceHand;
    public final List<Card> fourCardHand = new ArrayList<>();
    public final List<Card> twoCardHand = new ArrayList<>();
    public Card oneCardHand;
    /**
     * The hand the bonus wager is read from; the game fills it with the seven cards.
     */
    public final Hand table = new Hand(2);
    public int highResult;
    public int mediumResult;
    public int lowResult;

    private final boolean rearranged;

    public AsiaHandSplit(Hand sourceHand) {
        this.sourceHand = sourceHand;
        // The cards are sorted highest sortValue first, and houseWay and firstLegal rely on that
        // order.
        houseWay(sorted(sourceHand.communityCards));
        this.rearranged = false;
    }

    public AsiaHandSplit(Hand sourceHand, Card oneCard, List<Card> twoCards, List<Card> fourCards) {
        this.sourceHand = sourceHand;
        this.oneCardHand = oneCard;
        twoCardHand.addAll(twoCards);
        fourCardHand.addAll(fourCards);
        // On failure, houseWay clears both lists before refilling them, so none of the player's
        // cards are kept.
        if (!isLegal(fourCardHand, twoCardHand, oneCardHand)) {
            houseWay(sorted(sourceHand.communityCards));
            this.rearranged = true;
        } else {
            this.rearranged = false;
        }
    }

    /**
     * True when the player's split was illegal and the house way was set instead.
     */
    public boolean needsRearranging() {
        return rearranged;
    }

    /**
     * Two hands out of three decide the bet: 1 when the player won two or more, 2 when the
     * dealer did, 4 otherwise.
     */
    public int getResult() {
        int won = 0;
        int lost = 0;
        // Unset results count for neither side. For example, results 1, 2 and 4 give one win and
        // one loss, so the bet pushes with 4.
        for (int result : new int[]{highResult, mediumResult, lowResult}) {
            if (result == 1) {
                won++;
            } else if (result == 2) {
                lost++;
            }
        }
        return won >= 2 ? 1 : lost >= 2 ? 2 : 4;
    }

    // region House way

    /**
     * The highest unpaired card goes low; of the six left, a single pair stays in the four-card
     * hand with the two highest other cards in the middle, the lower of two pairs (the highest of
     * three) goes to the middle, and with no pair the second and third highest go to the middle.
     * A split that still breaks the order falls back to the first legal split found.
     */
    private void houseWay(List<Card> cards) {
        fourCardHand.clear();
        twoCardHand.clear();
        Map<Integer, List<Card>> groups = groups(cards);
        Card low = null;
        // The groups iterate from the highest value down, so the first single group is the highest
        // unpaired card. When every card is paired or better, the lowest card goes low instead.
        for (List<Card> group : groups.values()) {
            if (group.size() == 1) {
                low = group.get(0);
                break;
            }
        }
        if (low == null) {
            low = cards.get(cards.size() - 1);
        }
        List<Card> rest = new ArrayList<>(cards);
        rest.remove(low);
        List<List<Card>> pairs = new ArrayList<>();
        List<Card> singles = new ArrayList<>();
        for (List<Card> group : groups(rest).values()) {
            if (group.size() == 2) {
                pairs.add(group);
            } else if (group.size() == 1) {
                singles.add(group.get(0));
            }
        }
        List<Card> middle = new ArrayList<>();
        // Groups come in descending order, so pairs.get(0) is the highest pair and pairs.get(1)
        // the lower of two. Trips and quads join neither list.
        if (pairs.size() >= 3) {
            middle.addAll(pairs.get(0));
        } else if (pairs.size() == 2) {
            middle.addAll(pairs.get(1));
        } else if (singles.size() >= 3) {
            // With six singles (no pair), the middle takes indexes 1 and 2, the second and third
            // highest. With three to five singles, as beside trips, it takes the two highest
            // singles.
            middle.addAll(singles.subList(singles.size() == 6 ? 1 : 0, singles.size() == 6 ? 3 : 2));
        } else {
            // Otherwise the two lowest cards of rest go to the middle, since rest keeps the
            // descending order.
            middle.addAll(rest.subList(rest.size() - 2, rest.size()));
        }
        List<Card> four = new ArrayList<>(rest);
        four.removeAll(middle);
        // When the house pattern breaks the order, firstLegal searches the full sorted seven
        // instead.
        if (!isLegal(four, middle, low)) {
            firstLegal(cards);
            return;
        }
        oneCardHand = low;
        twoCardHand.addAll(middle);
        fourCardHand.addAll(four);
    }

    private void firstLegal(List<Card> cards) {
        // The one-card candidate runs from the lowest card upward, and the pair (a, b) runs over
        // every two other indexes. The first legal split found therefore keeps the lowest possible
        // low card.
        for (int one = cards.size() - 1; one >= 0; one--) {
            for (int a = 0; a < cards.size(); a++) {
                for (int b = a + 1; b < cards.size(); b++) {
                    if (a == one || b == one) {
                        continue;
                    }
                    List<Card> two = new ArrayList<>();
                    two.add(cards.get(a));
                    two.add(cards.get(b));
                    List<Card> four = new ArrayList<>(cards);
                    four.removeAll(two);
                    four.remove(cards.get(one));
                    if (isLegal(four, two, cards.get(one))) {
                        oneCardHand = cards.get(one);
                        twoCardHand.addAll(two);
                        fourCardHand.addAll(four);
                        return;
                    }
                }
            }
        }
    }

    // endregion

    // region Ranking

    private static boolean isLegal(List<Card> four, List<Card> two, Card one) {
        List<Card> single = new ArrayList<>();
        single.add(one);
        // Ties pass at both steps. For example, a four-card high hand with values 13, 9, 5, 2
        // gives [0, 13, 9, 5, 2]; against a two-card [0, 14, 3] it loses on the second entry, so
        // that split is illegal.
        return compare(strength(four), strength(two)) >= 0 && compare(strength(two), strength(single)) >= 0;
    }

    /**
     * A small hand as its category (0 high card, 1 pair, 2 two pairs, 3 trips, 4 quads) followed
     * by its values, repeated cards first; jokers count as aces.
     */
    private static int[] strength(List<Card> cards) {
        Map<Integer, List<Card>> groups = groups(cards);
        List<Integer> values = new ArrayList<>();
        int pairs = 0;
        int largest = 0;
        // Larger groups are listed first and, within one size, higher values first. Two pairs of 9
        // and 4 with a single 7 give [2, 9, 4, 7].
        for (int size = 4; size >= 1; size--) {
            for (Map.Entry<Integer, List<Card>> group : groups.entrySet()) {
                if (group.getValue().size() == size) {
                    values.add(group.getKey());
                    largest = Math.max(largest, size);
                    if (size == 2) {
                        pairs++;
                    }
                }
            }
        }
        int category = largest == 4 ? 4 : largest == 3 ? 3 : pairs >= 2 ? 2 : pairs;
        int[] result = new int[values.size() + 1];
        result[0] = category;
        for (int i = 0; i < values.size(); i++) {
            result[i + 1] = values.get(i);
        }
        return result;
    }

    private static int compare(int[] a, int[] b) {
        // Only the shared prefix is compared, so hands of different lengths that agree on it count
        // as equal.
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }

    private static TreeMap<Integer, List<Card>> groups(List<Card> cards) {
        // The reverse-order TreeMap makes every iteration run from the highest sortValue down.
        TreeMap<Integer, List<Card>> groups = new TreeMap<>(Comparator.reverseOrder());
        for (Card card : cards) {
            groups.computeIfAbsent(card.sortValue(), key -> new ArrayList<>()).add(card);
        }
        return groups;
    }

    private static List<Card> sorted(List<Card> source) {
        List<Card> list = new ArrayList<>(source);
        list.sort(Comparator.comparingInt(Card::sortValue).reversed());
        return list;
    }

    // endregion
}
