/*
 * Collector that captures the thread-context state for its context once, at construction, and
 * reuses it for every emit. Each emit hands the value, that state, an EmitBlock wrapping the
 * downstream collector and the continuation to ConsumeListener.runInContext. The suspension marker
 * is returned unchanged, and any other result becomes Unit.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import coroutines.Continuation2;
import stream.Collector;
import suspension.SuspendState;
import threading.ThreadContexts;

public final class ContextPreservingCollector implements Collector {
    public final CoroutineContext context;
    public final EmitBlock helper;
    public final Object state;

    public ContextPreservingCollector(Collector collector, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        this.state = ThreadContexts.capture(coroutineContext);
        this.helper = new EmitBlock(collector, null, 2);
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation2) {
        Object obj2 = this.state;
        EmitBlock block = this.helper;
        CoroutineContext coroutineContext = this.context;
        Object result = ConsumeListener.runInContext(coroutineContext, obj, obj2, block, continuation2);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
