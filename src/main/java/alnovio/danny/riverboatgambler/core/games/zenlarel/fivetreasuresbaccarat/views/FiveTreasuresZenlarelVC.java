/*
 * Runs the Five Treasures table variant, which pairs fixed wager spots from a left- or
 * right-handed layout with chip buttons created at run time. The chips live in wagerButtonsByType,
 * one per bet type, and are shared by enabling, disabling, clearing, bet resolution and state
 * restore. onBetResolved creates, updates or removes a chip from each reported payout. Reset
 * removes every chip and then settles each wager type in turn, with only the last settlement
 * carrying the completion callback. placeWager turns a button's tag into a bet type, picks an
 * amount for that type and asks the game for a payout only when no chip exists yet.
 */
package alnovio.danny.riverboatgambler.core.games.zenlarel.fivetreasuresbaccarat.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import app.casino.game.Placement;
import app.core.BaseApplication;
import app.game.ButtonCenter;
import app.model.BetType;
import app.model.GameType;
import app.display.RiverboatDatabaseHelper;
import app.state.BetState;
import ui.bonus.PositionBonusButton;
import logging.Logger2;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FiveTreasuresZenlarelVC extends ZenlarelVC {
    // Read by helper tasks to make sure this screen class is loaded.
    public static final int defaultIndex = 0;


	public AppCompatButton tieWagerButton;
	public AppCompatButton bankerHandWagerButton;
	public AppCompatButton playerHandWagerButton;

	public AppCompatButton bankerPairWagerButton;
	public AppCompatButton playerPairWagerButton;

	public AppCompatButton heavenlyNineWagerButton;
	public AppCompatButton blazingSevensWagerButton;
	public AppCompatButton fortuneSevenWagerButton;
	public AppCompatButton goldenEightWagerButton;
	public AppCompatButton coverAllBottomWagerButton;

	/**
	 * Holds at most one chip per bet type, keyed by that type; a put for the same type replaces
	 * the map entry.
	 */
	public final HashMap<BetType, BaseButton> wagerButtonsByType = new HashMap<>();

	@Override
	public final GameType getGameType() {
		return GameType.FiveTreasuresZenlarel;
	}

	@Override
	public final void bindWagerButtons() {
		fortuneSevenWagerButton = findViewById(R.id.fortuneSevenWagerButton);
		goldenEightWagerButton = findViewById(R.id.goldenEightWagerButton);
		heavenlyNineWagerButton = findViewById(R.id.heavenlyNineWagerButton);
		blazingSevensWagerButton = findViewById(R.id.blazingSevensWagerButton);
		coverAllBottomWagerButton = findViewById(R.id.coverAllBottomWagerButton);
		AppCompatButton coverAllTopWagerButton = findViewById(R.id.coverAllTopWagerButton);

		playerPairWagerButton = findViewById(R.id.playerPairWagerButton);
		tieWagerButton = findViewById(R.id.tieWagerButton);
		bankerPairWagerButton = findViewById(R.id.bankerPairWagerButton);

		playerHandWagerButton = findViewById(R.id.playerHandWagerButton);
		bankerHandWagerButton = findViewById(R.id.bankerHandWagerButton);
	}

	@Override
	public final void disableWagerButtons() {
		super.disableWagerButtons();
		// The dynamic chips are disabled here as well, so they follow the table's enabled state.
		for(Map.Entry<BetType, BaseButton> slot : wagerButtonsByType.entrySet()) {
			slot.getValue().setEnabled(false);
		}
	}

	/**
	 * Positions of the fixed wager buttons, which onPreDeal appends to.
	 */
	public final ArrayList<ButtonCenter> wagerSpots = new ArrayList<>();

	@Override
	public final void onPreDeal() {
		BetType slot = BetType.Ante;
		// Each call appends ten entries in this fixed button order.
		wagerSpots.add(new ButtonCenter(fortuneSevenWagerButton));
		wagerSpots.add(new ButtonCenter(goldenEightWagerButton));
		wagerSpots.add(new ButtonCenter(heavenlyNineWagerButton));
		wagerSpots.add(new ButtonCenter(blazingSevensWagerButton));
		wagerSpots.add(new ButtonCenter(coverAllBottomWagerButton));
		wagerSpots.add(new ButtonCenter(playerPairWagerButton));
		wagerSpots.add(new ButtonCenter(tieWagerButton));
		wagerSpots.add(new ButtonCenter(bankerPairWagerButton));
		wagerSpots.add(new ButtonCenter(playerHandWagerButton));
		wagerSpots.add(new ButtonCenter(bankerHandWagerButton));
	}

	@Override
	public final void inflateTableLayout() {
		boolean rightHand = RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode;
		if(rightHand) {
			setLayout(R.layout.view_five_treasures_bacarrat_right);
		} else {
			setLayout(R.layout.view_five_treasures_bacarrat_left);
		}
	}

	@Override
	public final void resetWagersThen(final Runnable onComplete) {
		// Clearing card selections first removes every chip view and empties the map before any
		// wager is settled.
		clearCardSelections();
		bankerCard3.setEnabled(false);
		// Every call except the last passes null, so onComplete is scheduled once, from the final
		// cover-all clear.
		clearWager(BetType.ZenlarelPlayerWager, null);
		clearWager(BetType.ZenlarelBankerWager, null);
		clearWager(BetType.ZenlarelTieWager, null);
		clearWager(BetType.PlayerPairBonusWager, null);
		clearWager(BetType.BankerPairBonusWager, null);
		clearWager(BetType.HeavenlyNineBonus, null);
		clearWager(BetType.BlazingSevensBonus, null);
		clearWager(BetType.FortuneSevenBonus, null);
		clearWager(BetType.GoldenEightBonus, null);
		clearWager(BetType.FiveTreasuresCoverAllBonus, onComplete);
	}

	@Override
	public final void clearCardSelections() {
		super.clearCardSelections();
		// The loop only detaches views, and the map is cleared afterwards; removing entries from
		// the map during the entrySet iteration would throw ConcurrentModificationException.
		HashMap<BetType, BaseButton> slots  = wagerButtonsByType;
		for(Map.Entry<BetType, BaseButton> slot : slots.entrySet()) {
			removeWagerButton(slot.getKey());
		}
		slots.clear();
	}

	// Creates a chip button for the wager and positions it once it has been laid out
	public final void addWagerButton(double amount, final BetType wagerType, boolean position) {
		// The view is inflated with no parent, so its layout params are set explicitly below.
		BaseButton wagerButton = (BaseButton)LayoutInflater.from(this).inflate(R.layout.base_button, null);
		wagerButton.setEnabled(true);
		wagerButton.setId(View.generateViewId());
		wagerButton.wagerType = wagerType;
		wagerButton.fontScale = 5.0f;
		TextViewCompat.setTextAppearance(wagerButton, R.style.RBGTheme_WagerButton);
		int diameter = getResources().getDimensionPixelSize(R.dimen.five_treasures_dynamic_wager_diameter);
		wagerButton.setLayoutParams(new ConstraintLayout.LayoutParams(diameter, diameter));
		// The chip stays invisible until PositionBonusButton has placed it.
		wagerButton.setVisibility(View.INVISIBLE);

		wagerButtonsByType.put(wagerType, wagerButton);
		// View.post holds the positioning runnable until the button is attached, so queuing it
		// before addView is fine.
		wagerButton.post(new PositionBonusButton(this, wagerButton, amount, wagerType, position));
		rootLayout.addView(wagerButton);
	}

	public final void removeWagerButton(final BetType wagerType) {
		HashMap<BetType, BaseButton> slots = wagerButtonsByType;
		// Unknown types are a no-op, and the map entry is left for the caller to remove.
		if(slots.containsKey(wagerType)) {
			Button b = slots.get(wagerType);
			// Listeners are dropped before the view is detached from its parent.
			b.setOnClickListener(null);
			b.setOnLongClickListener(null);
			ViewGroup vp = (ViewGroup) b.getParent();
			vp.removeView(b);
		}
	}

	public final void clearWager(BetType wagerType, final Runnable onComplete) {
		double amount = table.getWagerTotal(wagerType);
		// Types with a zero total are not settled.
		if(amount > 0) {
			table.settleWagerType(wagerType, true);
		}
		// The callback fires 700 ms later whether or not a settlement happened.
		if(onComplete != null) {
			BaseApplication.postDelayed2(onComplete, 700L);
		}
	}

	@Override
	public final void onBetResolved(final BetState event) {
		BetType slot = event.type;
		double newAmount = event.payout;

		// When a main wager resolves and hasAnyWager reports nothing left, the bonus wagers are
		// cleared as well.
		if((slot == BetType.ZenlarelPlayerWager || slot == BetType.ZenlarelBankerWager || slot == BetType.ZenlarelTieWager) && !hasAnyWager()) {
			clearBonusWagers();
		}

		HashMap<BetType, BaseButton> slots = wagerButtonsByType;
		// A positive payout updates or creates a chip; for example, a payout of 25 on
		// GoldenEightBonus with no chip calls addWagerButton(25, GoldenEightBonus, flagged). A
		// zero or negative payout removes both the view and the map entry.
		if(newAmount > 0d) {
			BaseButton b = slots.getOrDefault(slot, null);
			if(b != null) {
				b.setAmount(newAmount);
			} else {
				addWagerButton(newAmount, slot, event.flagged);
			}
		} else {
			removeWagerButton(slot);
			slots.remove(slot);
		}

		// Deal is enabled exactly when some wager remains.
		setDealEnabled(hasAnyWager());
	}

	@Override
	public final void enableWagerButtons() {
		super.enableWagerButtons();
		for(Map.Entry<BetType, BaseButton> slot : wagerButtonsByType.entrySet()) {
			slot.getValue().setEnabled(true);
		}
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Live table wagers take precedence; only when there are none are chips rebuilt from the
		// current game's bet results. In both cases the position flag is false.
		if(table.wagers.size() > 0) {
			ArrayList placements = table.wagers;
			for(Object entry : placements) {
				Placement placement = (Placement) entry;
				BetType slot = placement.slot;
				addWagerButton(placement.amount, slot, false);
			}
		} else {
			HashMap<BetType, Double> wagerButtons = (HashMap<BetType, Double>) currentGame.betResults.entries;
			for (Map.Entry<BetType, Double> slot : wagerButtons.entrySet()) {
				BetType t = slot.getKey();
				addWagerButton(slot.getValue(), t, false);
			}
		}
	}

	public void placeWager(@NonNull View view) {
		// Taps are ignored while a hand is in play.
		if(handInPlay) {
			return;
		}
		clearResults();
		// The first placement after a finished hand ends that hand, and endHand also removes the
		// chips.
		if(canRepeat) {
			canRepeat = false;
			endHand();
		}

		double minAmount = 0;
		BetType slot = BetType.None;
		// The tag must parse as an integer wager id; a failed parse is logged and leaves the type
		// as None, which returns early.
		Object wagerTag = view.getTag();
		if(wagerTag != null) {
			try {
				final int wagerType = Integer.parseInt(wagerTag.toString());
				slot = (BetType) BetType.byValue.get(wagerType);
			} catch(Exception e) {
				Logger2.error("Exception", "Failed to convert wager type from view tag");
			}
		}
		if(slot == BetType.None) {
			return;
		}
		// Bonus and side types take maxWager, Player and Banker take minWager, and any other type
		// keeps zero.
		List<BetType> maxWagers = Arrays.asList(BetType.FortuneSevenBonus, BetType.GoldenEightBonus, BetType.BlazingSevensBonus,
				BetType.HeavenlyNineBonus, BetType.FiveTreasuresCoverAllBonus, BetType.DragonBonusWager,
				BetType.DragonSevenBonusWager, BetType.FrogSevenBonusWager, BetType.PandaEightBonusWager,
				BetType.KoiEightBonusWager, BetType.AnyEightOverSixBonusWager, BetType.NaturalNineOverSevenBonusWager,
				BetType.ThreeCardsNineOverSevenBonusWager, BetType.ZenlarelTieWager, BetType.PlayerPairBonusWager, BetType.BankerPairBonusWager);
		if(maxWagers.contains(slot)) {
			minAmount = maxWager;
		}
		List<BetType> minWagers = Arrays.asList(BetType.ZenlarelPlayerWager, BetType.ZenlarelBankerWager);
		if(minWagers.contains(slot)) {
			minAmount = minWager;
		}

		HashMap<BetType, BaseButton> slots = wagerButtonsByType;
		BaseButton wagerButton = slots.getOrDefault(slot, null);
		// A payout is requested only when no chip exists for the type; a tap on a spot that
		// already has a chip does nothing further.
		if(wagerButton == null) {
			clearResults();
			currentGame.getPayout(minAmount, slot);
		}
	}

	@Override
	public final void endHand() {
		// Chips are removed after the parent's end-of-hand handling.
		super.endHand();
		clearCardSelections();
	}
}
