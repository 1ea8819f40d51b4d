/*
 * Source that can build another Source from a context, an int i and an OverflowPolicy.
 */
package flow;

import kotlin.coroutines.CoroutineContext;

import channel.OverflowPolicy;
import stream.Source;

public interface ChannelFlowOperator extends Source {
    Source produceFlow(CoroutineContext coroutineContext, int i, OverflowPolicy overflowPolicy);
}
