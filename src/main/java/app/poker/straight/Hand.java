/*
 * Holds one poker hand: its chosen cards, the community and used cards it came from, a HandRank
 * and the rank details that describe() turns into a label. Straight and straight-flush checks join
 * the cards' mapped values with commas and look the string up in static pattern lists. Those lists
 * are shared by every instance and filled by the first call that finds them empty. canWinWith
 * combines these checks with card counts to decide whether a hand still counts when
 * gameType.restrictsWilds() holds.
 */
package app.poker.straight;

import app.casino.game.IntExtractor;
import app.model.GameType;
import app.model.HandRank;
import app.model.Suit;
import app.poker.round.HandFilter;
import app.proxy.ArgumentChecks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import cyralia.CardMatcher;
import roulette.game.RouletteFieldExtractor;

public class Hand implements Comparable {
    // Lookup tables of comma-joined card value patterns, filled on first use.
    public static final ArrayList straightPatterns5 = new ArrayList();

    /**
     * Used only for three-card hands; straightFlushes4 serves four cards and straightFlushes5
     * every other size.
     */
    public static final ArrayList straightFlushes3 = new ArrayList();

    public static final ArrayList straightFlushes4 = new ArrayList();

    public static final ArrayList straightFlushes5 = new ArrayList();

    public static final ArrayList straights4 = new ArrayList();

    /**
     * Neither copy, copyFrom nor reset touches score, so it survives all three.
     */
    public int score = 0;
    public List<Card> communityCards = new ArrayList<>();
    public List<Card> usedCards = new ArrayList<>();
    public ArrayList<Card> cards = new ArrayList<>();
    /**
     * describe() reads topValue for rank ordinal 1, countUnits for 2 and 7, lengthA and lengthB
     * for 3, and span for 4, 7 and 8.
     */
    public int kicker = 0;
    public int highRank = 0;
    public int span = 0;
    public int lengthA = 0;
    public int lengthB = 0;
    public int topValue = 0;
    public int countUnits = 0;
    public HandRank rank = HandRank.NotRanked;
    /**
     * Starts at 32 and is put back to 32 by reset; copy carries it over but copyFrom does not.
     */
    public int bits = 32;
    /**
     * Set only by the constructor; copy always builds with 2, whatever the original held.
     */
    public int capacity;

    public Hand(int capacity) {
        this.capacity = capacity;
    }

    /**
     * The new lists hold the same Card objects as the original, so later edits to a Card show in
     * both hands.
     */
    public static Hand copy(Hand original) {
        Hand copy = new Hand(2);
        copy.communityCards.addAll(original.communityCards);
        copy.usedCards.addAll(original.usedCards);
        copy.cards.addAll(original.cards);
        copy.rank = original.rank;
        copy.bits = original.bits;
        copy.highRank = original.highRank;
        copy.lengthA = original.lengthA;
        copy.lengthB = original.lengthB;
        copy.span = original.span;
        copy.topValue = original.topValue;
        copy.countUnits = original.countUnits;
        copy.kicker = original.kicker;
        return copy;
    }

    /**
     * Thirteen patterns: a descending and an ascending run, each repeated with one position set to
     * 0, plus the single extra "2,3,4,5,0".
     */
    public static ArrayList getStraightPatterns() {
        if (straightPatterns5.isEmpty()) {
            straightPatterns5.add("5,4,3,2,1");
            straightPatterns5.add("0,4,3,2,1");
            straightPatterns5.add("5,0,3,2,1");
            straightPatterns5.add("5,4,0,2,1");
            straightPatterns5.add("5,4,3,0,1");
            straightPatterns5.add("5,4,3,2,0");

            straightPatterns5.add("1,2,3,4,5");
            straightPatterns5.add("0,2,3,4,5");
            straightPatterns5.add("1,0,3,4,5");
            straightPatterns5.add("1,2,0,4,5");
            straightPatterns5.add("1,2,3,0,5");
            straightPatterns5.add("1,2,3,4,0");

            straightPatterns5.add("2,3,4,5,0");
        }
        return straightPatterns5;
    }

    /**
     * Unlike copy, this leaves communityCards, usedCards and bits as they were and replaces only
     * cards and the rank details.
     */
    public final void copyFrom(Hand hand) {
        this.cards.clear();
        this.cards.addAll(hand.cards);
        this.rank = hand.rank;
        this.kicker = hand.kicker;
        this.highRank = hand.highRank;
        this.span = hand.span;
        this.lengthA = hand.lengthA;
        this.lengthB = hand.lengthB;
        this.topValue = hand.topValue;
        this.countUnits = hand.countUnits;
    }

    /**
     * Cases follow rank.ordinal(), not rank.value, so reordering the HandRank constants changes
     * which label each rank gets.
     */
    public final String describe() {
        if (this.cards.isEmpty()) {
            return "";
        } else {
            switch (this.rank.ordinal()) {
                case 1:
                    return this.rank.getLongName() + " (" + ArgumentChecks.cardRankName(this.topValue) + ")";
                case 2:
                    return this.rank.getLongName() + " (" + ArgumentChecks.cardRankName(this.countUnits) + "s)";
                case 3:
                    return this.rank.getLongName() + " (" + ArgumentChecks.cardRankName(this.lengthA) + "s over " + ArgumentChecks.cardRankName(this.lengthB) + "s)";
                case 4:
                    return this.rank.getLongName() + " (" + ArgumentChecks.cardRankName(this.span) + "s)";
                case 5:
                case 9:
                    // Leading Wild cards are skipped and the label adds one per skipped card, e.g.
                    // a Wild first card and a second card with sortValue 12 give the label for 13.
                    if(((Card) this.cards.get(0)).suit != Suit.Wild) {
                        return this.rank.getLongName() + " (" + ArgumentChecks.cardRankName(((Card) this.cards.get(0)).sortValue()) + " High)";
                    } else if(((Card) this.cards.get(1)).suit != Suit.Wild) {
                        return this.rank.getLongName() + " (" + ArgumentChecks.cardRankName(((Card) this.cards.get(1)).sortValue() + 1) + " High)";
                    } else {
                        return this.rank.getLongName() + " (" + ArgumentChecks.cardRankName(((Card) this.cards.get(2)).sortValue() + 2) + " High)";
                    }
                case 6:
                    return this.rank.getLongName() + " (" + ArgumentChecks.cardRankName(((Card) this.cards.get(0)).sortValue()) + " High)";
                case 7:
                    return this.rank.getLongName() + " (" + ArgumentChecks.cardRankName(this.span) + "s full of " + ArgumentChecks.cardRankName(this.countUnits) + "s)";
                case 8: {
                    String name = this.rank.getLongName();
                    String spanName = ArgumentChecks.cardRankName(this.span);
                    ArgumentChecks.cardRankName(this.highRank);
                    return name + " (" + spanName + "s)";
                }
                default:
                    return this.rank.getLongName();
            }
        }
    }

    @Override
    public final int compareTo(final Object other) {
        Hand hand = (Hand) other;
        return Integer.compare(rank.value, hand.rank.value);
    }

    public final boolean isStrong() {
        // getAsInt throws NoSuchElementException when cards is empty, so this needs at least one
        // card.
        final int maxVal = cards.stream().mapToInt(new IntExtractor(15)).max().getAsInt();
        // True when the rank value is above 1, or when the largest extracted value is 14.
        return (rank.value > 1 || maxVal == 14);
    }

    public final boolean containsRank(final int value) {
        return cards.stream().filter(new CardMatcher(value, 29)).count() > 0;
    }

    public final boolean isStraightFlush() {
        // RoyalFlush qualifies outright, while a StraightFlush must also match a pattern.
        return (rank == HandRank.RoyalFlush || (rank == HandRank.StraightFlush && isStraightFlushSequence()));
    }

    public final boolean isStraightHand() {
        return (rank == HandRank.Straight && isStraightSequence());
    }

    /**
     * The joined string must equal a pattern exactly, so card order matters: "1,13,12" matches for
     * three cards but "13,1,12" does not.
     */
    public final boolean isStraightFlushSequence() {
        ArrayList targetList;
        if (cards.size() == 3) {
            targetList = straightFlushes3;
            if (targetList.isEmpty()) {
                targetList.add("1,13,12");

                targetList.add("0,13,12");
                targetList.add("1,0,12");
                targetList.add("1,13,0");

                targetList.add("12,13,1");
                targetList.add("0,13,1");
                targetList.add("12,0,1");
                targetList.add("12,13,0");
            }
        } else if (cards.size() == 4) {
            targetList = straightFlushes4;
            if (targetList.isEmpty()) {
                targetList.add("1,13,12,11");

                targetList.add("0,13,12,11");
                targetList.add("1,0,12,11");
                targetList.add("1,13,0,11");
                targetList.add("1,13,12,0");

                targetList.add("11,12,13,1");
                targetList.add("0,12,13,1");
                targetList.add("11,0,13,1");
                targetList.add("11,12,0,1");
                targetList.add("11,12,13,0");
            }
        } else {
            targetList = straightFlushes5;
            if (targetList.isEmpty()) {
                targetList.add("1,13,12,11,10");

                targetList.add("0,13,12,11,10");
                targetList.add("1,0,12,11,10");
                targetList.add("1,13,0,11,10");
                targetList.add("1,13,12,0,10");
                targetList.add("1,13,12,11,0");

                targetList.add("10,11,12,13,1");
                targetList.add("10,11,12,13,0");

                targetList.add("10,11,12,0,1");
                targetList.add("10,11,0,13,1");

                targetList.add("10,0,12,13,1");
                targetList.add("0,11,12,13,1");
            }
        }
        // the hand's card values, joined by commas, must match one of the patterns
        return targetList.contains(cards.stream().map(new RouletteFieldExtractor(9)).collect(Collectors.joining(",")));
    }

    /**
     * Four-card hands use the eleven patterns below; any other size uses the thirteen from
     * getStraightPatterns.
     */
    public final boolean isStraightSequence() {
        ArrayList targetList;
        if (cards.size() == 4) {
            targetList = straights4;
            if(targetList.isEmpty()) {
                targetList.add("4,3,2,1");
                targetList.add("0,3,2,1");
                targetList.add("4,0,2,1");
                targetList.add("4,3,0,1");
                targetList.add("4,3,2,0");

                targetList.add("1,2,3,4");
                targetList.add("0,2,3,4");
                targetList.add("1,0,3,4");
                targetList.add("1,2,0,4");
                targetList.add("1,2,3,0");
                targetList.add("2,3,4,0");
            }
        } else {
            targetList = getStraightPatterns();
        }
        return targetList.contains(cards.stream().map(new RouletteFieldExtractor(9)).collect(Collectors.joining(",")));
    }

    /**
     * With isPreview a new Hand holding both community lists is returned and this hand is
     * untouched; otherwise this hand changes and is returned.
     */
    public final Hand merge(final Hand c, final boolean isPreview) {
        if (isPreview) {
            Hand copy = new Hand(2);
            copy.communityCards.addAll(communityCards);
            copy.communityCards.addAll(c.communityCards);
            return copy;
        } else {
            // Takes a fresh list first, so a list handed out earlier is not altered; e.g. two
            // community cards merged with three leave usedCards at two and communityCards at five.
            usedCards = new ArrayList();
            usedCards.addAll(communityCards);
            communityCards.addAll(c.communityCards);
        }
        return this;
    }

    /**
     * Lists are replaced, not cleared, so lists taken from this hand earlier keep their contents;
     * capacity and score stay unchanged.
     */
    public void reset() {
        communityCards = new ArrayList();
        usedCards = new ArrayList();
        cards = new ArrayList();
        rank = HandRank.NotRanked;
        bits = 32;
        highRank = 0;
        lengthA = 0;
        lengthB = 0;
        span = 0;
        topValue = 0;
        countUnits = 0;
        kicker = 0;
    }

    public final void sortCommunityCards() {
        Card.sortForHand(communityCards, 1);
    }

    public final boolean canWinWith(final GameType gameType) {
        // Any card passing CardPredicate(13) returns true at once; otherwise the count of cards
        // passing CardPredicate(14) decides.
        final boolean anyJokers = cards.stream().filter(new CardPredicate(13)).count() > 0;
        if(!anyJokers) {
            final long numOfWilds = cards.stream().filter(new CardPredicate(14)).count();
            if(numOfWilds != 0) {
                // No such cards means false, and more than one, or a game that does not restrict
                // them, means true; only exactly one under restriction reaches the rank checks.
                if (numOfWilds != 1 || !gameType.restrictsWilds()) {
                    return true;
                } else {
                    final boolean isStraightWeak = isStraightHand() || (rank == HandRank.StraightFlush && isStraightSequence());

                    switch (rank.ordinal()) {
                        case 9:
                        case 5: {
                            // False when the cards form a straight sequence and the fourth card
                            // has rank 2, or when ranks 2, 3, 4, 5 and 6 are all present; e.g.
                            // holding 2 through 6 fails the second clause.
                            return (!isStraightWeak || ((Card) cards.get(3)).rank != 2)
                                    && (!containsRank(2) || !containsRank(3) || !containsRank(4) || !containsRank(5) || !containsRank(6));
                        }
                        case 6: {
                            // Takes the first key from countSuits on the community cards, so the
                            // chosen suit depends on that map's iteration order; it throws on an
                            // empty map.
                            final Suit suit = (Suit) ((Map.Entry) DealerEngine.countSuits(communityCards).entrySet().stream().findFirst().get()).getKey();
                            // The hand stands only if some card passes HandFilter with that suit
                            // and 10.
                            return cards.stream().anyMatch(new HandFilter(suit, 10));
                        }
                        default:
                            return true;
                    }
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final String toString() {
        // Returns "Not Called" for an empty hand, otherwise the mapped card values joined by
        // commas.
        if (cards.isEmpty()) {
            return "Not Called";
        } else {
            return (String) cards.stream().map(new RouletteFieldExtractor(8)).collect(Collectors.joining(","));
        }
    }
}
