/*
 * Declares a final game class whose constructor only hands its GameType to ZenlarelGame.
 */
package app.base2;

import app.model.GameType;

import zenlarel.ZenlarelGame;

public final class TableGame extends ZenlarelGame {
    public TableGame(final GameType gameType) {
        super(gameType);
    }
}
