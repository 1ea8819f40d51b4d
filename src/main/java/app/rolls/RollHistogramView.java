/*
 * Shows the share of each craps total, two through twelve, as a column chart built from stored
 * roll counts. The constructor inflates the layout, wires the close and reset buttons and posts a
 * first populate. populate builds a fresh RollStats and styles each column. styleColumn colours
 * each column by how far its share is from the fair-dice share and sizes it by layout weight.
 * resetStats opens a confirmation dialog whose Yes action clears the stored counts and
 * repopulates.
 */
package app.rolls;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.BaseApplication;

import alnovio.danny.riverboatgambler.R;

import app.craps.payout.RollTotal;

import java.util.Locale;

import app.anim.MessageDialog;

public final class RollHistogramView extends RelativeLayout
{
    public static final int defaultState;
    /**
     * stats is null until populate runs, and styleColumn reads it, so styleColumn must only be
     * called from populate.
     */
    public RollStats stats;
    public final View root;
    public final ViewGroup histogramContainer;
    
    static {
        defaultState = 0;
    }
    
    public RollHistogramView(final Context context) {
        super(context, null);
        // The layout is inflated straight into this view, and the returned root is kept for the
        // findViewById calls in populate.
        this.root = LayoutInflater.from(context).inflate(R.layout.view_roll_history_histogram, this, true);
        this.findViewById(R.id.closeButton).setOnClickListener(new HistogramButtonListener(this, 0));
        this.findViewById(R.id.resetButton).setOnClickListener(new HistogramButtonListener(this, 1));
        this.histogramContainer = (ViewGroup)this.findViewById(R.id.histogramRoot);
        // populate is posted to the container rather than called here, so it runs after the
        // constructor returns.
        this.histogramContainer.post(new HistogramPostAction(this, 0));
    }
    
    public final void styleColumn(final TextView ratioLabel, final TextView column, final RollTotal rollTotal) {
        // Ordinals 0 through 10 are read as the totals two through twelve. Any other ordinal gives
        // a ratio of 0.
        final int ordinal = rollTotal.ordinal();
        float max = 0.0f;
        float ratio;
        switch (ordinal) {
            case 0: {
                ratio = this.stats.ratioTwo;
                break;
            }
            case 1: {
                ratio = this.stats.ratioThree;
                break;
            }
            case 2: {
                ratio = this.stats.ratioFour;
                break;
            }
            case 3: {
                ratio = this.stats.ratioFive;
                break;
            }
            case 4: {
                ratio = this.stats.ratioSix;
                break;
            }
            case 5: {
                ratio = this.stats.ratioSeven;
                break;
            }
            case 6: {
                ratio = this.stats.ratioEight;
                break;
            }
            case 7: {
                ratio = this.stats.ratioNine;
                break;
            }
            case 8: {
                ratio = this.stats.ratioTen;
                break;
            }
            case 9: {
                ratio = this.stats.ratioEleven;
                break;
            }
            case 10: {
                ratio = this.stats.ratioTwelve;
                break;
            }
            default: {
                ratio = 0.0f;
                break;
            }
        }
        // Expected share of each total when rolling two fair dice
        float expected;
        switch (rollTotal.ordinal()) {
            case 0:
            case 10: {
                expected = 0.02778f;
                break;
            }
            case 1:
            case 9: {
                expected = 0.0556f;
                break;
            }
            case 2:
            case 8: {
                expected = 0.08333f;
                break;
            }
            case 3:
            case 7: {
                expected = 0.1111f;
                break;
            }
            case 4:
            case 6: {
                expected = 0.13889f;
                break;
            }
            case 5: {
                expected = 0.16667f;
                break;
            }
            default: {
                expected = 0.0f;
                break;
            }
        }
        // ratio is a percentage and expected a fraction, hence the factor 100. Example: a seven at
        // 18.5% against 16.667% deviates by about 1.83, which gives the good background. With no
        // rolls the ratio is 0, so a seven deviates by about 16.67 and gets the bad background.
        final float deviation = Math.abs(ratio - expected * 100.0f);
        if (deviation <= 1.0f) {
            column.setBackgroundResource(R.drawable.historgram_excellent_background);
        }
        else if (deviation <= 2.0f) {
            column.setBackgroundResource(R.drawable.historgram_good_background);
        }
        else if (deviation <= 5.0f) {
            column.setBackgroundResource(R.drawable.historgram_marginal_background);
        }
        else {
            column.setBackgroundResource(R.drawable.historgram_bad_background);
        }
        if (ratio > 0.0f) {
            // Locale.US keeps a dot as the decimal separator, so 18.5 shows as "18.50%". A zero
            // ratio leaves the label blank.
            ratioLabel.setText(String.format(Locale.US, "%.2f%%", Float.valueOf(ratio)));
        }
        else {
            ratioLabel.setText("");
        }
        final RollStats stats = this.stats;
        // max is the tallest share across all eleven totals. It only picks the scale and never
        // changes which column is drawn.
        if (stats.ratioTwo > 0.0f) {
            max = stats.ratioTwo;
        }
        if (stats.ratioThree > max) {
            max = stats.ratioThree;
        }
        if (stats.ratioFour > max) {
            max = stats.ratioFour;
        }
        if (stats.ratioFive > max) {
            max = stats.ratioFive;
        }
        if (stats.ratioSix > max) {
            max = stats.ratioSix;
        }
        if (stats.ratioSeven > max) {
            max = stats.ratioSeven;
        }
        if (stats.ratioEight > max) {
            max = stats.ratioEight;
        }
        if (stats.ratioNine > max) {
            max = stats.ratioNine;
        }
        if (stats.ratioTen > max) {
            max = stats.ratioTen;
        }
        if (stats.ratioEleven > max) {
            max = stats.ratioEleven;
        }
        final float ratioTwelve = stats.ratioTwelve;
        float scale;
        // When the tallest share reaches 19% the scale drops from 500 to 400, so tall columns do
        // not outgrow the chart.
        if ((ratioTwelve > max ? ratioTwelve : max) >= 19.0f) {
            scale = 400.0f;
        }
        else {
            scale = 500.0f;
        }
        // Width -1 fills the parent, and height 0 with a weight lets the LinearLayout size the
        // column. Example: 18.5% with a tallest share under 19% gives a weight of 0.185 × 500 =
        // 92.5.
        column.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, ratio / 100.0f * scale));
    }
    
    public final void populate() {
        // A new RollStats reads the stored counts again, so each call reflects the current
        // database.
        this.stats = new RollStats();
        ((TextView)this.findViewById(R.id.histogramRollCountLabel)).setText("Total Rolls: " + this.stats.totalRolls);
        final View root = this.root;
        this.styleColumn((TextView)root.findViewById(R.id.histogramTwoRatioLabel), (TextView)root.findViewById(R.id.histogramTwoColumn), RollTotal.Two);
        this.styleColumn((TextView)root.findViewById(R.id.histogramThreeRatioLabel), (TextView)root.findViewById(R.id.histogramThreeColumn), RollTotal.Three);
        this.styleColumn((TextView)root.findViewById(R.id.histogramFourRatioLabel), (TextView)root.findViewById(R.id.histogramFourColumn), RollTotal.Four);
        this.styleColumn((TextView)root.findViewById(R.id.histogramFiveRatioLabel), (TextView)root.findViewById(R.id.histogramFiveColumn), RollTotal.Five);
        this.styleColumn((TextView)root.findViewById(R.id.histogramSixRatioLabel), (TextView)root.findViewById(R.id.histogramSixColumn), RollTotal.Six);
        this.styleColumn((TextView)root.findViewById(R.id.histogramSevenRatioLabel), (TextView)root.findViewById(R.id.histogramSevenColumn), RollTotal.Seven);
        this.styleColumn((TextView)root.findViewById(R.id.histogramEightRatioLabel), (TextView)root.findViewById(R.id.histogramEightColumn), RollTotal.Eight);
        this.styleColumn((TextView)root.findViewById(R.id.histogramNineRatioLabel), (TextView)root.findViewById(R.id.histogramNineColumn), RollTotal.Nine);
        this.styleColumn((TextView)root.findViewById(R.id.histogramTenRatioLabel), (TextView)root.findViewById(R.id.histogramTenColumn), RollTotal.Ten);
        this.styleColumn((TextView)root.findViewById(R.id.histogramElevenRatioLabel), (TextView)root.findViewById(R.id.histogramElevenColumn), RollTotal.Eleven);
        this.styleColumn((TextView)root.findViewById(R.id.histogramTwelveRatioLabel), (TextView)root.findViewById(R.id.histogramTwelveColumn), RollTotal.Twelve);
    }
    
    public void resetStats(final View view) {
        final Activity activity = BaseApplication.instance.currentActivity;
        // The dialog is attached to the application's current activity. Yes runs
        // HistogramPostAction with action 1, which clears and repopulates.
        final MessageDialog dialog = new MessageDialog(activity, "Confirm Decision", "This will delete this roll history for this game and cannot be undone." + "\n\nIs this what you want to do?", "Yes", new HistogramPostAction(this, 1), "No", new com.applovin.impl.sdk.x_2(5), 0);
        dialog.style = 4;
        dialog.show();
    }
}
