package app.boards;

import app.state.EventBase;

/**
 * Sent to the table screen by its game board.
 */
public final class BoardEvent extends EventBase {
}
