/*
 * Stateless integer conversions: the first group subtracts one to turn a 1-based constant into a
 * switch position, and the second group returns its input unchanged.
 */
package util;

/**
 * Conversions for the app's numbered constants (cards, dialog styles, phases, layouts, die
 * faces), which run from 1 with 0 meaning "none". The ordinal forms give the 0-based position
 * that the callers' switches use, so 1 becomes 0; for example a card index 1..54 maps to 0..53
 * and dialog style 2 to case 1.
 */
public abstract class CardIndex {

    // region 0-based positions

    public static int ordinal(int value) {
        // None, 0, becomes -1, which matches no 0-based case; for example 1 gives 0.
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int indexOf(int value) {
        return value - 1;
    }

    public static int countTier(int value) {
        return value - 1;
    }

    // endregion

    // region Values kept as numbered

    /** The numbered constants 1..count, in order (the craps table's six layouts). */
    public static int[] layoutIds(int count) {
        // A count of 6 gives [1, 2, 3, 4, 5, 6]; zero gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }

    public static boolean sameLayout(int first, int second) {
        return first == second;
    }

    /** A layout or die-face number as the index the texture code tests (1..6 stay 1..6). */
    public static int toIndex(int value) {
        return value;
    }

    /** The pips shown by a die face number. */
    public static int toDieValue(int face) {
        // Identity, so face 4 returns 4.
        return face;
    }

    /** The number stored in saved state for a die face. */
    public static int encode(int face) {
        return face;
    }

    // endregion
}
