/*
 * Card positions one through seven, plus None with value 0. byValue, filled in the static block,
 * maps each integer value back to its constant.
 */
package app.hand;

import java.util.HashMap;

public enum CardPosition {
    FirstCard(1),
    SecondCard(2),
    ThirdCard(3),
    FourthCard(4),
    FifthCard(5),
    SixthCard(6),
    SeventhCard(7),
    None(0);
    
    public static final HashMap byValue = new HashMap();
    public final int value;

    static {
        for (CardPosition cardPosition : values()) {
            byValue.put(Integer.valueOf(cardPosition.value), cardPosition);
        }
    }

    CardPosition(int i) {
        this.value = i;
    }
}
