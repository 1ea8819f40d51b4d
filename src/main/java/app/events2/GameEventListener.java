/*
 * Callback contract through which implementers receive each GameEvent.
 */
package app.events2;

import java.util.EventListener;

public interface GameEventListener extends EventListener {
	public abstract void onGameEvent(GameEvent evt);
}
