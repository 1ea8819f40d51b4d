/*
 * Worker that runs tasks on a shared ScheduledExecutorService and tracks each one in a
 * DisposableSet, so disposing the worker disposes every tracked task. The time unit passed to
 * schedule is not used by the submission.
 */
package app.schedule;

import disposables.Disposable;
import disposables.DisposableSet;
import errors.ErrorHandler;
import noop.NoopDisposable;
import reactive.Worker;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorWorker extends Worker {
    public final ScheduledExecutorService executor;
    public final DisposableSet tasks;
    public volatile boolean disposed;

    public ExecutorWorker(ScheduledExecutorService executor) {
        this.executor = executor;
        this.tasks = new DisposableSet(0);
    }

    @Override
    public Disposable schedule(Runnable task, TimeUnit unit) {
        // Once disposed, new work is dropped and a no-op handle is returned.
        if (disposed) {
            return NoopDisposable.INSTANCE;
        }
        WorkerTask r = new WorkerTask(task, tasks);
        tasks.add(r);
        try {
            Future f = executor.submit((Callable) r);
            // The future is attached after submission, and the set registration comes before it.
            r.setFuture(f);
            return r;
        } catch (RejectedExecutionException ex) {
            // A rejected submission disposes the whole worker, including tasks already tracked,
            // before reporting the error.
            dispose();
            ErrorHandler.onError(ex);
            return NoopDisposable.INSTANCE;
        }
    }

    @Override
    public void dispose() {
        // The volatile flag makes repeated dispose calls do nothing after the first.
        if (!disposed) {
            disposed = true;
            tasks.dispose();
        }
    }
}
