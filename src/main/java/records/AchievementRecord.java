/*
 * Fields start with non-null defaults: the creation time and the None and Undefined constants. The
 * constructor passes 0 to DataRecord, a number that differs for each record class.
 */
package records;

import achievements.Achievement;

import app.model.GameType;

import entities.DataRecord;

import java.time.LocalDateTime;

/** A row of the achievements table: an achievement won in a game. */
public final class AchievementRecord extends DataRecord {
    public String cards = "";
    public LocalDateTime date = LocalDateTime.now();
    public Achievement achievementType = Achievement.None;
    public double winAmount;
    public GameType gameType = GameType.Undefined;

    public AchievementRecord() {
        super(0);
    }
}
