// The app's own outlined helper: R8 moved these small app routines (mostly string building) into a
// class under this library package name. No library provides it; the behaviour is worked out from
// the app's call sites.
package androidx.constraintlayout.core;

import android.util.Log;

import alnovio.danny.riverboatgambler.R;

import app.model.GameType;

public final class a_2 {

    // region Text

    /** Ends a result line with the amount as money text, e.g. "Net Win: " + "$25". */
    public static String l(double amount, GameType gameType, StringBuilder builder) {
        // Only forwards to AmountLabels.appendAmount, so both give the same text and leave the
        // builder holding it.
        return AmountLabels.appendAmount(amount, gameType, builder);
    }

    /** Ends the builder with a number and the closing text, e.g. "Flush Bonus: $5 (" + 6 + " cards)". */
    public static String v(StringBuilder builder, String suffix, int value) {
        // The number goes in before the suffix, and the builder keeps everything added for any
        // later appends.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A builder holding the five texts in order, for the caller to continue. */
    public static StringBuilder B(String first, String second, String third, String fourth, String fifth) {
        // The first text seeds the builder: a null first text throws there, while a null among the
        // later four is written as the word null.
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static String t(String first, String second, String third, String fourth, String fifth) {
        // Concatenation writes a null argument as the word null instead of failing.
        return first + second + third + fourth + fifth;
    }

    public static String s(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String J(String first, String second, String third, String fourth) {
        // Same result as s: four texts joined in order.
        return first + second + third + fourth;
    }

    /** A text, a number and two more texts, e.g. "Player has " + 20 + ": " + " Paid $10\n". */
    public static String q(String first, int value, String third, String fourth) {
        // The int is written in decimal with its sign, e.g. "Lost ", -5, " on ", "hand 2" gives
        // "Lost -5 on hand 2".
        return first + value + third + fourth;
    }

    /** The text without its last count characters, from start; a card code "10D" gives "10". */
    public static String m(int count, int start, String text) {
        // With start 0 and count 1, "10D" gives substring(0, 2); a count above the length minus
        // start makes the end fall before the start, and substring throws.
        return text.substring(start, text.length() - count);
    }

    /** Logs an error under the tag: the message is the prefix followed by the detail. */
    public static void F(String prefix, String detail, String tag) {
        // The tag is the last argument here but Log.e's first; prefix and detail are joined with
        // no separator.
        Log.e(tag, prefix + detail);
    }

    // endregion

    // region Dice

    /**
     * A die's face for a pip count. Faces are numbered by their pips (see CardIndex.toIndex and
     * CubeTextures.getFace), so the number is kept as it is; 0 stands for no face.
     */
    public static int d(int pips) {
        // Returns its argument unchanged, with no range check.
        return pips;
    }

    /** The dice mode stored in the craps preferences for a table layout; both count from 1. */
    public static int i(int layout) {
        // Also unchanged, so layout 2 stores dice mode 2.
        return layout;
    }

    /*
     * Face images of the five dice colours offered in the craps preferences (red, green, purple,
     * blue, white, in the order CubeTextures.buildFaceTypes picks them). The argument is the face
     * key used there: 2 to 7 stand for one to six pips.
     */

    public static int e(int face) {
        // e.g. key 4 gives die_red_3, the three-pip image.
        return pick(face, R.drawable.die_red_1, R.drawable.die_red_2, R.drawable.die_red_3,
                R.drawable.die_red_4, R.drawable.die_red_5, R.drawable.die_red_6);
    }

    public static int f(int face) {
        return pick(face, R.drawable.die_green_1, R.drawable.die_green_2, R.drawable.die_green_3,
                R.drawable.die_green_4, R.drawable.die_green_5, R.drawable.die_green_6);
    }

    public static int g(int face) {
        return pick(face, R.drawable.die_purple_1, R.drawable.die_purple_2, R.drawable.die_purple_3,
                R.drawable.die_purple_4, R.drawable.die_purple_5, R.drawable.die_purple_6);
    }

    public static int a(int face) {
        return pick(face, R.drawable.die_blue_1, R.drawable.die_blue_2, R.drawable.die_blue_3,
                R.drawable.die_blue_4, R.drawable.die_blue_5, R.drawable.die_blue_6);
    }

    public static int h(int face) {
        return pick(face, R.drawable.die_white_1, R.drawable.die_white_2, R.drawable.die_white_3,
                R.drawable.die_white_4, R.drawable.die_white_5, R.drawable.die_white_6);
    }

    /** Face key 2 gives the first image, 7 the sixth; any other key gives 0 (no image). */
    private static int pick(int face, int... images) {
        // Key 2 becomes index 0, so face 5 gives index 3, the fourth image; keys 1 or 8 fall
        // outside 0 to 5 and give 0.
        int index = face - 2;
        return index >= 0 && index < images.length ? images[index] : 0;
    }

    // endregion
}
