/*
 * Passes its kind and game type unchanged to BonusPayout and adds nothing else.
 */
package app.round;

import app.model.GameType;
import app.poker.BonusPayout;

public final class WagerZone extends BonusPayout {


    public WagerZone(int kind, GameType type) {
        super(kind, type);
    }

}
