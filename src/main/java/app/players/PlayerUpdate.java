package app.players;

import app.state.EventBase;

/**
 * Sent to the table screen when the player's record changes.
 */
public final class PlayerUpdate extends EventBase {
}
