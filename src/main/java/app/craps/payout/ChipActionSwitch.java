/*
 * Pairs a switch view with the BetType found by parsing the view's tag as a numeric code; with no
 * tag the action stays None.
 */
package app.craps.payout;

import androidx.appcompat.widget.SwitchCompat;

import logging.Logger2;

public final class ChipActionSwitch {
    public final SwitchCompat switchView;
    public BetType action = BetType.None;

    public ChipActionSwitch(final SwitchCompat switchCompat) {
        this.switchView = switchCompat;
        final Object tag = switchCompat.getTag();
        if (tag != null) {
            try {
                final int int1 = Integer.parseInt(tag.toString());
                // A numeric tag with no matching code leaves action null rather than None; a
                // non-numeric tag throws, is logged, and leaves None.
                this.action = (BetType) BetType.actionsById.get(int1);
            } catch (Exception ex) {
                Logger2.log("Exception", "Can't find chip action option");
            }
        }
    }
}
