package app.state;

import java.util.EventListener;

// Listener for marker events
public interface MarkerListener extends EventListener {
}
