/*
 * Carries one object to whichever callback fires later, with kind telling how to read it: Firebase
 * data changes either store a credited bonus or open award screens, and a Remote Config task
 * completion passes the updated keys on. The three public fields all alias the one constructor
 * argument, so they never differ. Each callback casts the object from T, so a kind paired with the
 * wrong object type fails with ClassCastException.
 */
package timing;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.CommunitySpotBonus;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.PlayerSpotBonus;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.views.CommunitySpotBonusAwardVC;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.views.PlayerSpotBonusAwardVC;

import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import app.remoteconfig.RemoteConfigManager;
import app.state.SetEvent;

import data.tables.DataTable;

import entities.PlayerBonus;

import java.util.Set;

/**
 * Holds one object for a job picked by kind:
 * <ul>
 * <li>15: a community spot bonus that CommunitySpotBonusAwardVC credited (the object is the
 * CommunitySpotBonus); it is recorded among the player's bonuses, so it is credited once.</li>
 * <li>16: FirestoreDatabaseManager's listener on the player's spot bonuses; each active bonus
 * opens PlayerSpotBonusAwardVC, which credits it.</li>
 * <li>17: FirestoreDatabaseManager's listener on the community spot bonuses; while Remote Config
 * enables them, each active bonus not yet recorded opens CommunitySpotBonusAwardVC.</li>
 * <li>21: completion of a real-time Remote Config activation (the object is the set of updated
 * keys); tells the Remote Config listeners, with the keys.</li>
 * <li>23: a game's super-bonus countdown (the object is the GameType).</li>
 * <li>24: the next player message (the object is the PlayerMessage).</li>
 * <li>27: end of a pai gow tile's flip animation; the flip itself is all the work, so it does
 * nothing more.</li>
 * </ul>
 * The held object is readable under the names the callers use: value, message and gameType.
 */
public final class BonusTimer<T> implements Runnable, ValueEventListener, OnCompleteListener {
    public final int kind;
    public final T value;
    public final T message;
    public final T gameType;

    public BonusTimer(T value, int kind) {
        this.kind = kind;
        this.value = value;
        this.message = value;
        this.gameType = value;
    }

    /**
     * Achievements the game still needs before its super bonus (kind 23): the game's super-bonus
     * count less the achievements already stored for it, never below zero.
     */
    public int getRemaining() {
        GameType type = (GameType) this.value;
        int earned = RiverboatDatabaseHelper.getAchievements(type).size();
        // Every stored achievement counts once: a super-bonus count of 10 with 3 stored gives 7,
        // and 12 stored would give -2, clamped to 0.
        return Math.max(0, type.getSuperBonusCount() - earned);
    }

    /**
     * No kind does work here; a kind's work happens in the other callbacks or, for 27, in the
     * animation itself.
     */
    @Override
    public final void run() {
    }

    /** Kind 21: the activation finished; the listeners get the updated keys. */
    @Override
    public final void onComplete(Task task) {
        RemoteConfigManager.notifyListeners(new SetEvent((Set) this.value));
    }

    /** Kinds 15, 16 and 17: see the class comment. */
    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Kind 15 ignores the snapshot and only stores the credited bonus.
        if (this.kind == 15) {
            CommunitySpotBonus credited = (CommunitySpotBonus) this.value;
            PlayerBonus record = new PlayerBonus();
            record.text = credited.note;
            record.amount = credited.amount;
            record.firebaseId = credited.recordID;
            // Stored as used at once, and firebaseId keeps the record key that kind 17 compares
            // child keys against, which stops the same community bonus from opening twice.
            record.wasUsed = true;
            record.save();
            return;
        }
        // Kinds 16 and 17 walk every child and start one screen per qualifying child, so several
        // active bonuses open several screens.
        for (DataSnapshot child : snapshot.getChildren()) {
            Parcelable bonus;
            Class screen;
            if (this.kind == 17) {
                CommunitySpotBonus community = child.getValue(CommunitySpotBonus.class);
                // Skipped when the child does not map, is inactive, the Remote Config flag is off,
                // or any stored bonus already carries this child key; the flag and the stored rows
                // are read again for each child.
                if (community == null || !community.is_active || !FirebaseRemoteConfig.getInstance().getBoolean("communityBonusesEnabled")
                        || new DataTable(4).findAll().stream().anyMatch(used -> child.getKey().equals(((PlayerBonus) used).firebaseId))) {
                    continue;
                }
                // The key is copied into the bonus so the award screen, and later kind 15, know
                // which record it came from.
                community.recordID = child.getKey();
                bonus = community;
                screen = CommunitySpotBonusAwardVC.class;
            } else {
                // Any kind other than 15 and 17 takes this branch, so 16 is the fallback.
                PlayerSpotBonus player = child.getValue(PlayerSpotBonus.class);
                if (player == null || !player.is_active) {
                    continue;
                }
                player.recordID = child.getKey();
                bonus = player;
                screen = PlayerSpotBonusAwardVC.class;
            }
            Intent intent = new Intent(BaseApplication.instance.getApplicationContext(), screen);
            intent.putExtra("bonus", bonus);
            // Started from the application context rather than an activity, for which Android
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.instance.getApplicationContext().startActivity(intent);
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Log.w("SpotBonus", "Spot bonus listener cancelled: " + error);
    }
}
