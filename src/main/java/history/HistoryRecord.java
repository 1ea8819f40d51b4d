/*
 * Mutable record of one played round: game type, bankroll and label from the constructor, a
 * creation timestamp, the three hands, an outcome and a map of totals. recordValues swaps in the
 * caller's map.
 */
package history;

import app.model.GameType;
import app.poker.straight.Hand;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

/**
 * One played round for the play history (Logger2.history): the hands, the bankroll and stake, and
 * the wager totals by kind. A game starts a new one after each saved round.
 */
public final class HistoryRecord {
    public final GameType gameType;
    public double bankroll;
    public String label;
    public double stake;
    /**
     * Stamped once when the record is built, not when it is saved.
     */
    public LocalDateTime time = LocalDateTime.now();
    public Hand communityHand;
    public Hand dealerHand;
    public Hand playerHand;
    public Map counts = new HashMap();
    public Object outcome;

    public HistoryRecord(GameType gameType, double bankroll, String label) {
        this.gameType = gameType;
        this.bankroll = bankroll;
        this.label = label;
    }

    public static void recordValues(HistoryRecord record, HashMap values) {
        // Stores the caller's map itself, so later changes to that map show in this record.
        record.counts = values;
    }
}
