/*
 * Runs the roulette table screen. It keeps the spin, reset and repeat buttons in step with the
 * amount wagered, puts a chip button on the board for bet zones with a wager, and shows recent
 * pockets as coloured history labels. A spin goes from spinWheel through maybeShowInterstitial.
 * onSpinStarted locks the buttons, onStatsState fades the wheel in, and enableWagerButtons unlocks
 * them again. Wagers are placed and settled through the game's logic object, and onBetResolved and
 * onWagerSettled add, relabel or remove the chips in dynamicWagerButtons. The chip increment the
 * user picks is saved in the game's preference record.
 */
package alnovio.danny.riverboatgambler.core.games.roulette.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.threecard.ViewActionTask;
import app.animation2.AnimatorListener;
import app.base.LongClickHandler;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import util.Ordinals;
import errors.ErrorHandler;
import app.game.DispatchRunnable;
import app.game.SavedState;
import wager.RouletteBoard;
import logging.LogHistory;
import app.model.GameType;
import money.MoneyFormat;
import records.GameRecord;
import roulette.BetZone;
import roulette.Pocket;
import roulette.SpotBounds;
import app.roulette.RouletteGame;
import app.proto2.Prefs;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.RoundResult;
import app.state.SpinListener;
import app.state.StatsState;
import roulette.touch.WheelAnimationListener;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import com.applovin.impl.i9_2;
import com.google.firebase.remoteconfig.internal.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class RouletteVC extends TableActivity implements SpinListener {

    public static final int DEFAULT_LEVEL = 0;

    public ImageView ballImage;
    public ImageView wheelImage;
    public ImageView wheelLogo;

    public TextView totalBetLabel;
    public ImageView pointMarker;

    public BaseButton spinButton;

    public BaseButton resetWagersButton;
    public BaseButton repeatWagersButton;

    public BaseButton oneDollarAnteButton;
    public BaseButton fiveDollarAnteButton;
    public BaseButton twentyFiveDollarAnteButton;

    public RouletteBoard betLayout;

    public final ArrayList<TextView> historyLabels = new ArrayList<>();

    /**
     * A spin flag separate from spinInProgress; none of the methods below read or write it.
     */
    public boolean pendingSpin;
    /**
     * Chip size per tap: 1, 5 or 25. onCreate loads it from preferences and setWagerIncrement
     * saves it.
     */
    public double wagerIncrement = 1;

    public final ArrayList<BaseButton> wagerIncrementButtons = new ArrayList<>();

    /**
     * Holds at most one chip button per bet zone. onBetResolved adds an entry or relabels it, and
     * removeDynamicWager takes the chip off the board.
     */
    public final HashMap<BetZone, Button> dynamicWagerButtons = new HashMap<>();

    /**
     * Set in onSpinStarted and cleared in enableWagerButtons.
     */
    public boolean spinInProgress = false;

    /*********************************************************
     * Class static methods
     ********************************************************/

    public static void animateOffScreen(View view, c onComplete) {

        // Both translations go to -500, so the view slides up and left over 300 ms.
        PropertyValuesHolder slideX = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, -500);

        PropertyValuesHolder slideY = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y, -500);

        ObjectAnimator spin = ObjectAnimator.ofPropertyValuesHolder(
                view, slideX, slideY);

        spin.setDuration(300);
        spin.setRepeatCount(0);
        spin.start();

        spin.addListener(new AnimatorListener(onComplete, 4));

    }

    /*********************************************************
     * Instance methods
     ********************************************************/

    @Override
    public final void showPayTable() {
        Intent intent = new Intent(getApplicationContext(), RouletteHowToPlayVC.class);

        try {
            startActivity(intent, null);
        }
        catch (Exception e) {
            showError("Unable to load Pay Table. Please report this problem!");
            ErrorHandler.report(gameType, "Unable to load Pay Table.", e);
        }
    }

    public final void updateButtonStates() {

        RouletteGame rouletteGame = (RouletteGame)currentGame;

        double bankrollLeft = rouletteGame.gameLogic.getActiveTotal();

        // Spin is allowed when the active total reaches the minimum bet, or when nothing is
        // wagered at all. For example, with a minimum of 1, a total of 0.5 disables it while 0
        // enables it.
        spinButton.setEnabled(bankrollLeft >= gameType.minimumBet()
                || bankrollLeft == 0);

        resetWagersButton.setEnabled(bankrollLeft > 0);

        int currentWagers = rouletteGame.previousBets.size();

        // Repeat depends on the previous round's bets, not on what is on the board now.
        repeatWagersButton.setEnabled(currentWagers > 0);
    }

    @Override
    public final void onSpinStarted() {

        spinInProgress = true;

        // There may be an old point marker
        hidePointMarker();

        spinButton.setEnabled(false);

        resetWagersButton.setEnabled(false);
        repeatWagersButton.setEnabled(false);
    }

    public final void hidePointMarker() {

        // onCreate parks the marker at x = -500, so this test is false until the marker has been
        // placed on the board.
        if (pointMarker.getX() > 0) {
            animateOffScreen(pointMarker, null);
        }
    }

    public final void removeDynamicWager(BetZone wager, boolean animate) {

        if (dynamicWagerButtons.containsKey(wager)) {

            Button button = dynamicWagerButtons.get(wager);

            // Listeners are cleared before any slide-out, so a tap during the animation can't act
            // on the chip being removed.
            button.setOnClickListener(null);
            button.setOnLongClickListener(null);

            c runnable = new c(this, 6, button, wager);

            // The same removal runnable is handed to animateOffScreen, or run at once when animate
            // is false.
            if (animate) {
                animateOffScreen(button, runnable);
            }
            else {
                runnable.run();
            }
        }
    }

    public final void updateHistory(List<Pocket> notableBets) {

        // Each pocket fills the label at the same index, so notableBets must not be longer than
        // historyLabels or get throws IndexOutOfBoundsException.
        for (int i = 0; i < notableBets.size(); i++) {

            Pocket pocket = notableBets.get(i);
            TextView label = historyLabels.get(i);
            label.setText(pocket.label());

            // Marker color group of the pocket
            int color;
            // Sorts pocket ordinals into three codes. Any ordinal outside the listed cases gets
            // code 0.
            switch (pocket.ordinal()) {
                case 0:
                case 37:
                    color = 3;
                    break;
                case 1:
                case 3:
                case 5:
                case 7:
                case 9:
                case 12:
                case 14:
                case 16:
                case 18:
                case 19:
                case 21:
                case 23:
                case 25:
                case 27:
                case 30:
                case 32:
                case 34:
                case 36:
                    color = 1;
                    break;
                case 2:
                case 4:
                case 6:
                case 8:
                case 10:
                case 11:
                case 13:
                case 15:
                case 17:
                case 20:
                case 22:
                case 24:
                case 26:
                case 28:
                case 29:
                case 31:
                case 33:
                case 35:
                    color = 2;
                    break;
                default:
                    color = 0;
                    break;
            }

            int colorIndex = Ordinals.of(color);

            // Ordinal index 0 picks the red marker, 1 black and 2 green. Any other index clears
            // the background to 0.
            label.setBackgroundResource(colorIndex != 0
                    ? colorIndex != 1 ? colorIndex != 2 ? 0 : R.drawable.roulette_history_marker_green
                    : R.drawable.roulette_history_marker_black
                    : R.drawable.roulette_history_marker_red);
            label.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onWagerSettled(Object c, DeckEvent e) {

        // No animation here; the settled zone's chip is removed at once, and then the buttons are
        // re-checked against the new total.
        removeDynamicWager(e.zone, false);

        updateButtonStates();
    }

    @Override
    public final void dealActivities(View view) {

        // The deal control just ends the round, whichever view called it.
        currentGame.endRound();
    }

    @Override
    public final void onRoundResult(@Nullable Object context, @NonNull RoundResult r) {

        if (!r.hasMessage()) {
            ArrayList<SavedState> results = new ArrayList<>();
            // An empty detail gives flair 2 and any detail text gives 1. Unlike Red Dog, the
            // results are shown with true.
            int flair = r.detail.equals("") ? 2 : 1;
            results.add(new SavedState(r.outcome, flair));
            showResults(results, r.detail, true);
        }
        else {
            showRoundMessage(r);
        }
    }

    @Override
    public final void onStatsState(StatsState s) {

        // Make the wheel logo visible first
        ObjectAnimator spin = ObjectAnimator.ofPropertyValuesHolder(wheelLogo,
                PropertyValuesHolder.ofFloat("alpha", 1.0f));

        // The logo, ball and wheel fades each last 900 ms and are started one after another
        // without waiting, so they run together.
        spin.setDuration(900);
        spin.setRepeatCount(0);
        spin.start();

        spin = ObjectAnimator.ofPropertyValuesHolder(ballImage,
                PropertyValuesHolder.ofFloat("alpha", 1.0f));

        spin.setDuration(900);
        spin.setRepeatCount(0);
        spin.start();

        // Only the ball and wheel animators get listeners, and the wheel's listener receives the
        // stats state.
        spin.addListener(new AnimatorListener(this, 3));

        spin = ObjectAnimator.ofPropertyValuesHolder(wheelImage,
                PropertyValuesHolder.ofFloat("alpha", 1.0f));

        spin.setDuration(900);
        spin.setRepeatCount(0);
        spin.start();

        spin.addListener(new WheelAnimationListener(this, s, 0));
    }

    @Override
    public final void onBetResolved(@NonNull BetState betState) {

        double bankRollLeft = table.getActiveTotal();

        StringBuilder message = new StringBuilder();

        if (bankRollLeft > 0) {
            // When nothing is in play the label is set to an empty string.
            message.append("In Play: " + MoneyFormat.format(bankRollLeft, gameType));
        }

        totalBetLabel.setText(message.toString());

        updateButtonStates();

        double betAmount = betState.amount;
        BetZone betZone = betState.zone;

        // A zero amount changes only the label and buttons; no chip is added or changed.
        if (betAmount != 0.00) {

            // A flagged bet is logged and left alone, with no chip change.
            if (betState.flagged) {
                // There should still be a button on the board
                ArrayList entries = LogHistory.entries;
                Log.i("Roulette", "Should still be a button on the board");
                return;
            }

            // Truncates toward zero, so a 2.5 wager shows as "2".
            int roundedAmount = (int)betAmount;

            // A zone that already has a chip only gets its text updated, so there is never a
            // second button for the same zone.
            if (dynamicWagerButtons.containsKey(betZone)) {
                Button button = dynamicWagerButtons.get(betZone);
                button.setText(String.valueOf(roundedAmount));
                return;
            }

            SpotBounds bounds = betLayout.boundsFor(betZone);

            // Zones with no bounds in the board layout get no chip, even though the bet is
            // recorded.
            if (bounds != null) {

                Button dynamicButton = (Button)getLayoutInflater()
                        .inflate(R.layout.roulette_dynamic_wager_button, null);

                dynamicButton.setId(View.generateViewId());

                int buttonDimension = getResources()
                        .getDimensionPixelSize(R.dimen.roulette_dynamic_wager_diameter);

                dynamicButton.setLayoutParams(new ConstraintLayout.LayoutParams(
                        buttonDimension, buttonDimension));

                // The chip is added to the root layout first. The runnable posted to it then runs
                // on a later pass of the UI loop, once the button is attached.
                rootLayout.addView(dynamicButton);

                dynamicButton.post(new i9_2(this, dynamicButton, bounds, roundedAmount,
                        betState, 2));

                dynamicButton.setOnLongClickListener(new LongClickHandler(this, 4));

                dynamicButton.setOnClickListener(new ActionClickListener(this, 13));
            }
        }
    }

    @Override
    public final void enableWagerButtons() {

        // Clears the spin flag and recomputes the buttons from the current total, instead of
        // enabling every button.
        spinInProgress = false;

        updateButtonStates();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setGame(GameType.Roulette);

        GameRecord upi = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

        // The saved handedness picks between the right and left layouts, and every view below is
        // looked up in the one chosen.
        if (upi.rightHandedMode) {
            setLayout(R.layout.view_roulette_right);
        }
        else {
            setLayout(R.layout.view_roulette_left);
        }

        wheelImage = findViewById(R.id.rouletteWheel);
        wheelImage.setAlpha(0.0f);
        // Fade-in order is set by Z: logo 295 below wheel 300 below ball 305. All three start
        // invisible until onStatsState fades them in.
        wheelImage.setZ(300);

        wheelLogo = findViewById(R.id.rouletteWheelLogo);
        wheelLogo.setAlpha(0.0f);
        wheelLogo.setZ(295);

        ballImage = findViewById(R.id.rouletteBall);
        ballImage.setAlpha(0.0f);
        ballImage.setZ(305);

        pointMarker = findViewById(R.id.pointMarker);
        // Parked off-screen at -500 so hidePointMarker's x > 0 test skips it until it is placed.
        pointMarker.setX(-500);
        pointMarker.setY(-500);
        pointMarker.setZ(305);

        spinButton = findViewById(R.id.spinButton);
        spinButton.setEnabled(true);

        resetWagersButton = findViewById(R.id.resetWagersButton);
        repeatWagersButton = findViewById(R.id.repeatWagersButton);

        oneDollarAnteButton = findViewById(R.id.oneDollarAnteIncrement);
        fiveDollarAnteButton = findViewById(R.id.fiveDollarAnteIncrement);
        twentyFiveDollarAnteButton = findViewById(R.id.twentyFiveDollarAnteIncrement);

        totalBetLabel = findViewById(R.id.totalBetLabel);
        totalBetLabel.setText("");

        wagerIncrementButtons.add(oneDollarAnteButton);
        wagerIncrementButtons.add(fiveDollarAnteButton);
        wagerIncrementButtons.add(twentyFiveDollarAnteButton);

        initGame(savedInstanceState);

        logoView.setZ(60);
        bankrollView.setZ(60);

        // With no preference store the screen closes right away, and the board setup is not
        // posted.
        if (BaseApplication.prefsStore == null) {
            finish();
        }
        else if (rootLayout != null) {
            rootLayout.post(new DispatchRunnable(this, 5));
        }

        // On the first launch only, the saved increment is reset to 1 and the flag is stored as
        // false.
        if (Prefs.getBoolean("rouletteFirstTime", true)) {
            upi.anteWagerIncrement = 1;
            upi.save();
            Prefs.putBoolean("rouletteFirstTime", false);
        }

        BaseButton selected = oneDollarAnteButton;

        wagerIncrement = upi.anteWagerIncrement;

        // Values other than 5 or 25 keep the one-dollar button. For example, a stored 10 selects
        // it, and setWagerIncrement then rewrites the increment as 1 and saves it.
        switch ((int)wagerIncrement) {
            case 1:
                // Already selected
                break;
            case 5:
                selected = fiveDollarAnteButton;
                break;
            case 25:
                selected = twentyFiveDollarAnteButton;
                break;
        }

        setWagerIncrement(selected);
    }

    public void repeatWagers(View view) {

        clearResults();

        hidePointMarker();

        RouletteGame rouletteGame = (RouletteGame)currentGame;

        // Assumes currentGame is a RouletteGame. Each zone from the last round is settled and then
        // wagered again at its previous amount.
        for (BetZone t: (Set<BetZone>) rouletteGame.previousBets.keySet()) {

            // Remove current wager
            rouletteGame.gameLogic.settleSeat(t);

            rouletteGame.gameLogic.placeSeatWager((Double) rouletteGame.previousBets.get(t), t, false);
        }
    }

    public void resetWagers(View view) {

        clearResults();

        hidePointMarker();

        RouletteGame rouletteGame = (RouletteGame)currentGame;

        // Loops over copies of the key sets, so the maps can change while settling and removing
        // without breaking the iteration.
        for (BetZone zone : new ArrayList<BetZone>(rouletteGame.bets.keySet())) {
            rouletteGame.gameLogic.settleSeat(zone);
        }

        if (!dynamicWagerButtons.isEmpty()) {

            for (ListIterator<BetZone> iterator = new ArrayList<>(dynamicWagerButtons.keySet()).listIterator();
                 iterator.hasNext();) {
                removeDynamicWager(iterator.next(), false);
            }
        }
    }

    public void setWagerIncrement(View view) {

        clearResults();

        // Every increment button is dimmed to half opacity and the chosen one is raised to full,
        // so exactly one appears selected.
        for (int i = 0; i < wagerIncrementButtons.size(); i++) {
            BaseButton button = wagerIncrementButtons.get(i);
            button.setAlpha(0.5f);
        }

        view.setAlpha(1f);

        // A view that is none of the three leaves the increment unchanged, but it is still saved
        // below.
        if (view.equals(oneDollarAnteButton)) {
            wagerIncrement = 1;
        }
        else if (view.equals(fiveDollarAnteButton)) {
            wagerIncrement = 5;
        }
        else if (view.equals(twentyFiveDollarAnteButton)) {
            wagerIncrement = 25;
        }

        GameRecord upi = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);
        upi.anteWagerIncrement = wagerIncrement;
        upi.save();
    }

    public void spinWheel(View view) {

        // The spin is wrapped in a task and handed to maybeShowInterstitial instead of being
        // started here.
        ViewActionTask spinAction = new ViewActionTask(19, this, view);

        clearResults();

        maybeShowInterstitial(spinAction);
    }

    @Override
    public final void onPeekRequired() {

        // Not used in this game
    }
}
