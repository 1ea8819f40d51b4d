/*
 * Holds craps cheat flags and reloads them from stored preferences when notified. A static
 * listener list is shared, and refreshAll notifies its members in list order.
 */
package app.craps.payout;

import java.util.ArrayList;

import app.proto2.Prefs;

import app.state.FinishListener;

public final class CrapsCheatSettings implements FinishListener {
    /**
     * Static, so refreshAll reaches listeners registered from any instance.
     */
    public static final ArrayList<FinishListener> listeners;

    static {
        listeners = new ArrayList<>();
    }

    public boolean winBig6;
    public boolean hardSixAlwaysWorking;
    public boolean hardEightAlwaysWorking;
    public boolean hardFourAlwaysWorking;
    public boolean hardwaysAlwaysWorking;
    public boolean oddsAlwaysWorking;
    public boolean winPassLine;
    public boolean winDontPass;
    public boolean winField;

    public static void refreshAll() {
        for (final FinishListener finishListener : CrapsCheatSettings.listeners) {
            finishListener.onFinished();
        }
    }

    @Override
    public final void onFinished() {
        // Preferences can only switch flags on, so a false preference leaves an earlier true value
        // in place. The hardways preference turns on all four hardway flags together.
        if (Prefs.getBoolean("crapsHardwaysAlwaysWorking", false)) {
            this.hardSixAlwaysWorking = true;
            this.hardwaysAlwaysWorking = true;
            this.hardEightAlwaysWorking = true;
            this.hardFourAlwaysWorking = true;
        }
        if (Prefs.getBoolean("crapsOddsAlwaysWorking", false)) {
            this.oddsAlwaysWorking = true;
        }
    }
}
