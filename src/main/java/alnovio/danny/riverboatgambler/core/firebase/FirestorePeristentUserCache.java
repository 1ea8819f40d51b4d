/*
 * Plain data holder for one user's persisted account and device record, mapped field by field to a
 * Firestore document through PropertyName annotations. Firestore builds and fills instances by
 * reflection through the public no-argument constructor and the public fields, and Keep stops code
 * shrinking from stripping them. Counters start at zero, most strings at empty and timestamps at
 * null, so a field missing from a document keeps that default.
 */
package alnovio.danny.riverboatgambler.core.firebase;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.firebase.Timestamp;

import java.time.LocalDateTime;
import java.time.ZoneId;

import com.google.firebase.firestore.PropertyName;

/**
 * Each field's PropertyName value matches its Java name, so reads and writes use the same document
 * keys.
 */
@Keep
public class FirestorePeristentUserCache {

    @PropertyName("user_id")
    public String user_id = "";

    @PropertyName("firebase_id")
    public String firebase_id = "";

    @PropertyName("persistent_cache_key")
    public String persistent_cache_key = "";

    @PropertyName("device_manufacturer")
    public String device_manufacturer = "";

    @PropertyName("device_model")
    public String device_model = "";

    @PropertyName("balance_bankroll")
    public double balance_bankroll = 0.0;

    @PropertyName("balance_wallet")
    public double balance_wallet = 0.0;

    @PropertyName("reinstall_count")
    public int reinstall_count = 0;

    @PropertyName("total_games_played")
    public int total_games_played = 0;

    @PropertyName("application_launch_count")
    public int application_launch_count = 0;

    @PropertyName("ads_reward_videos_watched")
    public int ads_reward_videos_watched = 0;

    @PropertyName("daily_bonuses_collected_count")
    public int daily_bonuses_collected_count = 0;

    @PropertyName("daily_bonuses_collected_amount")
    public double daily_bonuses_collected_amount = 0.0;

    @PropertyName("application_install_date")
    public Timestamp application_install_date = null;

    @PropertyName("admin_force_reinstall")
    public boolean admin_force_reinstall = false;

    @PropertyName("admin_reset_bonus_queue_dates")
    public boolean admin_reset_bonus_queue_dates = false;

    @PropertyName("daily_bonus_last_awarded_datetime")
    public Timestamp daily_bonus_last_awarded_datetime = null;

    /**
     * Unlike the other strings this field has no initializer, so it stays null rather than empty
     * when a document lacks it.
     */
    @PropertyName("unique_installer_id")
    public String unique_installer_id;

    @PropertyName("stale_date")
    public Timestamp stale_date = null;

    @PropertyName("loyalty_bonus_game_hands_played")
    public int loyalty_bonus_game_hands_played = 0;


    public FirestorePeristentUserCache() {}

    /**
     * Converts a Firestore Timestamp to wall-clock time in the America/New_York zone, whatever the
     * device's own zone is; for example, an instant at 12:00 UTC becomes 07:00 under standard time
     * (UTC-5) and 08:00 under daylight time (UTC-4).
     */
    public LocalDateTime convertFBTimestampToLocalDateTime(@NonNull Timestamp storedTimestamp) {
        return storedTimestamp.toDate()
                .toInstant()
                .atZone(
                        ZoneId.of("America/New_York"))
                .toLocalDateTime();
    }
}
