/*
 * Gives thirteen numbered slices, coded 1 to 13, and a describe method that labels a slice in
 * three ways, depending on a type argument that CardIndex.ordinalOf resolves. The same slice can
 * therefore serve as a spade card, a prize amount or a coin face. CoinType relies on the shared
 * codes, since its getSlice picks the slice with the equal value.
 */
package app.model;

import util.CardIndex;

import java.util.HashMap;

public enum CardRank {
    Slice1(1),
    Slice2(2),
    Slice3(3),
    Slice4(4),
    Slice5(5),
    Slice6(6),
    Slice7(7),
    Slice8(8),
    Slice9(9),
    Slice10(10),
    Slice11(11),
    Slice12(12),
    Slice13(13);

    public final int value;
    /**
     * Maps Integer code to CardRank. Codes 1 to 13 each find one constant, and any other code
     * returns null.
     */
    public static final HashMap byValue = new HashMap();
    static {
        for (CardRank e : CardRank.values())
            byValue.put(e.value, e);
    }
    /**
     * Codes must stay 1 to 13 and unique, because byValue and CoinType.getSlice both look slices
     * up by them.
     */
    CardRank(int n) {
        value = n;
    }
    /**
     * The type is resolved through CardIndex.ordinalOf. Ordinal 0 gives a spade card name, 1 gives
     * a prize amount, and 2 gives a coin face. Any other ordinal returns an empty string.
     */
    public final String describe(final int type) {
        final String str;
        // Example: for a type that resolves to ordinal 1, Slice1 gives "$1500" and Slice2 gives
        // "$125". The amounts follow no order by slice number.
        switch (CardIndex.ordinalOf(type)) {
            case 0: /* Cards */
                // Each inner switch is on this constant, so the outer ordinal picks the label
                // table and the slice picks the row.
                switch (this) {
                    case Slice1:
                        str = "Ace of Spades";
                        break;
                    case Slice2:
                        str = "Deuce of Spades";
                        break;
                    case Slice3:
                        str = "Three of Spades";
                        break;
                    case Slice4:
                        str = "Four of Spades";
                        break;
                    case Slice5:
                        str = "Five of Spades";
                        break;
                    case Slice6:
                        str = "Six of Spades";
                        break;
                    case Slice7:
                        str = "Seven of Spades";
                        break;
                    case Slice8:
                        str = "Eight of Spades";
                        break;
                    case Slice9:
                        str = "Nine of Spades";
                        break;
                    case Slice10:
                        str = "Ten of Spades";
                        break;
                    case Slice11:
                        str = "Jack of Spades";
                        break;
                    case Slice12:
                        str = "Queen of Spades";
                        break;
                    case Slice13:
                        str = "King of Spades";
                        break;
                    // Cannot be reached while every constant has a case, but it is needed so that
                    // the final str is definitely assigned after the switch. A new constant added
                    // without a case here would get this text.
                    default:
                        str = "[Unhandled Spades case]";
                        break;
                }
                break;
            case 1: /* Coins */
                switch (this) {
                    case Slice1:
                        str = "$1500";
                        break;
                    case Slice2:
                        str = "$125";
                        break;
                    case Slice3:
                        str = "$750";
                        break;
                    case Slice4:
                        str = "$200";
                        break;
                    case Slice5:
                        str = "$1000";
                        break;
                    case Slice6:
                        str = "$250";
                        break;
                    case Slice7:
                        str = "$100";
                        break;
                    case Slice8:
                        str = "$300";
                        break;
                    case Slice9:
                        str = "$500";
                        break;
                    case Slice10:
                        str = "$175";
                        break;
                    case Slice11:
                        str = "$225";
                        break;
                    case Slice12:
                        str = "$1250";
                        break;
                    case Slice13:
                        str = "$275";
                        break;
                    default:
                        str = "[unsupported case]";
                        break;
                }
                break;
            case 2: /* Coin Face */
                switch (this) {
                    // Only Slice1 to Slice7 carry coin-face text, matching CoinType's codes 1 to
                    // 7. For example, CoinType.FiveDollar has code 3, getSlice gives Slice3, and
                    // this table gives "$5". Slice8 to Slice13 fall to the default text.
                    case Slice1:
                        str = "$1";
                        break;
                    case Slice2:
                        str = "$2";
                        break;
                    case Slice3:
                        str = "$5";
                        break;
                    case Slice4:
                        str = "$10";
                        break;
                    case Slice5:
                        str = "$20";
                        break;
                    case Slice6:
                        str = "Joker";
                        break;
                    case Slice7:
                        str = "Riverboat Gambler";
                        break;
                    default:
                        str = "[unsupported case]";
                        break;
                }
                break;
            default:
                str = "";
                break;
        }
        return str;
    }
}
