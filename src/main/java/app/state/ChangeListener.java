package app.state;

import java.util.EventListener;

// Listener for change events
public interface ChangeListener extends EventListener {
}
