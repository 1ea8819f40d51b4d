/*
 * Holds four card-group slots, typed as Object so callers cast each one on read. The constructor
 * ignores kind and stores nothing.
 */
package tuples;

import app.poker.straight.CardGroup;

import java.util.ArrayList;

/**
 * The four card groups a High Card Flush hand is scored by: the player's best group (first), its
 * flush group (second) and straight-flush group (third), and the dealer's best group (fourth).
 * Every group starts empty, so a group the deal leaves unset reads as no cards.
 */
public final class Quad {
    /**
     * The fields are public and can be reassigned; each Quad gets its own fresh lists, none shared
     * between instances.
     */
    public Object first = new CardGroup(new ArrayList<>());
    public Object second = new CardGroup(new ArrayList<>());
    public Object third = new CardGroup(new ArrayList<>());
    public Object fourth = new CardGroup(new ArrayList<>());

    /**
     * kind is the number the game builds it with (5 for High Card Flush); the groups start empty
     * whatever it is.
     */
    public Quad(int kind) {
    }
}
