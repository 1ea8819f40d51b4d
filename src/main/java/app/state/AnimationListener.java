package app.state;

import java.util.EventListener;

// Listener for animation-related events
public interface AnimationListener extends EventListener {
}
