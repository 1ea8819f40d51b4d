/*
 * Sends both engine callbacks to onWager, with the engine as the source, so an implementer needs
 * only onWager unless it overrides a default to treat resolution and change apart.
 */
package app.casino.game;

import app.state.WagerEvent;

import java.util.EventListener;

/**
 * A game listening to its wager engine. Engines report a resolved or changed wager under their own
 * names; both come to the game's onWager, which pays the hand and tells the table.
 */
public interface WagerListener extends EventListener {
    void onWager(Object source, WagerEvent event);

    default void onWagerResolved(WagerEngine engine, WagerEvent event) {
        onWager(engine, event);
    }

    default void onWagerChanged(WagerEngine engine, WagerEvent event) {
        onWager(engine, event);
    }
}
