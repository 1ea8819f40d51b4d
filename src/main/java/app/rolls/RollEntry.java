/*
 * Parcelable record of one roll-history row: a header text and two image resource ids, one per
 * die.
 */
package app.rolls;

import android.os.Parcel;
import android.os.Parcelable;

public final class RollEntry implements Parcelable
{
    public static final Parcelable.Creator<RollEntry> CREATOR;
    public final int die1Image;
    public final int die2Image;
    public final String header;
    
    static {
        CREATOR = new android.support.v4.media.e(11);
    }
    
    public RollEntry(final String header, final int die1Image, final int die2Image) {
        this.die1Image = die1Image;
        this.die2Image = die2Image;
        this.header = header;
    }
    
    /**
     * Fields must be read in the same order writeToParcel writes them: header, then die1Image,
     * then die2Image. Any change to one order must be made in the other.
     */
    public RollEntry(final Parcel parcel) {
        this.header = parcel.readString();
        this.die1Image = parcel.readInt();
        this.die2Image = parcel.readInt();
    }
    
    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.header);
        parcel.writeInt(this.die1Image);
        parcel.writeInt(this.die2Image);
    }
}
