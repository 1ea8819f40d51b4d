/*
 * A Deferred that completes at once on every subscription, giving the observer an empty handle and
 * then the result false.
 */
package app.rx;

import disposables.EmptyHandle;

import reactive.Deferred;
import reactive.ResultObserver;

public final class FalseResultTask extends Deferred {
    @Override
    public final void subscribeInternal(ResultObserver observer) {
        observer.onSubscribe(EmptyHandle.INSTANCE);
        observer.onSuccess(Boolean.FALSE);
    }
}
