/*
 * Keeps one static list of registered objects without duplicates; attach checks contains first, so
 * attaching the same object twice leaves one entry.
 */
package app.debug;

import java.util.ArrayList;

/**
 * Developer-mode registry of the open table screens (and their games); entries are removed when
 * a screen is destroyed or its game replaced.
 */
public abstract class DevTools {
    public static final ArrayList registered = new ArrayList();

    /** Registers the screen once. */
    public static void attach(Object target) {
        if (!registered.contains(target)) {
            registered.add(target);
        }
    }
}
