package app.state;

import java.util.EventListener;

// Listener for completion events
public interface FinishListener extends EventListener {
    /**
     * Called with no arguments when something finishes.
     */
    void onFinished();
}
