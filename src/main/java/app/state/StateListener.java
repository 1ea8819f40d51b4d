package app.state;

import java.util.EventListener;

// Listener for state changes
public interface StateListener extends EventListener {
    /**
     * Called with no arguments when state changes.
     */
    void onStateChanged();
}
