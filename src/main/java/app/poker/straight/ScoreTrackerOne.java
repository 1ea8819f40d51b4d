/*
 * A separate final type with no state or overrides of its own, so all of its behaviour, including
 * reset, comes from Hand.
 */
package app.poker.straight;

/**
 * The community hand of a credit tracker; it adds nothing to Hand besides passing capacity
 * through.
 */
public final class ScoreTrackerOne extends Hand {
    public ScoreTrackerOne(int capacity) {
        super(capacity);
    }
}
