/*
 * Extends the shared wager engine with this game's limits and bankroll checks. placeWager runs its
 * steps in a fixed order: reject zero or already-reported types, pick the type's limit and
 * reserve, clear the type when the limit is passed, refuse when the bankroll cannot cover the
 * reserve, then add the wager and raise the partner through a recursive call. raiseMultiple is
 * read as the Play limit, so it must be set before a Play wager can count. reset puts it back to
 * 0, which makes any Play wager pass the limit.
 */
package crazyfourgame;

import app.casino.game.WagerEngine;
import app.model.BetType;
import app.model.GameType;

/**
 * Wager rules for GarteRio (Crazy Four) Poker. The Ante and the Super Bonus (Blind) are always
 * equal: raising one raises the other and clearing one clears the other. Queens Up (Bonus) is a
 * side wager up to the unit value. The Play wager (FirstStreet) goes on one Ante at a time, up to
 * raiseMultiple times the Ante.
 */
public final class GameTable extends WagerEngine {

    /**
     * How many Antes the Play wager may reach: 3 when the four kept cards hold a pair of aces or
     * better, 1 for any other four cards, 0 while no discard is chosen.
     */
    public int raiseMultiple;

    public GameTable(GameType gameType) {
        super(gameType);
    }

    /**
     * A zero value or a type that hasWagerType reports yields 0 with no change. A total over the
     * limit clears that type instead of adding to it. A bankroll that cannot keep the reserve
     * warns and returns the total unchanged.
     */
    @Override
    public double placeWager(double value, BetType type, boolean repeat) {
        if (value == 0.0 || hasWagerType(type)) {
            return 0.0;
        }

        // The totals are read once, before any change, so every later step, including the partner
        // test, uses the pre-wager amounts.
        double anteTotal = getWagerTotal(BetType.Ante);
        double blindTotal = getWagerTotal(BetType.Blind);
        double wagerTotal = getWagerTotal(type);
        double limit;
        // What must stay in the bankroll after the wager: the top-up of the paired wager, and the
        // Play wager at 3x the Ante.
        double reserve;

        if (type == BetType.Ante) {
            limit = maxWager;
            // For example, with Ante 0, Blind 0 and value 5, the reserve is 5 for the matching
            // Blind plus 15 for Play, 20 in all, so the wager needs an available bankroll of at
            // least 25.
            reserve = Math.max(0.0, anteTotal + value - blindTotal) + (anteTotal + value) * 3.0;
        } else if (type == BetType.Blind) {
            limit = maxWager;
            // For example, with Ante 10, Blind 10 and value 5, the Ante top-up is 5 and Play is 3
            // x 15, so the reserve is 50.
            reserve = Math.max(0.0, blindTotal + value - anteTotal) + Math.max(anteTotal, blindTotal + value) * 3.0;
        } else if (type == BetType.Bonus) {
            limit = unitValue;
            reserve = anteTotal > 0.0 ? anteTotal * 3.0 : 0.0;
        } else if (type == BetType.FirstStreet) {
            // For example, Ante 10 at a multiple of 3 allows Play up to 30; a multiple of 0 gives
            // limit 0, so any Play value passes the limit and clears Play.
            limit = anteTotal * raiseMultiple;
            reserve = 0.0;
        } else {
            logUnsupported(type);
            return 0.0;
        }

        if (wagerTotal + value > limit) {
            // The partner is cleared too, which keeps Ante and Blind equal after an over-limit
            // try.
            settleWagerType(type, false);
            if (type == BetType.Ante && blindTotal > 0.0) {
                settleWagerType(BetType.Blind, false);
            } else if (type == BetType.Blind && anteTotal > 0.0) {
                settleWagerType(BetType.Ante, false);
            }
            return 0.0;
        }

        // Compares what would remain after this value; for example, 30 available, value 5 and
        // reserve 20 leave 25, so the wager passes.
        if (getAvailableBankroll() - value < reserve) {
            if (type == BetType.FirstStreet) {
                warnInsufficientBankroll();
            } else {
                warn("Bankroll is insufficient for this wager.\nMust be able to match the Ante, Super Bonus and 3x Ante to Play.");
            }
            // The type's old total comes back and no wager is added.
            return wagerTotal;
        }

        addWager(value, type);
        // The partner call below sets state again when it gets this far, so state can end as the
        // partner's type.
        state = type;
        // The partner is raised until both hold the same amount.
        if (type == BetType.Ante && anteTotal + value > blindTotal) {
            // The partner gets the same value, not the gap, and goes through every check itself,
            // so its own limit or reserve can still refuse it.
            placeWager(value, BetType.Blind, repeat);
        } else if (type == BetType.Blind && blindTotal + value > anteTotal) {
            placeWager(value, BetType.Ante, repeat);
        }

        return computeResult(value, type, repeat);
    }

    /**
     * A new table also forgets the allowed Play multiple.
     */
    @Override
    public void reset() {
        super.reset();
        // Runs after the base reset, so the Play limit starts at 0 for the new table.
        raiseMultiple = 0;
    }
}
