package app.state;

import java.util.EventListener;

// Plain listener marker interface
public interface PlainListener extends EventListener {
}
