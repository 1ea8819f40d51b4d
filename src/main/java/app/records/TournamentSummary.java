/*
 * An immutable holder for one tournament key's summary, with every field set once in the
 * constructor. rankOrdinal is derived from handRank at construction, so handRank must not be null.
 * The ordinal follows the declaration order of HandRank.
 */
package app.records;

import app.model.GameType;
import app.model.HandRank;

/**
 * The day's standing of one tournament key, built from the stored entries after a logged round:
 * entry count, average ante, totals and the current high hand.
 */
public final class TournamentSummary {
    public final String key;
    public final int entryCount;
    /**
     * A boxed Double filled by autoboxing the primitive constructor argument, so it is never null
     * after construction.
     */
    public final Double averageAnte;
    public final double totalWagered;
    public final double netWin;
    public final String firebaseId;
    public final String userId;
    public final GameType gameType;
    public final HandRank handRank;
    public final int rankOrdinal;
    public final String cards;

    public TournamentSummary(String key, int entryCount, double averageAnte, double totalWagered, double netWin, String firebaseId, String userId, GameType gameType, HandRank handRank, String cards) {
        this.key = key;
        this.entryCount = entryCount;
        this.averageAnte = averageAnte;
        this.totalWagered = totalWagered;
        this.netWin = netWin;
        this.firebaseId = firebaseId;
        this.userId = userId;
        this.gameType = gameType;
        this.handRank = handRank;
        this.rankOrdinal = handRank.ordinal();
        this.cards = cards;
    }
}
