/*
 * Applies a fixed checked state to each ChipActionSwitch handed to it, for use as a stream
 * consumer such as in ChipActionView.updateChipChecked.
 */
package app.craps.ui;

import app.craps.payout.ChipActionSwitch;

import java.util.function.Consumer;

public final class ChipCheckSetter implements Consumer {
    // Selects which of the shared callback variants runs
    public final int kind;
    public final boolean checked;

    public ChipCheckSetter(boolean flag, int i) {
        super();
        this.kind = i;

        this.checked = flag;
    }

    @Override
    public final void accept(final Object item) {
        int kind = this.kind;
        final ChipActionSwitch s = (ChipActionSwitch) item;
        // Every kind, including any value outside 0 to 3, ends in the same setChecked call, so
        // kind doesn't change the result. The item must be a ChipActionSwitch or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                s.switchView.setChecked(this.checked);
                return;
            }
            case 1: {
                s.switchView.setChecked(this.checked);
                return;
            }
            case 2: {
                s.switchView.setChecked(this.checked);
                return;
            }
            case 3: {
                s.switchView.setChecked(this.checked);
                return;
            }
            default: {
                s.switchView.setChecked(this.checked);
                return;
            }
        }
    }

}
