/*
 * Builds text from parts by plain concatenation; the many names are aliases that forward to a few
 * core forms (concat, wrap, prefixWithValue, builderOf and appendAll), so a change to a core form
 * changes every alias.
 */
package text;

/**
 * String-building helpers. Each one joins its parts in the order the text reads; where a number
 * comes first in the argument list it is placed between the prefix and suffix that follow it
 * (for example prefixWithValue(7, "Number: ") gives "Number: 7"). The builder forms return the
 * StringBuilder so the caller can keep appending.
 */
public class Strings {

    // region Joined text

    public static String concat(Object first, Object second) {
        // Starting from a String makes every + a text join: concat(1, 2) gives "12", not 3, and a
        // null part is written as "null".
        return "" + first + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    /**
     * Two arguments of int and String pick this form over concat(Object, Object), since it needs
     * no boxing: concat(7, "Hand ") gives "Hand 7".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String join(Object first, Object second) {
        // join, combine and append with two parts all give the same text as concat.
        return concat(first, second);
    }

    public static String join(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String joinAll(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String joinWith(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String combine(Object first, Object second) {
        return concat(first, second);
    }

    public static String append(Object first, Object second) {
        return concat(first, second);
    }

    public static String build(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String buildKey(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    /**
     * Reads in argument order, unlike the long form below, whose number comes first in the list.
     */
    public static String wrap(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Joins five parts in the order given.
     */
    public static String format(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    // endregion

    // region Number between a prefix and a suffix

    public static String wrap(long value, String prefix, String suffix) {
        // Puts the number between the prefix and suffix: wrap(3, "Seat ", " open") gives "Seat 3
        // open".
        return prefix + value + suffix;
    }

    public static String wrapNumber(long value, String prefix, String suffix) {
        return wrap(value, prefix, suffix);
    }

    public static String joinWithTotal(long value, String prefix, String suffix) {
        return wrap(value, prefix, suffix);
    }

    public static String surround(long value, String prefix, String suffix) {
        return wrap(value, prefix, suffix);
    }

    public static String surroundInt(int value, String prefix, String suffix) {
        // The int widens to long and goes to wrap(long, String, String).
        return wrap(value, prefix, suffix);
    }

    public static String surroundLong(long value, String prefix, String suffix) {
        return wrap(value, prefix, suffix);
    }

    public static String handLabel(long value, String prefix, String suffix) {
        return wrap(value, prefix, suffix);
    }

    /**
     * A call concat(5, "Hand ", " of 9") picks this form, because widening int to long needs no
     * boxing, and gives "Hand 5 of 9"; with a String first, concat(Object, Object, Object) is
     * chosen and keeps argument order.
     */
    public static String concat(long value, String prefix, String suffix) {
        return wrap(value, prefix, suffix);
    }

    /** Prefix, number, suffix, with the prefix first in the argument list. */
    public static String appendLong(String prefix, long value, String suffix) {
        // Only the argument order differs from wrap; the text still reads prefix, number, suffix.
        return wrap(value, prefix, suffix);
    }

    public static String prefixWithValue(long value, String prefix) {
        return prefix + value;
    }

    public static String prefixWithNumber(long value, String prefix) {
        return prefixWithValue(value, prefix);
    }

    public static String prefixed(long value, String prefix) {
        return prefixWithValue(value, prefix);
    }

    public static String withPrefix(long value, String prefix) {
        return prefixWithValue(value, prefix);
    }

    // endregion

    // region Builders

    public static StringBuilder builderOf(Object first) {
        // Each call returns a new builder holding the parts in order.
        return new StringBuilder().append(first);
    }

    public static StringBuilder builderOf(Object first, Object second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder builderOf(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder builder(Object first, Object second, Object third) {
        return builderOf(first, second, third);
    }

    public static StringBuilder startBuilder(Object first, Object second, Object third) {
        return builderOf(first, second, third);
    }

    public static StringBuilder newBuilder(Object first, Object second, Object third) {
        return builderOf(first, second, third);
    }

    public static StringBuilder concatBuilder(Object first, Object second, Object third) {
        return builderOf(first, second, third);
    }

    // endregion

    // region Appending to a builder

    /** Appends the parts to the builder and returns its whole text. */
    public static String appendAll(StringBuilder builder, Object second, Object third) {
        // Adds to the caller's builder, so it keeps the new parts; the text returned includes
        // whatever the builder held before.
        return builder.append(second).append(third).toString();
    }

    public static String appendAll(StringBuilder builder, Object second, Object third, Object fourth) {
        // Same as the three-part form with one more part.
        return builder.append(second).append(third).append(fourth).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object second, Object third) {
        return appendAll(builder, second, third);
    }

    public static String concatText(StringBuilder builder, Object second, Object third) {
        return appendAll(builder, second, third);
    }

    // endregion
}
