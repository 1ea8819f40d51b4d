/*
 * Predicate over Tile objects whose rule is chosen by an integer id. The tests are rank equality
 * for 2, 4, 5, 7, 8, 9 or 12, a few sets of ranks, a GeeJoon or ChopBot kind check, and rank 6
 * excluding GeeJoon. Rules 10 and 13 are negations. Many ids repeat the same test, and an unlisted
 * id accepts rank 8 or 9. Non-Tile elements throw ClassCastException.
 */
package app.gambling.hand;

import java.util.function.Predicate;

public final class TileMatcher implements Predicate<Object> {
    /**
     * Fixed at construction; callers' literal ids must keep matching these cases.
     */
    public final int ruleId;

    public TileMatcher(int ruleId) {
        this.ruleId = ruleId;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.ruleId;
        switch (i) {
            case 0: {
                Tile t = (Tile) obj;
                // Rule 0 rejects GeeJoon tiles even when their rank is 6.
                return t.getRank() == 6 && t.kind != Variant.GeeJoon;
            }
            case 1: {
                Tile t = (Tile) obj;
                return t.kind == Variant.GeeJoon;
            }
            case 2: {
                Tile t = (Tile) obj;
                return t.getRank() == 8;
            }
            case 3: {
                Tile t = (Tile) obj;
                return t.getRank() == 7;
            }
            case 4: {
                Tile t = (Tile) obj;
                return t.getRank() == 9;
            }
            case 5: {
                Tile t = (Tile) obj;
                return t.getRank() == 8;
            }
            case 6: {
                Tile t = (Tile) obj;
                return t.getRank() == 9;
            }
            case 7: {
                Tile t = (Tile) obj;
                return t.getRank() == 7;
            }
            case 8: {
                Tile t = (Tile) obj;
                return t.getRank() == 8;
            }
            case 9: {
                Tile t = (Tile) obj;
                return t.getRank() == 8;
            }
            case 10: {
                Tile t = (Tile) obj;
                // Rule 10 is the complement of rule 9: any rank except 8.
                return t.getRank() != 8;
            }
            case 11: {
                Tile t = (Tile) obj;
                return t.getRank() == 7;
            }
            case 12: {
                Tile t = (Tile) obj;
                return t.getRank() == 7;
            }
            case 13: {
                Tile t = (Tile) obj;
                // Rule 13 accepts any rank except 7.
                return t.getRank() != 7;
            }
            case 14: {
                Tile t = (Tile) obj;
                return t.getRank() == 2 || t.getRank() == 12;
            }
            case 15: {
                Tile t = (Tile) obj;
                // Rule 15 accepts any of the three ranks 7, 8 or 9.
                return t.getRank() == 7 || t.getRank() == 8 || t.getRank() == 9;
            }
            case 16: {
                Tile t = (Tile) obj;
                return t.getRank() == 2 || t.getRank() == 12;
            }
            case 17: {
                Tile t = (Tile) obj;
                return t.getRank() == 12;
            }
            case 18: {
                Tile t = (Tile) obj;
                return t.getRank() == 12;
            }
            case 19: {
                Tile t = (Tile) obj;
                return t.getRank() == 2;
            }
            case 20: {
                Tile t = (Tile) obj;
                return t.getRank() == 7;
            }
            case 21: {
                Tile t = (Tile) obj;
                return t.getRank() == 7;
            }
            case 22: {
                Tile t = (Tile) obj;
                return t.getRank() == 4;
            }
            case 23: {
                Tile t = (Tile) obj;
                return t.getRank() == 8;
            }
            case 24: {
                Tile t = (Tile) obj;
                return t.getRank() == 8;
            }
            case 25: {
                Tile t = (Tile) obj;
                // Compares the kind rather than the rank, so a ChopBot tile matches whatever its
                // status flag is.
                return t.kind == Variant.ChopBot;
            }
            case 26: {
                Tile t = (Tile) obj;
                return t.getRank() == 2 || t.getRank() == 12;
            }
            case 27: {
                Tile t = (Tile) obj;
                return t.getRank() == 5;
            }
            case 28: {
                Tile t = (Tile) obj;
                return t.kind == Variant.ChopBot;
            }
        }
        // Any unlisted id, including negative numbers, accepts rank 8 or 9.
        Tile x = (Tile) obj;
        return x.getRank() == 8 || x.getRank() == 9;
    }
}
