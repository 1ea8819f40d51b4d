/*
 * Places a wager only when it fits a per-type limit and the remaining bankroll, and keeps the Ante
 * and Bonus totals matched. Each call works out a limit and a reserve amount. It then either
 * settles an over-limit type, together with its Ante or Bonus partner, or adds the stake and may
 * recurse to mirror it onto that partner. Every supported type ends in computeResult.
 */
package app.payout;

import app.casino.game.WagerEngine;
import app.model.BetType;
import app.model.GameType;

import roulette.Odds;

public final class BankrollBetController extends WagerEngine {
    public double maxPayoutFactor;

    public BankrollBetController(GameType gameType) {
        super(gameType);
    }

    @Override
    public final double placeWager(double amount, BetType betType, boolean recordBet) {
        double wager = 0.0;
        BetType ante = BetType.Ante;
        double anteWager = getWagerTotal(ante);
        BetType bonus = BetType.Bonus;
        double bonusWager = getWagerTotal(bonus);
        double currentWager = getWagerTotal(betType);
        // The default cap scales with the Ante total: with a factor of 3 and an Ante of 10, the
        // type may hold 30. The two bonus types cap at unitValue, and Ante or Bonus caps at
        // maxWager.
        double limit = maxPayoutFactor * anteWager;
        if (betType == BetType.PrimeBonus || betType == BetType.FourCardBonus) {
            limit = unitValue;
        } else if (betType == ante || betType == bonus) {
            limit = maxWager;
        }

        // bet types by ordinal
        switch (betType.ordinal()) {
            case 0:
                wager = Math.abs(Odds.evaluate(anteWager, amount, 2.0, bonusWager));
                break;
            case 3:
                wager = Math.abs(Odds.evaluate(bonusWager, amount, 2.0, anteWager));
                break;
            case 34:
            case 35:
                // The reserve equals the Ante total, or 15 when there is no Ante, so with an Ante
                // of 0 and a bankroll of 100 any stake above 85 is refused.
                if (anteWager > 0.0) wager = anteWager;
                else wager = 15.0;
                break;
            case 37:
                limit = maxPayoutFactor * anteWager;
                break;
            default:
                WagerEngine.logUnsupported(betType);
                return 0.0;
        }

        // When the limit is exceeded nothing is added and the type is settled; an Ante or Bonus
        // overrun also settles its partner.
        if (currentWager + amount > limit) {
            settleWagerType(betType, false);
            if (betType == ante) {
                settleWagerType(bonus, false);
            } else if (betType == bonus) {
                settleWagerType(ante, false);
            }
        } else {
            if (getAvailableBankroll() - amount < wager) {
                warnInsufficientBankroll();
                return currentWager;
            }
            addWager(amount, betType);
            state = betType;
            // Mirroring example: with Ante 10, Bonus 10 and a stake of 5 on Ante, 15 > 10 places 5
            // on Bonus. In that call the test 10 + 5 > 15 fails, so the recursion stops.
            if (betType == ante) {
                if (anteWager + amount > bonusWager) {
                    placeWager(amount, bonus, recordBet);
                }
            } else if (betType == bonus && bonusWager + amount > anteWager) {
                placeWager(amount, ante, recordBet);
            }
        }

        return computeResult(amount, betType, recordBet);
    }

    @Override
    public final void warnInsufficientBankroll() {
        warn("Bankroll is insufficient for this wager.");
    }
}
