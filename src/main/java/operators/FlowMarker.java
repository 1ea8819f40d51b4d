package operators;

/**
 * Marks a flow that emits values it already holds.
 */
public interface FlowMarker {
}
