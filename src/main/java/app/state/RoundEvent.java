package app.state;

/**
 * Sent when a round moves on.
 */
public final class RoundEvent extends EventBase {
}
