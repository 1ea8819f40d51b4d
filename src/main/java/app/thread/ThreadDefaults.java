/*
 * Holds one eagerly created shared instance, which NamedThreadFactory stores as its policy.
 */
package app.thread;

public final class ThreadDefaults  {

    public static final ThreadDefaults INSTANCE;

    static{
        INSTANCE = new ThreadDefaults();
    }

}
