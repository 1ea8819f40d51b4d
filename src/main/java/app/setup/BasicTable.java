package app.setup;

import app.model.GameType;

import zenlarel.ZenlarelGame;

/**
 * Table that adds nothing to ZenlarelGame; behavior comes entirely from the base class for the
 * given game type.
 */
public final class BasicTable extends ZenlarelGame {
	
	public BasicTable(GameType  locator) {
		super(locator);
	}
	
}
