package app.state;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import java.util.EventListener;

// Event sink for handling game state updates and events
public interface EventSink extends EventListener {
    /**
     * Start, update and end each receive their source together with the matching data.
     */
    void onSinkStart(DealerEngine dealer, ReshuffleEvent event);
    void onSinkUpdate(Object source, Hand hand);
    void onSinkEnd(Object source, PayoutEvent event);
}
