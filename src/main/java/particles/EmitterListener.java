/*
 * Animator listener that ends a burst by calling the emitter's cleanUp.
 */
package particles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Hears a ParticleEmitter's animator end (kind 0) and clears the burst from the screen. */
public final class EmitterListener extends AnimatorListenerAdapter {
    public final ParticleEmitter emitter;
    public final int kind;

    public EmitterListener(ParticleEmitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // kind is not checked, so any kind cleans up. cleanUp tolerates a second call because it
        // checks for a null field.
        emitter.cleanUp();
    }
}
