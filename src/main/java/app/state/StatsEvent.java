/*
 * Mutable statistics event with numeric bounds, display strings and flags, passed to
 * GameCallbacks.onStats and GameEventListener.onGameUpdate and held by WagerRequest. Only index
 * and capacity are final.
 */
package app.state;

import java.util.Map;

// Event for tracking statistics
public final class StatsEvent extends EventBase {
    public double peak;
    public double floor;
    public final int capacity;
    public double ceiling;
    public final int index;
    public boolean active = false;
    public double total = 0.0;
    public double avg = 0.0;
    public double rate = 0.0;
    public String label = "";
    public double minimum = 0.0;
    public double maximum = 0.0;
    public String unit = "";
    public double scale = 0.0;
    public double offset = 0.0;
    public String prefix = "";
    public String suffix = "";
    public boolean shown = false;
    public String hint = "";
    public boolean locked = false;
    public String tooltip = "";
    public String description = "";
    /**
     * Starts null rather than as an empty map, so check it before reading.
     */
    public Map meta = null;

    /**
     * The first argument is stored in index and the second in capacity; peak, floor, ceiling and
     * rate are zeroed.
     */
    public StatsEvent(int capacity, int capacity_limit) {
        this.index = capacity;
        this.peak = 0.0;
        this.floor = 0.0;
        this.capacity = capacity_limit;
        this.ceiling = 0.0;
        this.rate = 0.0;
    }
}
