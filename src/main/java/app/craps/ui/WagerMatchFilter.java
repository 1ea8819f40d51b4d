/*
 * Predicate comparing each item against one TableState. Kind 0, and any kind other than 1 and 2,
 * accepts a button location whose bet is a come bet numbered like the state's rolls. Kinds 1 and 2
 * accept a placement in a don't come odds or don't come zone, and only when the state's oddsMode
 * isn't None.
 */
package app.craps.ui;

import app.game.ButtonLocation;
import app.casino.game.Placement;
import app.model.CrapsBet;
import app.craps.payout.TableState;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import java.util.function.Predicate;

public final class WagerMatchFilter implements Predicate<Object> {
    // Selects which of the shared filter variants runs
    public final int kind;
    public final TableState wager;

    public WagerMatchFilter(final TableState craps, final int i) {
        super();
        this.kind = i;

        this.wager = craps;
    }

    @Override
    public final boolean test(final Object item) {
        boolean matched;
        int kind = this.kind;
        TableState wager = this.wager;
        switch (kind) {
            case 0: {
                int init = CrapsVC.DEFAULT_STATE;
                // Example: with wager.rolls 8, only a come location whose getNumber() is 8
                // matches; CrapsSetupTask uses this to move the puck onto the space for the last
                // roll.
                matched = ((ButtonLocation) item).state.isCome();
                if (matched) {
                    if (((ButtonLocation) item).state.getNumber() == wager.rolls) {
                        return true;
                    }

                    return false;
                }

                return false;
            }
            case 1: {
                int init = CrapsVC.DEFAULT_STATE;
                matched = true;
                // When oddsMode is None this returns false for every item without looking at it.
                if (wager.oddsMode != CrapsBet.None) {
                    if (((Placement) item).zone.isDontComeOdds()) {
                        return matched;
                    }

                    return false;
                }

                return false;
            }
            case 2: {
                int init = CrapsVC.DEFAULT_STATE;
                matched = true;
                // Same gate as kind 1, with isDontCome in place of isDontComeOdds.
                if (wager.oddsMode != CrapsBet.None) {
                    if (((Placement) item).zone.isDontCome()) {
                        return matched;
                    }

                    return false;
                }

                return false;
            }
            default: {
                int init = CrapsVC.DEFAULT_STATE;
                matched = ((ButtonLocation) item).state.isCome();
                if (matched) {
                    if (((ButtonLocation) item).state.getNumber() == wager.rolls) {
                        return true;
                    }

                    return false;
                }

                return false;
            }
        }
    }

}
