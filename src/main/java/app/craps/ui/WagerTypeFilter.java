/*
 * Stream predicate with no state but kind. Kind decides both which item type is expected and what
 * is tested: hard-way ChipActionSwitch actions, SavedWager bet families, Placement zones and chip
 * outcomes, ButtonLocation bets, CardGroup sizes and straights, or a Tile's rank. Passing an item
 * of a type other than the one the kind expects throws ClassCastException at the cast.
 */
package app.craps.ui;

import app.game.ButtonLocation;
import app.casino.game.Placement;
import app.gambling.hand.Tile;
import app.model.CrapsBet;
import app.craps.payout.BetType;
import app.craps.payout.ChipActionSwitch;
import app.craps.payout.ChipOutcome;
import app.saved.SavedWager;
import app.poker.straight.CardGroup;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import java.util.function.Predicate;

public final class WagerTypeFilter implements Predicate<Object> {
    // Selects which of the shared filter variants runs
    public final int kind;

    public WagerTypeFilter(final int i) {
        super();
        this.kind = i;
    }

    @Override
    public final boolean test(final Object item) {
        int kind = this.kind;
        boolean fallback = false;
        boolean match = true;
        switch (kind) {
            case 0: {
                // Kinds 0 to 3 each match one hard-way BetType on the switch's action: ten, six,
                // eight and four.
                if (((ChipActionSwitch) item).action == BetType.HardTen) {
                    return match;
                }
                return fallback;
            }
            case 1: {
                if (((ChipActionSwitch) item).action == BetType.HardSix) {
                    return match;
                }
                return fallback;
            }
            case 2: {
                if (((ChipActionSwitch) item).action == BetType.HardEight) {
                    return match;
                }
                return fallback;
            }
            case 3: {
                if (((ChipActionSwitch) item).action == BetType.HardFour) {
                    return match;
                }
                return fallback;
            }
            case 4: {
                int init = CrapsVC.DEFAULT_STATE;
                // Kinds 4 to 7 partition SavedWagers into come, don't come, odds, and kind 7 for
                // any bet none of those three accepts; CrapsSetupTask splits restored wagers with
                // them.
                return ((SavedWager) item).bet.isCome();
            }
            case 5: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((SavedWager) item).bet.isDontCome();
            }
            case 6: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((SavedWager) item).bet.isOdds();
            }
            case 7: {
                int init = CrapsVC.DEFAULT_STATE;
                CrapsBet bet = ((SavedWager) item).bet;
                if (!bet.isCome() && !bet.isDontCome() && !bet.isOdds()) {
                    return match;
                }
                return fallback;
            }
            case 8: {
                int init = CrapsVC.DEFAULT_STATE;
                // Kinds 8 and 12 test the same exact DontCome zone, as 11 and 19 do for Come.
                // Kinds 9 and 10 use the zone's isCome and isDontCome tests instead of an exact
                // comparison. CrapsSetupTask relies on the exact 11 and 12 to avoid doubling a
                // default come or don't come wager.
                return ((Placement) item).zone == CrapsBet.DontCome;
            }
            case 9: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((Placement) item).zone.isCome();
            }
            case 10: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((Placement) item).zone.isDontCome();
            }
            case 11: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((Placement) item).zone == CrapsBet.Come;
            }
            case 12: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((Placement) item).zone == CrapsBet.DontCome;
            }
            case 13: {
                int init = CrapsVC.DEFAULT_STATE;
                // PassLine is matched by both 13 and 17, and DontPassLine by both 15 and 18.
                return ((Placement) item).zone == CrapsBet.PassLine;
            }
            case 14: {
                int init = CrapsVC.DEFAULT_STATE;
                // Kinds 14 and 16 select by zone family: one-roll bets and hard-way bets.
                return ((Placement) item).zone.isOneRoll();
            }
            case 15: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((Placement) item).zone == CrapsBet.DontPassLine;
            }
            case 16: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((Placement) item).zone.isHard();
            }
            case 17: {
                int init = CrapsVC.DEFAULT_STATE;
                if (((Placement) item).zone == CrapsBet.PassLine) {
                    return match;
                }
                return fallback;
            }
            case 18: {
                int init = CrapsVC.DEFAULT_STATE;
                if (((Placement) item).zone == CrapsBet.DontPassLine) {
                    return match;
                }
                return fallback;
            }
            case 19: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((Placement) item).zone == CrapsBet.Come;
            }
            case 20: {
                int init = CrapsVC.DEFAULT_STATE;
                // Kinds 20 and 25 both accept the DontCome button location, and 24 the DontComeTen
                // one; CrapsSetupTask uses them to place the puck's home position.
                return ((ButtonLocation) item).state == CrapsBet.DontCome;
            }
            case 21: {
                int init = CrapsVC.DEFAULT_STATE;
                // Kinds 21 to 23 accept a placement by the outcome on its tally: refund and
                // remove, off with payout, and pay and remove.
                if (((Placement) item).tally.outcome == ChipOutcome.IsRefundAndRemove) {
                    return match;
                }
                return fallback;
            }
            case 22: {
                int init = CrapsVC.DEFAULT_STATE;
                if (((Placement) item).tally.outcome == ChipOutcome.IsOffAndOnPayout) {
                    return match;
                }
                return fallback;
            }
            case 23: {
                int init = CrapsVC.DEFAULT_STATE;
                if (((Placement) item).tally.outcome == ChipOutcome.IsPayAndRemove) {
                    return match;
                }
                return fallback;
            }
            case 24: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((ButtonLocation) item).state == CrapsBet.DontComeTen;
            }
            case 25: {
                int init = CrapsVC.DEFAULT_STATE;
                return ((ButtonLocation) item).state == CrapsBet.DontCome;
            }
            case 26: {
                // Card-group kinds: 26 needs at least four cards, 28 at least three, and 27 any
                // straight length above 0. A group of exactly three cards passes 28 but not 26.
                if (((CardGroup) item).cards.size() >= 4) {
                    return match;
                }
                return fallback;
            }
            case 27: {
                if (((CardGroup) item).straightLength() > 0) {
                    return match;
                }
                return fallback;
            }
            case 28: {
                if (((CardGroup) item).cards.size() >= 3) {
                    return match;
                }
                return fallback;
            }
            default: {
                // Any kind outside 0 to 28, negative ones included, lands here and expects a Tile,
                // accepting rank 9 only.
                if (((Tile) item).rank == 9) {
                    return match;
                }
                return fallback;
            }
        }
    }

}
