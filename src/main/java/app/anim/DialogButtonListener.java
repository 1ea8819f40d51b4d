/*
 * Forwards a dialog button press to the positive, negative or neutral action of a MessageDialog,
 * picked by mode 0, 1 or 2 as MessageDialog.show wires them.
 */
package app.anim;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public DialogButtonListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Modes 0 to 2 need a MessageDialog owner; any other mode does nothing.
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException if owner is not a MessageDialog.
                MessageDialog owner = (MessageDialog) this.owner;
                // A null action leaves the press doing nothing beyond the dialog's own dismissal.
                if (owner.positiveAction != null)
                    owner.positiveAction.run();
                return;
            }
            case 1: {
                MessageDialog owner = (MessageDialog) this.owner;
                if (owner.negativeAction != null)
                    owner.negativeAction.run();
                return;
            }
            case 2: {
                MessageDialog owner = (MessageDialog) this.owner;
                if (owner.neutralAction != null)
                    owner.neutralAction.run();
                return;
            }
        }
    }
}
