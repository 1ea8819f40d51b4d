/*
 * Keeps one game's running counts and money totals, all starting at zero with the game Undefined;
 * the constructor hands 3 to DataRecord, as each record class passes its own number.
 */
package records;

import app.model.GameType;

import entities.DataRecord;

/** A row of the gamestats table: lifetime hand and wager totals of one game. */
public final class GameStats extends DataRecord {
    public GameType gameType = GameType.Undefined;
    public int handsFolded;
    public int handsWon;
    public int handsPushed;
    public int handsLost;
    public double totalWagersMade;
    public double totalWagersRefunded;
    public double totalWinnings;
    public double netBankrollChange;
    public int playerBlackjackCount;
    public int dealerBlackjackCount;

    public GameStats() {
        super(3);
    }
}
