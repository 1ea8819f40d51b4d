/*
 * One-shot particle burst over the activity's content view. The constructor caches the parent
 * view, its window position and the screen density. activateParticle builds each particle by
 * running the initializers and then placing it in the emitter area. onUpdate moves all particles
 * to the same elapsed time and asks the field to redraw. cleanUp drops the particles and detaches
 * the field. Callers must set drawingView before the first onUpdate and the emitter bounds before
 * activating.
 */
package particles;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Random;

/**
 * A one-shot burst of image particles (coins or dust) over an activity's content view. The caller
 * sets the emitter area, activates particles and runs the animator, which moves them through
 * onUpdate for timeToLive ms while a ParticleField draws them; EmitterListener removes the field
 * at the end.
 */
public final class ParticleEmitter {
    /** The burst comes from the centre of the emitting view. */
    public static final int EMITTER_GRAVITY = Gravity.CENTER;

    public final ViewGroup parentView;
    public final int[] parentLocation = new int[2];
    public final float densityScale;
    public final ArrayList initializers = new ArrayList();
    public final ArrayList activeParticles = new ArrayList();
    public final int maxParticles = 75;
    /**
     * Each particle's life in ms, also used for the alpha fade.
     */
    public final long timeToLive = 2500L;
    public long emittingTime;
    public int activatedCount;
    public int emitterMinX;
    public int emitterMaxX;
    public int emitterMinY;
    public int emitterMaxY;
    public ParticleField drawingView;
    public ValueAnimator animator;
    public final int imageResId;
    private final Random random = new Random();

    public ParticleEmitter(Activity activity, int imageResId) {
        this.parentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The window position is read once here; it is not refreshed if the layout later moves.
        this.parentView.getLocationInWindow(parentLocation);
        this.densityScale = activity.getResources().getDisplayMetrics().density;
        this.imageResId = imageResId;
    }

    /** Whether the emitter's gravity includes the given Gravity value. */
    public static boolean hasGravity(int gravity) {
        // True only when every bit of the argument is in CENTER. Gravity.CENTER_HORIZONTAL (0x01)
        // is contained in CENTER (0x11), while Gravity.LEFT (0x03) is not, because 0x11 & 0x03 is
        // 0x01.
        return (EMITTER_GRAVITY & gravity) == gravity;
    }

    /** Starts one more particle somewhere in the emitter area. */
    public void activateParticle(long delay) {
        Particle particle = new Particle();
        // Initializers run in list order, so a later one overwrites fields an earlier one set.
        for (Object initializer : initializers) {
            ((ParticleInitializer) initializer).initParticle(particle, random);
        }
        // The + 1 makes both bounds reachable, e.g. min 100 and max 200 give 100 to 200. A max
        // below min gives nextInt a bound of 0 or less, which throws.
        particle.startX = emitterMinX + random.nextInt(emitterMaxX - emitterMinX + 1);
        particle.startY = emitterMinY + random.nextInt(emitterMaxY - emitterMinY + 1);
        // Running update at time 0 places the particle at its start, with its initial rotation and
        // full alpha, before the first frame.
        particle.update(0L, timeToLive);
        activeParticles.add(particle);
        activatedCount++;
    }

    /** Moves every particle to where it is after elapsed ms, and redraws them. */
    public void onUpdate(long elapsed) {
        // The drawable is loaded lazily on the first frame. drawingView must already be set, or
        // this line throws.
        if (drawingView.image == null) {
            drawingView.image = ContextCompat.getDrawable(parentView.getContext(), imageResId);
        }
        for (Object particle : activeParticles) {
            ((Particle) particle).update(elapsed, timeToLive);
        }
        // postInvalidate can be called off the UI thread and schedules the redraw there.
        drawingView.postInvalidate();
    }

    /** Ends the burst: the particles are dropped and the field leaves the screen. */
    public void cleanUp() {
        activeParticles.clear();
        // The null check makes cleanUp safe to call twice; the second call only clears the
        // already-empty list.
        if (drawingView != null) {
            parentView.removeView(drawingView);
            drawingView = null;
        }
    }
}
