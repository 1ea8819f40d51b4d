/*
 * Records one hand's player and banker totals and pair flags for a bead-road display, deriving the
 * outcome, the value to show and the drawable to draw once in the constructor. Instances travel
 * between Android components as Parcelables; the Parcel constructor reads fields back in the exact
 * order writeToParcel writes them.
 */
package app.landara;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.e;

import alnovio.danny.riverboatgambler.R;

import game.result.Outcome;

/**
 * Immutable record of one zenlarel hand for the bead road; outcome, winning value and icon are all
 * derived from the two totals and pair flags.
 */
public final class BeadResult implements Parcelable {

    public final int beadIcon;

    public final int playerTotal;
    public final int bankerTotal;
    public final int winningValue;
    public final Outcome outcome;

    public final boolean playerPair;
    public final boolean bankPair;

    /**
     * The tie test comes first; otherwise the higher total wins. Example: player 7, banker 5 with
     * only playerPair gives PlayerWin, winningValue 7 and landara_playerwins_playerpair.
     */
    public BeadResult(int playerTotal, int bankerTotal, boolean playerPair, boolean bankPair) {

        this.playerTotal = playerTotal;
        this.bankerTotal = bankerTotal;
        this.playerPair = playerPair;
        this.bankPair = bankPair;

        if (bankerTotal == playerTotal) {

            this.outcome = Outcome.Tie;
            this.winningValue = bankerTotal;

            // Within each outcome the icon order is both pairs, player pair only, banker pair
            // only, then none, so both flags set never falls through to a single-pair icon.
            if (playerPair && bankPair) {
                beadIcon = R.drawable.landara_tie_bothpair;
            } else if (playerPair) {
                beadIcon = R.drawable.landara_tie_playerpair;
            } else if (bankPair) {
                beadIcon = R.drawable.landara_tie_bankpair;
            } else {
                beadIcon = R.drawable.landara_tie;
            }
        } else if (bankerTotal > playerTotal) {
            this.winningValue = bankerTotal;
            this.outcome = Outcome.BankWin;

            if (playerPair && bankPair) {
                beadIcon = R.drawable.landara_bankwins_bothpair;
            } else if (playerPair) {
                beadIcon = R.drawable.landara_bankwins_playerpair;
            } else if (bankPair) {
                beadIcon = R.drawable.landara_bankwins_bankpair;
            } else {
                beadIcon = R.drawable.landara_bankwins;
            }
        } else {
            this.winningValue = playerTotal;
            this.outcome = Outcome.PlayerWin;

            if (playerPair && bankPair) {
                beadIcon = R.drawable.landara_playerwins_bothpair;
            } else if (playerPair) {
                beadIcon = R.drawable.landara_playerwins_playerpair;
            } else if (bankPair) {
                beadIcon = R.drawable.landara_playerwins_bankpair;
            } else {
                beadIcon = R.drawable.landara_playerwins;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in BeadResult(Parcel); reordering either
        // side swaps values silently.
        dest.writeInt(this.winningValue);
        dest.writeInt(this.playerTotal);
        dest.writeInt(this.bankerTotal);
        dest.writeInt(this.beadIcon);
        // The outcome is written as its integer code and rebuilt through Outcome.byCode when read.
        dest.writeInt(this.outcome.code);
        // Booleans go out as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(this.playerPair ? 1 : 0);
        dest.writeInt(this.bankPair ? 1 : 0);
    }

    public BeadResult(Parcel in) {

        this.winningValue = in.readInt();
        this.playerTotal = in.readInt();
        this.bankerTotal = in.readInt();
        this.beadIcon = in.readInt();

        int code = in.readInt();
        // The cast relies on byCode holding Outcome values keyed by code.
        this.outcome = (Outcome) Outcome.byCode.get(code);

        this.playerPair = in.readInt() == 1;
        this.bankPair = in.readInt() == 1;
    }

    public static final Creator<BeadResult> CREATOR = new e(15);
}
