/*
 * Scheduler backed by one single-thread scheduled pool per instance. Workers and direct tasks all
 * submit to that pool, and the pool is registered for purging when it is enabled.
 */
package app.schedule;

import disposables.Disposable;
import errors.ErrorHandler;
import noop.NoopDisposable;
import reactive.Scheduler;
import reactive.Worker;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends Scheduler {
    public static final ScheduledExecutorService SHUTDOWN;
    public static final NamedThreadFactory threadFactory;
    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    static {
        // A pool that is shut down as soon as it is created.
        SHUTDOWN = Executors.newScheduledThreadPool(0);
        SHUTDOWN.shutdown();
        // The rx2.single-priority property, default 5, is clamped to 1..10, so 20 becomes 10 and 0
        // becomes 1.
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue()));
        threadFactory = new NamedThreadFactory("RxSingleScheduler", priority, true);
    }

    public SingleScheduler() {
        boolean purge = SchedulerPurge.purgeEnabled;
        ScheduledExecutorService s = Executors.newScheduledThreadPool(1, threadFactory);
        if (purge && s instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) s;
            // Reading SchedulerPurge.purgeEnabled above has already run that class's static setup
            // before this registration.
            SchedulerPurge.executors.put(e, s);
        }
        executor.lazySet(s);
    }

    @Override
    public Worker createWorker() {
        // Every worker shares this scheduler's one pool; disposing a worker disposes only its own
        // tasks, not the pool.
        return new ExecutorWorker(executor.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        DirectTask task = new DirectTask(run);
        try {
            // A rejected submission is reported to ErrorHandler and a no-op handle is returned.
            task.setFuture(executor.get().submit(task));
        } catch (RejectedExecutionException ex) {
            ErrorHandler.onError(ex);
            return NoopDisposable.INSTANCE;
        }
        return task;
    }
}
