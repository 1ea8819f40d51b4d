/*
 * Community-wide spot bonus record that the database maps into this class and that passes between
 * activities as a Parcelable; its creation time is stored as text and parsed only on request.
 */
package alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.e;

import androidx.annotation.Keep;

import com.google.firebase.database.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class CommunitySpotBonus implements  Parcelable {

    public String recordID = "";
    public double amount = 0.0;
    public String created_datetime;
    public boolean is_active = false;
    public String note = "Thank you for your support!";

    public CommunitySpotBonus() {}

    /**
     * Parses created_datetime with the pattern MM/dd/yyyy HH:mm in the default time zone and
     * locale; text that doesn't match the pattern throws ParseException.
     */
    public Date getCreatedDateTime() throws ParseException {
        return (new SimpleDateFormat("MM/dd/yyyy HH:mm")).parse(created_datetime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel pcl, int flags) {
        // Parcel fields are positional, so the write order must match the Parcel constructor's
        // read order exactly; is_active is written as the string "true" or "false".
        pcl.writeString(recordID);
        pcl.writeString(note);
        pcl.writeDouble(amount);
        pcl.writeString(created_datetime);
        pcl.writeString(is_active ? "true" : "false");
    }

    /**
     * Reads the fields in writeToParcel's order; any string other than "true" leaves is_active
     * false.
     */
    public CommunitySpotBonus(@NotNull Parcel pcl) {
        this();
        recordID = pcl.readString();
        note = pcl.readString();
        amount = pcl.readDouble();
        created_datetime = pcl.readString();
        is_active = pcl.readString().equals("true");
    }
    public static final Creator CREATOR = new e(12);
}
