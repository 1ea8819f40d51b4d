/*
 * Snackbar variant that BaseSnackbar.make creates when CardIndex.ordinal returns 2.
 */
package snackbar;

import android.content.Context;

public final class SnackbarTypeThree extends BaseSnackbar {
    /**
     * Called from BaseSnackbar's initializer, before this constructor body runs.
     */
    @Override
    public int getLayoutResourceId() { return com.google.android.gms.internal.vision.a_2.a(3); }

    public SnackbarTypeThree(Context context) { super(context); }
}
