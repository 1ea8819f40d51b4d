/*
 * Decides from system properties whether scheduler purging is on and how often it runs, then
 * installs at most one single-thread purge executor. SingleScheduler registers its pools in the
 * executors map.
 */
package app.schedule;

import tasks.TaskRunnable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SchedulerPurge {
    public static final AtomicReference<ScheduledExecutorService> purgeExecutor = new AtomicReference<>();
    public static final ConcurrentHashMap<ScheduledThreadPoolExecutor, Object> executors = new ConcurrentHashMap<>();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        boolean b = false;
        try {
            String purgeKey = "rx2.purge-enabled";
            // A missing property or a failure reading it enables purging, and a present value
            // enables it only if it is exactly "true", so "TRUE" or "yes" disables it.
            String purgeStr = System.getProperty(purgeKey);
            if (purgeStr != null) {
                b = "true".equals(purgeStr);
            } else {
                b = true;
            }
        } catch (Throwable e) {
            b = true;
        }
        purgeEnabled = b;
        int p = 1;
        if (b) {
            try {
                String timeoutKey = "rx2.purge-period-seconds";
                String timeoutStr = System.getProperty(timeoutKey);
                // The default and any failure leave the period at 1 second. For example, "5" runs
                // the task after 5 s and then every 5 s.
                p = timeoutStr != null ? Integer.parseInt(timeoutStr) : 1;
            } catch (Throwable e) {
                //Ignored
            }
        }
        purgePeriodSeconds = p;
        if (purgeEnabled) {
            loop: while (true) {
                ScheduledExecutorService cur = purgeExecutor.get();
                if (cur != null) {
                    break loop;
                }
                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));
                purge: {
                    do {
                        // The compare-and-set loop installs the new pool only if no pool is set;
                        // otherwise the fresh pool is shut down unused and the outer loop exits on
                        // the existing one.
                        if (purgeExecutor.compareAndSet(cur, next)) {
                            TaskRunnable task = new TaskRunnable(2);
                            int p2 = purgePeriodSeconds;
                            // The period must be positive, as scheduleAtFixedRate rejects zero or
                            // negative periods.
                            next.scheduleAtFixedRate(task, (long) p2, (long) p2, TimeUnit.SECONDS);
                            break purge;
                        }
                        cur = purgeExecutor.get();
                    } while (cur == null);
                    next.shutdownNow();
                }
            }
        }
    }
}
