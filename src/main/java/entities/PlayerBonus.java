/*
 * A bonus row stored through DataRecord under table id 4. Until they are set, it holds empty text,
 * today's date and GameType.Undefined.
 */
package entities;

import app.model.GameType;

import java.time.LocalDate;

/** A row of the playerBonuses table: chips granted to the player until the expiration date. */
public final class PlayerBonus extends DataRecord {
    public String text = "";
    public double amount;
    public LocalDate expirationDate = LocalDate.now();
    public GameType gameType = GameType.Undefined;
    public boolean wasUsed;
    public String firebaseId = "";

    public PlayerBonus() {
        super(4);
    }
}
