/*
 * Places one wager of a given BetType against the bankroll, with rules chosen by the type's
 * ordinal. placeWager first picks the amount, the limit the total may not exceed, the bankroll
 * reserve that must remain and the warning text. It then rejects a zero amount or a type already
 * wagered. Finally it either calls settleWagerType, warns, or records the wager and makes the type
 * the current state. Unlisted ordinals are logged and yield 0.
 */
package game.rules;

import app.casino.game.WagerEngine;

import app.model.BetType;
import app.model.GameType;

final public class BankrollBet extends WagerEngine {

    @Override
    final public void warnInsufficientBankroll() {
        warn(bankrollWarning);
    }

    /**
     * placeWager writes this for every supported ordinal before any check, so a warning raised
     * inside placeWager shows the text chosen for that call.
     */
    public String bankrollWarning;

    @Override
    final public double placeWager(double wager, BetType bet_type, boolean isPromo) {
        double nextLimit;
        double anteReq;
        var initialWager = getWagerTotal(bet_type);
        var ante = getWagerTotal(BetType.Ante);
        var wagerLimit = maxWager;
        // cases follow the BetType ordinals
        switch (bet_type.ordinal()) {
            case 0: {
                // The reserve is twice the new amount plus any Ante already placed: a wager of 10
                // on top of an Ante of 5 needs 30 left after paying it.
                anteReq = (wager + getWagerTotal(BetType.Ante)) * 2;
                nextLimit = wagerLimit;
                bankrollWarning = """
                        Bankroll is insufficient for the wager.

                        Double the Ante required to see The Flop.""";
                break;
            }
            case 3: {
                nextLimit = unitValue;
                anteReq = ante;
                // With no Ante on the table the reserve falls back to 15, and the limit here is
                // unitValue rather than maxWager.
                if (!(anteReq > 0))
                    anteReq = 15;
                bankrollWarning = """
                        Bankroll is insufficient for the wager.

                        Double the Ante required to see The Flop.""";
                break;
            }
            case 37: {
                // The caller's amount is ignored: this ordinal stakes twice the Ante, under twice
                // the normal limit, with no reserve.
                wager = getWagerTotal(BetType.Ante) * 2;
                nextLimit = wagerLimit * 2;
                anteReq = 0;
                bankrollWarning = """
                        Bankroll is insufficient for the wager.

                        Double the Ante required to see The Flop.""";
                break;
            }
            case 38: {
                wager = getWagerTotal(BetType.Ante);
                nextLimit = wagerLimit;
                anteReq = 0;
                bankrollWarning = """
                        Bankroll is insufficient for the wager.

                        Must be able to match the Ante to wager The Turn.""";
                break;
            }
            case 39: {
                wager = getWagerTotal(BetType.Ante);
                nextLimit = wagerLimit;
                anteReq = 0;
                bankrollWarning = """
                        Bankroll is insufficient for the wager.

                        Must be able to match the Ante to wager The River.""";
                break;
            }

            default: {
                logUnsupported(bet_type);
                return 0;
            }
        }
        if (wager == 0 || hasWagerType(bet_type)) {
            return 0;
        }
        // Over the limit, settleWagerType is called with false instead of adding the wager, and
        // the method still goes on to computeResult with the amount.
        if (initialWager + wager > nextLimit) {
            settleWagerType(bet_type, false);
        }
        else {
            // For example, a bankroll of 100 and an amount of 20 with a reserve of 90 leave 80,
            // which is below 90, so the warning shows and the earlier total for this type is
            // returned unchanged.
            if (getAvailableBankroll() - wager < anteReq) {
                warnInsufficientBankroll();
                return initialWager;
            }
            addWager(wager, bet_type);
            state = bet_type;
        }
        return computeResult(wager, bet_type, isPromo);
    }

    public BankrollBet(GameType gameType) {
        super(gameType);
    }
}
