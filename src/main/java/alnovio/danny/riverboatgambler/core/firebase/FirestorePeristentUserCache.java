package alnovio.danny.riverboatgambler.core.firebase;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.firebase.Timestamp;

import java.time.LocalDateTime;
import java.time.ZoneId;

import annotations.FieldName;

/**
 * Each field's FieldName value matches its Java name, so reads and writes use the same document
 * keys.
 */
@Keep
public class FirestorePeristentUserCache {

    @FieldName("user_id")
    public String user_id = "";

    @FieldName("firebase_id")
    public String firebase_id = "";

    @FieldName("persistent_cache_key")
    public String persistent_cache_key = "";

    @FieldName("device_manufacturer")
    public String device_manufacturer = "";

    @FieldName("device_model")
    public String device_model = "";

    @FieldName("balance_bankroll")
    public double balance_bankroll = 0.0;

    @FieldName("balance_wallet")
    public double balance_wallet = 0.0;

    @FieldName("reinstall_count")
    public int reinstall_count = 0;

    @FieldName("total_games_played")
    public int total_games_played = 0;

    @FieldName("application_launch_count")
    public int application_launch_count = 0;

    @FieldName("ads_reward_videos_watched")
    public int ads_reward_videos_watched = 0;

    @FieldName("daily_bonuses_collected_count")
    public int daily_bonuses_collected_count = 0;

    @FieldName("daily_bonuses_collected_amount")
    public double daily_bonuses_collected_amount = 0.0;

    @FieldName("application_install_date")
    public Timestamp application_install_date = null;

    @FieldName("admin_force_reinstall")
    public boolean admin_force_reinstall = false;

    @FieldName("admin_reset_bonus_queue_dates")
    public boolean admin_reset_bonus_queue_dates = false;

    @FieldName("daily_bonus_last_awarded_datetime")
    public Timestamp daily_bonus_last_awarded_datetime = null;

    /**
     * Unlike the other strings this has no default, so it stays null until a stored value is read.
     */
    @FieldName("unique_installer_id")
    public String unique_installer_id;

    @FieldName("stale_date")
    public Timestamp stale_date = null;

    @FieldName("loyalty_bonus_game_hands_played")
    public int loyalty_bonus_game_hands_played = 0;


    public FirestorePeristentUserCache() {}

    /**
     * Converts in the America/New_York zone whatever the device zone is, so all users see the same
     * wall-clock date, for example when comparing daily bonus days.
     */
    public LocalDateTime convertFBTimestampToLocalDateTime(@NonNull Timestamp storedTimestamp) {
        return storedTimestamp.toDate()
                .toInstant()
                .atZone(
                        ZoneId.of("America/New_York"))
                .toLocalDateTime();
    }
}
