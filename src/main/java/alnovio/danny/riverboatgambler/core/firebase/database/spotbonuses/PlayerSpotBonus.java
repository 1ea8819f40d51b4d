/*
 * Per-player spot bonus record, tied to a user_id, that the database maps into this class and that
 * passes between activities as a Parcelable. IgnoreExtraProperties lets stored records carry keys
 * that have no matching field.
 */
package alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.e;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.annotations.NotNull;

@Keep
@IgnoreExtraProperties
public class PlayerSpotBonus implements  Parcelable {

    public String recordID;
    public String note;
    public String user_id;
    public double amount;
    public boolean is_active;

    public PlayerSpotBonus() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel pcl, int flags) {
        // This order must mirror the Parcel constructor, which reads note before user_id and
        // amount in the same way.
        pcl.writeString(recordID);
        pcl.writeString(note);
        pcl.writeString(user_id);
        pcl.writeDouble(amount);
        pcl.writeString(is_active ? "true" : "false");
    }

    public PlayerSpotBonus(@NotNull Parcel pcl) {
        this();
        recordID = pcl.readString();
        note = pcl.readString();
        user_id = pcl.readString();
        amount = pcl.readDouble();
        is_active = pcl.readString().equals("true");
    }
    public static final Creator CREATOR = new e(13);
}
