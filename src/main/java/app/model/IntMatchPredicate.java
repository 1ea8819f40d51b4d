/*
 * Tests an Integer against one of the constants 1 to 6, chosen by a caseIndex fixed at
 * construction. Many indexes share a constant; for example, 0, 2, 21, 24, 26 and 28 all test for
 * 1.
 */
package app.model;

import java.util.function.Predicate;

public final class IntMatchPredicate implements Predicate<Object> {
/**
 * Not checked for range; it only picks the branch in test.
 */
public final int caseIndex;

    public IntMatchPredicate(final int caseIndex) {
        this.caseIndex = caseIndex;
    }
@Override
public final boolean test(final Object element) {
    final int index = this.caseIndex;
    final boolean result;
    // The cast happens before the switch, so every index, the default included, needs an Integer.
    // Another type throws ClassCastException, and a null element passes the cast but throws
    // NullPointerException at intValue.
    final Integer number = (Integer) element;
    switch (index) {
        case 0:
            // Example: new IntMatchPredicate(7).test(5) is true and test(4) is false.
            result = number.intValue() == 1;
            break;
        case 1:
            result = number.intValue() == 6;
            break;
        case 2:
            result = number.intValue() == 1;
            break;
        case 3:
            result = number.intValue() == 3;
            break;
        case 4:
            result = number.intValue() == 3;
            break;
        case 5:
            result = number.intValue() == 4;
            break;
        case 6:
            result = number.intValue() == 3;
            break;
        case 7:
            result = number.intValue() == 5;
            break;
        case 8:
            result = number.intValue() == 3;
            break;
        case 9:
            result = number.intValue() == 6;
            break;
        case 10:
            result = number.intValue() == 4;
            break;
        case 11:
            result = number.intValue() == 6;
            break;
        case 12:
            result = number.intValue() == 4;
            break;
        case 13:
            result = number.intValue() == 5;
            break;
        case 14:
            result = number.intValue() == 2;
            break;
        case 15:
            result = number.intValue() == 4;
            break;
        case 16:
            result = number.intValue() == 6;
            break;
        case 17:
            result = number.intValue() == 5;
            break;
        case 18:
            result = number.intValue() == 5;
            break;
        case 19:
            result = number.intValue() == 6;
            break;
        case 20:
            result = number.intValue() == 6;
            break;
        case 21:
            result = number.intValue() == 1;
            break;
        case 22:
            result = number.intValue() == 2;
            break;
        case 23:
            result = number.intValue() == 3;
            break;
        case 24:
            result = number.intValue() == 1;
            break;
        case 25:
            result = number.intValue() == 4;
            break;
        case 26:
            result = number.intValue() == 1;
            break;
        case 27:
            result = number.intValue() == 5;
            break;
        case 28:
            result = number.intValue() == 1;
            break;
        default:
            // Any index outside 0 to 28, such as -1 or 40, lands here and tests for 2, the same as
            // cases 14 and 22.
            result = number.intValue() == 2;
            break;
    }
    return result;
}
}
