/*
 * Both methods subtract one, so 3 gives 2 and 0 gives -1.
 */
package util;

/**
 * 0-based position of the roulette board's numbered constants (dozens, streets, colours), which
 * run from 1: the 1st dozen is 0, red is 0.
 */
public abstract class Ordinals {

    public static int toIndex(int value) {
        return value - 1;
    }

    public static int of(int value) {
        return value - 1;
    }
}
