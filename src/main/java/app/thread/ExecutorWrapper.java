/*
 * Presents a ThreadPoolExecutor as an ExecutorService by forwarding every interface method to it
 * unchanged, and adds an AutoCloseable close that shuts the pool down and blocks until it
 * terminates. Each wrapper holds only the pool reference, so a shutdown made, or tasks submitted,
 * directly on the pool are also visible through the wrapper.
 */
package app.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorWrapper implements ExecutorService, AutoCloseable {

    public final ThreadPoolExecutor executor;
    public static volatile int instanceCount;
    /**
     * Ten seconds expressed in milliseconds, which is 10000.
     */
    public static final long shutdownTimeoutMillis = TimeUnit.SECONDS.toMillis(10);

    public ExecutorWrapper(ThreadPoolExecutor executor) {

        this.executor = executor;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, unit);
    }


    @Override
    public final void close() {

        if ((ExecutorService) this != ForkJoinPool.commonPool()) {

            ThreadPoolExecutor pool = this.executor;
            boolean b = pool.isTerminated();
            // An already terminated pool returns at once without being shut down again.
            if (!b) {

                // shutdown stops new submissions but lets queued and running tasks finish.
                this.shutdown();

                boolean interrupted = false;
                while (!b) {
                    try {

                        // Waits in one-day slices and loops until termination is confirmed, so
                        // close can block indefinitely on a task that never ends.
                        b = pool.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {

                        // Only the first interrupt escalates to shutdownNow, which interrupts
                        // workers and drops queued tasks; later interrupts just resume waiting.
                        if(!interrupted) {
                            this.shutdownNow();
                            interrupted = true;
                        }
                    }
                }

                // Restores the interrupt the loop swallowed, so code further up the calling thread
                // still sees it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }


        }
    }

    @Override
    public final void execute(Runnable command) {

        executor.execute(command);
    }

    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException {
        return this.executor.invokeAll(tasks);
    }

    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(tasks);
    }

    @Override
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.executor.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    @Override
    public final Future submit(Runnable command) {

        return this.executor.submit(command);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return this.executor.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final Future submit(Runnable command, Object result) {

        return this.executor.submit(command, result);
    }

    @Override
    public final Future submit(Callable task) {

        return this.executor.submit(task);
    }


}
