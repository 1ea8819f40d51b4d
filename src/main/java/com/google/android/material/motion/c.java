// The app's own outlined helper: R8 placed the frame listener of the achievement banner's particle
// effect under this library package name. No library provides it; the behaviour is worked out from
// AchievementTask, whose animator counts the milliseconds of the effect.
package com.google.android.material.motion;

import android.animation.ValueAnimator;

import particles.ParticleEmitter;

/**
 * Forwards each animator frame to the emitter and holds no timing of its own, so the particles
 * move only while the animator runs.
 */
public final class c implements ValueAnimator.AnimatorUpdateListener {

    public final ParticleEmitter emitter;
    public final int kind;

    public c(ParticleEmitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    /** Each frame moves the particles to the elapsed time the animator reports. */
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must animate an Integer, as ofInt does; the value is widened to long for
        // onUpdate, and any other value type fails the cast.
        emitter.onUpdate(((Integer) animator.getAnimatedValue()).longValue());
    }
}
