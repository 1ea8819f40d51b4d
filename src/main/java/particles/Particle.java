/*
 * Mutable state of one particle. update recomputes position, rotation and alpha from the start
 * values and elapsed time alone, so frames can be skipped without drift. Alpha falls linearly,
 * e.g. halfway through a 2500 ms life (1250 ms) gives 127, and it stays 0 after the life ends.
 */
package particles;

/**
 * One particle of a ParticleEmitter: where it started, how fast it moves and turns, and where
 * it is now.
 */
public final class Particle {
    public float startX;
    public float startY;
    public float x;
    public float y;
    /** Pixels per millisecond. */
    public float speedX;
    public float speedY;
    public float initialRotation;
    /** Degrees per second. */
    public float rotationSpeed;
    public float rotation;
    public int alpha = 255;

    /** Moves the particle to where it is after elapsed ms of its life of timeToLive ms. */
    public void update(long elapsed, long timeToLive) {
        // Position is linear in elapsed ms because speed is in pixels per millisecond.
        x = startX + speedX * elapsed;
        y = startY + speedY * elapsed;
        // Dividing by 1000 turns ms into seconds for the degrees-per-second speed, e.g. 90 deg/s
        // after 500 ms adds 45 degrees.
        rotation = initialRotation + rotationSpeed * elapsed / 1000f;
        // Particles fade out over their life.
        alpha = (int) (255 * Math.max(0f, 1f - (float) elapsed / timeToLive));
    }
}
