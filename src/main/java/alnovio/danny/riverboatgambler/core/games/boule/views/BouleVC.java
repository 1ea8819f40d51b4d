/*
 * Runs the boule table screen. onCreate wires fifteen board cells and their wager buttons to this
 * activity, binds each button to a bet type, and only then calls initGame. The spin button is
 * switched through the round: off at creation, when a deal may start and when cards update, on
 * when wager buttons are enabled, and on or off by each resolved bet's amount. onGameEvent turns
 * the spin outcome's ordinal into a wheel center image and a colored result circle.
 * resetWagersThen snapshots every wager button into bet groups and hands them to quickReplay.
 */
package alnovio.danny.riverboatgambler.core.games.boule.views;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.boule.BouleBoardCell;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.boule.PayoutInfo;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.ItemListener;
import app.state.ResultEvent;
import app.state.SpinListener;
import app.state.RoundResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as both item and spin listener, so the board cells, the wager buttons and the game's
 * spin events all call back into this one activity.
 */
public class BouleVC extends TableActivity implements ItemListener, SpinListener {

    // Result display
    public TextView centerResultText;
    /**
     * Its drawable is swapped on each spin result; it holds no image of its own until the first
     * onGameEvent.
     */
    public ImageView wheelCenterImage;
    // Spin button
    public BaseButton spinButton;
    // Wager buttons
    public BaseButton wager1Button,wager2Button,wager3Button,wager4Button,wager5Button,wager6Button,wager7Button,wager8Button,wager9Button,wagerHighButton,wagerOddButton,wagerBlackButton,wagerRedButton,wagerEvenButton,wagerLowButton;
    /**
     * Views that are not a BaseButton are ignored, so the cast below cannot fail. The base class
     * is told about the button through onWagerCancelled first, and then one minWager step is added
     * under the bet type stored on that button.
     */
    public void incrementWager(@NonNull View view) {
        if (!(view instanceof BaseButton)) return;

        BaseButton button = (BaseButton) view;
        super.onWagerCancelled(button);
        currentGame.addWager(minWager, button.wagerType);
    }

    /**
     * Every element of wagerButtons is cast to BaseButton, so an element of any other type would
     * throw ClassCastException here.
     */
    @Override public final void clearActiveButtons() {
        for (Object b : wagerButtons) ((BaseButton) b).resetWager();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGame(GameType.Boule);
        // The findViewById lookups below come after this call, which passes the layout that holds
        // these ids.
        setLayout(R.layout.view_boule);

        centerResultText = findViewById(R.id.centerCircleResult);
        // Stays hidden until onGameEvent first fills it and shows it.
        centerResultText.setVisibility(View.INVISIBLE);

        spinButton = findViewById(R.id.spinButton);
        ImageView wheel = findViewById(R.id.bouleWheel);
        wheelCenterImage = findViewById(R.id.bouleWheelCenterImage);
        // For each cell, this activity is added to the items list of both the cell and its wager
        // button, so it hears from either. The button is also kept in a field, because
        // setupBetButton and resetWagersThen both need it.
        BouleBoardCell cell1 = (BouleBoardCell) findViewById(R.id.bouleCell1);
        cell1.items.add(this);
        (wager1Button = cell1.getWagerButton()).items.add(this);
        BouleBoardCell cell2 = (BouleBoardCell) findViewById(R.id.bouleCell2);
        cell2.items.add(this);
        (wager2Button = cell2.getWagerButton()).items.add(this);
        BouleBoardCell cell3 = (BouleBoardCell) findViewById(R.id.bouleCell3);
        cell3.items.add(this);
        (wager3Button = cell3.getWagerButton()).items.add(this);
        BouleBoardCell cell4 = (BouleBoardCell) findViewById(R.id.bouleCell4);
        cell4.items.add(this);
        (wager4Button = cell4.getWagerButton()).items.add(this);
        BouleBoardCell cell5 = (BouleBoardCell) findViewById(R.id.bouleCell5);
        cell5.items.add(this);
        (wager5Button = cell5.getWagerButton()).items.add(this);
        BouleBoardCell cell6 = (BouleBoardCell) findViewById(R.id.bouleCell6);
        cell6.items.add(this);
        (wager6Button = cell6.getWagerButton()).items.add(this);
        BouleBoardCell cell7 = (BouleBoardCell) findViewById(R.id.bouleCell7);
        cell7.items.add(this);
        (wager7Button = cell7.getWagerButton()).items.add(this);
        BouleBoardCell cell8 = (BouleBoardCell) findViewById(R.id.bouleCell8);
        cell8.items.add(this);
        (wager8Button = cell8.getWagerButton()).items.add(this);
        BouleBoardCell cell9 = (BouleBoardCell) findViewById(R.id.bouleCell9);
        cell9.items.add(this);
        (wager9Button = cell9.getWagerButton()).items.add(this);
        BouleBoardCell cellHigh = (BouleBoardCell) findViewById(R.id.bouleCellHigh);
        cellHigh.items.add(this);
        (wagerHighButton = cellHigh.getWagerButton()).items.add(this);
        BouleBoardCell cellOdd = (BouleBoardCell) findViewById(R.id.bouleCellOdd);
        cellOdd.items.add(this);
        (wagerOddButton = cellOdd.getWagerButton()).items.add(this);
        BouleBoardCell cellBlack = (BouleBoardCell) findViewById(R.id.bouleCellBlack);
        cellBlack.items.add(this);
        (wagerBlackButton = cellBlack.getWagerButton()).items.add(this);
        BouleBoardCell cellRed = (BouleBoardCell) findViewById(R.id.bouleCellRed);
        cellRed.items.add(this);
        (wagerRedButton = cellRed.getWagerButton()).items.add(this);
        BouleBoardCell cellEven = (BouleBoardCell) findViewById(R.id.bouleCellEven);
        cellEven.items.add(this);
        (wagerEvenButton = cellEven.getWagerButton()).items.add(this);
        BouleBoardCell cellLow = (BouleBoardCell) findViewById(R.id.bouleCellLow);
        cellLow.items.add(this);
        (wagerLowButton = cellLow.getWagerButton()).items.add(this);

        // All fifteen buttons get identical arguments apart from the button itself and its bet
        // type.
        setupBetButton(wager1Button, BetType.BouleWager1, 114, true, true);
        setupBetButton(wager2Button, BetType.BouleWager2, 114, true, true);
        setupBetButton(wager3Button, BetType.BouleWager3, 114, true, true);
        setupBetButton(wager4Button, BetType.BouleWager4, 114, true, true);
        setupBetButton(wager5Button, BetType.BouleWager5, 114, true, true);
        setupBetButton(wager6Button, BetType.BouleWager6, 114, true, true);
        setupBetButton(wager7Button, BetType.BouleWager7, 114, true, true);
        setupBetButton(wager8Button, BetType.BouleWager8, 114, true, true);
        setupBetButton(wager9Button, BetType.BouleWager9, 114, true, true);
        setupBetButton(wagerHighButton, BetType.BouleWagerHigh, 114, true, true);
        setupBetButton(wagerOddButton, BetType.BouleWagerOdd, 114, true, true);
        setupBetButton(wagerBlackButton, BetType.BouleWagerBlack, 114, true, true);
        setupBetButton(wagerRedButton, BetType.BouleWagerRed, 114, true, true);
        setupBetButton(wagerEvenButton, BetType.BouleWagerEven, 114, true, true);
        setupBetButton(wagerLowButton, BetType.BouleWagerLow, 114, true, true);

        // The spin button starts off and stays off until enableWagerButtons or a positive
        // onBetResolved turns it on.
        spinButton.setEnabled(false);
        // Called last, so every button is already bound to its bet type when the game state is
        // restored from savedInstanceState.
        initGame(savedInstanceState);
    }

    @Override
    public final void onGameEvent(ResultEvent event) {
        int id = 0;
        // Any event whose kind is not a PayoutInfo throws ClassCastException here.
        PayoutInfo spin = (PayoutInfo) event.kind;
        // Each wheel slot has its own center image
        switch (spin.ordinal()) {
            case 0: id = R.drawable.boule_wheel_center_0; break;
            case 1: id = R.drawable.boule_wheel_center_1; break;
            case 2: id = R.drawable.boule_wheel_center_2; break;
            case 3: id = R.drawable.boule_wheel_center_3; break;
            case 4: id = R.drawable.boule_wheel_center_4; break;
            case 5: id = R.drawable.boule_wheel_center_5; break;
            case 6: id = R.drawable.boule_wheel_center_6; break;
            case 7: id = R.drawable.boule_wheel_center_7; break;
            case 8: id = R.drawable.boule_wheel_center_8; break;
            case 9: id = R.drawable.boule_wheel_center_9; break;
            case 10: id = R.drawable.boule_wheel_center_10; break;
            case 11: id = R.drawable.boule_wheel_center_11; break;
            case 12: id = R.drawable.boule_wheel_center_12; break;
            case 13: id = R.drawable.boule_wheel_center_13; break;
            case 14: id = R.drawable.boule_wheel_center_14; break;
            case 15: id = R.drawable.boule_wheel_center_15; break;
            case 16: id = R.drawable.boule_wheel_center_16; break;
            case 17: id = R.drawable.boule_wheel_center_17; break;
            case 18: id = R.drawable.boule_wheel_center_18; break;
            case 19: id = R.drawable.boule_wheel_center_19; break;
            case 20: id = R.drawable.boule_wheel_center_20; break;
            case 21: id = R.drawable.boule_wheel_center_21; break;
            case 22: id = R.drawable.boule_wheel_center_22; break;
            case 23: id = R.drawable.boule_wheel_center_23; break;
            case 24: id = R.drawable.boule_wheel_center_24; break;
            case 25: id = R.drawable.boule_wheel_center_25; break;
            case 26: id = R.drawable.boule_wheel_center_26; break;
            case 27: id = R.drawable.boule_wheel_center_27; break;
            case 28: id = R.drawable.boule_wheel_center_28; break;
            case 29: id = R.drawable.boule_wheel_center_29; break;
            case 30: id = R.drawable.boule_wheel_center_30; break;
            case 31: id = R.drawable.boule_wheel_center_31; break;
            case 32: id = R.drawable.boule_wheel_center_32; break;
            case 33: id = R.drawable.boule_wheel_center_33; break;
            case 34: id = R.drawable.boule_wheel_center_34; break;
            case 35: id = R.drawable.boule_wheel_center_35; break;
            case 36: id = R.drawable.boule_wheel_center_36; break;
        }
        wheelCenterImage.setImageResource(id);
        Log.i("BouleSpin", "Spun number " + spin.label());

        // Center circle
        int circleId = 0;
        String num = spin.label();

        centerResultText.setText(num);
        centerResultText.setVisibility(View.VISIBLE);

        // The circle color depends only on the ordinal. Ordinals 1, 10, 19 and 28 get yellow, and
        // the sixteen listed next get red. Every other value, including 0, gets black. For
        // example, ordinal 12 gives red and ordinal 2 gives black.
        switch (spin.ordinal()) {
            case 1: case 10: case 19: case 28: circleId = R.drawable.boule_center_circle_yellow; break;
            case 3: case 5: case 7: case 9: case 12: case 14: case 16: case 18: case 21: case 23: case 25: case 27: case 30: case 32: case 34: case 36: circleId = R.drawable.boule_center_circle_red; break;
            default: circleId = R.drawable.boule_center_circle_black; break;
        }
        centerResultText.setBackgroundResource(circleId);

        // Dynamically adjust text color based on label
        if (num.equals("5")) { // Yellow background needs dark text
            centerResultText.setTextColor(Color.BLACK); // Dark text
        } else { // Other numbers keep white
            centerResultText.setTextColor(Color.WHITE);
        }
    }

    /**
     * The spin button is disabled only when the base class allows the deal. When the base refuses,
     * the button is left as it was and false is returned.
     */
    @Override public final boolean canStartDeal() {
        if (!super.canStartDeal()) return false;
        spinButton.setEnabled(false);
        return true;
    }
    /**
     * No peek step exists for this game, so the callback is left empty.
     */
    @Override public final void onPeekRequired() {}
    /** The spin button is already disabled by canStartDeal. */
    @Override public final void onSpinStarted() {}
    /**
     * Marks a hand as in play from the start of the round.
     */
    @Override public final void onRoundStart() { handInPlay = true; }
    /**
     * The base buttons are enabled first, then spin is enabled and the table's wager flags are
     * cleared.
     */
    @Override public final void enableWagerButtons() { super.enableWagerButtons();
        spinButton.setEnabled(true); table.clearWagerFlags();
    }
    @Override
    public final void onCardsUpdated(Object obj, Hand dealer) { super.onCardsUpdated(obj, dealer); raiseControls();
        spinButton.setEnabled(false);
    }

    /**
     * Unresolved results are wrapped in a single SavedState, coded 2 when the message is empty and
     * 1 otherwise. For example, amount 10 with message "" gives SavedState(10, 2) and
     * showResults(list, "", false). Resolved results skip this and go straight to
     * showRoundMessage.
     */
    @Override public final void onRoundResult(Object obj, RoundResult result) {
        if (!result.isResolved()) {
            List<SavedState> results = new ArrayList<>();
            results.add(new SavedState(result.amount, result.message.isEmpty() ? 2 : 1));
            showResults(results, result.message, !result.message.isEmpty());
        } else showRoundMessage(result);
    }

    /**
     * Each ButtonState is built from its button at the moment of the call. The list order here,
     * with High, Low, Odd, Even, Red and Black after the nine numbers, is the order quickReplay
     * receives, and it differs from the setup order in onCreate.
     */
    @Override public final void resetWagersThen(Runnable callback) {
        List<BetGroup> bets = new ArrayList<>();
        //set wager lists
        bets.add(new BetGroup(BetType.BouleWager1, new ButtonState(wager1Button)));
        bets.add(new BetGroup(BetType.BouleWager2, new ButtonState(wager2Button)));
        bets.add(new BetGroup(BetType.BouleWager3, new ButtonState(wager3Button)));
        bets.add(new BetGroup(BetType.BouleWager4, new ButtonState(wager4Button)));
        bets.add(new BetGroup(BetType.BouleWager5, new ButtonState(wager5Button)));
        bets.add(new BetGroup(BetType.BouleWager6, new ButtonState(wager6Button)));
        bets.add(new BetGroup(BetType.BouleWager7, new ButtonState(wager7Button)));
        bets.add(new BetGroup(BetType.BouleWager8, new ButtonState(wager8Button)));
        bets.add(new BetGroup(BetType.BouleWager9, new ButtonState(wager9Button)));
        bets.add(new BetGroup(BetType.BouleWagerHigh, new ButtonState(wagerHighButton)));
        bets.add(new BetGroup(BetType.BouleWagerLow, new ButtonState(wagerLowButton)));
        bets.add(new BetGroup(BetType.BouleWagerOdd, new ButtonState(wagerOddButton)));
        bets.add(new BetGroup(BetType.BouleWagerEven, new ButtonState(wagerEvenButton)));
        bets.add(new BetGroup(BetType.BouleWagerRed, new ButtonState(wagerRedButton)));
        bets.add(new BetGroup(BetType.BouleWagerBlack, new ButtonState(wagerBlackButton)));

        // The array is sized from the list, fifteen entries, before it is passed with the
        // callback.
        quickReplay(bets.toArray(new BetGroup[0]), callback);
    }

    /**
     * Only a strictly positive amount enables spin. For example, 5.0 enables it, while 0.0 or a
     * negative amount disables it.
     */
    @Override public final void onBetResolved(BetState betState) {
        spinButton.setEnabled(betState.amount > 0.00);
    }
}
