/*
 * Captures a table control as a Parcelable record and later writes it back onto a view. Building
 * one from a BaseButton or a PlayingCardView takes a snapshot of that view. writeToParcel stores
 * it, CREATOR and the Parcel constructor rebuild it, and screens then call restoreButton or
 * restoreCard on the matching new view. The parcel holds ten values in a fixed order, and
 * writeToParcel and the Parcel constructor must keep that order in step.
 */
package app.saved;

import android.os.Parcel;
import android.os.Parcelable;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.casino.game.BaseGame;
import app.model.CrapsBet;
import app.poker.straight.Card;
import app.view.SeatPosition;

/**
 * The saved state of one table control (a wager button, an action button or a card view), written
 * into the instance state so a recreated screen can put the control back as it was.
 */
public final class SavedWager implements Parcelable {

    /**
     * Required by Parcelable; Android uses it to rebuild saved instances and arrays of them.
     */
    public static final Parcelable.Creator<SavedWager> CREATOR = new Parcelable.Creator<SavedWager>() {
        @Override
        public SavedWager createFromParcel(Parcel parcel) {
            return new SavedWager(parcel);
        }

        @Override
        public SavedWager[] newArray(int size) {
            return new SavedWager[size];
        }
    };

    public final SavedWagerKind kind;
    public final int viewId;
    public final double amount;
    public final CrapsBet bet;
    /**
     * The seat of a saved card (Undefined for buttons). Screens read it under either name.
     */
    public final SeatPosition seat;
    /**
     * Always equal to seat: the view constructors copy cardState into both fields, and the Parcel
     * constructor copies seat, so only seat is written to the parcel.
     */
    public final SeatPosition cardState;

    private final boolean enabled;
    private final int visibility;
    private final float alpha;
    /**
     * The card index of a saved card, or -1 when the view held no card.
     */
    private final int cardIndex;
    /**
     * Whether the saved card showed its face (PlayingCardView.faceDown is false while the face shows).
     */
    private final boolean faceShowing;

    /**
     * Rounded buttons are the action buttons; every other button holds a wager.
     */
    public SavedWager(BaseButton button) {
        // amount and bet are taken from the button whatever its kind, so an action button also
        // carries its wager fields.
        this.kind = button.hasRoundedOutline() ? SavedWagerKind.ActionButton : SavedWagerKind.WagerButton;
        this.viewId = button.getId();
        this.amount = button.wagerAmount;
        this.bet = button.shape;
        // Buttons have no seat, so both seat fields are Undefined and cardIndex is -1 to mark that
        // there is no card.
        this.seat = SeatPosition.Undefined;
        this.cardState = SeatPosition.Undefined;
        this.enabled = button.isEnabled();
        this.visibility = button.getVisibility();
        this.alpha = button.getAlpha();
        this.cardIndex = -1;
        this.faceShowing = false;
    }

    public SavedWager(PlayingCardView cardView) {
        this.kind = SavedWagerKind.Card;
        this.viewId = cardView.getId();
        // A card view carries no wager, so amount is 0 and bet is None.
        this.amount = 0;
        this.bet = CrapsBet.None;
        this.seat = cardView.cardState;
        this.cardState = cardView.cardState;
        this.enabled = cardView.isEnabled();
        this.visibility = cardView.getVisibility();
        this.alpha = cardView.getAlpha();
        // -1 when cardRef is null; restoreCard checks cardIndex >= 0 to skip showing a card.
        this.cardIndex = cardView.cardRef == null ? -1 : cardView.cardRef.index;
        this.faceShowing = !cardView.faceDown;
    }

    public SavedWager(Parcel parcel) {
        // Enums travel as ordinals, so reads must use the same constant order as the writes; an
        // out-of-range ordinal throws ArrayIndexOutOfBoundsException.
        this.kind = SavedWagerKind.values()[parcel.readInt()];
        this.viewId = parcel.readInt();
        this.amount = parcel.readDouble();
        this.bet = CrapsBet.values()[parcel.readInt()];
        this.seat = SeatPosition.values()[parcel.readInt()];
        this.cardState = this.seat;
        // Booleans travel as ints written as 1 or 0, and any non-zero value reads back as true.
        this.enabled = parcel.readInt() != 0;
        this.visibility = parcel.readInt();
        this.alpha = parcel.readFloat();
        this.cardIndex = parcel.readInt();
        this.faceShowing = parcel.readInt() != 0;
    }

    /**
     * Puts the saved amount, enabled state and visibility back on the button.
     */
    public void restoreButton(BaseButton button) {
        button.setAmount(amount);
        button.setEnabled(enabled);
        button.setVisibility(visibility);
        // Alpha is restored too, so a dimmed button comes back dimmed.
        button.setAlpha(alpha);
    }

    /**
     * Shows the saved card again, on the side that was showing; a view that held no card is only
     * given back its visibility.
     */
    public void restoreCard(PlayingCardView cardView, BaseGame game) {
        if (cardIndex >= 0) {
            // faceShowing goes to applyCard, and faceDown is then set to its opposite; e.g., a
            // card saved face up has faceShowing true and comes back with faceDown false.
            cardView.applyCard(new Card(cardIndex), game.gameType, faceShowing);
            cardView.faceDown = !faceShowing;
        }
        // Visibility and alpha are restored for every view, whether or not it held a card.
        cardView.setVisibility(visibility);
        cardView.setAlpha(alpha);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must match the read order of the Parcel constructor exactly: kind, viewId,
        // amount, bet, seat, enabled, visibility, alpha, cardIndex, faceShowing. cardState is not
        // written.
        parcel.writeInt(kind.ordinal());
        parcel.writeInt(viewId);
        parcel.writeDouble(amount);
        parcel.writeInt(bet.ordinal());
        parcel.writeInt(seat.ordinal());
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeInt(visibility);
        parcel.writeFloat(alpha);
        parcel.writeInt(cardIndex);
        parcel.writeInt(faceShowing ? 1 : 0);
    }
}
