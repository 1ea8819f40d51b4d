// The app's own outlined helper: R8 placed the frame listener of app.animation2's additive view
// animator under this library package name. No library provides it; the behaviour is worked out
// from ViewAnimator, AnimatorSession and the value classes around them.
package com.google.android.material.appbar;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import java.util.ArrayList;

import app.animation2.AnimationEntry;
import app.animation2.AnimationProperty;
import app.animation2.AnimatorSession;
import app.animation2.TweenValue;

/**
 * On each frame every entry of the session moves its property's shared tweened value by the step
 * its own curve made since the last frame, so animations running together on one property add
 * up. The changed values (collected in changed) are then written to their targets.
 */
public final class b_2 implements ValueAnimator.AnimatorUpdateListener {

    /**
     * kind is stored but never read.
     */
    public final int kind;
    public final AnimatorSession session;
    /**
     * Reused on every frame and cleared at its start, so it holds only values touched this frame,
     * each once.
     */
    public final ArrayList changed;

    public b_2(int kind, AnimatorSession session, ArrayList changed) {
        this.kind = kind;
        this.session = session;
        this.changed = changed;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The raw progress from 0 to 1; each property then applies its own interpolator to it.
        float fraction = animator.getAnimatedFraction();
        changed.clear();
        for (Object item : session.entries) {
            AnimationEntry entry = (AnimationEntry) item;
            AnimationProperty property = entry.property;
            TweenValue value = property.valueHolder;
            // Entries get their value holder when the session starts.
            if (value == null) {
                continue;
            }
            TimeInterpolator interpolator = property.interpolator;
            // Without an interpolator, the property follows the raw fraction linearly.
            float progress = interpolator == null ? fraction : interpolator.getInterpolation(fraction);
            float now = property.startValue + (property.endValue - property.startValue) * progress;
            // entry.startValue holds where this entry stood on the previous frame.
            value.value += now - entry.startValue;
            // Stored so the next frame adds only this entry's own further step.
            entry.startValue = now;
            // The check stops a value shared by several entries from being listed, and so written,
            // more than once.
            if (!changed.contains(value)) {
                changed.add(value);
            }
        }
        for (Object item : changed) {
            TweenValue value = (TweenValue) item;
            // Writes happen only after every entry has added its step, so each target gets its
            // summed value once per frame.
            value.target.property.set(value.target.target, Float.valueOf(value.value));
        }
    }
}
