package app.state;

/**
 * Sent when a game moves from one stage of a round to the next.
 */
public final class TransitionEvent extends EventBase {
}
