/*
 * Maps each wheel slot to the number from 1 to 9 that it shows. The numbers run 5, 6, 7, 8, 9, 1,
 * 2, 3, 4 four times around the wheel, and the enum answers parity and text for a slot's number;
 * label and toText give the same decimal string.
 */
package app.boule;

import java.util.Arrays;
import java.util.List;

/**
 * The 36 slots of the boule wheel, in wheel order after the unused None. Each slot carries a
 * number from 1 to 9, four slots per number; 5 is the yellow centre number.
 */
public enum PayoutInfo {
    None(0),
    Slot1(5),
    Slot2(6),
    Slot3(7),
    Slot4(8),
    Slot5(9),
    Slot6(1),
    Slot7(2),
    Slot8(3),
    Slot9(4),
    Slot10(5),
    Slot11(6),
    Slot12(7),
    Slot13(8),
    Slot14(9),
    Slot15(1),
    Slot16(2),
    Slot17(3),
    Slot18(4),
    Slot19(5),
    Slot20(6),
    Slot21(7),
    Slot22(8),
    Slot23(9),
    Slot24(1),
    Slot25(2),
    Slot26(3),
    Slot27(4),
    Slot28(5),
    Slot29(6),
    Slot30(7),
    Slot31(8),
    Slot32(9),
    Slot33(1),
    Slot34(2),
    Slot35(3),
    Slot36(4);

    /**
     * All entries by ordinal, for events that carry a slot index.
     */
    public static final List ENTRIES = Arrays.asList(values());

    public final int number;

    PayoutInfo(int number) {
        this.number = number;
    }

    /** The centre 5 is neither odd nor even. */
    public boolean isOdd() {
        // Example: Slot5 holds 9, so this is true; Slot1 and Slot10 hold 5, so it is false; None
        // holds 0, and 0 % 2 is 0, so it is false.
        return number % 2 == 1 && number != 5;
    }

    public String label() {
        return String.valueOf(number);
    }

    public String toText() {
        return label();
    }
}
