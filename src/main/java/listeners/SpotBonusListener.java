package listeners;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.PlayerSpotBonus;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.views.PlayerSpotBonusAwardVC;

import app.core.BaseApplication;

/**
 * Reads one spot bonus record (kind 20, spot-bonuses/<recordID>) and, while it is still active,
 * opens the award screen that credits it.
 */
public final class SpotBonusListener implements ValueEventListener {
    public final int kind;
    /**
     * Passed by the caller with the kind; no reader depends on it.
     */
    public final boolean flag;

    public SpotBonusListener(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        PlayerSpotBonus bonus = snapshot.getValue(PlayerSpotBonus.class);
        if (bonus == null || !bonus.is_active) {
            return;
        }
        bonus.recordID = snapshot.getKey();
        Intent intent = new Intent(BaseApplication.instance.getApplicationContext(), PlayerSpotBonusAwardVC.class);
        intent.putExtra("bonus", bonus);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.instance.getApplicationContext().startActivity(intent);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.w("SpotBonus", "Spot bonus read cancelled: " + error);
    }
}
