/*
 * Static helpers for US-dollar text, outcome words and hash folding. The overloads (currency,
 * formatAmount, outcomeLabel) all forward to format or label, so changes belong there. No
 * instances are made, since the class is abstract and has only static members.
 */
package money;

import app.model.GameType;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Money text for results, labels and fields: US dollars with grouping, whole amounts without
 * cents. Also the outcome words of a hand's flags and the hash-folding steps used by value
 * classes.
 */
public abstract class MoneyFormat {

    // region Money

    /**
     * Dollar text for a game's result lines: "$1,250" for whole amounts, "$12.50" when there are
     * cents. Every game formats the same way.
     */
    public static String format(double amount, GameType gameType) {
        // gameType does not affect the result. Math.rint tests for a whole value: 1250.0 has no
        // fraction and gives "$1,250", while 12.5 gives "$12.50".
        return format(amount, amount == Math.rint(amount) ? 0 : 2);
    }

    /** Dollar text with exactly the given number of decimals, e.g. (4.99, 2) gives "$4.99". */
    public static String format(double amount, int decimals) {
        // A new formatter per call means no NumberFormat instance is shared between threads.
        // Rounding follows the formatter's default HALF_EVEN, so 0.125 at 2 decimals gives
        // "$0.12".
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
        formatter.setMinimumFractionDigits(decimals);
        formatter.setMaximumFractionDigits(decimals);
        return formatter.format(amount);
    }

    public static String currency(double amount, int decimals) {
        return format(amount, decimals);
    }

    public static String formatAmount(double amount, int decimals) {
        return format(amount, decimals);
    }

    /** Plain number with two decimals for an entry field, e.g. "125.50"; Double.parseDouble reads it back. */
    public static String amount(double amount) {
        // Locale.US fixes the dot as decimal separator and there is no grouping, e.g. 1250.5 gives
        // "1250.50", which parseDouble accepts.
        return String.format(Locale.US, "%.2f", amount);
    }

    // endregion

    // region Hand outcome

    /** The outcome word of a blackjack hand's flags: 1 win, 2 lose, 4 push; other flags have none. */
    public static String label(int flags) {
        // Flags are compared as a whole value, so a combined value such as 3 gives the empty
        // string.
        switch (flags) {
            case 1:
                return "Win";
            case 2:
                return "Lose";
            case 4:
                return "Push";
            default:
                return "";
        }
    }

    public static String outcomeLabel(int flags) {
        return label(flags);
    }

    // endregion

    // region Hash folding

    public static int hashInt(int hash, int value) {
        // Standard 31-multiplier fold; int overflow wraps silently. Example: hashInt(1, 2) is 33.
        return hash * 31 + value;
    }

    public static int hashObject(int hash, Object value) {
        return hash * 31 + (value == null ? 0 : value.hashCode());
    }

    // endregion
}
