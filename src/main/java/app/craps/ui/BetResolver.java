/*
 * Each step takes the next continuation from craps.nextStep() and either hands it to the animation
 * it starts or runs it directly when nothing animates, so the steps chain one after another over a
 * shared TableState. Steps 0 to 3 animate payouts, steps 4 and 5 move come and don't-come bets,
 * step 6 moves the puck, and any other kind re-enables a line-bet button.
 */
package app.craps.ui;

import android.graphics.Point;
import android.view.View;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import app.game.ButtonLocation;
import app.model.CrapsBet;
import app.craps.payout.TableState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Runs one step of resolving the table after a roll; the kind selects the step.
 */
public final class BetResolver implements Runnable
{
	public final CrapsVC craps;
	public final TableState bets;
	public final int kind;

	public BetResolver(final CrapsVC craps, final TableState bets, final int kind)
	{
		this.kind = kind;
		this.craps = craps;
		this.bets = bets;
	}

	@Override
	public void run()
	{
		final int initialValue = CrapsVC.DEFAULT_STATE;

		switch (this.kind)
		{

			case 0:
			{
				final Runnable onComplete = this.craps.nextStep();

				final ArrayList toRemove = new ArrayList();

				// Pending bets matching WagerMatchFilter mode 1 or mode 2 are collected, removed
				// from pendingBets, and then animated as payouts.
				toRemove.addAll((Collection) this.bets.pendingBets.stream().filter(new WagerMatchFilter(this.bets, 1)).collect(Collectors.toList()));
				toRemove.addAll((Collection) this.bets.pendingBets.stream().filter(new WagerMatchFilter(this.bets, 2)).collect(Collectors.toList()));

				this.bets.pendingBets.removeAll(toRemove);

				this.craps.animatePayouts(toRemove, onComplete);

				break;
			}
			case 1:
			{
				final Runnable onComplete = this.craps.nextStep();
				// Steps 1, 2 and 3 each animate only the payouts whose wager type matches 21, 23
				// and 22 respectively.
				this.craps.animatePayouts((List) this.bets.payouts.stream().filter(new WagerTypeFilter(21)).collect(Collectors.toList()), onComplete);
				break;
			}
			case 2:
			{
				final Runnable onComplete = this.craps.nextStep();
				this.craps.animatePayouts((List) this.bets.payouts.stream().filter(new WagerTypeFilter(23)).collect(Collectors.toList()), onComplete);
				break;
			}
			case 3:
			{
				final Runnable onComplete = this.craps.nextStep();
				this.craps.animatePayouts((List) this.bets.payouts.stream().filter(new WagerTypeFilter(22)).collect(Collectors.toList()), onComplete);
				break;
			}
			case 4:
			{
				// Come bets move using lastMode; the don't-come step below uses oddsMode instead.
				this.craps.animateBet(this.bets, CrapsBet.Come, this.bets.lastMode, this.craps.nextStep());
				break;
			}
			case 5:
			{
				this.craps.animateBet(this.bets, CrapsBet.DontCome, this.bets.oddsMode, this.craps.nextStep());
				break;
			}
			case 6:
			{
				final Runnable onComplete = this.craps.nextStep();

				// The puck moves only after a come-out with at least one roll, after a roll, or
				// while a point is on; otherwise the continuation runs at once.
				if ((this.bets.isComeOut && this.bets.rolls > 0) || this.bets.hasRolled || this.bets.isPointOn)
				{
					int puckResource = 0;

					final Point point = new Point(0, this.craps.puckPoint.y);

					if (this.bets.isComeOut)
					{
						// On come-out the puck is centred over the first location matching
						// WagerMatchFilter mode 3 and shown as on; with no match the step ends
						// early but still runs the continuation so the chain does not stall.
						final Optional locationMatch = this.craps.buttonLocations.stream().filter(new WagerMatchFilter(this.bets, 3)).findFirst();

						if (locationMatch.isPresent() == false)
						{
							if (onComplete != null)
							{
								onComplete.run();
							}

							return;
						}

						point.x = ((ButtonLocation) locationMatch.get()).center.x - this.craps.puckDiameter / 2;
						point.y = this.craps.puckTopY;

						puckResource = R.drawable.craps_puck_on;
					}
					else if (this.bets.isPointOn || this.bets.hasRolled)
					{
						// Otherwise the puck returns to its home position puckPoint, shown as off.
						point.x = this.craps.puckPoint.x;
						point.y = this.craps.puckPoint.y;

						puckResource = R.drawable.craps_puck_off;
					}

					CrapsVC.animateButton(this.craps.puckButton, point, puckResource, onComplete, 300L);
				}
				else if (onComplete != null)
				{
					onComplete.run();
				}
				break;
			}

			default:
			{
				final Runnable onComplete = this.craps.nextStep();

				if (this.bets.isPointOn || this.bets.hasRolled)
				{
					// A point being on re-enables the PassLine button, while a roll without a
					// point re-enables DontPassLine; a missing button is skipped.
					final CrapsBet comeBetType = this.bets.isPointOn ? CrapsBet.PassLine : CrapsBet.DontPassLine;
					final View comeBetButton = this.craps.findWagerButton(comeBetType);

					if (comeBetButton != null)
					{
						comeBetButton.setEnabled(true);
					}
				}

				if (onComplete != null)
				{
					onComplete.run();
				}

				break;
			}
		}
	}
}
