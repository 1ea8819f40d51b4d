/*
 * Sets up the EZ table variant: it picks a left- or right-handed layout from the stored preference
 * for this game type, then binds five fixed wager buttons from that layout, registers each with a
 * numeric wager type and enables them. Reset builds one bet group per button and hands all five to
 * quickReplay along with the completion callback. The button fields stay null until
 * bindWagerButtons assigns them, so resetWagersThen depends on binding having happened first.
 */
package alnovio.danny.riverboatgambler.core.games.zenlarel.ezbaccarat.views;

import app.base.BetGroup;
import app.base.ButtonState;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;

import java.util.ArrayList;
import java.util.List;

/**
 * Zenlarel table variant with five fixed wager buttons; layout and reset order differ from the
 * classic table.
 */
public class EZZenlarelVC extends ZenlarelVC {

	public BaseButton bankerWagerButton;
	public BaseButton playerWagerButton;
	public BaseButton tieHandWagerButton;
	public BaseButton pandaEightWagerButton;
	public BaseButton dragonSevenWagerButton;

	@Override
	public final GameType getGameType() {
		return GameType.EZZenlarel;
	}

	@Override
	public final void inflateTableLayout() {
		// rightHandedMode is read per game type and chooses between the two mirrored layouts.
		boolean rightHand = RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode;
		if(rightHand) {
			setLayout(R.layout.view_ez_bacarrat_right);
		} else {
			setLayout(R.layout.view_ez_bacarrat_left);
		}
	}

	@Override
	public final void resetWagersThen(final Runnable onComplete) {
		// Groups are queued as player, tie, banker, panda, dragon, which differs from the binding
		// order; quickReplay receives them in this order.
		List<BetGroup> sequences = new ArrayList<>();
		// Each group pairs a button's wagerType with a one-element ButtonState array built from
		// that same button.
		sequences.add(new BetGroup(playerWagerButton.wagerType, new ButtonState[]{new ButtonState(playerWagerButton)}));
		sequences.add(new BetGroup(tieHandWagerButton.wagerType, new ButtonState[]{new ButtonState(tieHandWagerButton)}));
		sequences.add(new BetGroup(bankerWagerButton.wagerType, new ButtonState[]{new ButtonState(bankerWagerButton)}));
		sequences.add(new BetGroup(pandaEightWagerButton.wagerType, new ButtonState[]{new ButtonState(pandaEightWagerButton)}));
		sequences.add(new BetGroup(dragonSevenWagerButton.wagerType, new ButtonState[]{new ButtonState(dragonSevenWagerButton)}));
		// toArray with an empty array yields a new five-element BetGroup array, and onComplete is
		// passed through unchanged.
		quickReplay(sequences.toArray(new BetGroup[0]), onComplete);
	}

	@Override
	public final void bindWagerButtons() {
		// These lookups run against whichever layout inflateTableLayout chose, so both layouts
		// need all five ids.
		pandaEightWagerButton = findViewById(R.id.pandaEightWagerButton);
		dragonSevenWagerButton = findViewById(R.id.dragonSevenWagerButton);
		playerWagerButton = findViewById(R.id.playerWagerButton);
		tieHandWagerButton = findViewById(R.id.tieHandWagerButton);
		bankerWagerButton = findViewById(R.id.bankerWagerButton);

		// Second argument is the numeric wager type id for each button
		setupWagerButton(pandaEightWagerButton, 140);
		setupWagerButton(dragonSevenWagerButton, 138);
		setupWagerButton(playerWagerButton, 8);
		setupWagerButton(tieHandWagerButton, 9);
		setupWagerButton(bankerWagerButton, 10);

		// Buttons are enabled only after each one has been given its wager type.
		pandaEightWagerButton.setEnabled(true);
		dragonSevenWagerButton.setEnabled(true);
		playerWagerButton.setEnabled(true);
		tieHandWagerButton.setEnabled(true);
		bankerWagerButton.setEnabled(true);
	}
}
