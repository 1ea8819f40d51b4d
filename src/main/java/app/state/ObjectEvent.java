package app.state;

// Event carrying a single object value
public final class ObjectEvent extends EventBase {
    public Object value;
    /**
     * Set once a screen has acted on the value, so it is not shown twice.
     */
    public boolean consumed;

    /** Set by the first listener that acts on the event, so others can skip it. */
    public boolean handled;

    public ObjectEvent(Object value) {
        this.value = value;
    }

    /**
     * With this form, value stays null until it is assigned.
     */
    public ObjectEvent() {
    }
}
