/*
 * Finds the menu's info button by its content description and opens its dialog. The test checks
 * the message's leading lines and sections, then presses the neutral button and compares the
 * clipboard with the same text. The main looper is idled after each click, so the dialog and the
 * clipboard write exist before they are read.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** The menu's info button shows the diagnostic text, and its "copy" button puts it on the clipboard. */
public class InfoDialogCopyTest extends AppRun {

    @Test
    public void infoDialogCopiesItsDiagnosticText() throws Exception {
        runWithAlertsAllowed();
        ArrayList<View> info = new ArrayList<>();
        // The search matches the content description, not the shown text. The first match is
        // taken, so any earlier view described "Info" would be clicked instead.
        menu.getWindow().getDecorView().findViewsWithText(info, "Info", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        info.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Each assert passes the text as its message, so a failure shows the whole dialog text.
        assertTrue(text, text.startsWith("Version 54.0.1 (2025111501)\n(DB Version: 27)\n\nPlatform: Android "));
        assertTrue(text, text.contains("\n\nGoogle Play Integrity Score: "));
        assertTrue(text, text.contains("Next Loyalty Award"));

        // The neutral button is the copy button; the clipboard's first item must equal the message
        // exactly.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
