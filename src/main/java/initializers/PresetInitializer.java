/*
 * Particle initializer that branches on kind: 0 sets the start rotation, and every other kind sets
 * the spin speed.
 */
package initializers;

import particles.Particle;
import particles.ParticleInitializer;

import java.util.Random;

/**
 * A fixed particle setting chosen by kind: kind 0 turns the particle to a random start angle
 * (0 to 360 degrees); kind 1 spins it at 90 to 180 degrees per second.
 */
public final class PresetInitializer implements ParticleInitializer {
    public final int kind;

    public PresetInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        if (kind == 0) {
            // nextInt(360) gives whole degrees 0 to 359.
            particle.initialRotation = random.nextInt(360);
        } else {
            // nextInt(91) gives 0 to 90, so the speed lands between 90 and 180 inclusive.
            particle.rotationSpeed = 90 + random.nextInt(91);
        }
    }
}
