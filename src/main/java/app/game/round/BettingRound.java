/*
 * Overrides placeWager in the WagerEngine subclass. Zero amounts and bet types already present are
 * rejected. For other bets it works out a cap and a minimum bankroll that must remain, based on
 * the current Ante total. It then settles the bet type, warns about the bankroll, or records the
 * wager, and passes the request to computeResult except on the zero, duplicate and low-bankroll
 * paths. handCount only matters for the bet type at ordinal 37.
 */
package app.game.round;

import app.casino.game.WagerEngine;

import app.model.BetType;
import app.model.GameType;

public final class BettingRound extends WagerEngine {
    /**
     * Read only for ordinal 37. A value of 5 doubles the Ante-based cap, 6 or 7 triple it, and any
     * other value leaves it equal to the Ante total.
     */
    public int handCount;

    @Override
    public final double placeWager(double d, BetType betType, boolean z) {
        double d2;
        // Zero and duplicate bet types both return 0 without reaching computeResult.
        if (d == 0.0d) {
            return 0.0d;
        }
        if (hasWagerType(betType)) {
            return 0.0d;
        }
        double wagerTotal = getWagerTotal(BetType.Ante);
        double wagerTotal2 = getWagerTotal(betType);
        // wagerTotal becomes the cap for this bet, d2 the bankroll that has to remain
        switch (betType.ordinal()) {
            // Ordinal 0 is capped at maxWager, and the bankroll left after the bet must cover the
            // current Ante total plus d. For example, with an Ante total of 10 and d of 5, at
            // least 15 must remain.
            case 0:
                d2 = wagerTotal + d;
                wagerTotal = this.maxWager;
                break;
            case 26:
            case 28:
                // Ordinals 26 and 28 are capped at unitValue, and must leave the Ante total in the
                // bankroll, or 10 when no Ante has been placed.
                if (wagerTotal > 0.0d) {
                    d2 = wagerTotal;
                } else {
                    d2 = 10.0d;
                }
                wagerTotal = this.unitValue;
                break;
            case 37:
                int i = this.handCount;
                if (i == 5) {
                    wagerTotal *= 2.0d;
                } else if (i != 6) {
                    if (i == 7) {
                        wagerTotal *= 3.0d;
                    }
                } else {
                    wagerTotal *= 3.0d;
                }
                // Ordinal 37 has no required remainder, only the scaled cap.
                d2 = 0.0d;
                break;
            default:
                // Other bet types get a cap of 0, so a positive d takes the settleWagerType branch
                // below.
                WagerEngine.logUnsupported(betType);
                wagerTotal = 0.0d;
                d2 = 0.0d;
                break;
        }
        // Going over the cap settles the bet type as false, but computeResult is still called.
        if (wagerTotal2 + d > wagerTotal) {
            settleWagerType(betType, false);
        } else if (getAvailableBankroll() - d < d2) {
            warnInsufficientBankroll();
            // Returns the existing total for this bet type, not 0, and skips computeResult.
            return wagerTotal2;
        } else {
            addWager(d, betType);
            // Records the most recently accepted bet type.
            this.state = betType;
        }
        return computeResult(d, betType, z);
    }

    public BettingRound(GameType gameType) {
        super(gameType);
    }
}
