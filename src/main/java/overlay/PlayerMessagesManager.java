/*
 * Stores the last activity passed to connect in a static field. Each call replaces the previous
 * one, and passing null clears it.
 */
package overlay;

import android.app.Activity;

/**
 * Keeps the screen that player messages are shown over. The chip store connects itself when it
 * opens; nothing in the tree reads it back, so connecting only records the screen.
 */
public abstract class PlayerMessagesManager {
    public static Activity host;

    public static void connect(Activity activity) {
        host = activity;
    }
}
