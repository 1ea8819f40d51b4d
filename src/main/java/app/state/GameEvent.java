package app.state;

/**
 * A game event passed from a game's dealer or table to the game itself.
 */
public final class GameEvent extends EventBase {
}
