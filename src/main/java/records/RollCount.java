/*
 * Stores the game as its raw int code, unlike the records that hold a GameType; counter starts at
 * zero.
 */
package records;

import entities.DataRecord;

/** A row of the diceRollCacheRecords table: how often a dice total was rolled in a game. */
public final class RollCount extends DataRecord {
    public int gameTypeValue;
    public int rolledValue;
    public int counter;

    public RollCount() {
        super(2);
    }
}
