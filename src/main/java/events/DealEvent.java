/*
 * An event holding the dealt card's number in two final fields that always hold the same value.
 */
package events;

import app.state.EventBase;

/**
 * Sent when a card is dealt to the player; carries which card of the hand it was (1 for the
 * first).
 */
public final class DealEvent extends EventBase {
    public final int cardNumber;
    /**
     * The same number, as some screens call it.
     */
    public final int position;

    public DealEvent(int cardNumber) {
        this.cardNumber = cardNumber;
        this.position = cardNumber;
    }
}
