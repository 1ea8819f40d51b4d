/*
 * Defines sixteen named constants plus Blank, each with a fixed integer code, and fills a static
 * code-to-constant map once all constants exist. Each constant also answers three questions
 * through switches: an index in which GeeJoon and Blank trade places at 16 and 0, a sort value
 * that for GeeJoon depends on a flag, and a display name.
 */
package app.gambling.hand;

import java.util.HashMap;

public enum Variant {

    /**
     * Codes run from 1 to 16 in declaration order, and Blank, declared last, has 0, so for every
     * constant except Blank the code is its ordinal plus one.
     */
    GeeJoon(1),
    Teen(2),
    Day(3),
    Yun(4),
    Gor(5),
    Mooy(6),
    Chong(7),
    Bon(8),
    Foo(9),
    Ping(10),
    Tit(11),
    Look(12),
    ChopGow(13),
    ChopBot(14),
    ChopChit(15),
    ChopNg(16),
    Blank(0);

    public final int code;

    /**
     * Raw map keyed by the boxed code. get returns Object, so callers must cast, and a code
     * outside 0 to 16 yields null.
     */
    public static final HashMap byCode = new HashMap<>();

    static {
        // Runs after every constant is constructed. Codes are distinct, so no entry is
        // overwritten.
        for (Variant variant : Variant.values()) {
            byCode.put(variant.code, variant);
        }
    }

    Variant(int code) {
        this.code = code;
    }

    /**
     * Ordinals 1 to 15 pass through unchanged, so Teen gives 1 and ChopNg gives 15. GeeJoon takes
     * 16 and Blank takes 0, so each index from 0 to 16 appears exactly once.
     */
    public final int getIndex() {
        switch (this) {
            case Blank: {
                return 0;
            }
            case GeeJoon: {
                return 16;
            }
            default: {
                return ordinal();
            }
        }
    }

    /**
     * Several constants share a value; for example, Chong and Look both give 6. Blank falls to the
     * default and gives 0.
     */
    public final int getSortValue(boolean z) {
        switch (this) {

            case GeeJoon: {

                // With z false, GeeJoon breaks out of the switch and reaches the final return,
                // giving 6 instead of 3.
                if(z) {
                    return 3;
                }

                break;
            }

            case Teen: {
                return 12;
            }

            case Day: {
                return 2;
            }

            case Chong:
            case Look: {
                return 6;
            }

            case Gor:
            case Bon: {
                return 4;
            }

            case Ping:
            case Mooy: {
                return 10;
            }

            case Foo: { 
                return 11;
            }

            case Tit:
            case ChopChit: {
                return 7;
            }

            case Yun:
            case ChopBot: {
                return 8;
            }

            case ChopGow: {
                return 9;
            }

            case ChopNg: {
                return 5;
            }

            default: {
                return 0;
            }
        }

        return 6;
    }

    /**
     * Blank is the only constant without a case, so it gets an empty string.
     */
    public final String getName() {
        switch (this) {

            case GeeJoon: {
                return "Gee Joon";
            }

            case Teen: {
                return "Teen";
            }

            case Day: {
                return "Day";
            }

            case Yun: {
                return "Yun";
            }

            case Gor: {
                return "Gor";
            }

            case Mooy: {
                return "Mooy";
            }

            case Chong: {
                return "Chong";
            }

            case Bon: {
                return "Bon";
            }

            case Foo : {
                return "Foo";
            }
            case Ping: {
                return "Ping";
            }

            case Tit: {
                return "Tit";
            }

            case Look: {
                return "Look";
            }
            case ChopChit: {
                return "Chop Chit";
            }

            case ChopBot: {
                return "Chop Bot";
            }

            case ChopGow: {
                return "Chop Gow";
            }

            case ChopNg: {
                return "Chop Ng";
            }

            default: {
                return "";
            }
        }
    }

}
