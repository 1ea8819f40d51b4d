package app.state;

import app.craps.payout.TableState;

// Holds counter information for card game state; a dice roll keeps its dice in count, step and max
public final class CounterState extends EventBase {
    public int count;
    public int step;
    public int max;
    public final TableState state;

    /**
     * All three counters start at one, and each instance gets its own TableState.
     */
    public CounterState() {
        count = 1;
        step = 1;
        max = 1;
        state = new TableState();
    }
}
