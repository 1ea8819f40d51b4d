/*
 * Builds one cell of the Boule betting board as a ConstraintLayout. The constructor inflates the
 * cell layout, hooks the wager button to a click listener that receives this cell, and reads one
 * integer attribute to look up a BetNumber. That number then sets the label text, the text style,
 * the button's wager type and the border drawable. The label switch keys on the BetNumber's value,
 * while the style, wager and border switches key on its ordinal.
 */
package alnovio.danny.riverboatgambler.core.games.boule;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;

import app.model.BetType;

import app.core.ThemeStyleIds;

import java.util.ArrayList;
import java.util.HashMap;

import app.boule.BetNumber;
import app.boule.BouleCellClickListener;

public class BouleBoardCell extends ConstraintLayout {
    public final ArrayList items = new ArrayList<>();
    public final BaseButton wagerButton;
    public final ViewGroup cellContainer;

    public BouleBoardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // BetNumber.byValue maps the integer read from XML to its BetNumber.
        HashMap<Integer, BetNumber> byValue = BetNumber.byValue;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true places the cell layout inside this view, so the ids
        // below are found in it.
        View view = inflater.inflate(R.layout.boule_board_cell, this, true);
        wagerButton = view.findViewById(R.id.wagerButton);
        TextView spaceLabel = view.findViewById(R.id.spaceLabel);
        cellContainer = view.findViewById(R.id.bouleCell);
        // The listener is given the whole cell, not just the button.
        wagerButton.setOnClickListener(new BouleCellClickListener(this));

        if (attrs != null) {
            BetNumber betNum;
            Resources.Theme theme = context.getTheme();
            // Index 0 of the returned array is read with -1 as the default, and the finally block
            // recycles the array even if the lookup throws.
            TypedArray a = theme.obtainStyledAttributes(attrs, ThemeStyleIds.buttonIds, 0, 0);
            try {
                var x = a.getInteger(0, -1);
                betNum = byValue.get(x);
            } finally {
                a.recycle();
            }

            // Edit the label
            String text = "?";
            // Values 1–9 show the digit plus a no-break space, 10, 11, 14 and 15 show words, and
            // 12 and 13 show nothing. Any other value keeps "?".
            switch (betNum.value) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    text = betNum.value + "\u00A0";
                    break;

                case 10:
                    text = "High";
                    break;

                case 11:
                    text = "Odd";
                    break;

                case 12:
                case 13:
                    text = "";
                    break;

                case 14:
                    text = "Even";
                    break;

                case 15:
                    text = "Low";
                    break;
            }
            spaceLabel.setText(text);

            //
            // Once displayed, assign styles
            //

            // Stylize Label
            int colorStyle = R.style.RBGTheme_BouleTextCell;
            // Example: ordinal 5 gets the yellow style, 1, 3, 6 and 8 get black, and 2, 4, 7 and 9
            // get red; all others keep the text-cell style.
            switch(betNum.ordinal()) {
                case 1:
                case 3:
                case 6:
                case 8:
                    colorStyle = R.style.RBGTheme_BouleCellBlack;
                    break;
                case 2:
                case 4:
                case 7:
                case 9:
                    colorStyle = R.style.RBGTheme_BouleCellRed;
                    break;
                case 5:
                    colorStyle = R.style.RBGTheme_BouleCellYellow;
                    break;
            }
            spaceLabel.setTextAppearance(colorStyle);

            // Assign the cell's wager type to its button
            BetType wagerType;
            // Ordinals 1–15 map one-to-one to Boule wager types, and any other ordinal, 0
            // included, gets BetType.None.
            switch(betNum.ordinal()) {
                case 1: wagerType = BetType.BouleWager1;break;
                case 2: wagerType = BetType.BouleWager2;break;
                case 3: wagerType = BetType.BouleWager3;break;
                case 4: wagerType = BetType.BouleWager4;break;
                case 5: wagerType = BetType.BouleWager5;break;
                case 6: wagerType = BetType.BouleWager6;break;
                case 7: wagerType = BetType.BouleWager7;break;
                case 8: wagerType = BetType.BouleWager8;break;
                case 9: wagerType = BetType.BouleWager9;break;
                case 10: wagerType = BetType.BouleWagerHigh;break;
                case 11: wagerType = BetType.BouleWagerOdd;break;
                case 12: wagerType = BetType.BouleWagerBlack;break;
                case 13: wagerType = BetType.BouleWagerRed;break;
                case 14: wagerType = BetType.BouleWagerEven;break;
                case 15: wagerType = BetType.BouleWagerLow;break;
                default: wagerType = BetType.None;break;
            }
            wagerButton.wagerType = wagerType;

            int border;
            // Pick a border color
            switch(betNum.ordinal()) {
                // Ordinals 13 and 12 get red and black diamond borders, and every other cell gets
                // the gold border.
                case 13: border = R.drawable.diamond_red_on_felt; break;
                case 12: border = R.drawable.diamond_black_on_felt; break;
                default: border = R.drawable.gold_border_on_felt; break;
            }
            cellContainer.setBackgroundResource(border);
        }
    }

    /**
     * Returns the same instance as the public wagerButton field.
     */
    public BaseButton getWagerButton() {
        return wagerButton;
    }
}
