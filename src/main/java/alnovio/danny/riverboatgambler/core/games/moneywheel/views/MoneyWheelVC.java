/*
 * Runs the money wheel table screen: it binds seven wager buttons to the seven money wheel bet
 * types, keeps the spin button enabled only while their combined wager total is positive, and
 * plays a decelerating wheel rotation whose listener carries the spin event on. A stored ante
 * increment is the shared state here: it seeds minWager, decides which of three increment
 * selectors is highlighted, and is the amount placed by incrementWager. Round results become a
 * single summary line, and reset and round end re-enable controls and settle wagers in a fixed
 * order.
 */
package alnovio.danny.riverboatgambler.core.games.moneywheel.views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import app.display.RiverboatDatabaseHelper;
import app.game.DispatchRunnable;
import app.game.SavedState;
import app.model.BetType;
import app.model.CoinType;
import app.model.GameType;
import records.GameRecord;
import app.state.BetState;
import app.state.ObjectEvent;
import app.state.RoundResult;
import app.wheel.WheelSpinListener;

import java.util.ArrayList;

public class MoneyWheelVC extends TableActivity
{
	public static final int DEFAULT_INDEX = 0;

	// Views:
	public ImageView wheelImage;
	/**
	 * Used here only as the argument to describe in the spin debug log.
	 */
	public final int resultSlot = 3;

	// Buttons:
	public BaseButton
		oneDollarWagerButton,
		twoDollarWagerButton,
		fiveDollarWagerButton,
		tenDollarWagerButton,
		twentyDollarWagerButton,
		jokerWagerButton,
		logoWagerButton,
		spinButton,
		fiveDollarAnteIncrement,
		oneDollarAnteIncrement,
		oneHundredDollarAnteIncrement;

	// Wagering:
	public GameRecord wagerModel;



	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Base implementation:
		super.onCreate(savedInstanceState);
		setGame(GameType.MoneyWheel);
		// wagerModel is looked up after setGame has run; its anteWagerIncrement is read below for
		// minWager and the highlights, and setWagerIncrement changes and saves it.
		wagerModel = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

		// Load the layout:
		setLayout(R.layout.view_money_wheel);

		// Find the views:
		wheelImage = findViewById(R.id.wheelImage);
		oneDollarWagerButton = findViewById(R.id.oneDollarWagerButton);
		twoDollarWagerButton = findViewById(R.id.twoDollarWagerButton);
		fiveDollarWagerButton = findViewById(R.id.fiveDollarWagerButton);
		tenDollarWagerButton = findViewById(R.id.tenDollarWagerButton);
		twentyDollarWagerButton = findViewById(R.id.twentyDollarWagerButton);
		jokerWagerButton = findViewById(R.id.jokerWagerButton);
		// The label is refreshed right after lookup, before setupBetButton configures the button;
		// onReset and onRoundEnd refresh it again only when its wager total is zero.
		jokerWagerButton.updateLabel();
		logoWagerButton = findViewById(R.id.logoWagerButton);
		logoWagerButton.updateLabel();

		// Configure wager buttons:
		setupBetButton(oneDollarWagerButton, BetType.MoneyWheel1Dollar, 82, true, true);
		setupBetButton(twoDollarWagerButton, BetType.MoneyWheel2Dollar, 83, true, true);
		setupBetButton(fiveDollarWagerButton, BetType.MoneyWheel5Dollar, 84, true, true);
		setupBetButton(tenDollarWagerButton, BetType.MoneyWheel10Dollar, 85, true, true);
		setupBetButton(twentyDollarWagerButton, BetType.MoneyWheel20Dollar, 86, true, true);
		setupBetButton(jokerWagerButton, BetType.MoneyWheelJoker, 87, true, true);
		setupBetButton(logoWagerButton, BetType.MoneyWheelLogo, 88, true, true);

		// Deal button:
		spinButton = findViewById(R.id.spinButton);
		// Stays disabled until onBetResolved sees a positive total across the seven bet types.
		spinButton.setEnabled(false);

		// Ante auto-incrementer:
		fiveDollarAnteIncrement = findViewById(R.id.fiveDollarAnteIncrement);
		oneDollarAnteIncrement = findViewById(R.id.oneDollarAnteIncrement);
		oneHundredDollarAnteIncrement = findViewById(R.id.oneHundredDollarAnteIncrement);

		// Update wager settings:
		minWager = wagerModel.anteWagerIncrement;
		// View.post queues the runnable on the UI thread, so it runs after onCreate returns rather
		// than inline.
		fiveDollarAnteIncrement.post(new DispatchRunnable(this, 10));
		// Must follow the wagerModel load and the three increment lookups, since it reads both.
		updateAnteAlpha();

		// Init game based on init state:
		initGame(savedInstanceState);
		logoView.setZ(60.0f);
	}



	@Override
	public final void endHand()
	{
		// After a hand ends the spin button stays off until a new wager makes onBetResolved enable
		// it again.
		canRepeat = false;
		clearActiveButtons();
		clearResults();
		spinButton.setEnabled(false);
	}


	@Override
	public final void resetWagersThen(Runnable action)
	{
		// One group per wager button, with the same seven bet types in the same order as in
		// onCreate; action is handed to quickReplay unchanged.
		ArrayList<BetGroup> bets = new ArrayList<>();
		bets.add(new BetGroup(BetType.MoneyWheel1Dollar, new ButtonState[]{new ButtonState(oneDollarWagerButton)}));
		bets.add(new BetGroup(BetType.MoneyWheel2Dollar, new ButtonState[]{new ButtonState(twoDollarWagerButton)}));
		bets.add(new BetGroup(BetType.MoneyWheel5Dollar, new ButtonState[]{new ButtonState(fiveDollarWagerButton)}));
		bets.add(new BetGroup(BetType.MoneyWheel10Dollar, new ButtonState[]{new ButtonState(tenDollarWagerButton)}));
		bets.add(new BetGroup(BetType.MoneyWheel20Dollar, new ButtonState[]{new ButtonState(twentyDollarWagerButton)}));
		bets.add(new BetGroup(BetType.MoneyWheelJoker, new ButtonState[]{new ButtonState(jokerWagerButton)}));
		bets.add(new BetGroup(BetType.MoneyWheelLogo, new ButtonState[]{new ButtonState(logoWagerButton)}));
		quickReplay(bets.toArray(new BetGroup[0]), action);
	}


	@Override
	public final boolean canStartDeal()
	{
		// Base implementation:
		if (!super.canStartDeal()) return false;

		// Block the spin button:
		spinButton.setEnabled(false);
		// The spin button is disabled only after the base check passes, so a refused start leaves
		// it as it was.
		return true;
	}


	@Override
	public final void onBankrollLoaded(ObjectEvent wheelSpunEvent)
	{
		// Debug print:
		Log.i("MoneyWheel", "spun ".concat(((CoinType) wheelSpunEvent.value).getSlice().describe(resultSlot)));

		// Set up the spin ainmation:
		Animation spin = new RotateAnimation(0.0f, 3600.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Ten full turns (3600 degrees) over 3600 ms, pivoting on the image centre; the decelerate
		// interpolator slows it toward the end, and fill-after keeps the final angle, which is a
		// whole number of turns, so the image rests where it started.
		spin.setDuration(3600);
		spin.setFillAfter(true);
		spin.setInterpolator(new DecelerateInterpolator());
		// The listener receives the same spin event, so the result is handled when the animation
		// reports back rather than here.
		spin.setAnimationListener(new WheelSpinListener(this, wheelSpunEvent));
		wheelImage.startAnimation(spin);
	}

	
	@Override
	public final void onPeekRequired()
	{
		// Nothing to do here!
	}


	/**
	 * Example: a 1.0 wager on MoneyWheel1Dollar with every other total at 0.0 sums to 1.0, which
	 * is greater than 0.0, so spin is enabled; all totals at zero disables it.
	 */
	@Override
	public final void onBetResolved(BetState betEvent)
	{
		// Enable button if and only if any type of bet is active:
		spinButton.setEnabled(table.getWagerTotal(BetType.MoneyWheel1Dollar) +
		table.getWagerTotal(BetType.MoneyWheel2Dollar) +
		table.getWagerTotal(BetType.MoneyWheel5Dollar) +
		table.getWagerTotal(BetType.MoneyWheel10Dollar) +
		table.getWagerTotal(BetType.MoneyWheel20Dollar) +
		table.getWagerTotal(BetType.MoneyWheelJoker) +
		table.getWagerTotal(BetType.MoneyWheelLogo) > 0.0);
	}


	@Override
	public final void onReset()
	{
		// Disable controls as necessary:
		spinButton.setEnabled(false);
		// Settling runs before the wager buttons are disabled; labels are restored only for bets
		// whose total is zero, so a button holding a wager keeps its current label.
		currentGame.gameLogic.settle();

		// Set up the button states:
		oneDollarWagerButton.setEnabled(false);
		twoDollarWagerButton.setEnabled(false);
		fiveDollarWagerButton.setEnabled(false);
		tenDollarWagerButton.setEnabled(false);
		twentyDollarWagerButton.setEnabled(false);
		jokerWagerButton.setEnabled(false);
		logoWagerButton.setEnabled(false);

        // Restore the button names:
		if (currentGame.gameLogic.getWagerTotal(BetType.MoneyWheelJoker) == 0.0) jokerWagerButton.updateLabel();
		if (currentGame.gameLogic.getWagerTotal(BetType.MoneyWheelLogo) == 0.0) logoWagerButton.updateLabel();
	}


	/**
	 * The base handler runs first, then controls and labels are restored, and settleAllWagers runs
	 * last on the table.
	 */
	@Override
	public final void onRoundEnd()
	{
		// Base implementation:
		super.onRoundEnd();

		// Reset deal button:
		spinButton.setEnabled(true);

		// Restore the button names:
		if (currentGame.gameLogic.getWagerTotal(BetType.MoneyWheelJoker) == 0.0) jokerWagerButton.updateLabel();
		if (currentGame.gameLogic.getWagerTotal(BetType.MoneyWheelLogo) == 0.0) logoWagerButton.updateLabel();

		// Settle all resolved wagers in the table:
		table.settleAllWagers();
	}


	@Override
	public final void onRoundResult(Object source, RoundResult result)
	{
		// Regular result:
		if (!result.isMessage())
		{
			// Format the wagers:
			ArrayList<SavedState> wins = new ArrayList<>();
			String summary = result.resultText;
			// Any result text containing "Not" is recorded with 2, every other text with 1; there
			// is always exactly one line.
			wins.add(new SavedState(summary, summary.contains("Not") ? 2 : 1));

			// Final state:
			showResults(wins, result.netWinnings, false);
		}

		// For all others:
		else
		{
			// Base processing:
			showRoundMessage(result);
		}
	}


	// Methods to show the proper ante increment view:
	public final void updateAnteAlpha()
	{
		// Exactly one selector is at full alpha when the increment is 5, 25 or 100; any other
		// value dims all three to 0.5.
		fiveDollarAnteIncrement.setAlpha(wagerModel.anteWagerIncrement == 5 ? 1.0f : 0.5f);
		oneDollarAnteIncrement.setAlpha(wagerModel.anteWagerIncrement == 25 ? 1.0f : 0.5f);
		oneHundredDollarAnteIncrement.setAlpha(wagerModel.anteWagerIncrement == 100 ? 1.0f : 0.5f);
	}
	/**
	 * The fiveDollar view sets 5, the oneDollar view sets 25 and the oneHundredDollar view sets
	 * 100; any other view returns before saving or redrawing.
	 */
	public void setWagerIncrement(View view) {
		// Update the wager increment to the selected option:
		if (view == fiveDollarAnteIncrement) wagerModel.anteWagerIncrement = 5.0; else
			if (view == oneDollarAnteIncrement) wagerModel.anteWagerIncrement = 25.0; else
				if (view == oneHundredDollarAnteIncrement) wagerModel.anteWagerIncrement = 100.0; else return;

		// Update the UI:
		wagerModel.save();
		updateAnteAlpha();
	}


	// Auto-incrementing functionality:
	public void incrementWager(@NonNull View view)
	{
		// Views that are not BaseButton are ignored; for a button, onWagerCancelled runs first,
		// then getPayout places the stored increment on that button's wagerType.
		if (view instanceof BaseButton) {
			BaseButton button = ((BaseButton) view);
			super.onWagerCancelled(button);
			BetType type = button.wagerType;
			double wager = wagerModel.anteWagerIncrement;
			currentGame.getPayout(wager, type);
		}
	}
}
