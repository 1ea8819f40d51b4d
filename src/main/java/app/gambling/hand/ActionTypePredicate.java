package app.gambling.hand;

import java.util.function.Predicate;

/**
* `ActionTypePredicate` is a predicate used to evaluate actions for a Pai Gow tile.
*
* This class checks specific conditions related to Pai Gow game rules by testing 
* the rank or type of the tiles during gameplay.
*/
public final class ActionTypePredicate implements Predicate<Object> {

    /**
     * Index into the switch in test(). Values outside 0 to 28, including negatives, use the
     * default rule.
     */
    public final int kind; // Defines the type of action to evaluate.

    /**
    * Constructor to initialize the predicate for a specific action type.
    *
    * @param kind The type of action to test against.
    */
    public ActionTypePredicate(int kind) {
        this.kind = kind;
    }

    /**
    * Evaluates whether the given tile satisfies the action's rules.
    * 
    * @param input The Pai Gow tile being tested.
    * @return True if the tile meets the condition; otherwise, false.
    */
    public final boolean test(Object input) {
        // Arrow cases do not fall through, so each kind returns from its own block only. Every
        // branch casts input to Tile, so any other type throws ClassCastException.
        switch (kind) {
            //if the tile rank is 8.
            case 0 -> {
                return ((Tile)input).rank == 8; 
            }

            // if the tile rank is 9.
            case 1 -> {
                return ((Tile)input).rank == 9; 
            }
            
            // if the tile rank is 9.
            case 2 -> {
                return ((Tile)input).rank == 9; 
            }

            // if the tile rank is 8.
            case 3 -> {
                return ((Tile)input).rank == 8; 
            }

            // if the tile rank is 8.
            case 4 -> {
                return ((Tile)input).rank == 8; 
            }

            // if the tile rank is 7.
            case 5 -> {
                return ((Tile)input).rank == 7; 
            }
            
            // if the tile rank is 2 or 12.
            case 6 -> {
                return ((Tile)input).rank == 2 || ((Tile)input).rank == 12; 
            }
            
            // if the tile rank is 7.
            case 7 -> {
                return ((Tile)input).rank == 7; 
            }

            // if the tile rank is 8.
            case 8 -> {
                return ((Tile)input).rank == 8; 
            }

            // if the tile rank is 4.
            case 9 -> {
                return ((Tile)input).rank == 4; 
            }

            // if the tile rank is 10.
            case 10 -> {
                return ((Tile)input).rank == 10; 
            }

            // if the tile rank is 10.
            case 11 -> {
                return ((Tile)input).rank == 10;
            }

            // if the tile rank is 11.
            case 12 -> {
                return ((Tile)input).rank == 11; 
            }

            // if the tile rank is 11.
            case 13 -> {
                return ((Tile)input).rank == 11; 
            }

            // if the tile rank is 10.
            case 14 -> {
                return ((Tile)input).rank == 10;
            }

            // if the tile rank is 8.
            case 15 -> {
                return ((Tile)input).rank == 8; 
            }

            // if the tile rank is 9.
            case 16 -> {
                return ((Tile)input).rank == 9; 
            }
            
            // if the tile rank is 9.
            case 17 -> {
                return ((Tile)input).rank == 9; 
            }

            // if the tile rank is 4.
            case 18 -> {
                return ((Tile)input).rank == 4; 
            }

            // if the tile rank is 8.
            case 19 -> {
                return ((Tile)input).rank == 8; 
            }

            // if the tile rank is 2.
            case 20 -> {
                return ((Tile)input).rank == 2; 
            }

            // if the tile rank is 12.
            case 21 -> {
                return ((Tile)input).rank == 12; 
            }
            
            // if the tile rank is 5.
            case 22 -> {
                return ((Tile)input).rank == 5; 
            }

            // if the tile rank is 6.
            case 23 -> {
                return ((Tile)input).rank == 6; 
            }

            // if the tile kind is GeeJoon.
            case 24 -> {
                return ((Tile)input).kind == Variant.GeeJoon; 
            }

            // if the tile rank is 12.
            case 25 -> {
                return ((Tile)input).rank == 12;
            }

            // if the tile rank is 6, or the tile kind is GeeJoon.
            case 26 -> {
                return ((Tile)input).rank == 6 || ((Tile)input).kind == Variant.GeeJoon; 
            }

            // if the tile rank is 2.
            case 27 -> {
                return ((Tile)input).rank == 2; 
            }

            // if the tile rank is 5.
            case 28 -> {
                return ((Tile)input).rank == 5; 
            }

            // This is the only inverse test. Every rank except 4 passes, so an unknown kind number
            // accepts almost every tile instead of failing.
            default -> { 
                return ((Tile)input).rank != 4; // default condition (tile rank is not 4).
            }
        }
    }
}
