package app.state;

import coroutines.Continuation2;
import flow.ValueCollector;
import flow.ValueFlow;
import kotlin.Unit;
import operators.FlowMarker;
import suspension.SuspendSignal;

/**
 * Wraps a single value for emission in a flow collection.
 */
public final class EmitWrapper implements ValueFlow, FlowMarker {

    /**
     * Emitted once on every collect, so each collection sees the same value.
     */
    public final Object value;

    /**
     * Constructs a wrapper for the given value.
     *
     * @param value The value to be emitted
     */
    public EmitWrapper(Object value) {
        this.value = value;
    }

    /**
     * Collects and emits the wrapped value to the given collector.
     *
     * @param collector The collector to emit the value to
     * @param continuation The continuation for coroutine execution
     * @return COROUTINE_SUSPENDED if the emission was suspended, otherwise Unit
     */
    @Override
    public Object collect(ValueCollector collector, Continuation2 continuation) {
        // Returns the suspend marker unchanged so the caller suspends too; any other result is
        // replaced by Unit.
        Object result = collector.emit(value, continuation);
        if (result == SuspendSignal.COROUTINE_SUSPENDED)
            return result;
        return Unit.INSTANCE;
    }
}
