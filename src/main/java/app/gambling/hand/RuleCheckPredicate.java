package app.gambling.hand;

import app.casino.game.Placement;
import app.core.CreditTracker;
import app.model.GameType;
import app.poker.straight.Card;
import blackjack.Hand;

import java.util.Map;
import java.util.function.Predicate;

/**
* `RuleCheckPredicate` is a predicate used to check various game rules
* for different card games like Blackjack, Pai Gow, Spanish 21, Double Down Madness, and more.
* These checks verify conditions such as hand rankings, tile correctness, and specific game logic.
* 
* @see FenreVexRound for Pai Gow round-specific logic.
*/
public final class RuleCheckPredicate implements Predicate<Object> {

    /**
     * Index into the switch in test(). It also fixes what type the input must be: Tile for 0 to
     * 16, Hand for 17 to 19 and 21, Map.Entry for 20, 24 and 25, GameType for 22, Placement for
     * 26, CreditTracker for 27, and Card for 23, 28 and any other value.
     */
    public final int kind; // The type of rule check to be applied

    /**
    * Constructor to initialize the rule check predicate with a given kind.
    * 
    * @param kind The kind of rule being checked (e.g., Blackjack rules, tile matching, etc.).
    */
    public RuleCheckPredicate(int kind) {
        this.kind = kind;
    }

    /**
    * Tests the given object based on the game rules defined in the predicate.
    * Each case represents a specific rule check based on the game.
    * 
    * @param input The object being evaluated (e.g., a hand, tile, or game state).
    * @return True if the object meets the condition defined for the specific rule.
    */
    public final boolean test(Object input) {
        // No branch checks the input's type first. A mismatched object throws ClassCastException
        // instead of returning false.
        switch (kind) {
            // tile rank 4
            case 0 -> {
                return ((Tile)input).rank == 4;
            }
            // tile rank 7
            case 1 -> {
                return ((Tile)input).rank == 7; 
            }
            
            // tile rank 7
            case 2 -> {
                return ((Tile)input).rank == 7; 
            }
            
            // tile rank 4
            case 3 -> {
                return ((Tile) input).rank == 4;
            }
            
            // tile rank 6
            case 4 -> {
                return ((Tile)input).rank == 6; 
            }


            // tile rank 5
            case 5 -> {
                 return ((Tile)input).rank == 5;
            }
            
            // tile rank 7
            case 6 -> {
                return ((Tile)input).rank == 7; 
            }

            // tile rank 8
            case 7 -> {
                return ((Tile) input).rank == 8;
            }
            
            // tile rank 9
            case 8 -> {
                return ((Tile) input).rank == 9;
            }
            
            // check if the tile's rank is 7, 8, or 9
            case 9 -> {
                return ((Tile)input).rank == 7 || ((Tile)input).rank == 8 || ((Tile)input).rank == 9; 
            }

            // tile rank 6
            case 10 -> {
                return ((Tile)input).rank == 6; 
            }
            
            // tile is flipped and of kind GeeJoon
            case 11 -> {
                return ((Tile)input).status && ((Tile)input).kind == Variant.GeeJoon; 
            }
            
           // tile rank 11
            case 12 -> {
                return ((Tile)input).rank == 11;
            }
            
            // tile rank 8
            case 13 -> {
                return ((Tile) input).rank == 8;
            }
            
            // tile rank 7
            case 14 -> {
                return ((Tile) input).rank == 7;
            }
            
            // tile rank 11
            case 15 -> {
                return ((Tile)input).rank == 11; 
            }

            // tile rank 11
            case 16 -> {
                return ((Tile)input).rank == 11; 
            }

            // check if the hand has a dealer peek
            case 17 -> {
                return ((Hand)input).hasDealerPeek;
            }
            // check if hand is bust, blackjack, or flags match
            case 18 -> {
                return ((Hand)input).isBust() || ((Hand)input).isBlackjack() || ((Hand)input).flags == 16
                                    || ((Hand)input).isSpecialHand() || ((Hand)input).flags == 2;
            }
            
            // check if the hand is an eight-card trick
            case 19 -> {
                return ((Hand)input).isEightCardTrick(); 
            }
            
            // check if the entry's value is 2.
            case 20 -> {
                return ((long)((Map.Entry)input).getValue()) == (long)2; 
            }

            // check if the hand is either bust, special, a blackjack, or finished.
            case 21 -> {
                return ((Hand)input).isBust() || ((Hand)input).isSpecialHand() || ((Hand)input).isBlackjack() || ((Hand)input).finished; 
            }
            
            // check if the game is over or paused.
            case 22 -> {
                return ((GameType)input).isOver() || ((GameType)input).isPaused(); 
            }

            // returns the result of checking if the input is an ace.
            case 23 -> {
                return ((Card)input).isAce();
            }

            // checks if the entry's value is 2.
            case 24 -> {
                return ((long)((Map.Entry)input).getValue()) == (long)2;
            }
            
            // checks if the entry's value is 2.
            case 25 -> {
                return ((long)((Map.Entry)input).getValue()) == (long)2; 
            }

            // checks if the placement is settled.
            case 26 -> {
                return ((Placement)input).settled; 
            }

            // checks if the credit tracker is marked as a bonus.
            case 27 -> {
                return ((CreditTracker)input).isBonus; 
            }

            // returns true if the sort value of the card is 13.
            case 28 -> {
                return ((Card)input).sortValue() == 13; 
            }

            // default case: checks if the card's rank is 12.
            default -> {
                return ((Card)input).rank == 12; 
            }
        }
    }
}
