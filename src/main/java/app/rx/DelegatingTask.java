/*
 * A Deferred that, when subscribed, subscribes the wrapped delegate with a BonusTimer built from
 * 20, this task and the downstream observer.
 */
package app.rx;

import actions.BonusTimer;

import com.google.firebase.firestore.util.f;

import reactive.Deferred;
import reactive.ResultObserver;

public final class DelegatingTask extends Deferred {
    public final Deferred delegate;

    public DelegatingTask(Deferred p2, f options) {
        delegate = p2;
    }

    @Override
    public final void subscribeInternal(ResultObserver observer) {
        delegate.subscribe(new BonusTimer(20, this, observer));
    }
}
