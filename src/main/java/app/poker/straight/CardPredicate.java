/*
 * Acts as one predicate whose kind chooses both the cast applied to the element and the test. A
 * caller must pass the element type its kind expects, or the cast throws ClassCastException.
 * Several kinds share one test. Every unlisted kind, like the listed wild kinds, tests for a wild
 * card.
 */
package app.poker.straight;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.casino.game.Placement;
import app.model.BetType;
import app.model.Suit;

import java.util.Map;
import java.util.function.Predicate;

/**
 * A multi-purpose predicate whose kind picks both the element type and the test: cards, rank
 * count entries (rank to count), straight finders, card views or wager placements. Wild cards are
 * the cards whose suit is Wild; a card's sort value counts an ace (and a joker) as 14.
 */
public final class CardPredicate implements Predicate<Object> {
    public final int kind;

    public CardPredicate(int kind) {
        this.kind = kind;
    }

    private static boolean isWild(Object o) {
        return ((Card) o).suit == Suit.Wild;
    }

    /**
     * Reads a map entry's value as a count; any Number is accepted, so Integer and Long counts
     * both compare correctly.
     */
    private static long count(Object entry) {
        return ((Number) ((Map.Entry) entry).getValue()).longValue();
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 0:
                return ((Card) o).sortValue() == 0;
            // pairs among the rank counts
            case 1:
            case 2:
            case 6:
            case 7:
                return count(o) == 2;
            // natural aces
            case 3:
                // A wild card with a sort value of 14, as a joker has, is excluded so that only
                // real aces pass.
                return ((Card) o).sortValue() == 14 && !isWild(o);
            case 10:
                return count(o) == 5;
            // the jack of a four-card royal
            case 11:
                return ((Card) o).rank == 11 && !isWild(o);
            // dealer qualifying: an ace or a king
            case 12:
                // Greater-or-equal takes both a king (13) and an ace (14); a joker also passes, at
                // 14, because wild cards are not excluded here.
                return ((Card) o).sortValue() >= 13;
            // a joker
            case 13:
                // Rank 0 tells a joker apart from other wild cards.
                return isWild(o) && ((Card) o).rank == 0;
            // a low-ace slot in a straight's rank history
            case 19:
                return ((Integer) o) == 0;
            // cards that are not wild (16: the real cards a wild straight is built around)
            case 16:
            case 20:
            case 25:
                return !isWild(o);
            // straights found without and with a low-ace slot
            case 22:
                return ((HandFinder) o).countMatchingRanks() == 0;
            case 23:
                return ((HandFinder) o).countMatchingRanks() > 0;
            case 26:
                return ((Card) o).rank == 1 && !isWild(o);
            // a dealt third-street card still showing its back
            case 27: {
                PlayingCardView view = (PlayingCardView) o;
                // The null check keeps an empty card slot from counting.
                return view.styleIndex == 2 && view.cardRef != null && view.faceDown;
            }
            // a Faro rank with all four cards dealt
            case 28:
                return count(o) == 4;
            case 29: {
                Placement placement = (Placement) o;
                // Only unsettled first-street wagers pass, so placements already paid are skipped.
                return placement.slot == BetType.FirstStreet && !placement.settled;
            }
            // Kinds 4, 5, 8, 9, 14, 15, 17, 18, 21 and 24: wild cards (17 is the "high cards"
            // fillKickers adds ahead of the natural kickers, 18 the card filling a straight's wild
            // slot, 0).
            default:
                return isWild(o);
        }
    }
}
