package timing;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.PlayerSpotBonus;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.views.PlayerSpotBonusAwardVC;

import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import app.remoteconfig.RemoteConfigManager;
import app.state.SetEvent;

import java.util.Set;

/**
 * Holds one object for a job picked by kind:
 * <ul>
 * <li>16: FirestoreDatabaseManager's listener on the player's spot bonuses; each active bonus
 * opens PlayerSpotBonusAwardVC, which credits it.</li>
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
        return Math.max(0, type.getSuperBonusCount() - earned);
    }

    @Override
    public final void run() {
    }

    /** Kind 21: the activation finished; the listeners get the updated keys. */
    @Override
    public final void onComplete(Task task) {
        RemoteConfigManager.notifyListeners(new SetEvent((Set) this.value));
    }

    /** Kind 16: opens the award screen for each active spot bonus of this player. */
    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot child : snapshot.getChildren()) {
            PlayerSpotBonus bonus = child.getValue(PlayerSpotBonus.class);
            if (bonus == null || !bonus.is_active) {
                continue;
            }
            bonus.recordID = child.getKey();
            Intent intent = new Intent(BaseApplication.instance.getApplicationContext(), PlayerSpotBonusAwardVC.class);
            intent.putExtra("bonus", bonus);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.instance.getApplicationContext().startActivity(intent);
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Log.w("SpotBonus", "Spot bonus listener cancelled: " + error);
    }
}
