package app.state;

// Event for handling time-based events
public final class TimeEvent extends EventBase {
    /**
     * timestamp is zero until it is set.
     */
    public long timestamp;
}
