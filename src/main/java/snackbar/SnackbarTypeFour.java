/*
 * Snackbar variant that BaseSnackbar.make creates when CardIndex.ordinal returns 3.
 */
package snackbar;

import android.content.Context;

public final class SnackbarTypeFour extends BaseSnackbar {

    /**
     * Called from BaseSnackbar's initializer, before this constructor body runs.
     */
    @Override
    public int getLayoutResourceId() { return com.google.android.gms.internal.vision.a_2.a(4); }

    public SnackbarTypeFour(Context context) { super(context); }
}
