/*
 * Builds named threads whose tasks are wrapped in a kind-0 TaskRunner, which reads this factory's
 * strictMode and policy when the task runs.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final PriorityThreadFactory delegate;
    public final ThreadDefaults policy;
    /**
     * Starts at 0 and numbers threads in creation order; for example, threadName "disk" yields
     * glide-disk-thread-0, then glide-disk-thread-1.
     */
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final String threadName;
    public final boolean strictMode;

    public NamedThreadFactory(PriorityThreadFactory delegate, String threadName, boolean strictMode) {
        this.delegate = delegate;
        this.threadName = threadName;
        this.policy = ThreadDefaults.INSTANCE;
        this.strictMode = strictMode;
    }


    @Override
    public final Thread newThread(Runnable runnable) {

        Runnable taskRunner = new TaskRunner(0, this, runnable);
        // This call only forces a NullPointerException when delegate is null. The thread itself is
        // created directly, not through the delegate.
        delegate.getClass();
        Thread thread = new PriorityThread(taskRunner);
        StringBuilder sb = new StringBuilder("glide-");
        sb.append(threadName);
        sb.append("-thread-");
        sb.append(threadCounter.getAndIncrement());
        thread.setName(sb.toString());

        return thread;
    }

}
