/*
 * Lists poker hand ranks with int codes 0 to 26, declared in code order, and gives a short and a
 * long display name for each. fromValue turns a stored code back into a constant through byValue.
 * getValueFor returns the code to compare with, which changes for two three-card game types.
 */
package app.model;

import java.util.Arrays;
import java.util.HashMap;

/** in order of lowest to highest, based on numeric value */
public enum HandRank {

    NotRanked(0),
    HighCard(1),
    OnePair(2),
    TwoPairs(3),
    ThreeOfAKind(4),
    Straight(5),
    Flush(6),
    FullHouse(7),
    FourOfAKind(8),
    StraightFlush(9),
    RoyalFlush(10),
    MiniRoyal(11),
    JacksOrBetter(12),
    FiveAces(13),
    NaturalSevenCardStraightFlush(14),
    RoyalFlushWithDeuces(15),
    WildSevenCardStraightFlush(16),
    FiveWildCards(17),
    FiveOfAKind(18),
    NaturalThreeOfAKind(19),
    QuadEightsAndTrips(20),
    WildStraightFlush(21),
    NineHighRags(22),
    RoyalFlushWithRoyalMatch(23),
    QuadDeuces(24),
    SequentialRoyalFlush(25),
    WildRoyalFlush(26);

    /**
     * Constants are declared in code order starting at 0, so value equals ordinal(). A constant
     * inserted out of that order would break this equality.
     */
    public final int value;
    /**
     * Raw map from Integer code to HandRank. fromValue casts what it returns.
     */
    public static final HashMap byValue = new HashMap();
    static {
        for (HandRank e : HandRank.values())
            byValue.put(e.value, e);
    }
    HandRank(int n) {
        this.value = n;
    }
    /**
     * Returns null for any code outside 0 to 26, such as fromValue(27). fromValue(7) gives
     * FullHouse.
     */
    public static HandRank fromValue(int v) {
        return (HandRank) byValue.get(v);
    }
    /**
     * A few short labels differ from getLongName's; for example, FiveAces is "5 Aces" here and
     * "Five Aces" there. Every current constant has a case, and the default text covers only
     * constants added without one.
     */
    public final String getShortName() {
        switch (this) {
            case HighCard:
                return "High Card";
            case Flush:
                return "Flush";
            case FourOfAKind:
                return "4 of a Kind";
            case FullHouse:
                return "Full House";
            case JacksOrBetter:
                return "Jacks or Better";
            case MiniRoyal:
                return "Mini Royal";
            case NotRanked:
                return "Not Ranked";
            case OnePair:
                return "One Pair";
            case RoyalFlush:
                return "Royal Flush";
            case Straight:
                return "Straight";
            case StraightFlush:
                return "Straight Flush";
            case ThreeOfAKind:
                return "3 of a Kind";
            case TwoPairs:
                return "Two Pairs";
            case FiveAces:
                return "5 Aces";
            case FiveWildCards:
                return "5 Wild Cards";
            case NaturalThreeOfAKind:
                return "3 of a Kind (Natural)";
            case QuadEightsAndTrips:
                return "Quad 8s and Trips";
            case RoyalFlushWithDeuces:
                return "Royal Flush with Deuces";
            case NaturalSevenCardStraightFlush:
                return "7 Card Straight Flush";
            case WildSevenCardStraightFlush:
                return "7 Card Straight Flush (Wild)";
            case WildStraightFlush:
                return "Wild Straight Flush";
            case WildRoyalFlush:
                return "Wild Royal Flush";
            case NineHighRags:
                return "Nine High Rags";
            case FiveOfAKind:
                return "5 of a Kind";
            case RoyalFlushWithRoyalMatch:
                return "Royal Flush and Royal Match";
            case SequentialRoyalFlush:
                return "Sequential Royal Flush";
            case QuadDeuces:
                return "Quad Deuces";
            default:
                return "missing hand rank value";
        }
    }
    /**
     * The default branch is needed for the method to compile, because a switch on an enum is not
     * treated as covering every constant. Its text differs from getShortName's fallback.
     */
    public final String getLongName() {
        switch (this) {
            case HighCard:
                return "High Card";
            case Flush:
                return "Flush";
            case FourOfAKind:
                return "4 of a Kind";
            case FullHouse:
                return "Full House";
            case JacksOrBetter:
                return "Jacks or Better";
            case MiniRoyal:
                return "Mini Royal";
            case NotRanked:
                return "Not Ranked";
            case OnePair:
                return "One Pair";
            case RoyalFlush:
                return "Royal Flush";
            case Straight:
                return "Straight";
            case StraightFlush:
                return "Straight Flush";
            case ThreeOfAKind:
                return "3 of a Kind";
            case TwoPairs:
                return "Two Pairs";
            case FiveAces:
                return "Five Aces";
            case FiveWildCards:
                return "5 Wild Cards";
            case NaturalThreeOfAKind:
                return "Natural 3 of a Kind";
            case QuadEightsAndTrips:
                return "Quad 8s with Trips";
            case RoyalFlushWithDeuces:
                return "Royal Flush w/ Deuces";
            case NaturalSevenCardStraightFlush:
                return "Natural 7 Card Straight Flush";
            case WildSevenCardStraightFlush:
                return "Wild 7 Card Straight Flush";
            case WildStraightFlush:
                return "Wild Straight Flush";
            case WildRoyalFlush:
                return "Wild Royal Flush";
            case NineHighRags:
                return "Nine High Rags";
            case FiveOfAKind:
                return "5 of a Kind";
            case RoyalFlushWithRoyalMatch:
                return "Royal Flush & Royal Match";
            case QuadDeuces:
                return "Quad Deuces";
            case SequentialRoyalFlush:
                return "Sequential Royal Flush";
            default:
                return "Rank Undefined!";
        }
    }
    /**
     * three card games rank three of a kind and flush differently
     */
    public final int getValueFor(GameType gameType) {
        // Applies only to ThreeCardFury and ThreeCardPoker. ThreeOfAKind becomes 6 and Flush
        // becomes 4, which swaps their usual codes, so Flush 4 < Straight 5 < ThreeOfAKind 6.
        // Every other rank, and every rank in other games, keeps its value. The list is rebuilt on
        // each call.
        return Arrays.asList(GameType.ThreeCardFury, GameType.ThreeCardPoker).contains(gameType)
                ? this == ThreeOfAKind
                ? 6
                : this == Flush
                ? 4
                : value : value;
    }
}
