package app.events2;

/**
 * Base of the events sent to GameEventListener; each kind of event adds its own fields.
 */
public class GameEvent {
}
