/*
 * CoroutineContext that pairs a Throwable with a wrapped context. fold, get, minusKey and plus all
 * go straight to the wrapped context, so the failure is not visible through them, and their
 * results come from that context rather than a new FailedContext.
 */
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailedContext implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable failure;

    public FailedContext(Throwable th, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        this.failure = th;
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return this.context.fold(obj, function2);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }
}
