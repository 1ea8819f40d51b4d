/*
 * Predicate built from a target number and a mode, where the mode decides which object type is
 * expected and what is compared. Modes 0 and 1 compare a Tile's weight, and modes 19 to 21 compare
 * a Card's rank field. Most other modes compare Card.sortValue(). Mode 15 reads a Map.Entry, and
 * mode 22 reads a button's tag. Mode 24 and the default use the negated test. An object of the
 * wrong type throws ClassCastException.
 */
package app.gambling.hand;

import androidx.appcompat.widget.AppCompatButton;

import app.poker.straight.Card;

import alnovio.danny.riverboatgambler.core.games.rbgacademy.pick_the_winner.RBGU_PickTheWinnerVC;

import java.util.Map;
import java.util.function.Predicate;

public final class ValueMatcher implements Predicate<Object> {
    public final int mode;
    public final int target;

    /**
     * Arguments come as target then mode, the reverse of the field order; swapping them silently
     * selects a different test.
     */
    public ValueMatcher(int target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.mode;
        int v = this.target;
        switch (i) {
            case 0: {
                Tile t = (Tile) obj;
                // weight comes from Variant.getIndex() when the Tile is built.
                return t.weight == v;
            }
            case 1: {
                Tile t = (Tile) obj;
                return t.weight == v;
            }
            case 2: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 3: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 4: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 5: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 6: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 7: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 8: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 9: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 10: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 11: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 12: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 13: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 14: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 15: {
                Map.Entry x = (Map.Entry) obj;
                // Needs an Integer key and a Long value. For example, with target 5, the entry (7,
                // 3) matches, but (5, 3) and (7, 2) do not.
                return ((Integer) x.getKey()).intValue() != v && ((Long) x.getValue()).longValue() == 3;
            }
            case 16: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 17: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 18: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 19: {
                Card c = (Card) obj;
                return c.rank == v;
            }
            case 20: {
                Card c = (Card) obj;
                return c.rank == v;
            }
            case 21: {
                Card c = (Card) obj;
                return c.rank == v;
            }
            case 22: {
                AppCompatButton b = (AppCompatButton) obj;
                int tag = RBGU_PickTheWinnerVC.NO_SELECTION;
                // The tag's string form is parsed; a missing tag throws NullPointerException and a
                // non-numeric one throws NumberFormatException.
                return Integer.parseInt(b.getTag().toString()) == v;
            }
            case 23: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 24: {
                Card c = (Card) obj;
                // Mode 24 accepts every card whose sort value differs from the target.
                return c.sortValue() != v;
            }
            case 25: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 26: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
            case 27: {
                Card c = (Card) obj;
                // Mode 27 matches on either the sort value or the rank field.
                return c.sortValue() == v || c.rank == v;
            }
            case 28: {
                Card c = (Card) obj;
                return c.sortValue() == v;
            }
        }
        // Any unlisted mode keeps only cards whose sort value differs from the target.
        Card c = (Card) obj;
        return c.sortValue() != v;
    }
}
