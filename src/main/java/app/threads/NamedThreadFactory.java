package app.threads;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final int priority;
    public final boolean daemon;

    /**
     *
     * @param priority  selects which {@code Util} creates the threads
     * @param name  thread name
     * @param daemon {@code true} if this is a daemon thread
     */
    public NamedThreadFactory(int priority, String name, boolean daemon) {
        this.priority = priority;
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable task) {
        // Priority 0 uses the okhttp3 Util; every other value, negatives included, uses the copy
        // under com.applovin.shadow.
        switch (this.priority) {
            case 0:
                return Util.b(this.name, this.daemon, task);
            default:
                return com.applovin.shadow.okhttp3.internal.Util.b(this.name, this.daemon, task);
        }
    }
}
