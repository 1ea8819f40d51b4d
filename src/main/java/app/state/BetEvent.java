package app.state;

/**
 * Sent when a wager is placed on or removed from the table.
 */
public final class BetEvent extends EventBase {
}
