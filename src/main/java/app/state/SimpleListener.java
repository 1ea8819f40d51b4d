package app.state;

import java.util.EventListener;

// Listener for simple callbacks
public interface SimpleListener extends EventListener {
    /**
     * Called with no arguments for a simple event.
     */
    void onEvent();
}
