/*
 * A callback interface through which a flow hands over each value together with a continuation.
 */
package flow;

import coroutines.Continuation2;

/**
 * Receives the values of a flow. The result is the suspension marker when the receiver
 * suspended, otherwise any other value.
 */
public interface ValueCollector {
    Object emit(Object value, Continuation2 continuation);
}
