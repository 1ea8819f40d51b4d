/*
 * Parcelable record of one earned achievement with its message, its rarity as a GameType and a
 * mutable claimed flag, which starts false.
 */
package achievements;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.GameType;

public final class AchievementAward implements Parcelable {
    public static final Parcelable.Creator<AchievementAward> CREATOR = new android.support.v4.media.e(14);
    public final Achievement achievement;
    public final GameType rarity;
    public final String message;
    /**
     * Not written to the parcel, so an unparcelled copy always starts unclaimed again.
     */
    public Boolean claimed;

    public AchievementAward(Achievement achievement, String message, GameType rarity) {
        this.claimed = Boolean.valueOf(false);
        this.achievement = achievement;
        this.message = message;
        this.rarity = rarity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is key, rarity id, message, and the Parcel constructor must read in this same
        // order.
        dest.writeInt(achievement.key);
        dest.writeInt(rarity.id);
        dest.writeString(message);
    }

    public AchievementAward(Parcel in) {
        this.claimed = Boolean.valueOf(false);
        int ordinal = in.readInt();
        // The value read here is the achievement key written first, looked up in
        // Achievement.BY_KEY.
        this.achievement = (Achievement) Achievement.BY_KEY.get(ordinal);
        this.rarity = GameType.fromId(in.readInt());
        this.message = in.readString();
    }
}
