package app.state;

// Event for handling counts of items
public final class CountEvent extends EventBase {
    public final int count;

    /**
     * The second argument is not stored.
     */
    public CountEvent(int count, int ignored) {
        this.count = count;
    }

    public CountEvent(int count) {
        this.count = count;
    }
}
