/*
 * Decides whether one object matches an int target under a numbered rule picked at construction.
 * Each test call casts its argument to the type its mode expects: a button whose tag holds a
 * number, a keno ball, a map entry of key to count, a list, or a card. Mode and value are final,
 * so one instance applies one rule to every object it is given.
 */
package cyralia;

import androidx.appcompat.widget.AppCompatButton;

import app.model.Suit;

import app.poker.straight.Card;

import keno.KenoBall;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class CardMatcher implements Predicate<Object> {

    //Selects which matching rule test applies.
    public final int mode;
    /**
     * Target for the comparison; mode 8 compares against value minus 3, and modes 10 and 25 use it
     * as a key to exclude.
     */
    public final int value;

    public CardMatcher(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final boolean test(Object o) {
        // There is no instanceof check, so an object of the wrong type for the mode throws
        // ClassCastException. Any mode not listed, including negative ones, falls to the rank
        // comparison at the end.
        return switch (mode) {
            // The tag is read with toString and parsed, so a tag that is not an integer string
            // throws NumberFormatException and a null tag throws NullPointerException.
            case 0 -> Integer.parseInt(((AppCompatButton) o).getTag().toString()) == value;
            case 1 -> ((KenoBall) o).getBallValue() == value;
            // The Long count is unboxed and compared numerically with the int, so a count of 3
            // matches value 3; a null count throws on unboxing.
            case 2 -> ((Map.Entry<Integer, Long>) o).getValue() == value;
            case 3 -> ((Map.Entry<Integer, Long>) o).getValue() == value;
            case 4 -> ((Map.Entry<Integer, Long>) o).getValue() == value;
            case 5 -> ((List) o).size() == value;
            case 6 -> ((Card) o).sortValue() == value;
            case 7 -> ((Card) o).rank == (value);
            // Matches a count three below the target: with value 5, an entry counting 2 passes.
            case 8 -> (((Map.Entry<Integer, Long>) o).getValue()) == (value - 3);
            // Wild-suited cards are rejected even when their sort value equals the target.
            case 9 -> (((Card) o).suit != Suit.Wild && (((Card) o).sortValue() == value));
            // Passes entries counting exactly 2 whose key differs from value; with value 7, the
            // pair keyed 7 is skipped and any other pair passes.
            case 10 -> (((Map.Entry<Integer, Long>) o).getValue() == 2 && ((Map.Entry<Integer, Long>) o).getKey() != value);
            case 11 -> ((Card) o).sortValue() == value;
            case 12 -> (((Card) o).suit != Suit.Wild && (((Card) o).sortValue() == value));
            case 13 -> (((Card) o).suit != Suit.Wild && (((Card) o).sortValue() == value));
            case 14 -> (((Card) o).suit != Suit.Wild && (((Card) o).sortValue() == value));
            case 15 -> ((Card) o).code == (value);
            case 16 -> (((Card) o).sortValue() == value);
            // The only negated card rule: every card whose sort value differs from the target
            // passes.
            case 17 -> ((Card) o).sortValue() != value;
            case 18 -> ((Card) o).sortValue() == value;
            case 19 -> ((((Card) o).sortValue() == value) && ((Card) o).suit != Suit.Wild);
            case 20 -> ((Card) o).sortValue() == value;
            case 21 -> ((Card) o).code == (value);
            case 22 -> ((((Card) o).sortValue() == value) && ((Card) o).suit != Suit.Wild);
            case 23 -> ((((Card) o).sortValue() == value) && ((Card) o).suit != Suit.Wild);
            case 24 -> ((Card) o).sortValue() == value;
            case 25 -> (((Map.Entry<Integer, Long>) o).getValue() == 2 && ((Map.Entry<Integer, Long>) o).getKey() != value);
            case 26 -> ((((Card) o).sortValue() == value) && ((Card) o).suit != Suit.Wild);
            case 27 -> ((Card) o).sortValue() == value;
            case 28 -> ((((Card) o).sortValue() == value) && ((Card) o).suit != Suit.Wild);
            default -> ((Card) o).rank == value;
        };
    }
}
