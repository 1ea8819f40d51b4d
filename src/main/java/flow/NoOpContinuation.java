/*
 * Shared through INSTANCE. It reports EmptyCoroutineContext, which holds no elements, and
 * resumeWith drops values and failures alike.
 */
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import coroutines.Continuation2;

// Continuation that ignores every result.
public final class NoOpContinuation implements Continuation2 {
    public static final NoOpContinuation INSTANCE = new NoOpContinuation();
    public static final EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    @Override
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public final void resumeWith(Object obj) {}
}
