package app.state;

import java.util.EventListener;

// Listener for value change events
public interface ValueListener extends EventListener {
}
