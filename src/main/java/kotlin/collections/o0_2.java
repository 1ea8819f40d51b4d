// The app's own outlined helper: R8 placed this factory of app.defaults.Defaults under this
// library package name. No library provides it; app.defaults.Defaults fills its empty Store with
// five results of c().
package kotlin.collections;

import java.util.Collections;
import java.util.List;

/**
 * Single static factory; no state.
 */
public final class o0_2 {

    /** A new reference to the shared empty, unmodifiable list. */
    public static List c() {
        // Returns the shared immutable empty list, so any add throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }
}
