/*
 * Puts plain text on the system clipboard through the helper's context; copy just passes the
 * helper's own text to copyText.
 */
package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the clipboard: the helper's own text, or text given with it.
 */
public final class ClipboardHelper {
    public Context context;
    public String text;

    public static void copy(ClipboardHelper helper) {
        copyText(helper, helper.text);
    }

    public static void copyText(ClipboardHelper helper, String text) {
        ClipboardManager clipboard = (ClipboardManager) helper.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is always "text", and the new primary clip replaces whatever was on the
        // clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
