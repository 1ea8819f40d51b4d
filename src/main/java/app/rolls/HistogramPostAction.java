/*
 * Deferred work for the roll histogram, selected by an action code. Action 0 only fills the
 * histogram, and the view posts it after construction. Any other action wipes the stored roll
 * counts and then hides and refills the histogram. It runs as the confirm action of the reset
 * dialog.
 */
package app.rolls;

import android.view.View;

import app.display.RiverboatDatabaseHelper;

import app.model.GameType;

import records.RollCount;

import java.util.ArrayList;

public final class HistogramPostAction implements Runnable
{
    public final int action;
    public final RollHistogramView histogram;
    
    public HistogramPostAction(final RollHistogramView histogram, final int action) {
        this.action = action;
        this.histogram = histogram;
    }
    
    @Override
    public final void run() {
        final int action = this.action;
        final RollHistogramView histogram = this.histogram;
        switch (action) {
            default: {
                final GameType undefined = GameType.Undefined;
                final ArrayList list = RiverboatDatabaseHelper.getCrapsRollStats();
                final int size = list.size();
                int i = 0;
                // Each row's counter is set to zero and saved one by one, so the stored history is
                // cleared before populate reads it back.
                while (i < size) {
                    final RollCount rollCount = (RollCount)list.get(i);
                    i++;
                    rollCount.counter = 0;
                    rollCount.save();
                }
                // The view is hidden before populate rebuilds the stats, so the cleared histogram
                // is refilled while hidden.
                histogram.setVisibility(View.INVISIBLE);
                histogram.populate();
                break;
            }
            case 0: {
                histogram.populate();
            }
        }
    }
}
