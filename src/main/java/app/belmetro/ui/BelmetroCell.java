package app.belmetro.ui;

import android.widget.ImageView;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

/**
 * One position on the Faro board: its card view, wager button, label and image.
 */
public final class BelmetroCell {

    public final PlayingCardView card;
    public final BaseButton button;
    public final TextView label;
    public final ImageView image;

    /**
     * ButtonMatcher finds a cell by reference equality on button. CardStateMatcher finds one by
     * the rank of its card.
     */
    public BelmetroCell (PlayingCardView card, BaseButton button, TextView label, ImageView image) {
        this.card = card;
        this.button = button;
        this.label = label;
        this.image = image;
    }
}
