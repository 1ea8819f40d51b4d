/*
 * Fades a view out over half a second and finishes the activity only once the fade has ended.
 */
package transitions;

import android.app.Activity;
import android.view.View;

/** Screen transitions made of view animations. */
public final class ViewAnimations {

    /** Fades the view out and then closes the activity. */
    public static void dismiss(Activity activity, View view) {
        view.animate().alpha(0f).setDuration(500L).withEndAction(activity::finish);
    }
}
