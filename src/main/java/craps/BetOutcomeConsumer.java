/*
 * Decides what happens to each craps placement on a roll and files it for later handling. accept
 * reads the game's rules and the table state, picks a ChipOutcome through a decision tree keyed on
 * the bet's zone, and writes it into the placement's tally. Losing bets go to removedBets, and
 * bets with any other non-neutral outcome go to affectedBets. Callers pass both lists in and read
 * them after running the consumer over every bet.
 */
package craps;

import app.casino.game.Placement;
import app.craps.payout.ChipOutcome;
import app.craps.payout.CrapsCheatSettings;
import app.craps.payout.TableState;
import app.model.CrapsBet;
import app.state.CounterState;

import java.util.ArrayList;
import java.util.function.Consumer;

// Decides each bet's outcome for the rolled point and sorts it into the removed or affected list.
public final class BetOutcomeConsumer implements Consumer {
    /**
     * Read only for its rules, which choose between losing and refunding in several branches.
     */
    public final CrapsGame game;
    /**
     * The numbers a hop bet is checked against; no other zone reads them.
     */
    public final ArrayList points;
    /**
     * Compared with each bet's zone number; a match sends the bet to payout.
     */
    public final int point;
    public final CounterState table;
    public final ArrayList removedBets;
    public final ArrayList affectedBets;

    public BetOutcomeConsumer(int point, CounterState table, CrapsGame game, ArrayList points, ArrayList removedBets,
                              ArrayList affectedBets) {
        this.game = game;
        this.points = points;
        this.point = point;
        this.table = table;
        this.removedBets = removedBets;
        this.affectedBets = affectedBets;
    }

    @Override
    public final void accept(final Object plac) {
        final Placement p = (Placement) plac;
        final CrapsCheatSettings rs = game.rules;
        // All-bets are checked first and always lose, before their zone number is looked at.
        if ( p.zone.isAllBet()) {
            p.tally.outcome = ChipOutcome.IsLoseAndRemove;
        } else if ( p.zone.isHop()) {
            if ( p.zone.matches (points)) {
                p.tally.outcome = ChipOutcome.IsOffAndOnPayout;
            } else {
                p.tally.outcome = ChipOutcome.IsLoseAndRemove;
            }
        } else {
            // Any non-hop zone whose number equals point goes to payout before the lay and
            // table-state checks. For example, with point 6 a bet numbered 6 becomes
            // IsOffAndOnPayout.
            if ( p.zone.getNumber() == point) {
                p.tally.outcome = ChipOutcome.IsOffAndOnPayout;
            } else {
                if ( p.zone.isLay()) {
                    // Lay bets are refunded when winField is off and paid when it is on.
                    p.tally.outcome = !rs.winField ? ChipOutcome.IsRefundAndRemove : ChipOutcome.IsPayAndRemove;
                } else {
                    final TableState pl = table.state;
                    // hasRolled is tested before isComeOut. When neither is set, no branch runs
                    // and the bet keeps the outcome its tally already held.
                    if ( pl.hasRolled) {
                        // Don't bets and Come go to the else below, where Don't Pass Line goes to
                        // payout and every other one is paid and removed.
                        if ( !p.zone.isDontBet() && p.zone != CrapsBet.Come) {
                            if ( p.zone == CrapsBet.DontCome) {
                                p.tally.outcome = ChipOutcome.IsLoseAndRemove;
                            } else if ( p.zone == CrapsBet.HardFour) {
                                // Each hardway zone reads one rule flag: true makes it lose, false
                                // refunds it.
                                p.tally.outcome = rs.hardEightAlwaysWorking ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsRefundAndRemove;
                            } else if ( p.zone == CrapsBet.HardSix) {
                                p.tally.outcome = rs.hardwaysAlwaysWorking ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsRefundAndRemove;
                            } else if ( p.zone == CrapsBet.HardEight) {
                                p.tally.outcome = rs.hardSixAlwaysWorking ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsRefundAndRemove;
                            } else if ( p.zone == CrapsBet.HardTen) {
                                p.tally.outcome = rs.hardFourAlwaysWorking ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsRefundAndRemove;
                            } else if ( p.zone.isPlace()) {
                                p.tally.outcome = rs.winPassLine ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsRefundAndRemove;
                            } else if ( p.zone.isCome()) {
                                p.tally.outcome = ChipOutcome.IsLoseAndRemove;
                            } else if ( p.zone.isComeOdds()) {
                                p.tally.outcome = rs.oddsAlwaysWorking ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsRefundAndRemove;
                            } else {
                                p.tally.outcome = ChipOutcome.IsLoseAndRemove;
                            }
                        } else {
                            p.tally.outcome = p.zone != CrapsBet.DontPassLine ? ChipOutcome.IsPayAndRemove : ChipOutcome.IsOffAndOnPayout;
                        }
                    } else if ( pl.isComeOut) {
                        if ( p.zone.isComeOdds()) {
                            p.tally.outcome = rs.oddsAlwaysWorking ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsRefundAndRemove;
                        } else if ( p.zone.isPlace()) {
                            // On the come-out, place and buy bets are left untouched unless their
                            // rule flag makes them lose.
                            p.tally.outcome = rs.winPassLine ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsNotAffected;
                        } else if ( p.zone.isBuy()) {
                            p.tally.outcome = rs.winDontPass ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsNotAffected;
                        } else if ( !p.zone.isDontCome() && !p.zone.isDontComeOdds()) {
                            // Pass Line goes to payout; every other bet that reaches here loses,
                            // come bets included.
                            if ( p.zone == CrapsBet.PassLine || p.zone.getNumber() == point) {
                                p.tally.outcome = ChipOutcome.IsOffAndOnPayout;
                            } else if ( p.zone.isCome()) {
                                p.tally.outcome = ChipOutcome.IsLoseAndRemove;
                            } else {
                                p.tally.outcome = ChipOutcome.IsLoseAndRemove;
                            }
                        } else {
                            // Don't Come and Don't Come odds are paid and removed on the come-out.
                            p.tally.outcome = ChipOutcome.IsPayAndRemove;
                        }
                    }
                }
            }
        }
        final ChipOutcome bs = p.tally.outcome;
        // IsNotAffected bets go to neither list, so they stay on the table.
        if ( bs == ChipOutcome.IsLoseAndRemove) {
            removedBets.add(p);
        } else if ( bs != ChipOutcome.IsNotAffected) {
            affectedBets.add(p);
        }
    }
}
