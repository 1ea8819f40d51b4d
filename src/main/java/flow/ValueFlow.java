/*
 * An interface whose collect pushes the flow's values into a collector.
 */
package flow;

import coroutines.Continuation2;

/**
 * A flow of values, sent to a collector when collected.
 */
public interface ValueFlow {
    Object collect(ValueCollector collector, Continuation2 continuation);
}
