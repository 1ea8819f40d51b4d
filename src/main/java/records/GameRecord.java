/*
 * Holds one game's settings and counters; a new record starts with sounds on, first play pending,
 * tips shown, both chip increments at 5 and dealer speed 3.
 */
package records;

import app.model.GameType;
import app.model.PayTableKind;

import entities.DataRecord;

/** A row of the preferences table: the player's settings and counters for one game. */
public final class GameRecord extends DataRecord {
    public GameType gameType = GameType.Undefined;
    public boolean playSounds = true;
    public boolean rightHandedMode;
    public String preferredDeck = "";
    /** The default chips, the smallest that the preferences offer. */
    public double anteWagerIncrement = 5;
    public double bonusWagerIncrement = 5;
    public int handsPlayed;
    public int handsWon;
    public int playerCount;
    public int preferredSeat;
    public boolean firstTimePlayed = true;
    public int preferredDeckBackStyle = 15;
    public boolean refundedTipWasShown;
    public int warsWon;
    public int fenreVexInstructionsCounter;
    public boolean enableCustomSlots;
    public boolean gameIsFavorite;
    public boolean slowRollCards;
    public boolean showOtherHands;
    /**
     * 3 sits in the middle of the 1 to 5 scale that getSpeedProfile reads.
     */
    public int dealerSpeed = 3;
    public boolean displayGameTips = true;
    public boolean playingBlind;

    public GameRecord() {
        super(5);
    }

    /** The deal speed profile for dealerSpeed (1 slowest to 5 fastest). */
    public PayTableKind getSpeedProfile() {
        // The stored number goes to fromValue as it is, with no clamping into 1 to 5.
        return PayTableKind.fromValue(dealerSpeed);
    }
}
