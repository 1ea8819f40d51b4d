/*
 * Holds many single-purpose tests chosen by kind, so one class can filter roll totals, craps
 * placements, blackjack hands, saved states, card views and credit trackers. Each kind casts the
 * object to the type it expects, so passing the wrong type for a kind throws ClassCastException.
 * Kinds 0 to 23 test craps data, 24 and 25 test hands, and 26 to 28 test other game objects. Any
 * kind not listed falls to the card-view test.
 */
package craps;

import app.casino.game.Placement;
import app.craps.payout.ChipOutcome;
import app.craps.payout.RollTotal;
import app.model.CrapsBet;
import blackjack.Hand;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import app.core.CreditTracker;
import app.game.SavedState;

import java.util.Arrays;
import java.util.function.Predicate;

// One predicate class for many filters; kind selects which test runs.
public final class BetMatcher implements Predicate<Object> {
    /**
     * Fixed at construction; it picks which case of test runs.
     */
    public final int kind;

    public BetMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(final Object o) {
        switch (kind) {
            case 0:
                final RollTotal r = (RollTotal) o;
                // True only for totals Eight through Twelve; a new list is built on every call.
                return Arrays.asList(RollTotal.Eight, RollTotal.Nine, RollTotal.Ten, RollTotal.Eleven, RollTotal.Twelve).contains(r);
            case 1:
                return ((Placement) o).zone == CrapsBet.AllTalls;
            case 2:
                return ((Placement) o).zone == CrapsBet.MakeEmAll;
            case 3:
                return ((Placement) o).tally.outcome == ChipOutcome.IsRefundAndRemove;
            case 4:
                return ((Placement) o).zone == CrapsBet.PassLineOdds;
            case 5:
                return ((Placement) o).zone == CrapsBet.PassLine;
            case 6:
                return ((Placement) o).zone == CrapsBet.Come;
            case 7:
                return ((Placement) o).zone == CrapsBet.DontCome;
            case 8:
                return ((Placement) o).zone == CrapsBet.DontPassLineOdds;
            case 9:
                return ((Placement) o).zone == CrapsBet.DontPassLine;
            case 10:
                return ((Placement) o).zone == CrapsBet.HardFour;
            case 11:
                // Kinds 11 to 13 use zone classification methods rather than one zone, so each
                // matches a whole group of bets.
                return ((Placement) o).zone.isHard();
            case 12:
                return ((Placement) o).zone.isAllBet();
            case 13:
                final Placement p = (Placement) o;
                // One-roll bets pass unless they are also All-bets.
                return p.zone.isOneRoll() && !p.zone.isAllBet();
            case 14:
                final Placement p2 = (Placement) o;
                return Arrays.asList(CrapsBet.BigSix, CrapsBet.BigEight).contains(p2.zone);
            case 15:
                final Placement p3 = (Placement) o;
                // Matches bets that leave the table, whether paid or refunded.
                return Arrays.asList(ChipOutcome.IsPayAndRemove, ChipOutcome.IsRefundAndRemove).contains(p3.tally.outcome);
            case 16:
                return ((Placement) o).tally.outcome == ChipOutcome.IsNotAffected;
            case 17:
                // Kinds 16 and 17 run the same test, as do 5 and 21, and 6, 22 and 23.
                return ((Placement) o).tally.outcome == ChipOutcome.IsNotAffected;
            case 18:
                final Placement p4 = (Placement) o;
                return p4.zone == CrapsBet.Come && p4.tally.outcome == ChipOutcome.IsOffAndOnPayout;
            case 19:
                return ((Placement) o).tally.outcome == ChipOutcome.IsLoseAndRemove;
            case 20:
                return ((Placement) o).tally.outcome != ChipOutcome.IsPendingMove;
            case 21:
                return ((Placement) o).zone == CrapsBet.PassLine;
            case 22:
                return ((Placement) o).zone == CrapsBet.Come;
            case 23:
                return ((Placement) o).zone == CrapsBet.Come;
            case 24:
                return ((Hand) o).isBust();
            case 25:
                final Hand h = (Hand) o;
                // Passes only when flags is exactly 128 or exactly 8; any other bit set alongside
                // either value fails the test.
                return h.flags == 128 || h.flags == 8;
            case 26:
                // This is a substring match, so any label that contains the phrase passes.
                return ((SavedState) o).label.contains("Player Wins");
            case 27:
                return ((PlayingCardView) o).discardShown;
            case 28:
                return ((CreditTracker) o).isBonus;
            default:
                return ((PlayingCardView) o).cardRef != null;
        }
    }

}
