/*
 * Event naming what a game start concerns, either a roulette BetZone or a BetType, with the unused
 * one set to None.
 */
package app.state;

import app.model.BetType;
import app.model.CrapsBet;
import roulette.BetZone;

// Event for deck-related state management
public final class DeckEvent extends EventBase {
    public CrapsBet crapsBet;
    public BetZone zone;
    public boolean flagged;
    public BetType type;

    public DeckEvent(BetZone zone) {
        this.crapsBet = CrapsBet.None;
        this.zone = BetZone.None;
        this.type = BetType.None;
        this.flagged = false;
        this.zone = zone;
    }

    public DeckEvent(BetType type) {
        this.crapsBet = CrapsBet.None;
        this.zone = BetZone.None;
        this.type = BetType.Ante;
        this.flagged = false;
        this.type = type;
    }

    /**
     * Leaves crapsBet, zone and type null rather than None, so check for null before comparing
     * them.
     */
    public DeckEvent() {
    }
}
