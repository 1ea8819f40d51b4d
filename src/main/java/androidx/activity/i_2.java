// The app's own outlined helper: R8 placed this table-screen runnable under this library package
// name. No library provides it; the behaviour is worked out from TableActivity.showSnackbar.
package androidx.activity;

import app.base.TableActivity;

import snackbar.BaseSnackbar;

/**
 * Posted on a new snackbar: once it has been laid out it is placed in the table's root layout at
 * the requested position, which also shows it.
 */
public final class i_2 implements Runnable {

    public final TableActivity activity;
    public final BaseSnackbar snackbar;
    public final int position;

    /**
     * All three values are fixed when the runnable is built; run uses them once and keeps nothing.
     */
    public i_2(TableActivity activity, BaseSnackbar snackbar, int position) {
        this.activity = activity;
        this.snackbar = snackbar;
        this.position = position;
    }

    @Override
    public void run() {
        // rootLayout is read when run executes, not when the runnable was made, and position is
        // passed to attachTo unchanged.
        snackbar.attachTo(activity.rootLayout, position);
    }
}
