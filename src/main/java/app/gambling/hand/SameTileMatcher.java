/*
 * Predicate that accepts an object, cast to Tile, when its uid is the same UUID reference as the
 * reference tile's uid. Since each Tile creates its own uid, it matches that one tile rather than
 * tiles of the same kind. Any other object type throws ClassCastException.
 */
package app.gambling.hand;

import java.util.function.Predicate;

public final class SameTileMatcher implements Predicate<Object> {
    public final int mode;
    public final Tile reference;

    public SameTileMatcher(int mode, Tile reference) {
        this.mode = mode;
        this.reference = reference;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        Tile r = this.reference;
        // Mode 0 and every other mode run the same identity test.
        switch (mode) {
            case 0: {
                Tile x = (Tile) obj;
                return x.uid == r.uid;
            }
        }
        Tile x = (Tile) obj;
        return x.uid == r.uid;
    }
}
