// The app's own outlined helper: R8 placed this class under this library package name. It is the
// (empty) base of app.animation2.ViewAnimator and holds a combination routine of the straight
// finder. No library provides it; the behaviour is worked out from StraightHelper.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public abstract class e {

    /**
     * Adds to out every combination of values from index on, each as a new list that starts with
     * the values already in current and keeps the order of values; e.g. values [2, 3] give
     * [2, 3], [2], [3] and []. The caller then keeps the combinations of the length it needs.
     */
    public static void e(int index, ArrayList current, ArrayList out, List values) {
        // Each level decides one value, first with it included and then without, so n values give
        // 2^n lists with inclusion first; for example, 3 values give 8 lists.
        if (index == values.size()) {
            out.add(new ArrayList(current));
            return;
        }
        current.add(values.get(index));
        e(index + 1, current, out, values);
        // Removing the last value undoes the add, so current holds the caller's values again for
        // the exclusion branch and on return.
        current.remove(current.size() - 1);
        e(index + 1, current, out, values);
    }
}
