/*
 * Click handler shared by the histogram's close and reset buttons. Action 0 hides the histogram,
 * and any other action asks to reset the statistics.
 */
package app.rolls;

import android.view.View;

public final class HistogramButtonListener implements View.OnClickListener
{
    public final int action;
    public final RollHistogramView histogram;
    
    public HistogramButtonListener(final RollHistogramView histogram, final int action) {
        this.action = action;
        this.histogram = histogram;
    }
    
    @Override
    public final void onClick(final View view) {
        // The default branch comes first in the source, but the switch still sends only non-zero
        // actions to resetStats.
        switch (this.action) {
            default: {
                this.histogram.resetStats(view);
                break;
            }
            case 0: {
                this.histogram.setVisibility(View.INVISIBLE);
            }
        }
    }
}
