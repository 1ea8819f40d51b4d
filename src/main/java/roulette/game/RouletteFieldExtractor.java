/*
 * Maps an input object to one of its fields or to a value derived from it. The selector, fixed at
 * construction, picks which one, so a single class can serve as many different key or value
 * functions.
 */
package roulette.game;

import app.casino.game.Placement;
import app.model.Suit;
import app.poker.straight.Card;
import app.poker.straight.HandFinder;

import java.util.Map;
import java.util.function.Function;

public final class RouletteFieldExtractor implements Function {
    /**
     * Chooses the branch in apply on every call, and it never changes after construction.
     */
    public final int selector;

    public RouletteFieldExtractor(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must match the type that the selector casts to, or the cast throws
        // ClassCastException. Selectors 1 and 11 return the same thing, as do 3 and 10, and 13 and
        // 14. Selector 9 differs from 1 only in giving the rank as a decimal string, and any value
        // above 15 reads a Map.Entry value as an Integer.
        switch (this.selector) {
            case 0:
                return ((Placement) obj).slot;
            case 1:
                return ((Card) obj).rank;
            case 2:
                return ((Card) obj).suit;
            case 3:
                return (Suit) ((Map.Entry) obj).getKey();
            case 4:
                return ((Integer) obj).toString();
            case 5:
                return ((Card) obj).sortValue();
            case 6:
                return ((Card) obj).code;
            case 7:
                return ((Card) obj).symbol;
            case 8:
                return ((Card) obj).shortName;
            case 9:
                return Integer.toString(((Card) obj).rank);
            case 10:
                return (Suit) ((Map.Entry) obj).getKey();
            case 11:
                return ((Card) obj).rank;
            case 12:
                return ((Card) obj).value;
            case 13:
                return (HandFinder) ((Map.Entry) obj).getValue();
            case 14:
                return (HandFinder) ((Map.Entry) obj).getValue();
            case 15:
                return (Integer) ((Map.Entry) obj).getKey();
            default:
                return (Integer) ((Map.Entry) obj).getValue();
        }
    }
}
