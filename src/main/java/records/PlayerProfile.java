/*
 * Holds one player's identity, money and timing fields; most time fields start at the moment the
 * object is made, except lastAwardDateTime, which starts a day back. save stamps the update time
 * before the row is written.
 */
package records;

import entities.DataRecord;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.UUID;

/**
 * The row of the profiles table: the player's bankroll, wallet, launch and bonus counters. The
 * app keeps one profile (BaseApplication.getProfile()).
 */
public final class PlayerProfile extends DataRecord {
    public String userId = "";
    public String firebaseId = "";
    public String persistentCacheKey = "";
    public long reinstallCount;
    public String firstName = "";
    public String lastName = "";
    /** A new player's first daily bonus is due at once: the bonus window has passed. */
    public LocalDateTime lastAwardDateTime = LocalDateTime.now().minusDays(1);
    public double bankroll;
    public LocalDateTime freeChipsAvailabilityDateTime = LocalDateTime.now();
    public long launchCount;
    public boolean feedbackSubmitted;
    public boolean enableBonuses = true;
    public LocalDateTime showAdsAfterDateTime = LocalDateTime.now();
    public LocalDateTime lastDateTimeUpdated = LocalDateTime.now();
    public long adFreeHandsRemaining;
    public long gamesPlayedLifetimeCount;
    public long loyaltyBonusGameHandCount;
    public double walletBalance;
    public LocalDateTime installDate = LocalDateTime.now();
    public long rewardVideosWatched;
    public LocalDateTime lastReviewRequest = LocalDateTime.now();
    /**
     * New profiles start with this count; nothing here changes it.
     */
    public long nextLoyaltyCount = 1500;
    public long dailyBonusCollectedCount;
    public double dailyBonusCollectedAmount;
    public long dailyBonusHandsPlayedCounter;
    public LocalDateTime dailyBonusLastHandPlayedDateTime = LocalDateTime.now();
    public LocalDateTime dailyBonusLastQueueDateTime = LocalDateTime.now();
    public String uniqueInstallerId = "";

    /** Not stored: the player's settings, shared with BaseApplication.settingsStore. */
    public final HashMap settings = new HashMap();

    public PlayerProfile() {
        super(6);
    }

    /**
     * Returns a new random UUID string on every call and does not store it; the caller must assign
     * it to userId for it to be kept.
     */
    public String generateUserId() {
        return UUID.randomUUID().toString();
    }

    /** Stamps lastDateTimeUpdated and writes the row. */
    @Override
    public void save() {
        // Set before super.save so the written row carries the new time; swapping the two lines
        // would store the previous stamp.
        lastDateTimeUpdated = LocalDateTime.now();
        super.save();
    }
}
