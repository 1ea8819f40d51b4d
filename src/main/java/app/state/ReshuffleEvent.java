package app.state;

import text.StringUtil;

// Event describing a reshuffle of one or more decks
public final class ReshuffleEvent extends EventBase {
    public double duration = 0.0;
    /**
     * The player's bankroll when the shoe was reshuffled, stamped by the game before its
     * observers hear of the reshuffle.
     */
    public double bankroll = 0.0;
    public final String message;

    public ReshuffleEvent(int decks) {
        String plural = StringUtil.concat(decks, "Reshuffled ", " Decks");
        // Zero, one or a negative count gives the singular text; for example, 3 uses the plural
        // built by StringUtil.concat.
        message = decks <= 1 ? "Reshuffled deck" : plural;
    }
}
