/*
 * Runs a three-dice table with six symbol wagers on top of TableActivity. onCreate registers the
 * wager buttons and gives each die a GL surface view and a face image, drawing the stored values
 * before initGame. A hand event shows the surfaces and locks wagers and roll; an odds event stores
 * the three results, redraws the faces and posts ObviLixSwapTask. Roll availability then follows
 * the resolved bet amount and the wager enabling.
 */
package alnovio.danny.riverboatgambler.core.games.obvilix.views;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.obvilix.ObviLixSwapTask;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.render.CubeRenderer;
import app.render.CubeTextures;
import app.state.BetState;
import app.state.CounterState;
import app.state.EmitWrapper;
import app.state.RoundResult;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.dice.DieSurfaceView;
import gamefiftytwo.OrdinalFiftyTwoGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for Fish Prawn Crab game
 */
public class ObviLixVC extends TableActivity {

    public BaseButton coinWagerButton;
    public BaseButton crabWagerButton;
    public BaseButton fishWagerButton;
    public BaseButton roosterWagerButton;
    public BaseButton prawnWagerButton;
    public BaseButton calabashWagerButton;
	public Button rollButton;

	public CubeTextures diceModel;

	/**
	 * These are the faces drawn by showDice; until onOddsEvent overwrites them, these starting
	 * values decide which faces appear after onCreate.
	 */
	public int die1Value = 5, die2Value = 7, die3Value = 4;
	/**
	 * Each die shows one of two views at a time: the surface view after a hand event, the image
	 * otherwise.
	 */
	public DieSurfaceView die1View, die2View, die3View;
	public ImageView die1Image, die2Image, die3Image;

    @Override
    public final void resetWagersThen(Runnable future) {
        // create a new list of bet groups
        ArrayList<BetGroup> groups = new ArrayList<>();
        // create coin bet group
        groups.add(new BetGroup(BetType.Coin, new ButtonState[]{new ButtonState(coinWagerButton)}));
        // create crab bet group...
        groups.add(new BetGroup(BetType.Crab, new ButtonState[]{new ButtonState(crabWagerButton)}));
        groups.add(new BetGroup(BetType.Fish, new ButtonState[]{new ButtonState(fishWagerButton)}));
        // create rooster bet group...
        groups.add(new BetGroup(BetType.Rooster, new ButtonState[]{new ButtonState(roosterWagerButton)}));
        groups.add(new BetGroup(BetType.Prawn, new ButtonState[]{new ButtonState(prawnWagerButton)}));
        groups.add(new BetGroup(BetType.Calabash, new ButtonState[]{new ButtonState(calabashWagerButton)}));
        // pass the bet groups to a helper method
        quickReplay(groups.toArray(new BetGroup[0]), future);
    }

	@Override
	public final boolean canStartDeal() {
		if (!super.canStartDeal()) return false;
		rollButton.setEnabled(false);
		return true;
	}

    /**
     * All three current values are read, so they must be set before the call; onCreate passes
     * diceModel and onOddsEvent passes its event source.
     */
    public final void showDice(CubeTextures textures) {
    	die1Image.setImageBitmap(textures.getFace(die1Value));
    	die2Image.setImageBitmap(textures.getFace(die2Value));
    	die3Image.setImageBitmap(textures.getFace(die3Value));
    }

	/**
	 * The counters map in order (count, step, max) to dice 1, 2 and 3: count 3, step 1, max 6
	 * draws faces 3, 1 and 6. The source must be a CubeTextures for the cast to succeed.
	 */
	@Override
	public final void onOddsEvent(Object source, CounterState counters) {
    	die1Value = counters.count;
    	die2Value = counters.step;
    	die3Value = counters.max;
		showDice((CubeTextures) source);
		// Only die 1 is switched back to its image here; dice 2 and 3 keep whatever views they
		// had, and the swap task follows with a delay of 400.
		die1View.setVisibility(View.INVISIBLE);
		die1Image.setVisibility(View.VISIBLE);
		BaseApplication.postDelayed2(new ObviLixSwapTask(this, 0), 400L);
    }

    /**
     * Puts all three dice into their surface views and locks every wager button and the roll
     * button, marking the hand in play.
     */
    @Override
    public final void onHandEvent(CubeTextures textures, EmitWrapper container) {
		die1Image.setVisibility(View.INVISIBLE);
		die1View.setVisibility(View.VISIBLE);
		die2Image.setVisibility(View.INVISIBLE);
		die2View.setVisibility(View.VISIBLE);
		die3Image.setVisibility(View.INVISIBLE);
		die3View.setVisibility(View.VISIBLE);
		for (BaseButton button : (List<BaseButton>) wagerButtons)
			button.setEnabled(false);
		handInPlay = true;
		rollButton.setEnabled(false);
    }

	/**
	 * Each tap first goes to the base onWagerCancelled and then, unless the type is None, posts a
	 * bet of exactly minWager; with minWager 1, three crab taps post three bets of 1.
	 */
	public void incrementWager(@NonNull View v) {
		if (v instanceof BaseButton) {
			// increment the wager...
			BaseButton button = (BaseButton) v;
			super.onWagerCancelled(button);
			BetType wagerType = button.wagerType;
			double wagerCost = minWager;
			if (wagerType != BetType.None)
				// send the bet to the table
				currentGame.getPayout(wagerCost, wagerType);
		}
	}

	@Override
	public final void onRoundResult(Object source, RoundResult ev) {
        if (!ev.isValid()) {
            ArrayList<SavedState> results = new ArrayList<>();
			// A first line containing "$" gets code 1 and any other gets 2; the extra line and the
			// note get 1 when non-empty, and the bonus flag is fixed at false.
			int color = ev.firstLine.contains("$") ?
					1 : 2;
			results.add(new SavedState(ev.firstLine, color));
			if (!ev.extraLine.isEmpty())
				results.add(new SavedState(ev.extraLine, 1));
			if (!ev.note.isEmpty())
				results.add(new SavedState(ev.note, 1));
			showResults(results, ev.title, false);
            return;
        }
        showRoundMessage(ev);
    }

	@Override
	public final void onBetResolved(BetState bg) {
		// An amount of 0 disables roll, and any positive amount, say 5, enables it.
		rollButton.setEnabled(bg.amount > 0);
	}

	@Override
	public final void onPeekRequired() {

	}

	/**
	 * Roll comes back with the wagers, and the table's wager flags are cleared after the base
	 * enabling.
	 */
	@Override
	public final void enableWagerButtons() {
		super.enableWagerButtons();
		rollButton.setEnabled(true);
		table.clearWagerFlags();
	}

	@Override
	public final void clearActiveButtons() {
		for (BaseButton b : (List<BaseButton>) wagerButtons) b.resetWager();
	}

	/**
	 * setGame and setLayout come before every lookup, diceModel is taken from currentGame before
	 * the renderers are built, and initGame runs last, once every view is configured.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// declare the current game
		setGame(GameType.ObviLix);
        setLayout(R.layout.layout_fish_prawn_crab);
        // find all of the game's buttons
        coinWagerButton = findViewById(R.id.coinWagerButton);
     	crabWagerButton = findViewById(R.id.crabWagerButton);
     	fishWagerButton = findViewById(R.id.fishWagerButton);
     	roosterWagerButton = findViewById(R.id.roosterWagerButton);
     	prawnWagerButton = findViewById(R.id.prawnWagerButton);
		calabashWagerButton = findViewById(R.id.calabashWagerButton);
        // configure the wager buttons
     	setupBetButton(coinWagerButton, BetType.Coin, 114, true, true);
		setupBetButton(crabWagerButton, BetType.Crab, 114, true, true);
		setupBetButton(fishWagerButton, BetType.Fish, 114, true, true);
		setupBetButton(roosterWagerButton, BetType.Rooster, 114, true, true);
		setupBetButton(prawnWagerButton, BetType.Prawn, 114, true, true);
		setupBetButton(calabashWagerButton, BetType.Calabash, 114, true, true);
     	// setup roll button
		rollButton = findViewById(R.id.rollButton);
        // show dice
		die1View = findViewById(R.id.die1);
		// The dice start at rest, with surface views hidden and images visible.
		die1View.setVisibility(View.INVISIBLE);
		die1Image = findViewById(R.id.die1FinalImage);
		die1Image.setVisibility(View.VISIBLE);
		die2View = findViewById(R.id.die2);
		die2View.setVisibility(View.INVISIBLE);
		die2Image = findViewById(R.id.die2FinalImage);
		die2Image.setVisibility(View.VISIBLE);
		die3View = findViewById(R.id.die3);
		die3View.setVisibility(View.INVISIBLE);
		die3Image = findViewById(R.id.die3FinalImage);
		die3Image.setVisibility(View.VISIBLE);
		// get the dice model
		diceModel = ((OrdinalFiftyTwoGame) currentGame).diceModel;
		// die 1...
		die1View.setZOrderOnTop(true);
		// The chooser requests 8 bits each of red, green, blue and alpha, a 16-bit depth buffer
		// and no stencil; with an RGBA_8888 surface and setZOrderOnTop, the cube draws above the
		// window with an alpha channel.
		die1View.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		die1View.getHolder().setFormat(PixelFormat.RGBA_8888);
		die1View.setRenderer(new CubeRenderer(diceModel, false));
		// die 2...
		die2View.setZOrderOnTop(true);
		die2View.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		die2View.getHolder().setFormat(PixelFormat.RGBA_8888);
		// Die 2's renderer is the only one built with true as the second argument.
		die2View.setRenderer(new CubeRenderer(diceModel, true));
		// die 3...
		die3View.setZOrderOnTop(true);
		die3View.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		die3View.getHolder().setFormat(PixelFormat.RGBA_8888);
		die3View.setRenderer(new CubeRenderer(diceModel, false));
		// show all
		showDice(diceModel);
		// all systems go...
		initGame(savedInstanceState);
    }

}
