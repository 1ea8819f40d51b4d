package app.random;

import java.util.Random;

/**
 * Base class for random number generators backed by a {@link Random}.
 */
public abstract class RandomGenerator extends RandomBase {

    public RandomGenerator() {
        super(0);
    }

    /**
     * The argument is ignored; both constructors pass 0 to the base class.
     */
    public RandomGenerator(int ignored) {
        super(0);
    }

    public abstract Random random();

    @Override
    public final int nextInt2() {
        return random().nextInt();
    }

    /**
     * With bits 0 the shift distance 32 wraps to 0 in Java, so only the (-bits >> 31) mask forces
     * the zero result.
     */
    @Override
    public final int nextBits(int bits) {
        // Upper bits of a full random int; zero when bits is 0.
        return (-bits >> 31) & (random().nextInt() >>> (32 - bits));
    }

    @Override
    public final int nextIntBounded(int boundExclusive) {
        return random().nextInt(boundExclusive);
    }
}
