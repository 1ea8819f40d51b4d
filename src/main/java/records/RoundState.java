/*
 * Holds one tournament round's wagers, result, hand ranks and cards, keyed by tournamentKey and
 * tied to the player by userId and firebaseId; expireDate starts at the moment of creation.
 */
package records;

import app.model.GameType;

import entities.DataRecord;

import java.time.LocalDateTime;

/** A row of the tournamententries table: one logged round of a tournament. */
public final class RoundState extends DataRecord {
    public String tournamentKey = "";
    public GameType gameType = GameType.Undefined;
    public double amountWagered;
    public double anteWagered;
    public double netWin;
    public String userId = "";
    public String firebaseId = "";
    public LocalDateTime expireDate = LocalDateTime.now();
    public int handRankRawValue;
    public int gameAdjustedHandRankRawValue;
    public String cards = "";
    public boolean isCurrentHighHand;

    public RoundState() {
        super(9);
    }
}
