/*
 * Implementations give a particle its starting values, drawing any randomness from the passed
 * Random.
 */
package particles;

import java.util.Random;

/** Sets up a particle when the emitter activates it (speed, rotation). */
public interface ParticleInitializer {
    void initParticle(Particle particle, Random random);
}
