/*
 * Marks line bets for payout at the end of a roll and collects each bet it touches into bets,
 * skipping any left IsNotAffected. Kind 0 treats Pass Line specially and any other kind treats
 * Don't Pass Line specially; every other zone goes to payout under both kinds.
 */
package craps;

import app.casino.game.Placement;
import app.craps.payout.ChipOutcome;
import app.model.CrapsBet;
import app.state.CounterState;

import java.util.ArrayList;
import java.util.function.Consumer;

// Sets the outcome of line bets (kind 0: pass side, otherwise don't-pass side) and collects the affected ones.
public final class LineBetUpdater implements Consumer {
    public final int kind;
    public final CounterState table;
    public final ArrayList bets;

    public LineBetUpdater(CounterState table, ArrayList bets, int kind) {
        this.kind = kind;
        this.table = table;
        this.bets = bets;
    }
    @Override
    public final void accept(final Object plac) {
        switch (kind) {
            case 0:
                final Placement p = (Placement) plac;
                if ( p.zone == CrapsBet.PassLine) {
                    // Pass Line is paid only on the come-out; otherwise it is left alone and not
                    // collected.
                    p.tally.outcome = !table.state.isComeOut ? ChipOutcome.IsNotAffected : ChipOutcome.IsOffAndOnPayout;
                } else {
                    p.tally.outcome = ChipOutcome.IsOffAndOnPayout;
                }
                if ( p.tally.outcome != ChipOutcome.IsNotAffected) {
                    bets.add(p);
                }
                break;
            default:
                final Placement p2 = (Placement) plac;
                // Outside the come-out, Don't Pass Line matches neither branch. It keeps its
                // earlier outcome and is collected unless that outcome was IsNotAffected.
                if ( p2.zone == CrapsBet.DontPassLine && table.state.isComeOut) {
                    p2.tally.outcome = ChipOutcome.IsOffAndOnPayout;
                } else if ( p2.zone != CrapsBet.DontPassLine) {
                    p2.tally.outcome = ChipOutcome.IsOffAndOnPayout;
                }
                if ( p2.tally.outcome != ChipOutcome.IsNotAffected) {
                    bets.add(p2);
                }
                break;
        }
    }
}
