/*
 * Mutable event tying a poker Hand and a seat number to chip bookkeeping kept in maps keyed by
 * integers. The constructor starts locked and dirty as false and pending, indexes and moves empty.
 */
package app.state;

import app.poker.straight.Hand;

import java.util.ArrayList;
import java.util.HashMap;

// Holds chip-related state information
public final class ChipState extends EventBase {
    public final Hand hand;
    public final int seat;
    public boolean locked;
    public boolean dirty;
    public HashMap<Integer, Boolean> pending;
    public final HashMap<Integer, Double> indexes;
    public final ArrayList moves;
    /**
     * The constructor leaves this null, so assign a map before reading it.
     */
    public HashMap<Integer, Integer> totals;

    public ChipState(Hand hand, int seat) {
        this.locked = false;
        this.dirty = false;
        this.pending = new HashMap();
        this.indexes = new HashMap();
        this.moves = new ArrayList();
        this.hand = hand;
        this.seat = seat;
    }
}
