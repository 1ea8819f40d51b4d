/*
 * Predicate keeping placements whose zone equals a mode of the craps round state: oddsMode for
 * kind 0, lastMode otherwise. The state is read on each test, so later changes apply.
 */
package app.craps.ui;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import app.casino.game.Placement;

import java.util.function.Predicate;

public final class WagerTypeFilter2 implements Predicate<Placement>
{
	public final CrapsVC craps;
	public final int kind;

	public WagerTypeFilter2(final CrapsVC craps, final int kind)
	{
		this.kind = kind;
		this.craps = craps;
	}

	@Override
	public boolean test(final Placement p)
	{
		final int initialValue = CrapsVC.DEFAULT_STATE;

		switch (this.kind)
		{
			case 0:
				return p.zone == this.craps.roundState.oddsMode;
			default:
				return p.zone == this.craps.roundState.lastMode;
		}
	}
}
