package app.state;

import java.util.EventListener;

// Marker listener interface
public interface NamedListener extends EventListener {
}
