package app.gambling.hand;

import java.util.function.Predicate;

/**
* `StatePredicate` is a predicate that tests a tile by comparing it to the current game state.
*
* This predicate is used to evaluate actions in the Pai Gow game by checking conditions related to the current round's state, 
* such as tile duplicates or specific tile values.
* 
* @see FenreVexRound for the related game logic.
* @see Tile for the representation of Pai Gow tiles.
*/
public final class StatePredicate implements Predicate<Object> {

    /**
     * Selects which comparison test() makes. Any value outside 0 to 8, including negatives, falls
     * to the default branch.
     */
    public final int kind;           // Defines the type of predicate (e.g., duplicates, not matching values)
    /**
     * Read on every test() call, not copied, so results follow later changes to the round's
     * duplicateValues.
     */
    public final FenreVexRound context; // The context (round state) used for comparisons

    /**
    * Constructor for initializing the StatePredicate with a given kind and context.
    * 
    * @param context The Pai Gow round context used in the comparison.
    * @param kind The kind of predicate (e.g., checking duplicates or non-matching values).
    */
    public StatePredicate(FenreVexRound context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
    * Tests a tile based on the defined state predicate.
    * 
    * @param input The Pai Gow tile being tested.
    * @return True if the tile matches the condition, false otherwise.
    */
    @Override
    public boolean test(Object input) {
        // Every branch casts input to Tile, so a non-Tile argument throws ClassCastException.
        // Every branch also reads duplicateValues, so an empty list throws
        // IndexOutOfBoundsException.
        switch (kind) {
            // Kinds 0 and 2 apply the same test, as do 1 and 3. Either number can be used.
            case 0: // Checks if the tile's kind matches the first duplicate value in the context.

                return ((Tile) input).kind == context.duplicateValues.get(0);

            case 1: // Checks if the tile's kind does not match the first duplicate value.

                return ((Tile) input).kind != context.duplicateValues.get(0);

            case 2: // Checks if the tile's kind matches the first duplicate value.

                return ((Tile) input).kind == context.duplicateValues.get(0);

            case 3: // Checks if the tile's kind does not match the first duplicate value.

                return ((Tile) input).kind != context.duplicateValues.get(0);

            // This is the only branch that reads index 1, so kind 4 needs at least two duplicate
            // entries.
            case 4: // Checks if the tile's value matches the value of the second duplicate tile kind.

                return ((Tile) input).value == ((Variant) context.duplicateValues.get(1)).code;

            // This compares the value field of the tile's kind, not the kind object itself as
            // kinds 0 to 3 do.
            case 5: // Checks if the tile's kind matches the kind of the first duplicate tile.

                return ((Tile) input).kind.code == ((Variant) context.duplicateValues.get(0)).code;

            case 6: // Checks if the tile's kind does not match the kind of the first duplicate tile.

                return ((Tile) input).kind.code != ((Variant) context.duplicateValues.get(0)).code;

            case 7: // Checks if the tile's value matches the value of the first duplicate tile.

                return ((Tile) input).value == ((Variant) context.duplicateValues.get(0)).code;

            case 8: // Checks if the tile's value does not match the value of the first duplicate tile.

                return ((Tile) input).value != ((Variant) context.duplicateValues.get(0)).code;

            // Kind 7 and every unlisted kind, negatives included, share this test.
            default: // Checks if the tile's value matches the value of the first duplicate tile (default case).

                return ((Tile) input).value == ((Variant) context.duplicateValues.get(0)).code;
        }
    }
}
