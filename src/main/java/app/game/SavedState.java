/*
 * Parcelable record of a label, a count and a weight, for saving and restoring through a Parcel.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new android.support.v4.media.e(16);
    public final float weight;
    public final String label;
    public final int count;

    public SavedState(final String label, final int count) {
        this.label = label;
        this.count = count;
        // A state built from a label and a count always gets weight 1.0.
        this.weight = 1.0f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // The write order of weight, label and count must match the read order in the Parcel
        // constructor, or the fields are restored into each other.
        parcel.writeFloat(this.weight);
        parcel.writeString(this.label);
        parcel.writeInt(this.count);
    }

    public SavedState(final Parcel parcel) {
        this.weight = parcel.readFloat();
        this.label = parcel.readString();
        this.count = parcel.readInt();
    }
}
