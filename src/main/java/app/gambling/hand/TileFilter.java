/*
 * One Predicate class whose test is chosen by the integer passed to the constructor. Most kinds
 * cast the element to Tile and check either its rank or whether its kind is GeeJoon. Kind 28
 * instead expects a Map.Entry with a Long value. Several kinds run identical tests; for example,
 * 0, 6 and 26 all match rank 2. An unlisted kind falls back to rank 6 excluding GeeJoon. An
 * element of the wrong type throws ClassCastException.
 */
package app.gambling.hand;

import java.util.Map;
import java.util.function.Predicate;

public final class TileFilter implements Predicate<Object> {
    /**
     * Callers pass literal numbers (Hand uses 0 to 7), so renumbering these cases changes what
     * existing callers select.
     */
    public final int filterKind;

    public TileFilter(int i) {
        this.filterKind = i;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.filterKind;
        switch (i) {
            case 0: {
                Tile t = (Tile) obj;
                return t.getRank() == 2;
            }
            case 1: {
                Tile t = (Tile) obj;
                return t.getRank() == 12;
            }
            case 2: {
                Tile t = (Tile) obj;
                return t.kind == Variant.GeeJoon;
            }
            case 3: {
                Tile t = (Tile) obj;
                return t.kind != Variant.GeeJoon;
            }
            case 4: {
                Tile t = (Tile) obj;
                return t.kind != Variant.GeeJoon;
            }
            case 5: {
                Tile t = (Tile) obj;
                return t.getRank() == 8;
            }
            case 6: {
                Tile t = (Tile) obj;
                return t.getRank() == 2;
            }
            case 7: {
                Tile t = (Tile) obj;
                return t.getRank() == 12;
            }
            case 8: {
                Tile t = (Tile) obj;
                // Kind 8 accepts either rank 2 or rank 12.
                return t.getRank() == 2 || t.getRank() == 12;
            }
            case 9: {
                Tile t = (Tile) obj;
                return t.getRank() == 8;
            }
            case 10: {
                Tile t = (Tile) obj;
                return t.getRank() == 7;
            }
            case 11: {
                Tile t = (Tile) obj;
                return t.getRank() == 4;
            }
            case 12: {
                Tile t = (Tile) obj;
                return t.getRank() == 5;
            }
            case 13: {
                Tile t = (Tile) obj;
                return t.kind == Variant.GeeJoon;
            }
            case 14: {
                Tile t = (Tile) obj;
                return t.getRank() == 4;
            }
            case 15: {
                Tile t = (Tile) obj;
                // Kind 15 narrows GeeJoon to tiles built with status false.
                return t.kind == Variant.GeeJoon && !t.status;
            }
            case 16: {
                Tile t = (Tile) obj;
                return t.kind == Variant.GeeJoon;
            }
            case 17: {
                Tile t = (Tile) obj;
                return t.getRank() == 4;
            }
            case 18: {
                Tile t = (Tile) obj;
                return t.getRank() == 5;
            }
            case 19: {
                Tile t = (Tile) obj;
                return t.kind == Variant.GeeJoon;
            }
            case 20: {
                Tile t = (Tile) obj;
                return t.getRank() == 1;
            }
            case 21: {
                Tile t = (Tile) obj;
                return t.getRank() == 5;
            }
            case 22: {
                Tile t = (Tile) obj;
                return t.kind == Variant.GeeJoon;
            }
            case 23: {
                Tile t = (Tile) obj;
                // Kinds 23 and 24, and the default, reject GeeJoon tiles even when their rank is
                // 6.
                return t.getRank() == 6 && t.kind != Variant.GeeJoon;
            }
            case 24: {
                Tile t = (Tile) obj;
                return t.getRank() == 6 && t.kind != Variant.GeeJoon;
            }
            case 25: {
                Tile t = (Tile) obj;
                return t.kind == Variant.GeeJoon;
            }
            case 26: {
                Tile t = (Tile) obj;
                return t.getRank() == 2;
            }
            case 27: {
                Tile t = (Tile) obj;
                return t.kind != Variant.GeeJoon;
            }
            case 28: {
                // The entry's value must be a Long or the cast throws; only a count of exactly 2
                // matches.
                Map.Entry e = (Map.Entry) obj;
                Long l = (Long) e.getValue();
                return l.longValue() == 2;
            }
        }
        // Any kind not listed, including negative numbers, reaches this test.
        Tile x = (Tile) obj;
        return x.getRank() == 6 && x.kind != Variant.GeeJoon;
    }
}
