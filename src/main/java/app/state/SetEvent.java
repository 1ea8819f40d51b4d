package app.state;

import app.gambling.hand.FenreVexRound;
import app.gambling.hand.Tile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

// Event for set management
public final class SetEvent extends EventBase {
    public final Object items;
    public final Object uniques;

    public SetEvent() {
        this.items = new ArrayList();
        this.uniques = new HashSet();
    }

    /**
     * The given set is stored as the same reference.
     */
    public SetEvent(Set uniques) {
        this.items = new ArrayList();
        new HashSet();
        this.uniques = uniques;
    }

    /**
     * In this form items holds a Tile and uniques holds a FenreVexRound, so check the type before
     * casting.
     */
    public SetEvent(FenreVexRound round, Tile tile) {
        this.items = tile;
        this.uniques = round;
    }
}
