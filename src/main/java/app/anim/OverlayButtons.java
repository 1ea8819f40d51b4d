/*
 * Adds a fully transparent, empty button over a ConstraintLayout container, inset 40dp from each
 * edge, whose click goes to ActionClickListener with code 14.
 */
package app.anim;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.core.ScreenMetrics;

import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

// Hidden interface elements (i.e., button)
public abstract class OverlayButtons {
    public static void addInvisibleButton(final Activity activity, ViewGroup container) {
        final AppCompatButton invisibleButton = new AppCompatButton(activity);
        int uid = View.generateViewId();
        invisibleButton.setId(uid);
        invisibleButton.setText("");
        invisibleButton.setOnClickListener(new ActionClickListener(activity, 14));
        // 0 by 0 is MATCH_CONSTRAINT in ConstraintLayout, so the size comes from the four edge
        // constraints set below.
        final ConstraintLayout.LayoutParams invisibleButtonLayoutParams = new ConstraintLayout.LayoutParams(0, 0);

        invisibleButton.setLayoutParams(invisibleButtonLayoutParams);
        container.addView(invisibleButton);
        // container must be a ConstraintLayout. Any other ViewGroup makes this cast throw
        // ClassCastException after the button has already been added.
        ConstraintLayout cnv = (ConstraintLayout) container;
        ConstraintSet cnCollection = new ConstraintSet();
        // Cloning first copies the constraints of the existing children, so applyTo keeps their
        // layout and only adds the new button's.
        cnCollection.clone(cnv);
        cnCollection.connect(invisibleButton.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, ScreenMetrics.dpToPx(40));
        cnCollection.connect(invisibleButton.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ScreenMetrics.dpToPx(40));
        cnCollection.connect(invisibleButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, ScreenMetrics.dpToPx(40));
        cnCollection.connect(invisibleButton.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(40));
        cnCollection.applyTo(cnv);
        // Alpha 0 hides the button, but it still takes clicks across its whole area.
        invisibleButton.setAlpha(0);

    }
}
