/*
 * Sets a particle's velocity from a random speed in the configured range and a random whole-degree
 * heading, split into x and y parts.
 */
package initializers;

import particles.Particle;
import particles.ParticleInitializer;

import java.util.Random;

/** Gives a particle a speed between min and max (pixels per millisecond) in a random direction. */
public final class SpeedInitializer implements ParticleInitializer {
    public final float minSpeed;
    public final float maxSpeed;

    public SpeedInitializer(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        // Linear pick in the range, e.g. min 0.1, max 0.3 and nextFloat 0.5 give 0.2; min equal to
        // max always gives that value.
        float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
        double angle = Math.toRadians(random.nextInt(360));
        // cos and sin split the speed, so at 90 degrees speedX is about 0 and speedY is the full
        // speed.
        particle.speedX = (float) (speed * Math.cos(angle));
        particle.speedY = (float) (speed * Math.sin(angle));
    }
}
