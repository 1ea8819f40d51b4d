package app.state;

import java.util.EventListener;

// Listener for set report events
public interface ReportListener extends EventListener {
    /**
     * Receives the set event being reported.
     */
    void onReport(SetEvent event);
}
