/*
 * Keeps a running count of finished hands, one step per recordHand call.
 */
package app.support;

/**
 * Counts the hands played since the app started; a table screen records each finished hand.
 */
public final class GameTracker {
    private int handsPlayed;

    public void recordHand() {
        handsPlayed++;
    }
}
