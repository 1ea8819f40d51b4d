// The app's own outlined helper: R8 merged the Parcelable creators of the app's parcelable classes
// into one class under this library package name and picks the class by kind. No library provides
// it; each kind builds the class whose CREATOR it is, through that class's Parcel constructor.
package android.support.v4.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import achievements.AchievementAward;

import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.CommunitySpotBonus;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.PlayerSpotBonus;

import app.game.SavedState;
import app.ipc.IResultReceiver;
import app.ipc.ResultReceiver;
import app.landara.BeadResult;
import app.rolls.RollEntry;

/**
 * One creator object serves several parcelable classes: the kind fixed at construction picks the
 * class, and both methods switch on the same numbers, so a kind always builds and sizes arrays of
 * one type.
 */
public final class e implements Parcelable.Creator {

    /**
     * Handled kinds are 9 and 11 to 16; any other value, 10 included, is accepted here but throws
     * IllegalArgumentException on the first createFromParcel or newArray call.
     */
    public final int kind;

    public e(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 9: {
                // The parcel carries the sender's Binder; within this process it is the receiver's
                // own stub, found through its descriptor.
                ResultReceiver receiver = new ResultReceiver();
                IBinder binder = parcel.readStrongBinder();
                // A null binder in the parcel leaves receiver.receiver unset, so the receiver
                // comes back with no callback target.
                if (binder != null) {
                    // queryLocalInterface returns null for a binder from another process or with
                    // another descriptor, which also leaves the field null.
                    receiver.receiver = (IResultReceiver) binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                }
                return receiver;
            }
            case 11:
                // These kinds pass the whole parcel to the class's Parcel constructor, which must
                // read its fields in the order that class's writeToParcel wrote them.
                return new RollEntry(parcel);
            case 12:
                return new CommunitySpotBonus(parcel);
            case 13:
                return new PlayerSpotBonus(parcel);
            case 14:
                return new AchievementAward(parcel);
            case 15:
                return new BeadResult(parcel);
            case 16:
                return new SavedState(parcel);
            default:
                throw new IllegalArgumentException("Unknown parcelable kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 9:
                return new ResultReceiver[size];
            case 11:
                return new RollEntry[size];
            case 12:
                return new CommunitySpotBonus[size];
            case 13:
                return new PlayerSpotBonus[size];
            case 14:
                return new AchievementAward[size];
            case 15:
                return new BeadResult[size];
            case 16:
                return new SavedState[size];
            default:
                throw new IllegalArgumentException("Unknown parcelable kind " + kind);
        }
    }
}
