/*
 * Consumer over Placement streams that copies each placement into a fresh Placement with last
 * constructor argument 0 and passes it, with the shared wagers list, to CrapsVC.addPlacement.
 */
package app.craps.ui;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import app.casino.game.Placement;
import app.model.CrapsBet;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class WagerAdder implements Consumer<Placement>
{
	public final ArrayList wagers;
	public final CrapsVC craps;
	public final int kind;

	public WagerAdder(final CrapsVC craps, final ArrayList wagers, final int kind)
	{
		this.kind = kind;
		this.craps = craps;
		this.wagers = wagers;
	}

	@Override
	public void accept(final Placement p)
	{
		final int initialValue = CrapsVC.DEFAULT_STATE;

		switch (this.kind)
		{
			case 0:
			{
				this.craps.addPlacement(this.wagers, new Placement(p.zone, p.amount, 0));
				break;
			}
			case 1:
			{
				// Kind 1 keeps the amount but moves the placement onto the Come bet, and kind 2
				// likewise onto DontCome; every other kind keeps the original zone.
				this.craps.addPlacement(this.wagers, new Placement(CrapsBet.Come, p.amount, 0));
				break;
			}
			case 2:
			{
				this.craps.addPlacement(this.wagers, new Placement(CrapsBet.DontCome, p.amount, 0));
				break;
			}
			case 3:
			{
				this.craps.addPlacement(this.wagers, new Placement(p.zone, p.amount, 0));
				break;
			}
			case 4:
			{
				this.craps.addPlacement(this.wagers, new Placement(p.zone, p.amount, 0));
				break;
			}
			case 5:
			{
				this.craps.addPlacement(this.wagers, new Placement(p.zone, p.amount, 0));
				break;
			}
			default:
				this.craps.addPlacement(this.wagers, new Placement(p.zone, p.amount, 0));
				break;
		}
	}
}
