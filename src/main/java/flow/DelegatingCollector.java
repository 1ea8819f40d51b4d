/*
 * Collector that forwards each emitted value to the producer's send. A suspension marker is passed
 * back up so the caller suspends, and any other result is reported as Unit.
 */
package flow;

import kotlin.Unit;

import channel.Producer;
import channel.Sender;
import coroutines.Continuation2;
import stream.Collector;
import suspension.SuspendState;

public final class DelegatingCollector implements Collector {
    public final Sender delegate;

    public DelegatingCollector(Producer producer) {
        this.delegate = producer;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation2) {
        Object result = this.delegate.send(obj, continuation2);
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        return result == suspended ? result : unit;
    }
}
