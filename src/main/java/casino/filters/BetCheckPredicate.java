/*
 * Applies one of many fixed tests, chosen by the integer given at construction, to whatever object
 * reaches test. Each mode casts its argument to a single type: a Card, a HandBuilder, a
 * blackjack.Hand, a Placement or a RollTotal. A caller must therefore pair a mode with a stream of
 * that element type, or the cast throws ClassCastException. Several modes repeat the same test,
 * and any mode outside 0 to 28 falls to the default, which reads a Placement's tally outcome.
 */
package casino.filters;

import app.casino.game.Placement;

import app.model.CrapsBet;
import app.model.HandRank;
import app.model.Suit;

import app.craps.payout.ChipOutcome;
import app.craps.payout.RollTotal;

import app.hand.HandBuilder;

import app.poker.straight.Card;

import blackjack.Hand;

import java.util.Arrays;
import java.util.function.Predicate;

public final class BetCheckPredicate implements Predicate<Object> {
    /**
     * Set once in the constructor and final, so one instance always applies the same test.
     */
    public final int mode;

    public BetCheckPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Object obj) {
        switch (mode) {
            case 0:
                // Mode 0 needs both parts, so a Wild card is rejected even when its sortValue is
                // 14.
                return ((Card) obj).suit != Suit.Wild
                    && ((Card) obj).sortValue() == 14;
            case 1:
                return ((Card) obj).rank == 2;
            case 2:
                return ((Card) obj).rank >= 12;
            case 3:
                return ((HandBuilder) obj).hand.rank == HandRank.Flush;
            case 4:
                // The size check runs first, so both get calls stay in range; a builder with one
                // sorted card returns false without reading index 1.
                return ((HandBuilder) obj).sortedCards.size() == 2
                    && ((Card) ((HandBuilder) obj).sortedCards.get(0)).sortValue()
                    == ((Card) ((HandBuilder) obj).sortedCards.get(1)).sortValue();
            case 5:
                return ((Card) obj).suit == Suit.Wild;
            case 6:
                return ((Card) obj).sortValue() == 6;
            case 7:
                return ((Card) obj).suit != Suit.Wild;
            case 8:
                // Flags are compared for equality, not masked, so a value holding both bits, 0x88,
                // fails.
                return ((Hand) obj).flags == 0x80 || ((Hand) obj).flags == 0x08;
            case 9:
                return !((Placement) obj).settled;
            case 10:
                return ((Placement) obj).settled;
            case 11:
                return ((Placement) obj).zone == CrapsBet.DontPassLine;
            case 12:
                return ((Placement) obj).zone == CrapsBet.HardSix;
            case 13:
                return ((Placement) obj).zone.isDontBet();
            case 14:
                return ((Placement) obj).zone == CrapsBet.HardEight;
            case 15:
                return ((Placement) obj).zone == CrapsBet.PassLine;
            case 16:
                return ((Placement) obj).zone == CrapsBet.PassLine;
            case 17:
                return ((Placement) obj).zone == CrapsBet.HardTen;
            case 18:
                return !((Placement) obj).settled;
            case 19:
                return ((Placement) obj).zone == CrapsBet.DontPassLine;
            case 20:
                return ((Placement) obj).zone == CrapsBet.Come;
            case 21:
                // An unsettled bet passes only if its zone's isCome also holds; a settled one
                // fails before isCome is called.
                return !((Placement) obj).settled && ((Placement) obj).zone.isCome();
            case 22:
                return ((Placement) obj).zone == CrapsBet.PassLine;
            case 23:
                return ((Placement) obj).zone == CrapsBet.Come;
            case 24:
                return ((Placement) obj).zone == CrapsBet.PassLine;
            case 25:
                return ((Placement) obj).zone == CrapsBet.PassLineOdds;
            case 26:
                return ((Placement) obj).zone == CrapsBet.DontPassLine
                    || ((Placement) obj).zone == CrapsBet.DontPassLineOdds;
            case 27:
                // A new five-element list is built on each call, and the test passes only when the
                // argument equals one of those constants.
                return Arrays.asList(new RollTotal[]{
                    RollTotal.Two,
                    RollTotal.Three,
                    RollTotal.Four,
                    RollTotal.Five,
                    RollTotal.Six
                }).contains((RollTotal) obj);
            case 28:
                return ((Placement) obj).zone == CrapsBet.AllSmalls;
            default:
                // Reached by every mode not listed above, negative values included.
                return ((Placement) obj).tally.outcome == ChipOutcome.IsOffAndOnPayout;
        }
    }
}
