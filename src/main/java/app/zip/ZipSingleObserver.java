/*
 * Observes one source of a zip and reports to a shared ZipCoordinator. Each observer writes its
 * value into its own slot of the coordinator's values array. The coordinator's atomic counter
 * tracks how many values are still missing. The success that brings the counter to zero applies
 * the zipper and emits the result. An error or completion swaps the counter to zero so only the
 * first terminal event reaches downstream, and the other sources are disposed.
 */
package app.zip;

import java.util.concurrent.atomic.AtomicReference;

import common.CrashReporter;

import errors.ErrorHandler;

import reactive.SingleObserver;

import disposables.Disposable;

import internal.DisposableHelper;

import functions.Preconditions;

/**
 * The AtomicReference holds this observer's Disposable, which setOnce allows to be set only once.
 */
public final class ZipSingleObserver extends AtomicReference implements SingleObserver {
    public final ZipCoordinator coordinator;
    public final int index;
    
    public ZipSingleObserver(final ZipCoordinator zipCoordinator, final int n) {
        this.coordinator = zipCoordinator;
        this.index = n;
    }
    
    @Override
    public final void onSubscribe(final Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }
    
    @Override
    public final void onComplete() {
        final ZipCoordinator coordinator = this.coordinator;
        // getAndSet(0) lets only the first terminal event through. Later ones find 0 and do
        // nothing.
        if (coordinator.getAndSet(0) > 0) {
            coordinator.disposeExcept(this.index);
            coordinator.downstream.onComplete();
        }
    }
    
    @Override
    public final void onError(final Throwable t) {
        final ZipCoordinator coordinator = this.coordinator;
        if (coordinator.getAndSet(0) > 0) {
            coordinator.disposeExcept(this.index);
            coordinator.downstream.onError(t);
            return;
        }
        // An error arriving after another source has already finished the zip cannot go
        // downstream, so it goes to the global ErrorHandler.
        ErrorHandler.onError(t);
    }
    
    @Override
    public final void onSuccess(final Object value) {
        final ZipCoordinator coordinator = this.coordinator;
        final SingleObserver downstream = coordinator.downstream;
        final Object[] values = coordinator.values;
        // Each observer writes only its own index, so concurrent successes do not overwrite each
        // other.
        values[this.index] = value;
        if (coordinator.decrementAndGet() == 0) {
            final Object apply;
            try {
                // A null zipper result is turned into an error. throwIfFatal runs before any error
                // is passed on to downstream.
                apply = coordinator.zipper.apply(values);
                Preconditions.requireNonNull(apply, "The zipper returned a null value");
            }
            catch (final Throwable t) {
                CrashReporter.throwIfFatal(t);
                downstream.onError(t);
                return;
            }
            downstream.onSuccess(apply);
        }
    }
}
