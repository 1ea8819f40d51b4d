package app.state;

import java.util.EventListener;

// Marker listener interface
public interface ItemListener extends EventListener {
}
