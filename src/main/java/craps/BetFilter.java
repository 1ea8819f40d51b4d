/*
 * Filters objects with one of three tests chosen by kind: kind 0 screens craps placements, kind 1
 * screens cards against a reference card, and any other kind screens map entries by rank history.
 * Each test compares against the shared values list.
 */
package craps;

import app.casino.game.Placement;
import app.model.CrapsBet;
import app.poker.straight.Card;
import app.poker.straight.HandFinder;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Predicate;

// One predicate class for several filters; kind selects which test runs.
public final class BetFilter implements Predicate<Object> {
    public final int kind;
    public final ArrayList values;

    public BetFilter(ArrayList values, int kind) {
        this.kind = kind;
        this.values = values;
    }
    @Override
    public final boolean test(final Object obj) {
        switch (kind) {
            case 0:
                final Placement p = (Placement) obj;
                // Don't Come bets always pass. Any other bet passes only if it is one-roll, not
                // horn-high, and is none of Horn, Field, CandE or Eleven nor a zone matching
                // values, because the == false applies to the whole bracketed group.
                if ( p.zone != CrapsBet.DontCome) {
                    return p.zone.isOneRoll() && !p.zone.isHornHigh() && (p.zone == CrapsBet.Horn || p.zone == CrapsBet.Field || p.zone == CrapsBet.CandE || p.zone == CrapsBet.Eleven || p.zone.matches(values)) == false;
                }
                return true;
            case 1: {
                final Card c = (Card) obj;
                // Only the first element of values is read, so values must hold at least one Card.
                return c.sortValue() != ((Card) values.get(0)).sortValue();
            }
            default: {
                final Map.Entry en = (Map.Entry) obj;
                // The size check short-circuits, so equals only runs on histories of the same
                // length.
                return ((HandFinder) en.getValue()).rankHistory.size() == values.size() && ((HandFinder) en.getValue()).rankHistory.equals(values);
            }
        }
    }
}
