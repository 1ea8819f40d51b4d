package app.belmetro.ui;

import android.widget.ImageView;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

/**
 * One position on the Faro board: its card view, wager button, counter and copper.
 */
public final class BelmetroCell {

    public final PlayingCardView card;
    public final BaseButton button;
    public final TextView counter;
    public final ImageView copper;

    /**
     * ButtonMatcher finds a cell by reference equality on button. CardStateMatcher finds one by
     * the rank of its card.
     */
    public BelmetroCell (PlayingCardView card, BaseButton button, TextView counter, ImageView copper) {
        this.card = card;
        this.button = button;
        this.counter = counter;
        this.copper = copper;
    }
}
