/*
 * Holds an update and its kind, both fixed at construction.
 */
package state;

/**
 * A blackjack table update: the hand that changed and how many player hands are in play, so a
 * screen can tell a single hand (kind 1) from split hands.
 */
public final class Event {
    public final Object data;
    public final Object hand;
    public final int kind;

    /**
     * The last argument names the seat the event was raised for; no receiver reads it.
     */
    public Event(Object data, int kind, int seat) {
        this.data = data;
        // hand always refers to the same object as data, so a reader may use either name.
        this.hand = data;
        this.kind = kind;
    }
}
