/*
 * Settles each placement through the game and sorts the result for later handling. accept passes
 * the bet, the table and the bets list to game.updateBetStatus, then reads the outcome left on the
 * bet's tally. A loss goes to removedBets, any other outcome except IsNotAffected goes to
 * affectedBets, and IsNotAffected bets go to neither list. All five branches do the same work, so
 * kind does not change the result; values other than 1 to 4 take the default branch.
 */
package craps;

import app.casino.game.Placement;
import app.craps.payout.ChipOutcome;
import app.state.CounterState;

import java.util.ArrayList;
import java.util.function.Consumer;

// Updates each bet's status and sorts it into the removed or affected list.
public final class SettleBetConsumer implements Consumer {
    public final int kind;
    public final CrapsGame game;
    public final CounterState table;
    /**
     * Passed through to updateBetStatus and not otherwise used here.
     */
    public final ArrayList bets;
    /**
     * Receives bets whose outcome is IsLoseAndRemove, for the caller to take off the table.
     */
    public final ArrayList removedBets;
    /**
     * Receives every other bet whose outcome is not IsNotAffected, such as those to pay or refund.
     */
    public final ArrayList affectedBets;

    public SettleBetConsumer(int kind, CounterState table, CrapsGame game, ArrayList bets, ArrayList removedBets,
                             ArrayList affectedBets) {
        this.kind = kind;
        this.game = game;
        this.table = table;
        this.bets = bets;
        this.removedBets = removedBets;
        this.affectedBets = affectedBets;
    }

    @Override
    public final void accept(final Object plac) {
        final int i = this.kind;
        final Placement p = (Placement) plac;
        switch ( i) {
            default: {
                // The tally outcome is read only after this call, so the sort below uses whatever
                // outcome the call leaves.
                game.updateBetStatus(p, table, bets);
                ChipOutcome bs = p.tally.outcome;
                if ( bs == ChipOutcome.IsLoseAndRemove) {
                    removedBets.add(p);
                } else if ( bs != ChipOutcome.IsNotAffected) {
                    affectedBets.add(p);
                }
                return;
            }
            case 1: {
                game.updateBetStatus(p, table, bets);
                ChipOutcome bs = p.tally.outcome;
                if ( bs == ChipOutcome.IsLoseAndRemove) {
                    removedBets.add(p);
                } else if ( bs != ChipOutcome.IsNotAffected) {
                    affectedBets.add(p);
                }
                return;
            }
            case 2: {
                game.updateBetStatus(p, table, bets);
                ChipOutcome bs = p.tally.outcome;
                if ( bs == ChipOutcome.IsLoseAndRemove) {
                    removedBets.add(p);
                } else if ( bs != ChipOutcome.IsNotAffected) {
                    affectedBets.add(p);
                }
                return;
            }
            case 3: {
                game.updateBetStatus(p, table, bets);
                ChipOutcome bs = p.tally.outcome;
                if ( bs == ChipOutcome.IsLoseAndRemove) {
                    removedBets.add(p);
                } else if ( bs != ChipOutcome.IsNotAffected) {
                    affectedBets.add(p);
                }
                return;
            }
            // Case 4 has no return, but it is the last branch, so control leaves the method just
            // as the returns above do.
            case 4: {
                game.updateBetStatus(p, table, bets);
                ChipOutcome bs = p.tally.outcome;
                if ( bs == ChipOutcome.IsLoseAndRemove) {
                    removedBets.add(p);
                } else if ( bs != ChipOutcome.IsNotAffected) {
                    affectedBets.add(p);
                }
            }
        }
    }
}
