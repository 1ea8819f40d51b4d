package anim;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outlines a view as a rectangle with rounded corners of cornerRadius pixels, so the view can be
 * clipped to it.
 */
public final class BlackjackTableFragment extends ViewOutlineProvider {
    public float cornerRadius;

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
    }
}
