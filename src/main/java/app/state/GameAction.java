package app.state;

/**
 * A player action handed to a game, such as starting a hand.
 */
public final class GameAction extends EventBase {
}
