/*
 * Lists four suits and Wild with codes 1 to 5 and gives each a priority.
 */
package app.model;

import java.util.HashMap;

public enum Suit {
    Diamonds(1),
    Clubs(2),
    Hearts(3),
    Spades(4),
    Wild(5);

    public final int value;
    public static final HashMap byValue = new HashMap();
    static {
        for (Suit e : Suit.values())
            byValue.put(e.value, e);
    }
    Suit(int n) {
        this.value = n;
    }
    /**
     * Clubs and Spades give 2, Diamonds and Hearts give 1, and Wild gives 3 through the default
     * branch.
     */
    public final int getPriority() {
        final int priority;
        switch (this) {
            case Clubs:
            case Spades:
                priority = 2;
                break;
            case Diamonds:
                priority = 1;
                break;
            case Hearts:
                priority = 1;
                break;
            default:
                priority = 3;
                break;
        }
        return priority;
    }
}
