/*
 * Builds and shows a non-cancelable themed AlertDialog from a title, a message and up to three
 * labelled actions. The fields are public and are read only inside show, so labels, actions,
 * style, gravity and centering can be changed after construction and before show.
 * DialogButtonListener reads the action fields when a button is pressed.
 */
package app.anim;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import util.CardIndex;

import alnovio.danny.riverboatgambler.R;

import com.google.firebase.firestore.core.b_2;

// Utility for displaying dialogs across multiple classes.
//
public final class MessageDialog {
    public final Activity activity;
    public final String title;
    public final String message;
    public Runnable positiveAction;
    public String positiveLabel;
    public Runnable negativeAction;
    public String negativeLabel;
    public b_2 neutralAction;
    public String neutralLabel;
    public int gravity;
    public boolean messageCentered;
    public int style;

    public MessageDialog(Activity activity, String title, String message) {
        // One-button form: the positive button reads ok and only closes the dialog.
        this(activity, title, message, "ok", null, null, null, 0);
    }

    public MessageDialog(Activity activity, String title, String message, String positiveLabel, Runnable positiveAction) {
        this(activity, title, message, positiveLabel, positiveAction, null, null, 0);
    }

    public MessageDialog(Activity activity, String title, String message, String positiveLabel, Runnable positiveAction, String negativeLabel, Runnable negativeAction, int flags) {
        this.messageCentered = false;
        // 17 is Gravity.CENTER, so the window sits in the middle of the screen unless gravity is
        // changed.
        this.gravity = 17;
        this.style = 1;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.positiveAction = positiveAction;
        this.negativeLabel = negativeLabel;
        this.negativeAction = negativeAction;
        this.neutralLabel = null;
        this.neutralAction = null;
    }

    public final void show() {
        final int opType = this.style;


        ContextThemeWrapper ctw;
        // CardIndex.ordinalOf maps style to a case. Results 1 to 4 pick the critical, information,
        // question and Spanish21 themes; anything else picks the plain dialog theme.
        switch (CardIndex.ordinalOf(opType)) {
            case 1:
                ctw = new ContextThemeWrapper(this.activity, R.style.RBGTheme_DialogCritical);
                break;
            case 2:
                ctw = new ContextThemeWrapper(this.activity, R.style.RBGTheme_Information);
                break;
            case 3:
                ctw = new ContextThemeWrapper(this.activity, R.style.RBGTheme_Question);
                break;
            case 4:
                ctw = new ContextThemeWrapper(this.activity, R.style.RBGTheme_Spanish21);
                break;
            default:
                ctw = new ContextThemeWrapper(this.activity, R.style.RBGTheme_Dialog);
                break;
        }

        AlertDialog.Builder builder2 = new AlertDialog.Builder(ctw);
        builder2.setTitle(this.title);
        builder2.setMessage(this.message);
        // The icon is set only for a non-empty title. title must not be null, since isEmpty is
        // called on it.
        if (!this.title.isEmpty()) {
            switch (CardIndex.ordinalOf(opType)) {
                case 1:
                    builder2.setIcon(R.drawable.icon_exclamation);
                    break;
                case 2:
                    builder2.setIcon(R.drawable.icon_information);
                    break;
                case 3:
                case 4:
                    builder2.setIcon(R.drawable.icon_question_mark);
                    break;
                default:
                    builder2.setIcon(R.drawable.rbg_chip_icon);
                    break;

            }
        }

        final int positive = 0;
        final int negative = 1;
        final int neutral = 2;
        // All three buttons are always set, but AlertDialog hides a button whose label is empty or
        // null, so with the shorter constructors only the positive button shows.
        builder2.setPositiveButton(this.positiveLabel, new DialogButtonListener(this, positive));
        builder2.setNegativeButton(this.negativeLabel, new DialogButtonListener(this, negative));
        builder2.setNeutralButton(this.neutralLabel, new DialogButtonListener(this, neutral));

        Dialog dialog3 = builder2.create();
        // Not cancelable, so back presses and outside taps do not close it; a button press is the
        // only way out.
        dialog3.setCancelable(false);
        dialog3.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog3.getWindow().setGravity(this.gravity);
        dialog3.show();
        // This has to come after show, because the dialog's message view exists only once show has
        // created its content.
        if (this.messageCentered) {
            ((TextView) dialog3.findViewById(android.R.id.message)).setGravity(17);
        }
    }
}
