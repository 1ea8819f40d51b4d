package app.state;

import java.util.EventListener;

// Listener for settings changes
public interface SettingsListener extends EventListener {
}
