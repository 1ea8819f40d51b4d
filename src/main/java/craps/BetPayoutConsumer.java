/*
 * Moves money for settled craps bets into the table's bankroll and the game's running total. Kind
 * 0 handles losing bets and any other kind handles paid or refunded ones. The settled flag makes a
 * stake leave the bankroll only once, however many passes touch the bet.
 */
package craps;

import app.casino.game.Placement;
import app.craps.payout.ChipOutcome;
import app.craps.payout.TableState;
import logging.Logger2;

import java.util.function.Consumer;

// Kind 0 takes a bet's stake from the bankroll; otherwise the bet is paid out and logged.
public final class BetPayoutConsumer implements Consumer {
    public final int kind;
    public final CrapsGame game;
    public final TableState payouts;

    public BetPayoutConsumer(CrapsGame game, TableState payouts, int kind) {
        this.kind = kind;
        this.game = game;
        this.payouts = payouts;
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0:
                final Placement p = (Placement) obj;
                if ( !p.settled) {
                    payouts.bankroll -= p.amount;
                    p.settled = true;
                }
                // Runs even when the stake was already taken, so the running total drops on every
                // call.
                game.accruedAmount -= p.amount;
                break;
            default:
                final Placement p2 = (Placement) obj;
                if ( p2.tally.outcome == ChipOutcome.IsRefundAndRemove) {
                    p2.tally.payAmount = 0.0;
                } else {
                    // The zone works out the win from the stake, the roll sum and the previous
                    // point; refunds skip this and pay nothing.
                    p2.zone.calculatePayout(p2, p2.amount, payouts.rollSum(), payouts.previousPoint);
                }
                p2.tally.returnAmount = p2.amount;
                if ( !p2.settled) {
                    payouts.bankroll -= p2.amount;
                    p2.settled = true;
                }

                // The stake comes back together with the win. For an unsettled 10 stake paying 20,
                // bankroll moves by -10 and then +30, a net gain of 20.
                payouts.bankroll += p2.tally.returnAmount + p2.tally.payAmount;
                game.accruedAmount += p2.tally.payAmount;
                Logger2.log("Craps", p2.tally.outcome.toString() + " " + p2.zone.toString() + ": " + "win: " + p2.tally.payAmount + "; refund: " + p2.tally.returnAmount + "; bankroll impact: " + (p2.tally.payAmount + p2.tally.returnAmount));
                break;
        }
    }
}
