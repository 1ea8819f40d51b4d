/*
 * Continuation wrapper that reports its own stored context but forwards every resume to the
 * delegate. getCallerFrame exposes the delegate when it is also a StackFrame and null otherwise,
 * so frame walking can pass through this wrapper.
 */
package flow;

import kotlin.coroutines.CoroutineContext;

import coroutines.Continuation2;
import frames.StackFrame;

public final class CallerFrameContinuation implements Continuation2, StackFrame {
    public final CoroutineContext context;
    public final Continuation2 delegate;

    public CallerFrameContinuation(CoroutineContext coroutineContext, Continuation2 continuation2) {
        this.delegate = continuation2;
        this.context = coroutineContext;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation2 continuation2 = this.delegate;
        if (continuation2 instanceof StackFrame) {
            return (StackFrame) continuation2;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
