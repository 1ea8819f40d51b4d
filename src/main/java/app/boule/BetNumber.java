/*
 * Maps each bet position to a fixed integer code, and when the class loads builds a static lookup
 * from each code back to its constant.
 */
package app.boule;

import java.util.HashMap;

public enum BetNumber {

    Undefined(0), One(1), Two(2), Three(3), Four(4), Five(5), Six(6), Seven(7), Eight(8), Nine(9),
    High(10), Odd(11), Black(12), Red(13), Even(14), Low(15);

    public final static HashMap byValue = new HashMap();

    static {
        for (BetNumber entry : values()) {
            byValue.put(entry.value, entry);
        }
    }

    public final int value;

    BetNumber(final int value) {
        this.value = value;

    }
}
