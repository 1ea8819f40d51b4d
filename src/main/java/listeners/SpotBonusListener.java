/*
 * Firebase single-record listener. It reads a PlayerSpotBonus and, only when the record exists and
 * is still active, writes flag to that record's is_active child under spot-bonuses.
 */
package listeners;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.PlayerSpotBonus;

/**
 * Reads one spot bonus record (kind 20, spot-bonuses/<recordID>) once its award screen has
 * credited it and, while it is still active, sets its is_active to the flag (false), so the
 * player's bonus listener does not credit it again.
 */
public final class SpotBonusListener implements ValueEventListener {
    public final int kind;
    /** The value written to the credited bonus's is_active. */
    public final boolean flag;

    public SpotBonusListener(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // getValue maps the snapshot onto PlayerSpotBonus and gives null when the node is absent.
        PlayerSpotBonus bonus = snapshot.getValue(PlayerSpotBonus.class);
        // Missing or already inactive records are left untouched, so repeated reads never write
        // twice.
        if (bonus == null || !bonus.is_active) {
            return;
        }
        // The path is built from the snapshot's own key, so the write targets the same record that
        // was read. The write is not awaited, and its result is not checked.
        FirebaseDatabase.getInstance().getReference("spot-bonuses/" + snapshot.getKey() + "/is_active").setValue(flag);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled read only logs; nothing is written and no retry is made.
        Log.w("SpotBonus", "Spot bonus read cancelled: " + error);
    }
}
