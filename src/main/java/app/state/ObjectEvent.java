package app.state;

// Event carrying a single object value
public final class ObjectEvent extends EventBase {
    public Object value;

    public ObjectEvent(Object value) {
        this.value = value;
    }

    /**
     * With this form, value stays null until it is assigned.
     */
    public ObjectEvent() {
    }
}
