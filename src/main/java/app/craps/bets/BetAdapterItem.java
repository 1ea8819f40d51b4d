/*
 * Wraps a BlackjackRound, passing the game type straight to its constructor.
 */
package app.craps.bets;

import app.blackjack3.BlackjackRound;
import app.model.GameType;

public final class BetAdapterItem extends BlackjackRound {
    public BetAdapterItem(final GameType type) {
        super(type);
    }
}
