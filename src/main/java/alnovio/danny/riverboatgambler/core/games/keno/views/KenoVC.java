/*
 * Runs the Keno table screen. At creation it builds an 80-ball board of 10 rows by 8 and refills
 * kenoGame.spots with the new ball views, resetting and emptying kenoGame.picks. It then posts a
 * ViewActionTask holding each ball's earlier state. Each draw arrives through onCardsChanged as a
 * list of ball numbers. animateDrawnBall takes the first number, flies the shared drawnBall
 * overlay to that spot, and hands the rest of the list to a DrawnBallListener. The Play and Clear
 * buttons are recomputed from the pick count, the ante total and handInPlay.
 */
package alnovio.danny.riverboatgambler.core.games.keno.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.game.SavedState;
import kenoanim.DrawnBallListener;
import app.keno.KenoGame;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.RoundResult;
import app.threecard.ViewActionTask;
import app.viewactions.ViewFilter;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.store.StoreClickListener;

import com.google.firebase.firestore.core.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import keno.BallState;
import keno.KenoBall;

public class KenoVC extends TableActivity {
    public TextView selectionCountView, drawCountView;
    public KenoGame kenoGame;
    public KenoBall drawnBall;
    public LinearLayoutCompat ballPanel;
    public BaseButton anteButton, clearButton, playButton;
    /**
     * Serves as index 0 into the value and spot lists, and as the not-yet-measured marker for
     * ballHeight.
     */
    public final static int INITIAL_VALUE = 0;
    /**
     * Filled lazily by the first animateDrawnBall call from the first spot's height, once layout
     * has given it a size.
     */
    public int ballHeight = INITIAL_VALUE;
    public final int[] windowLocation = new int[2];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGame(GameType.Keno);
        setLayout(R.layout.view_keno);
        // The overlay starts fully transparent and is raised to z 1000 so it draws above every
        // board ball while it animates.
        drawnBall = findViewById(R.id.kenoDrawnBall);
        drawnBall.setAlpha(0);
        drawnBall.setZ(1000);
        anteButton = findViewById(R.id.anteWagerButton);
        clearButton = findViewById(R.id.clearButton);
        playButton = findViewById(R.id.playButton);
        selectionCountView = findViewById(R.id.kenoSelectionCount);
        drawCountView = findViewById(R.id.kenoDrawCount);
        setupBetButton(anteButton, BetType.Ante, 34, true, true);
        initGame(savedInstanceState);
        // kenoGame is only read from currentGame after initGame has run, and all the board work
        // below goes through it.
        kenoGame = (KenoGame) currentGame;
        ballPanel = findViewById(R.id.kenoPanel);
        // remember each ball's state before the board is rebuilt
        HashMap<Integer, BallState> ballPreviousState = new HashMap<>();
        // The snapshot is keyed by ball number and must be taken before the clear() calls below,
        // which drop every old ball view and its state.
        for (KenoBall ball : kenoGame.spots) {
            ballPreviousState.put(ball.ballValue, ball.kenoBallState);
        }
        // The old pick views are set back to Default before the list is emptied, so none keeps a
        // selected look.
        for (KenoBall ball : kenoGame.picks) {
            ball.setKenoBallState(BallState.Default);
        }
        kenoGame.picks.clear();
        kenoGame.spots.clear();
        clearButton.setEnabled(false);
        playButton.setEnabled(false);
        int ballValue = 0;
        // ballValue is incremented before use, so the numbers run from 1 to 80: row 2, column 1
        // gets 9, and row 10, column 8 gets 80.
        for (int row = 1; row <= 10; row++) {
            LinearLayout targetLayout = new LinearLayout(this);
            targetLayout.setOrientation(LinearLayout.HORIZONTAL);
            targetLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            for (int i = 1; i <= 8; i++) {
                ballValue++;
                KenoBall kenoBall = new KenoBall(this.getBaseContext(), null);

                kenoGame.spots.add(kenoBall);

                // assign value to ball
                kenoBall.setBallValue(ballValue);
                // default button backgrounds
                kenoBall.setKenoBallState(BallState.Default);
                // attach handler to button
                kenoBall.root.setOnClickListener(new StoreClickListener(3, this, kenoBall));

                // create an id for the button and add it to the layout
                kenoBall.setId(View.generateViewId());

                targetLayout.addView(kenoBall);
            }
            // A weight of 1 on every row makes the ten rows share the panel's height equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            targetLayout.setLayoutParams(lp);
            ballPanel.addView(targetLayout);
        }
        // The picks list was just cleared, so this shows "Selected: 0" until the posted task runs.
        updateSelectionCount();
        // Posted so it runs after onCreate returns, receiving the earlier states keyed by ball
        // number.
        rootLayout.post(new ViewActionTask(12, this, ballPreviousState));
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        // resetBallStates ends in updateButtons while handInPlay is still false. That is why all
        // three buttons are disabled explicitly afterwards.
        resetBallStates();
        handInPlay = true;
        anteButton.setEnabled(false);
        playButton.setEnabled(false);
        clearButton.setEnabled(false);
    }

    @Override
    public final void resetWagersThen(Runnable function) {
        ArrayList<BetGroup> quickBetGroups = new ArrayList<>();
        // Keno replays a single group holding only the ante button, then quickReplay runs the
        // given function.
        quickBetGroups.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        quickReplay(quickBetGroups.toArray(new BetGroup[0]), function);
    }

    @Override
    public final boolean canStartDeal() {
        // Play and Clear are only disabled when the base class allows the deal; on false, nothing
        // changes.
        if (super.canStartDeal()) {
            playButton.setEnabled(false);
            clearButton.setEnabled(false);
            return true;
        }
        return false;
    }

    /**
     * Consumes the first number from values, which must not be empty. remove is given an int, so
     * it removes by index, not by value. With [17, 42, 5], ball 17 is shown, and the listener
     * receives [42, 5]. The overlay first grows to 6x in place, then moves to the target spot's
     * window coordinates while shrinking back to 1x. setDuration on the set applies the same
     * length to both steps.
     */
    public final void animateDrawnBall(List<Integer> values) {
        int ballValue = values.get(INITIAL_VALUE);
        values.remove(INITIAL_VALUE);
        drawnBall.setBallValue(ballValue);
        drawnBall.setAlpha(1);
        if (ballHeight == INITIAL_VALUE) {
            ballHeight = kenoGame.spots.get(INITIAL_VALUE).getHeight();
        }
        KenoBall targetBall = kenoGame.getSpot(ballValue);
        int[] screenLocation = new int[2];
        targetBall.getLocationInWindow(screenLocation);
        ObjectAnimator ballGrow = ObjectAnimator.ofPropertyValuesHolder(drawnBall, PropertyValuesHolder.ofFloat("scaleX", 6.0f), PropertyValuesHolder.ofFloat("scaleY", 6.0f));
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("X", screenLocation[0]);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", screenLocation[1]);
        Animator ballAnimation = ObjectAnimator.ofPropertyValuesHolder(drawnBall, pvhX, pvhY, PropertyValuesHolder.ofFloat("scaleX", 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f));
        ballAnimation.addListener(new DrawnBallListener(this, targetBall, values));
        AnimatorSet ballAnimatorSet = new AnimatorSet();
        ballAnimatorSet.playSequentially(ballGrow, ballAnimation);
        ballAnimatorSet.setDuration(DealerEngine.payTable);
        ballAnimatorSet.start();
    }

    /**
     * Both buttons need at least two picks. Play also needs a positive ante, and Clear needs no
     * hand in play: with one pick, both stay disabled.
     */
    public final void updateButtons() {
        playButton.setEnabled(kenoGame.picks.size() >= 2 && table.getWagerTotal(BetType.Ante) > 0);
        clearButton.setEnabled(kenoGame.picks.size() >= 2 && !handInPlay);
    }

    public final void resetBallStates() {
        // The drawn count restarts at zero, and each spot is then set to Selected or Default by
        // the two filters below.
        drawCountView.setText("Drawn: " + 0);
        // reset selected balls
        List<KenoBall> selectedSpots = (List<KenoBall>) kenoGame.spots.stream()
                .filter(new ViewFilter(1))
                .collect(Collectors.toList());
        for (KenoBall ball : selectedSpots) {
            ball.setKenoBallState(BallState.Selected);
        }
        // reset non-selected balls
        List<KenoBall> unselectedSpots = (List<KenoBall>) kenoGame.spots.stream()
                .filter(new ViewFilter(2))
                .collect(Collectors.toList());
        for (KenoBall ball : unselectedSpots) {
            ball.setKenoBallState(BallState.Default);
        }
        updateButtons();
    }

    public final void updateSelectionCount() {
        selectionCountView.setText("Selected: " + kenoGame.picks.size());
    }

    @Override
    public final void onCardsChanged(ArrayList newCards) {
        animateDrawnBall(newCards);
    }

    public void clearSelections(View view) {
        // The board is reset before the picks are cleared. The final updateButtons then sees zero
        // picks and disables both buttons.
        clearResults();
        resetBallStates();
        for (KenoBall ball : kenoGame.picks) {
            ball.setKenoBallState(BallState.Default);
        }
        kenoGame.picks.clear();
        selectionCountView.setText("Selected: 0");
        updateButtons();
    }

    public void drawBalls(View view) {
        // The runnable is built once and used by both branches. If neither branch applies, nothing
        // runs.
        Runnable runAfterActions = new f(this, 27);
        if (canRepeat) {
            // On a repeat, the board and results are reset first, and the previous wagers are
            // replayed before the draw starts.
            onReset();
            resetWagersThen(runAfterActions);
        } else if (canStartDeal()) {
            runAfterActions.run();
        }
    }

    public void incrementWager(@NonNull View view) {
        if (view instanceof BaseButton) {
            BaseButton actionButton = (BaseButton) view;
            // Any wager already on the button is cancelled first. Ante then gets 1.0, and every
            // other type is passed with 0.
            super.onWagerCancelled(actionButton);
            double betAmount = 0;
            BetType wagerType = actionButton.wagerType;
            if (wagerType == BetType.Ante) {
                betAmount = 1.0;
            }
            currentGame.getPayout(betAmount, wagerType);
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult betResult) {
        if (!betResult.needsHandling()) {
            ArrayList<SavedState> cardStates;
            (cardStates = new ArrayList<>()).add(new SavedState(betResult.message, betResult.message.contains("$") ? 1 : 2));
            showResults(cardStates, betResult.summary, false);
        } else {
            showRoundMessage(betResult);
        }
    }

    @Override
    public final void onBetResolved(BetState betState) {
        updateButtons();
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // Unlike updateButtons, this enables Play and Clear without checking picks or the ante.
        playButton.setEnabled(true);
        clearButton.setEnabled(true);
        setDealEnabled(true);
        setFoldEnabled(false);
        table.clearWagerFlags();
    }

    @Override
    public final void onIdle() {}

    @Override
    public final void onPeekRequired() {}

    @Override
    public final void onReset() {
        // canRepeat is cleared so that the next drawBalls does not reset and replay wagers again.
        canRepeat = false;
        clearActiveButtons();
        clearResults();
        resetBallStates();
    }
}
