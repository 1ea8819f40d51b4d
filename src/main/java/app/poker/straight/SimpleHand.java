/*
 * Hand subclass that adds nothing, only passing capacity to Hand.
 */
package app.poker.straight;

public final class SimpleHand extends Hand {
    public SimpleHand(int capacity) {
        super(capacity);
    }
}
