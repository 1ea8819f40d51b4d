package flow;

import java.util.concurrent.CancellationException;

import stream.Collector;

/**
 * Thrown to stop a flow early; it keeps a reference to the collector that asked for the stop.
 */
public final class FlowAbortException extends CancellationException {
    /**
     * Transient, so the collector is dropped when the exception is serialized.
     */
    public final transient Object collector;

    public FlowAbortException(Collector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    // Only signals an early stop, so no stack trace is captured.
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
