package app.state;

import app.casino.game.WagerEngine;

import java.util.EventListener;

// Listener for game start, update, state and result events
public interface GameEventListener extends EventListener {
    /**
     * Start, update, state and result each carry a different event type.
     */
    void onGameStart(Object source, DeckEvent event);
    void onGameUpdate(StatsEvent stats);
    void onGameState(ResultEvent result);
    void onGameResult(WagerEngine engine, BetState state);
}
