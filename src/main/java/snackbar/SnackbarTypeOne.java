/*
 * Snackbar variant that BaseSnackbar.make falls back to for ordinals other than 1, 2 or 3.
 */
package snackbar;

import android.content.Context;

public final class SnackbarTypeOne extends BaseSnackbar {
    /**
     * Called from BaseSnackbar's initializer, before this constructor body runs.
     */
    @Override
    public int getLayoutResourceId() { return com.google.android.gms.internal.vision.a_2.a(1); }

    public SnackbarTypeOne(Context context) { super(context); }
}
