/*
 * Drives the craps table screen on Android: it builds and wires the board's views, turns taps into
 * wagers on the shared CrapsTable, and animates the table's results back onto the board. onCreate
 * must run setGame before it reads currentGame, registers this activity with the table, the hops
 * board, the chip action view and the static PayoutAnimator list, and then posts a setup task that
 * runs after the layout is attached. A roll starts in onHandEvent, which hides the still dice and
 * locks input, and ends in onOddsEvent, which shows the rolled faces and starts runSequence.
 * runSequence queues the bet-resolution steps in pendingSteps, and nextStep hands them out one at
 * a time. Chips on the table are BaseButtons kept in buttonsByBet, one per CrapsBet, while the
 * fixed board cells are ButtonLocations in buttonLocations; onBetResolved adds or updates chips,
 * and onWagerSettled, removeWagerButton and animatePayouts take them away.
 */
package alnovio.danny.riverboatgambler.core.games.craps.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import app.render.CubeRenderer;
import app.render.CubeTextures;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.dice.DieSurfaceView;
import alnovio.danny.riverboatgambler.core.games.craps.rollhistory.RollHistoryVC;

import com.applovin.impl.f9_2;
import com.applovin.impl.mediation.j_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.craps.payout.CrapsCheatSettings;
import app.craps.payout.TableState;
import app.craps.payout.BetType;
import app.craps.payout.ChipAnimationState;
import app.craps.payout.PayoutAnimator;
import app.craps.payout.ChipOutcome;

import casino.filters.BetCheckPredicate;

import app.state.CounterState;
import app.state.RoundResult;
import app.state.DeckEvent;
import app.state.EmitWrapper;
import app.state.BetState;
import app.state.ValueListener;
import app.state.SettingsListener;
import app.state.AnimationListener;
import app.state.NamedListener;

import craps.CrapsTable;
import craps.ResultDispatcher;
import craps.SameTypeBetMatcher;

import app.craps.ui.ChipActionView;
import app.craps.ui.TransparentOverlayView;
import app.craps.ui.HopsBoardView;
import app.craps.ui.WagerBoardUpdater;
import app.craps.ui.CrapsSetupTask;
import app.craps.ui.CrapsClickListener;
import app.craps.ui.ButtonFilter;
import app.craps.ui.ViewMatchFilter;
import app.craps.ui.BetResolver;
import app.craps.ui.BetButtonPlacer;
import app.craps.ui.BackgroundResetListener;

import app.casino.game.BetFilter;
import app.casino.game.Placement;

import app.game.ButtonLocation;
import app.game.SavedState;

import app.model.CrapsBet;
import app.model.GameType;

import app.rolls.RollStats;
import app.rolls.RollEntry;

import app.anim.GameColors;
import app.anim.MessageDialog;

import app.base.TableActivity;

import app.core.AppConfig;

import money.MoneyFormat;

import app.saved.SavedWager;

import util.CardIndex;

import app.animation2.AnimatorListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

/**
 * Implements the listener interfaces so the table, the hops board, the chip action view and
 * PayoutAnimator can each call back into this activity once it is on their lists.
 */
public class CrapsVC extends TableActivity implements NamedListener, ValueListener, AnimationListener, SettingsListener
{
    public static final int DEFAULT_STATE = 0;

    /**
     * Face indices passed to CubeTextures.getFace for the two still dice images; onOddsEvent
     * replaces them with the rolled values, and onSaveInstanceState stores them encoded with
     * CardIndex.
     */
    public int die1Face = 6;
    public int die2Face = 7;

    /**
     * Each die has two views: the GL surface is visible only while a roll is running, and the
     * still image is visible the rest of the time.
     */
    public DieSurfaceView die1Surface;
    public ImageView die1Image;
    public DieSurfaceView die2Surface;
    public ImageView die2Image;
    public View diceFragment;
    public CubeTextures cubeTextures;
    public HopsBoardView hopsBoard;
    public ChipActionView chipActions;
    public TextView sessionResultsText;

    public TransparentOverlayView overlay;

    public AppCompatButton secondaryButton;

    public TextView placeWagerLabel;
    public TextView buyWagerLabel;
    public TextView comeOddsLabel;
    public TextView layWagerLabel;
    public TextView dontComeLabel;

    public ImageButton oneDollarAnte;
    public ImageButton fiveDollarAnte;
    public ImageButton twentyFiveDollarAnte;
    public ImageButton fiftyDollarAnte;
    public ImageButton oneHundredDollarAnte;

    public TextView inPlayText;

    public AppCompatButton rollButton;

    /**
     * One ButtonLocation per tagged board ImageButton, filled by collectWagerButtons and searched
     * by findLocation, placeWager and onWagerSettled.
     */
    public final ArrayList buttonLocations = new ArrayList<>();

    /**
     * Ten labels for the totals 2 to 12 without 7; the deuce label at index 0 supplies the default
     * text colour.
     */
    public final ArrayList hopLabels = new ArrayList<>();

    public final ArrayList chipLabels = new ArrayList<>();

    /**
     * The five chip-denomination buttons; setWagerIncrement restyles all of them whenever one is
     * picked.
     */
    public final ArrayList anteButtons = new ArrayList<>();

    public Point lastTouch = new Point(0, 0);

    public int rollsPending = 0;

    public int wagersPending = 0;

    public Bundle restoredState = null;

    /**
     * Amount each tap adds, one of 1, 5, 25, 50 or 100 as set by setWagerIncrement; incrementWager
     * and placeWager both use it.
     */
    public double wagerIncrement = 1;

    /**
     * Colour for cheat labels that are off and for the reset label when no wager is active.
     */
    public final int disabledColor = GameColors.darkGray;

    public CrapsTable table;

    public TextView resetWagersLabel;

    /**
     * Table state of the latest roll, stored by onOddsEvent just before runSequence starts.
     */
    public TableState roundState = null;

    /**
     * Runnables of the current resolution sequence in running order, with the caller's runnable
     * last; stepIndex marks the one that is running.
     */
    public final ArrayList pendingSteps = new ArrayList();

    public int stepIndex = 0;

    /**
     * Maps each CrapsBet to the chip button that shows it on the table, so a bet has at most one
     * chip; findWagerButton reads it, and removeWagerButton and animatePayouts remove entries.
     */
    public final HashMap buttonsByBet = new HashMap<>();

    /**
     * Set while a round-results dialog is up; canRoll refuses to roll while it is true.
     */
    public boolean resultShowing = false;

    // Board pieces placed by CrapsSetupTask once the board has been laid out.
    public ViewGroup boardLayout;
    public View tableArea;
    public View anchorView;
    public View passBoardView;
    public AppCompatButton puckButton;
    public AppCompatButton clickOverlay;
    public int puckDiameter;
    public int puckTopY;
    public Point puckPoint = new Point(0, 0);
    public boolean assistPending = false;
    public TextView t0;
    public int textColor;
    public final ArrayList rollTotals = new ArrayList();

    @Override
    public final void onCreate(Bundle state)
    {
        super.onCreate(state);

        // setGame must come first because the cast on the next line reads currentGame.
        this.setGame(GameType.Craps);
        this.table = (CrapsTable)this.currentGame;
        // After the list is emptied, this activity is the only view the table holds, even if an
        // earlier instance had added itself.
        this.table.views.clear();
        if (this.table.views.contains(this) == false)
        {
            this.table.views.add(this);
        }

        // The layout must be set before any findViewById call below, or each lookup returns null.
        this.setLayout(R.layout.view_craps);

        this.inPlayText = this.findViewById(R.id.inPlay);
        this.inPlayText.setText("");

        this.sessionResultsText = this.findViewById(R.id.sessionResults);
        this.sessionResultsText.setText("");
        // The line where the payout animator names the bet it is paying or refunding.
        this.t0 = this.findViewById(R.id.payoutStatus);

        this.oneDollarAnte = this.findViewById(R.id.oneDollarAnteIncrement);
        this.fiveDollarAnte = this.findViewById(R.id.fiveDollarAnteIncrement);
        this.twentyFiveDollarAnte = this.findViewById(R.id.twentyFiveDollarAnteIncrement);
        this.fiftyDollarAnte = this.findViewById(R.id.fiftyDollarAnteIncrement);
        this.oneHundredDollarAnte = this.findViewById(R.id.oneHundredDollarAnteIncrement);
        this.anteButtons.add(this.oneDollarAnte);
        this.anteButtons.add(fiveDollarAnte);
        this.anteButtons.add(twentyFiveDollarAnte);
        this.anteButtons.add(fiftyDollarAnte);
        this.anteButtons.add(oneHundredDollarAnte);

        this.resetWagersLabel = this.findViewById(R.id.resetWagers);

        this.placeWagerLabel = this.findViewById(R.id.placeWagerChipActionLabel);
        this.buyWagerLabel = this.findViewById(R.id.buyWagerChipActionLabel);
        this.comeOddsLabel = this.findViewById(R.id.comeOddsChipActionLabel);
        this.layWagerLabel = this.findViewById(R.id.layWagerChipActionLabel);
        this.dontComeLabel = this.findViewById(R.id.dontComeChipActionLabel);
        this.chipLabels.add(this.placeWagerLabel);
        this.chipLabels.add(this.buyWagerLabel);
        this.chipLabels.add(this.comeOddsLabel);
        this.chipLabels.add(this.layWagerLabel);
        this.chipLabels.add(this.dontComeLabel);

        this.die1Surface = this.findViewById(R.id.die1);
        this.die1Surface.setVisibility(View.INVISIBLE);
        this.die1Image = this.findViewById(R.id.die1FinalImage);
        this.die1Image.setVisibility(View.VISIBLE);
        this.die2Surface = this.findViewById(R.id.die2);
        this.die2Surface.setVisibility(View.INVISIBLE);
        this.die2Image = this.findViewById(R.id.die2FinalImage);
        this.die2Image.setVisibility(View.VISIBLE);
        this.cubeTextures = ((CrapsTable) this.currentGame).renderer;
        // Both surfaces draw on top of the window with an 8-bit RGBA config, 16-bit depth and a
        // translucent holder, so the cube shows over the board. They share the table's textures
        // and differ only in the boolean passed to CubeRenderer.
        this.die1Surface.setZOrderOnTop(true);
        this.die1Surface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.die1Surface.getHolder().setFormat(PixelFormat.RGBA_8888);
        this.die1Surface.setRenderer(new CubeRenderer(this.cubeTextures, false));
        this.die2Surface.setZOrderOnTop(true);
        this.die2Surface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.die2Surface.getHolder().setFormat(PixelFormat.RGBA_8888);
        this.die2Surface.setRenderer(new CubeRenderer(this.cubeTextures, true));
        // Draws the starting faces into the still images, which are the visible ones until the
        // first roll.
        this.setDieFaces(this.cubeTextures);

        // The hops board and the chip action view are built in code, registered for callbacks
        // once, and then centred in the root and hidden by centerInRoot.
        this.hopsBoard = new HopsBoardView(this.getBaseContext());
        if (this.hopsBoard.hopsList.contains(this) == false)
        {
            this.hopsBoard.hopsList.add(this);
        }
        this.centerInRoot(this.hopsBoard);

        this.chipActions = new ChipActionView(this.getBaseContext());
        if (this.chipActions.actions.contains(this) == false)
        {
            this.chipActions.actions.add(this);
        }
        this.centerInRoot(this.chipActions);

        this.overlay = new TransparentOverlayView(this.getBaseContext());

        this.centerInRoot(this.overlay);
        // Raised to 318, above the 310 that centerInRoot gives the hops board and chip action
        // view, so it covers both while a roll is shown.
        this.overlay.setZ(318f);

        this.hopLabels.add((TextView) findViewById(R.id.hopDeuceLabel));
        this.hopLabels.add((TextView) findViewById(R.id.hopThreeLabel));
        this.hopLabels.add((TextView) findViewById(R.id.hopFourLabel));
        this.hopLabels.add((TextView) findViewById(R.id.hopFiveLabel));
        this.hopLabels.add((TextView) findViewById(R.id.hopSixLabel));
        this.hopLabels.add((TextView) findViewById(R.id.hopEightLabel));
        this.hopLabels.add((TextView) findViewById(R.id.hopNineLabel));
        this.hopLabels.add((TextView) findViewById(R.id.hopTenLabel));
        this.hopLabels.add((TextView) findViewById(R.id.hopElevenLabel));
        this.hopLabels.add((TextView) findViewById(R.id.hopTwelveLabel));
        // The labels of the totals 2 to 12 (their tags): each lights up once rolled since the last
        // seven, and goes back to its own colour on the next roll.
        this.rollTotals.addAll(this.hopLabels);
        // Read before any label is tinted, so it holds the labels' own colour.
        this.textColor = ((TextView) this.hopLabels.get(0)).getCurrentTextColor();

        this.diceFragment = this.findViewById(R.id.diceFragment);
        // The board pieces the setup task places: the cells are collected from the whole root, so
        // the hops board's cells join them; a tap on the dice or the roll button rolls.
        this.boardLayout = this.rootLayout;
        this.tableArea = this.diceFragment;
        this.anchorView = this.diceFragment;
        this.passBoardView = this.findViewById(R.id.passLineCell);
        this.rollButton = this.findViewById(R.id.rollButton);
        this.rollButton.setOnClickListener(new CrapsClickListener(this, 1));

        // PayoutAnimator.listeners is static and outlives the activity; the contains check stops a
        // second registration, and onDestroy removes the entry.
        if (PayoutAnimator.listeners.contains(this) == false)
        {
            PayoutAnimator.listeners.add(this);
        }

        this.initGame(state);

        // post queues the task on the root view's message queue, so it runs after onCreate returns
        // and the layout is attached, not during this call.
        this.rootLayout.post(new CrapsSetupTask(this, 4));
    }

    @Override
    public void onDestroy()
    {
        // Removed before super.onDestroy so the static animator stops calling back into a
        // destroyed activity.
        PayoutAnimator.listeners.remove(this);
        super.onDestroy();
    }

    public void onShowHopBoard(View v)
    {
        this.setHopBoardVisible(true);
    }

    /**
     * Adds v to the root with a fresh id, starts it invisible, and pins all four edges to the
     * parent so it sits centred at z 310. rootLayout must be a ConstraintLayout, or the cast
     * throws ClassCastException.
     */
    public final void centerInRoot(View v)
    {
        ConstraintLayout cl = (ConstraintLayout) rootLayout;
        int viewId = View.generateViewId();
        v.setId(viewId);
        v.setVisibility(View.INVISIBLE);
        cl.addView(v);

        ConstraintSet cs = new ConstraintSet();
        // The clone is taken after addView so the set already contains the new view's id; cloning
        // earlier would leave its constraints out.
        cs.clone(cl);
        cs.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        cs.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        cs.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        cs.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        cs.applyTo(cl);

        float zpos = 310f;
        v.setZ(zpos);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        this.restoredState = savedInstanceState;
    }

    /**
     * Saves the chip increment, the encoded die faces and one SavedWager per chip in buttonsByBet.
     * The wager list goes in as a parcelable list, and super runs last, after every key has been
     * written.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        ArrayList wagers = new ArrayList();

        outState.putDouble("crapsIncrementAmount", this.wagerIncrement);
        outState.putInt("crapsDieOneValue", CardIndex.encode(this.die1Face));
        outState.putInt("crapsDieTwoValue", CardIndex.encode(this.die2Face));
        outState.putDouble("crapsInPlayAmount", this.wagerIncrement);

        for (BaseButton b : (Collection<BaseButton>) buttonsByBet.values())
        {
            SavedWager saved = new SavedWager(b);
            wagers.add(saved);
        }
        outState.putParcelableArrayList("crapsWagers", wagers);
        super.onSaveInstanceState(outState);
    }

    /**
     * Click handler called from the layout; it settles every wager on the current game.
     */
    @SuppressWarnings("unused")
    public void resetWagers(View v)
    {
        this.currentGame.settleWagers();
    }

    /**
     * Clears leftover payout views and results, then sets each chip action toggle from one flag of
     * table.tableState.rules. ready stays true only while the toggles are being set, and busy
     * makes attachSwitchListeners run only on the first call.
     */
    @SuppressWarnings("unused")
    public void onShowChipActionView(View v)
    {
        PayoutAnimator.removeAllViews();
        this.clearResults();

        ChipActionView chipView = this.chipActions;
        CrapsCheatSettings cheatSettings = this.table.tableState.rules;
        chipView.ready = true;
        if (!chipView.busy) {
            chipView.attachSwitchListeners(chipView.chipContainer);
            chipView.busy = true;
        }
        chipView.board = cheatSettings;
        chipView.updateChipChecked(BetType.PlaceWagers, cheatSettings.winPassLine);
        chipView.updateChipChecked(BetType.BuyWagers, cheatSettings.winDontPass);
        chipView.updateChipChecked(BetType.LayWagers, cheatSettings.winField);
        chipView.updateChipChecked(BetType.ComeOdds, cheatSettings.oddsAlwaysWorking);
        chipView.updateChipChecked(BetType.DontCome, cheatSettings.winBig6);
        chipView.updateChipChecked(BetType.HardSix, cheatSettings.hardwaysAlwaysWorking);
        chipView.updateChipChecked(BetType.HardEight, cheatSettings.hardSixAlwaysWorking);
        chipView.updateChipChecked(BetType.HardFour, cheatSettings.hardEightAlwaysWorking);
        chipView.updateChipChecked(BetType.HardTen, cheatSettings.hardFourAlwaysWorking);
        // The combined hardways toggle is checked when at least one of the four hardway flags is
        // on.
        if (cheatSettings.hardwaysAlwaysWorking || cheatSettings.hardSixAlwaysWorking || cheatSettings.hardEightAlwaysWorking || cheatSettings.hardFourAlwaysWorking)
        {
            chipView.updateChipChecked(BetType.AllHardways, true);
        }
        else
        {
            chipView.updateChipChecked(BetType.AllHardways, false);
        }
        // Hardway pictures are shown at full alpha when their flag is on and at half alpha when it
        // is off.
        chipView.findViewById(R.id.hardSixImage).setAlpha(cheatSettings.hardwaysAlwaysWorking ? 1.0f : 0.5f);
        chipView.findViewById(R.id.hardFourImage).setAlpha(cheatSettings.hardEightAlwaysWorking ? 1.0f : 0.5f);
        chipView.findViewById(R.id.hardEightImage).setAlpha(cheatSettings.hardSixAlwaysWorking ? 1.0f : 0.5f);
        chipView.findViewById(R.id.hardTenImage).setAlpha(cheatSettings.hardFourAlwaysWorking ? 1.0f : 0.5f);
        chipView.ready = false;

        this.chipActions.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors the cheat flags onto the board: labels turn neon green when on and disabledColor
     * when off, and the four hardway cells switch between full and half alpha. findLocation must
     * find every hardway cell, so collectWagerButtons has to have run first, or the .button access
     * throws NullPointerException.
     */
    public final void updateCheatColors(CrapsCheatSettings cheatSettings)
    {
        View hardSixButton;
        View hardEightButton;
        View hardFourButton;
        View hardTenButton;

        this.placeWagerLabel.setTextColor(cheatSettings.winPassLine ? GameColors.neonGreen : this.disabledColor);
        this.buyWagerLabel.setTextColor(cheatSettings.winDontPass ? GameColors.neonGreen : this.disabledColor);
        this.comeOddsLabel.setTextColor(cheatSettings.oddsAlwaysWorking ? GameColors.neonGreen : this.disabledColor);
        this.layWagerLabel.setTextColor(cheatSettings.winField ? GameColors.neonGreen : this.disabledColor);
        this.dontComeLabel.setTextColor(cheatSettings.winBig6 ? GameColors.neonGreen : this.disabledColor);

        hardSixButton = findLocation(CrapsBet.HardSix).button;
        hardEightButton = findLocation(CrapsBet.HardEight).button;
        hardFourButton = findLocation(CrapsBet.HardFour).button;
        hardTenButton = findLocation(CrapsBet.HardTen).button;

        hardSixButton.setAlpha(cheatSettings.hardwaysAlwaysWorking ? 1.0f : 0.5f);
        hardEightButton.setAlpha(cheatSettings.hardSixAlwaysWorking ? 1.0f : 0.5f);
        hardFourButton.setAlpha(cheatSettings.hardEightAlwaysWorking ? 1.0f : 0.5f);
        hardTenButton.setAlpha(cheatSettings.hardFourAlwaysWorking ? 1.0f : 0.5f);
    }

    /**
     * For a buy bet, the matching board cell first gets a gold border. The bet's chip is then
     * removed without animation, and the chip of the related come bet, if one is on the table, is
     * enabled again.
     */
    @Override
    public final void onWagerSettled(Object sender, DeckEvent value)
    {
        super.onWagerSettled(sender, value);

        CrapsBet bet = value.crapsBet;

        if (bet.isBuy())
        {
            Optional<ButtonLocation> buyButton = this.buttonLocations.stream()
                    .filter(new ButtonFilter(value, 0))
                    .findFirst();

            if (buyButton.isPresent())
            {
                ButtonLocation btn = buyButton.get();
                btn.button.setBackgroundResource(R.drawable.craps_cell_gold_border);
            }
        }

        this.removeWagerButton(bet, false, null);
        BaseButton comeButton = this.findWagerButton(bet.getComeBet());

        if (comeButton != null)
        {
            comeButton.setEnabled(true);
        }
    }

    /**
     * Result rounds set the headline green when it contains "Win", a case-sensitive check, and
     * cyan otherwise. They wrap each line in a SavedState and open the results dialog with a
     * CrapsSetupTask as its follow-up. Plain messages go to showRoundMessage.
     */
    @Override
    public final void onRoundResult(Object sender, RoundResult message)
    {
        if (message.isMessage() == false)
        {
            if (message.headline.contains("Win"))
            {
                this.sessionResultsText.setTextColor(GameColors.neonGreen);
            }
            else
            {
                this.sessionResultsText.setTextColor(GameColors.cyan);
            }
            this.sessionResultsText.setText(message.headline);
            ArrayList<SavedState> list = new ArrayList();

            for (Object line : message.lines)
            {
                list.add(new SavedState((String) line, 0));
            }
            // Set before the dialog opens, so canRoll returns false for as long as the results are
            // showing.
            this.resultShowing = true;

            final CrapsVC context = this;
            CrapsSetupTask task = new CrapsSetupTask(context, 1);
            this.showResultsDialog(list, message.title, false, 1, task);
        }
        else
        {
            this.showRoundMessage(message);
        }
    }

    /**
     * Refreshes the cheat colours and the reset label, lets the base class enable the wager
     * buttons, recomputes the roll controls and hides the roll overlay.
     */
    @Override
    public final void enableWagerButtons()
    {
        this.updateCheatColors(this.table.tableState.rules);
        this.updateResetLabel();
        super.enableWagerButtons();
        this.updateRollButtons();
        this.overlay.setVisibility(View.INVISIBLE);
    }

    /**
     * A roll is allowed only when at least one wager matches either predicate, the table is not
     * dirty, no hand is in play and no results dialog is open. For example, counts of 0 and 2 give
     * a total of 2, so rolling depends only on the three flags.
     */
    public final boolean canRoll()
    {
        CrapsTable cr = this.table;
        long pointWagerCount = cr.tableState.wagers.stream().filter(new BetCheckPredicate(15)).count();
        long totalWagerCount = cr.tableState.wagers.stream().filter(new BetCheckPredicate(11)).count() + pointWagerCount;
        return (totalWagerCount > 0) && (this.table.dirty == false) && (this.handInPlay == false) && (this.resultShowing == false);
    }

    /**
     * Dims both dice to half alpha and disables the roll button whenever canRoll is false; the
     * still dice images act as the visual roll control.
     */
    public final void updateRollButtons()
    {
        this.die1Image.setAlpha(this.canRoll() ? 1.0f : 0.5f);
        this.die2Image.setAlpha(this.canRoll() ? 1.0f : 0.5f);
        this.rollButton.setEnabled(this.canRoll());
    }

    public final void updateResetLabel()
    {
        // The label is gold and clickable only while the table reports at least one active wager
        // type.
        boolean active = this.table.getActiveWagerTypes().isEmpty() == false;
        this.resetWagersLabel.setTextColor(active ? GameColors.riverboatGold : this.disabledColor);
        this.resetWagersLabel.setEnabled(active);
    }

    /**
     * Handler for taps on a chip already on the table; it is ignored while a hand is in play, and
     * a chip whose shape is None does nothing. Come and don't-come chips that have an odds bet add
     * to that odds bet. Other chips add to their own bet, except that pass line and don't pass add
     * to their odds bet once a point is set. For example, with the point on 6, a tap on the pass
     * line chip places wagerIncrement on PassLine.getOddsBet().
     */
    public void incrementWager(@NonNull View view)
    {
        if (this.handInPlay == false)
        {
            BaseButton button = (BaseButton) view;
            PayoutAnimator.removeAllViews();
            this.clearResults();
            CrapsBet bet = button.shape;
            if (bet != CrapsBet.None)
            {
                CrapsBet oddsBet = bet.getOddsBet();
                if ((button.shape.isCome() == false && button.shape.isDontCome() == false) || oddsBet == CrapsBet.None)
                {
                    if (CrapsTable.point > 0
                            && Arrays.asList(new CrapsBet[]{CrapsBet.PassLine, CrapsBet.DontPassLine}).contains(button.shape)
                            && oddsBet != CrapsBet.None)
                    {
                        this.table.placeWager(this.wagerIncrement, oddsBet);
                        return;
                    }
                    this.table.placeWager(this.wagerIncrement, button.shape);
                    return;
                }
                this.table.placeWager(this.wagerIncrement, oddsBet);
            }
        }
    }

    /**
     * Handler for taps on a board cell. Come, don't-come and their odds cells are skipped here,
     * and any other cell places a wager only while no chip exists yet for that bet, so a second
     * tap on the cell adds nothing.
     */
    public void placeWager(View v)
    {
        PayoutAnimator.removeAllViews();

        Optional<ButtonLocation> existingLocation = this.buttonLocations.stream()
                .filter(new ViewMatchFilter(v, 0))
                .findFirst();

        if (existingLocation.isPresent())
        {
            CrapsBet betState = existingLocation.get().state;

            if (betState.isCome() == false &&
                    betState.isComeOdds() == false &&
                    betState.isDontCome() == false &&
                    betState.isDontComeOdds() == false)
            {
                final CrapsBet toMake = existingLocation.get().state;
                Button makeButton = this.findWagerButton(toMake);

                if (makeButton == null)
                {
                    this.clearResults();
                    this.table.placeWager(this.wagerIncrement, toMake);
                }
            }
        }
    }

    /**
     * Walks the view tree depth first and registers every ImageButton with a non-blank tag. The
     * tag must parse as an integer, or parseInt throws NumberFormatException, and it is looked up
     * in CrapsBet.byCode. Each call appends to buttonLocations, and nothing here empties the list
     * first.
     */
    public final void collectWagerButtons(ViewGroup group)
    {
        for (int i = 0; i < group.getChildCount(); ++i)
        {
            View v = group.getChildAt(i);
            if (v instanceof ViewGroup)
            {
                collectWagerButtons((ViewGroup)v);
            }
            else if (v instanceof ImageButton && v.getTag() != null && AppConfig.isBlank(v.getTag().toString()) == false)
            {
                v.setOnClickListener(new CrapsClickListener(this, 0));
                int code = Integer.parseInt(v.getTag().toString());
                CrapsBet bet = (CrapsBet) CrapsBet.byCode.get(code);
                ButtonLocation loc = new ButtonLocation(bet, (ImageButton)v);
                this.buttonLocations.add(loc);
            }
        }
    }

    /**
     * Raises the whole part of the amount to the next multiple of the bet's integer payout, keeps
     * the fraction, then multiplies. For example, a payout of 6, an amount of 8.5 and a multiplier
     * of 2 step through 9.5, 10.5 and 11.5 to 12.5 and return 25.0. A payout whose whole part is 0
     * makes the modulo throw ArithmeticException.
     */
    public static double alignedAmount(CrapsBet bet, double baseAmount, int multiplier)
    {
        // Step up until the whole part divides evenly by the bet's payout
        while (((int)baseAmount % (int)bet.getPayout()) != 0)
        {
            baseAmount += 1.0;
        }
        return baseAmount * multiplier;
    }

    /**
     * Maps the tapped chip button to its denomination; any other view keeps the current increment.
     * Every ante button is then passed, together with the tapped view, to a ResultDispatcher.
     */
    public void setWagerIncrement(View target)
    {
        double increment = this.wagerIncrement;
        if (target == this.oneDollarAnte)
        {
            increment = 1;
        }
        else if (target == this.fiveDollarAnte)
        {
            increment = 5;
        }
        else if (target == this.twentyFiveDollarAnte)
        {
            increment = 25;
        }
        else if (target == this.fiftyDollarAnte)
        {
            increment = 50;
        }
        else if (target == this.oneHundredDollarAnte)
        {
            increment = 100;
        }

        this.wagerIncrement = increment;
        ResultDispatcher style = new ResultDispatcher(target, 1);
        this.anteButtons.forEach(style);
    }

    /**
     * Builds the roll history newest first. With three rolls stored, the entries are "Roll #3",
     * "Roll #2" and "Roll #1". Each die value from 1 to 6 indexes layoutFaces at value minus one.
     * The "Nothing to Report" dialog appears only when there are no entries and the new
     * RollStats's totalRolls is below the remote config threshold; in every other case
     * RollHistoryVC opens with the entries, even an empty list.
     */
    @Override
    public final void onMenuItemClicked(MenuItem item)
    {
        if (item.getItemId() == R.id.menuOptionDiceRollHistory)
        {
            RollStats stats = new RollStats();
            CrapsTable cr = this.table;
            ArrayList entries = new ArrayList<>();
            ArrayList history = CrapsTable.rollHistory;
            for (int size = history.size(); size > 0; size--)
            {
                TableState roll = (TableState) history.get(size - 1);
                String label = "Roll #" + size + ": " + roll.describe();
                int[] faces = cr.layoutFaces;
                int face1 = faces[roll.die1 - 1];
                int face2 = faces[roll.die2 - 1];
                entries.add(new RollEntry(label, face1, face2));
            }
            if (entries.isEmpty() && stats.totalRolls < FirebaseRemoteConfig.getInstance().getLong("dailyBonusHandsPlayedThreshold"))
            {
                MessageDialog d = new MessageDialog(this, "Nothing to Report", "There will not be a roll history until the dice have been rolled.", "ok", null);
                d.style = 3;
                d.show();
            }
            else
            {
                Intent i = new Intent(this, RollHistoryVC.class);
                i.putParcelableArrayListExtra("entries", entries);
                this.startActivity(i);
            }
        }
    }

    /**
     * Creates a chip for a bet that has none: it gets a fresh id and the bet as its shape, a font
     * scale that depends on whether the bet is a hop or horn, and the fixed wager diameter. It
     * stays invisible until BetButtonPlacer runs with the amount.
     */
    public final void addWagerButton(double amount, CrapsBet betState)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        BaseButton newButton = (BaseButton)inflater.inflate(R.layout.base_button, null);
        newButton.setEnabled(true);
        int newId = View.generateViewId();
        newButton.setId(newId);
        newButton.shape = betState;
        if (betState.isHopOrHorn())
        {
            newButton.fontScale = 315.0f;
        }
        else
        {
            newButton.fontScale = 5.0f;
        }
        TextViewCompat.setTextAppearance(newButton, R.style.RBGTheme_WagerButton);

        int sz = this.getResources().getDimensionPixelSize(R.dimen.craps_dynamic_wager_diameter);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(sz, sz);
        newButton.setLayoutParams(lp);
        newButton.setVisibility(View.INVISIBLE);

        // The placer is posted before addView; the view holds the runnable until it is attached,
        // so it runs only after the button is in a parent.
        newButton.post(new BetButtonPlacer(this, newButton, betState, amount));

        ViewGroup target = this.rootLayout;
        // Hop, horn-high and horn chips go into the hops board container so they show with that
        // board; all other chips go into the root.
        if (betState.isHop() || betState.isHornHigh() || betState == CrapsBet.Horn)
        {
            target = this.findViewById(R.id.hopsBoardContainer);
        }

        target.addView(newButton);
    }

    /**
     * When the bet has a chip, its click and long-click listeners are removed first so it takes no
     * more taps. The follow-up runnable then runs either after a 300 ms move toward
     * PayoutAnimator.centerPoint or at once. When the bet has no chip, next runs directly so a
     * running sequence still continues.
     */
    public final void removeWagerButton(CrapsBet betState, boolean animation, CrapsSetupTask next)
    {
        if (this.buttonsByBet.containsKey(betState))
        {
            Button target = (Button) this.buttonsByBet.get(betState);
            target.setOnClickListener(null);
            target.setOnLongClickListener(null);
            f9_2 r1 = new f9_2(19, this, target, betState, next);

            if (animation)
            {
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, PayoutAnimator.centerPoint.x),
                                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, PayoutAnimator.centerPoint.y));
                animator.setDuration(300);
                animator.setRepeatCount(0);
                animator.start();
                animator.addListener(new AnimatorListener(r1, 2));
            }
            else
            {
                r1.run();
            }
        }
        else if (next != null)
        {
            next.run();
        }
    }

    public final BaseButton findWagerButton(CrapsBet bet)
    {
        // Returns null when no chip is on the table for the bet.
        BaseButton btn = (BaseButton)this.buttonsByBet.getOrDefault(bet, null);
        return btn;
    }

    /**
     * Advances before it reads, so after runSequence has started entry 0, the first call returns
     * entry 1. With nine entries, the call that reaches index 8 returns the caller's runnable, and
     * the next call returns null.
     */
    public final Runnable nextStep()
    {
        this.stepIndex += 1;
        Runnable next = null;
        if (this.stepIndex < this.pendingSteps.size())
        {
            next = (Runnable)this.pendingSteps.get(this.stepIndex);
        }
        return next;
    }

    /**
     * Appends p only if posted has no placement matching it and the game logic holds no matching
     * wager, so duplicates are dropped.
     */
    public final void addPlacement(List<Placement> posted, Placement p)
    {
        boolean isInPlay = posted.stream().anyMatch(new SameTypeBetMatcher(p, 1)) || this.currentGame.gameLogic.wagers.stream()
                .anyMatch(new SameTypeBetMatcher(p, 2));
        if (!isInPlay) posted.add(p);
    }

    /**
     * Turns each payout into a ChipAnimationState and lets PayoutAnimator play them in turn, with
     * r as the final callback. An empty list runs r at once, and a payout whose bet has no chip is
     * skipped.
     */
    public final void animatePayouts(List<Placement> payouts, Runnable r)
    {
        if (payouts.isEmpty())
        {
            if (r != null)
            {
                r.run();
            }
        }
        else
        {
            ArrayList<ChipAnimationState> states = new ArrayList();

            for (int ix = 0; ix < payouts.size(); ++ix)
            {
                Button btnToAnimate = this.findWagerButton(payouts.get(ix).zone);

                if (btnToAnimate != null)
                {
                    Button newButton = null;
                    Placement placement = payouts.get(ix);
                    // A paying outcome animates a new copy of the chip that shows the pay amount,
                    // sized with the original's font, so the original can stay where it is.
                    if (placement.tally.outcome.isPaying())
                    {
                        newButton = this.createWagerButton((BaseButton)btnToAnimate);
                        float fontSize = BaseButton.computeFontSize((BaseButton)btnToAnimate);
                        ((BaseButton)newButton).setAmountAndSize(placement.tally.payAmount, fontSize);
                    }

                    // Apart from IsOffAndOnPayout, the original chip loses its listeners and its
                    // map entry here, so a later findWagerButton for that bet returns null and
                    // onBetResolved will create a new chip.
                    if (placement.tally.outcome != ChipOutcome.IsOffAndOnPayout)
                    {
                        btnToAnimate.setOnClickListener(null);
                        btnToAnimate.setOnLongClickListener(null);
                        CrapsBet bet = ((BaseButton)btnToAnimate).shape;
                        this.buttonsByBet.remove(bet);
                    }

                    Button animatedButton = placement.tally.outcome.isPaying() ? newButton : btnToAnimate;
                    ChipAnimationState state = new ChipAnimationState((BaseButton) animatedButton, placement, (BaseButton)btnToAnimate);
                    states.add(state);
                }
            }

            PayoutAnimator animator = new PayoutAnimator(states, r);
            animator.processNext();
        }
    }

    /**
     * Always clears leftover payout views and results, then changes the hops board's visibility
     * only when it differs from the requested one.
     */
    public final void setHopBoardVisible(boolean visible)
    {
        PayoutAnimator.removeAllViews();
        this.clearResults();
        if (this.hopsBoard != null)
        {
            if (visible && this.hopsBoard.getVisibility() != View.VISIBLE)
            {
                this.hopsBoard.setVisibility(View.VISIBLE);
            }
            else if (visible == false && this.hopsBoard.getVisibility() == View.VISIBLE)
            {
                this.hopsBoard.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the first board cell that matches the bet, or null when collectWagerButtons found
     * none.
     */
    public final ButtonLocation findLocation(CrapsBet other)
    {
        Optional<ButtonLocation> optBtn = this.buttonLocations.stream().filter(new BetFilter(other, 10)).findFirst();

        ButtonLocation loc = optBtn.orElse(null);
        return loc;
    }

    public final void setDieFaces(CubeTextures textures)
    {
        int die1Position = this.die1Face;
        int die2Position = this.die2Face;
        Bitmap b1 = textures.getFace(die1Position);
        Bitmap b2 = textures.getFace(die2Position);
        this.die1Image.setImageBitmap(b1);
        this.die2Image.setImageBitmap(b2);
    }

    /**
     * Moves the button to the given translation over duration milliseconds. The values are
     * absolute offsets from its layout position, not increments. BackgroundResetListener receives
     * the new background and next.
     */
    public static void animateButton(AppCompatButton btn, Point offset, int newBkg, Runnable next, long duration)
    {
        ObjectAnimator target = ObjectAnimator.ofPropertyValuesHolder(btn,
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, offset.x),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, offset.y));
        target.setDuration(duration);
        target.setRepeatCount(0);

        target.start();
        target.addListener(new BackgroundResetListener(newBkg, btn, next));
    }

    /**
     * Centre of v in window coordinates, with integer halving. A view at (100, 40) sized 51 by 30
     * gives (125, 55).
     */
    public static Point centerOf(View v)
    {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        int x = loc[0];
        int y = loc[1];

        Point center = new Point(x + v.getWidth() / 2, y + v.getHeight() / 2);
        return center;
    }

    /**
     * Moves the source bet's chip onto the dest cell when the state holds a placement for source;
     * otherwise next runs directly. The x offset centres the chip on the cell. A come cell puts
     * the chip at the cell top plus half the cell height minus three quarters of the chip width.
     * For example, top 200, height 120 and width 40 give 60 - 30 + 200 = 230. This assumes a chip
     * exists for source whenever the state holds a placement for it.
     */
    public final void animateBet(TableState state, CrapsBet source, CrapsBet dest, Runnable next)
    {
        Optional<Placement> optPlacement = state.tableBets.stream()
                .filter(new BetFilter(source, 11)).findFirst();

        if (optPlacement.isPresent())
        {
            BaseButton baseButton = this.findWagerButton(source);

            ButtonLocation toLocation = this.findLocation(dest);

            if (toLocation != null)
            {
                Point where = toLocation.center;
                Point translation = new Point(0, 0);
                translation.x = where.x - baseButton.getMeasuredWidth() / 2;
                if (dest.isCome())
                {
                    float distance = (float)baseButton.getMeasuredWidth() * 1.5f;
                    translation.y = (int)(toLocation.height / 2f - distance / 2f + toLocation.top);
                }
                else
                {
                    translation.y = where.y - baseButton.getMeasuredHeight() / 2;
                }

                animateButton(baseButton, translation, 0, new j_2(this, baseButton, dest, optPlacement, source, next, 4), 500);
            }
            else if (next != null)
            {
                next.run();
            }
        }
        else if (next != null)
        {
            next.run();
        }
    }

    /**
     * Resets PayoutAnimator's shared z depth and payout total for the new roll, then updates the
     * hop labels and the rolled-number labels through WagerBoardUpdater.
     */
    public final void runSequence(TableState state, Runnable next)
    {
        PayoutAnimator.zDepth = 316;
        PayoutAnimator.totalPayout = 0d;

        this.hopLabels.forEach(new WagerBoardUpdater(this, 4));
        state.rolledNumbers.forEach(new WagerBoardUpdater(this, 5));

        BetResolver r1 = new BetResolver(this, state, 0);
        BetResolver r2 = new BetResolver(this, state, 1);
        BetResolver r3 = new BetResolver(this, state, 2);
        BetResolver r4 = new BetResolver(this, state, 3);
        BetResolver r5 = new BetResolver(this, state, 4);
        BetResolver r6 = new BetResolver(this, state, 5);
        BetResolver r7 = new BetResolver(this, state, 6);
        BetResolver r8 = new BetResolver(this, state, 7);

        // Resolution steps in running order; the caller's runnable goes last
        this.pendingSteps.clear();
        this.stepIndex = 0;
        // The resolvers are queued in the order 1, 2, 3, 6, 4, 0, 5, 7, not by their codes. Only
        // the first entry is run here; each later one runs only when its predecessor calls
        // nextStep and runs what it returns.
        this.pendingSteps.add(r2);
        this.pendingSteps.add(r3);
        this.pendingSteps.add(r4);
        this.pendingSteps.add(r7);
        this.pendingSteps.add(r5);
        this.pendingSteps.add(r1);
        this.pendingSteps.add(r6);
        this.pendingSteps.add(r8);
        this.pendingSteps.add(next);

        Runnable first = (Runnable)this.pendingSteps.get(0);
        first.run();
    }

    @Override
    public final void clearActiveButtons()
    {
        // Resets the wager on every button in the base class's wagerButtons list.
        for (Object b : this.wagerButtons)
        {
            ((BaseButton) b).resetWager();
        }
    }

    @Override
    public final void refreshCards()
    {
    }

    @Override
    public final void onPeekRequired()
    {
    }

    /**
     * Dice need no deal precondition, so a deal may always start.
     */
    @Override
    public final boolean canStartDeal()
    {
        return true;
    }

    /**
     * Blocks leaving the game while any wager matches predicate 10 or a hand is in play, and shows
     * a dialog instead. Otherwise every wager is settled before true is returned.
     */
    @Override
    public final boolean checkNoHandInPlay()
    {
        boolean canProceed = true;

        long odds = this.table.gameLogic.wagers.stream()
                .filter(new BetCheckPredicate(10))
                .count();

        if (odds > 0 || this.handInPlay == true)
        {
            canProceed = false;
            MessageDialog dialog = new MessageDialog(this,"Riverboat Gambler",
                    "Please complete the current point before changing games");
            dialog.style = 2;
            dialog.show();
        }
        else
        {
            this.table.settleWagers();
        }

        return canProceed;
    }

    /**
     * Cancelling is ignored during a hand; otherwise the button's bet is handed back to the
     * current game.
     */
    @Override
    public final void onWagerCancelled(BaseButton button)
    {
        if (this.handInPlay)
        {
            return;
        }
        this.currentGame.applyCrapsBet(button.shape);
    }

    /**
     * Start of a roll: the overlay comes to the front, the spinning surfaces replace the still
     * dice, and every chip and the roll button are disabled. handInPlay then makes canRoll false
     * and makes incrementWager and onWagerCancelled ignore input.
     */
    @Override
    public final void onHandEvent(CubeTextures sender, EmitWrapper value)
    {
        this.clearResults();
        this.overlay.bringToFront();
        this.overlay.setVisibility(View.VISIBLE);
        this.die1Image.setVisibility(View.INVISIBLE);
        this.die1Surface.setVisibility(View.VISIBLE);
        this.die2Image.setVisibility(View.INVISIBLE);
        this.die2Surface.setVisibility(View.VISIBLE);

        for (Object b : this.wagerButtons)
        {
            ((BaseButton) b).setEnabled(false);
        }

        this.handInPlay = true;
        this.rollButton.setEnabled(false);
    }

    /**
     * End of a roll: count and step become the two face indices, the still images return with
     * those faces, and the roll's table state starts runSequence with the dispatch runnable as its
     * final step.
     */
    @Override
    public final void onOddsEvent(Object sender, CounterState value)
    {
        this.die1Face = value.count;
        this.die2Face = value.step;
        this.setDieFaces((CubeTextures) sender);
        this.die1Surface.setVisibility(View.INVISIBLE);
        this.die1Image.setVisibility(View.VISIBLE);
        this.roundState = value.state;
        this.die2Surface.setVisibility(View.INVISIBLE);
        this.die2Image.setVisibility(View.VISIBLE);

        TableState state = this.roundState;
        final CrapsVC context = this;
        com.google.firebase.firestore.core.b_2 dispatch = new com.google.firebase.firestore.core.b_2(18, context, value);
        this.runSequence(state, dispatch);
    }

    /**
     * The In Play line shows the formatted amount only when it is positive and is cleared
     * otherwise. A positive payout updates the bet's chip or creates one when none exists, and the
     * roll controls are refreshed last.
     */
    @Override
    public final void onBetResolved(BetState state)
    {
        StringBuilder builder = new StringBuilder();

        double inPlayAmount = state.amount;
        CrapsBet outcomeRecipient = state.crapsBet;
        double outcomeAmount = state.payout;

        if (inPlayAmount > 0)
        {
            builder.append("In Play: " + MoneyFormat.format(inPlayAmount, this.gameType));
        }

        this.inPlayText.setText(builder.toString());

        this.updateResetLabel();
        if (outcomeAmount > 0)
        {
            BaseButton wagerButton = this.findWagerButton(outcomeRecipient);

            if (wagerButton != null)
            {
                wagerButton.setAmount(outcomeAmount);
            }
            else
            {
                this.addWagerButton(outcomeAmount, outcomeRecipient);
            }
        }
        this.updateRollButtons();
    }

    /**
     * Places every result view at a fixed 10-pixel offset from the top-left corner, whatever ref
     * is.
     */
    @Override
    public final void positionResultView(View ref, View view)
    {
        view.setX(10f);
        view.setY(10f);
    }

}
