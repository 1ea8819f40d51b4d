/*
 * Holds one user's profile as a Firestore document. Each public field is tied to the document key
 * named in its @PropertyName annotation, so the stored keys stay as written even if a Java field
 * is renamed. Firestore's object mapper reads and fills the fields by reflection through the
 * implicit no-argument constructor, and @Keep stops code shrinking from removing the class or its
 * members. Strings start empty and numbers start at zero, while every Date field starts as null
 * until it is set.
 */
package alnovio.danny.riverboatgambler.core.firebase;

import androidx.annotation.Keep;

import com.google.firebase.firestore.PropertyName;

import java.util.Date;

@SuppressWarnings("unused")
@Keep
public class FirestoreUserProfile {
    @PropertyName("id_rbg_application")
    public String id_rbg_application = "";
    @PropertyName("id_firebase_anonymous")
    public String id_firebase_anonymous = "";
    @PropertyName("application_install_date")
    public Date application_install_date;
    @PropertyName("application_version")
    public String application_version = "";
    @PropertyName("application_version_build")
    public String application_version_build = "";
    @PropertyName("last_game_played")
    public String last_game_played = "";
    @PropertyName("last_activity")
    public Date last_activity;
    @PropertyName("platform_version")
    public String platform_version = "";
    /**
     * Balances and bonus amounts are doubles, so they are stored as floating-point numbers rather
     * than integers.
     */
    @PropertyName("balance_bankroll")
    public double balance_bankroll = 0;
    @PropertyName("balance_wallet")
    public double balance_wallet = 0;
    @PropertyName("stale_date")
    public Date stale_date;
    @PropertyName("daily_bonuses_collected_count")
    public int daily_bonuses_collected_count = 0;
    @PropertyName("daily_bonus_last_awarded_datetime")
    public Date daily_bonus_last_awarded_datetime;
    @PropertyName("daily_bonuses_collected_amount")
    public double daily_bonuses_collected_amount = 0;
    @PropertyName("ads_free_hands_remaining")
    int ads_free_hands_remaining = 0;
    @PropertyName("ads_show_after_datetime")
    public Date ads_show_after_datetime;
    @PropertyName("reinstall_count")
    public int reinstall_count = 0;
    @PropertyName("application_launch_count")
    public int application_launch_count = 0;
    @PropertyName("ads_reward_videos_watched")
    public int ads_reward_videos_watched = 0;
    @PropertyName("total_games_played")
    public int total_games_played = 0;
}
