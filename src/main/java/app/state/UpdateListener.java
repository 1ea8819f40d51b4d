package app.state;

import java.util.EventListener;

// Listener for update events
public interface UpdateListener extends EventListener {
}
