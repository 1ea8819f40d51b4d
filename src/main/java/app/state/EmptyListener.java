package app.state;

import java.util.EventListener;

// Empty listener marker interface
public interface EmptyListener extends EventListener {
}
