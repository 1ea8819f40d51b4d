package app.state;

// Base class for all event objects
public abstract class EventBase {
    public boolean enabled;
    public boolean visible;

    /**
     * Every event starts disabled and hidden.
     */
    public EventBase() {
        this.enabled = false;
        this.visible = false;
    }
}
