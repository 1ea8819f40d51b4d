/*
 * Snackbar variant that BaseSnackbar.make creates when CardIndex.ordinal returns 1.
 */
package snackbar;

import android.content.Context;

public final class SnackbarTypeTwo extends BaseSnackbar {
    /**
     * Called from BaseSnackbar's initializer, before this constructor body runs.
     */
    @Override
    public int getLayoutResourceId() { return com.google.android.gms.internal.vision.a_2.a(2); }

    public SnackbarTypeTwo(Context context) { super(context); }
}
