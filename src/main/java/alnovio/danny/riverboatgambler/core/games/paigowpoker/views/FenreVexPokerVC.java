/*
 * Runs a card-table screen where the player's seven pool cards are split into a five-card high row
 * and a two-card low row, played against the dealer's seven cards, with ante and bonus wagers.
 * onCreate picks a layout from the stored handedness preference, binds every card and wager view,
 * and registers the cards with addCard. The FenreVexCardMover in controller holds the selection,
 * input and house-way flags that several callbacks read and that onReset clears between rounds.
 * Callbacks from the base table and current game drive the round: holding the last pool card leads
 * to onPeekRequired, a two-card discard reveals the hands, onChipsChanged submits a split to the
 * game, and onRoundResult builds the list of outcomes to show.
 */
package alnovio.danny.riverboatgambler.core.games.paigowpoker.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.MessageDialog;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.game.SavedState;
import app.game.tasks.FenreVexCardMover;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import records.GameRecord;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.TimeEvent;
import app.display.RiverboatDatabaseHelper;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import casino.filters.HandProvider;
import casino.filters.BetListener;
import casino.filters.FenreVexHandSplit;
import craps.BetMatcher;
import fenrevex.deal.FenreVexDealTask;

import java.util.ArrayList;

public class FenreVexPokerVC extends TableActivity implements HandProvider {
    /**
     * Created in onCreate only on a fresh start, otherwise in onRestoreInstanceState.
     * raiseControls checks it for null, while the other methods use it directly.
     */
    public FenreVexCardMover controller;
    public BaseButton anteButton;
    public BaseButton bonusButton;
    public BaseButton playHouseWayButton;
    /**
     * Format for the remaining-count line added to the instructions dialog in onPeekRequired; it
     * is given one int argument.
     */
    public String instructionFormat = "";
    /**
     * Loaded from a string resource in setupLayout and shown when a submitted split fails isValid.
     */
    public String invalidHandMessage = "";

    /**
     * Hand slots are five high and two low cards per side; getHands returns them in that order,
     * high before low.
     */
    public PlayingCardView
            playerHighCard1, playerHighCard2, playerHighCard3, playerHighCard4, playerHighCard5,
            playerLowCard1, playerLowCard2,
            dealerHighCard1, dealerHighCard2, dealerHighCard3, dealerHighCard4, dealerHighCard5,
            dealerLowCard1, dealerLowCard2;
    public PlayingCardView playerPoolCard1, playerPoolCard2, playerPoolCard3, playerPoolCard4,
            playerPoolCard5, playerPoolCard6, playerPoolCard7;

    /**
     * Assigned in the static initializer rather than at the declaration, so Java does not treat it
     * as a compile-time constant.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }


    /**
     * The preference record is looked up by gameType after setGame runs, and its rightHandedMode
     * flag chooses between the right and left layouts.
     */
    public void setupLayout() {
        setGame(GameType.FenreVexPoker);

        GameRecord gameData = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);
        if (gameData.rightHandedMode)
            setLayout(R.layout.view_pai_gow_poker_right);
        else
            setLayout(R.layout.view_pai_gow_poker_left);
        invalidHandMessage = BaseApplication.getStringById(R.string.invalid_pai_gow_hand_message_body);

    }

    /**
     * Each of the seven dealer card views is flipped with true and no callback, and complete is
     * called straight after the flip calls, with nothing passed to wait on.
     */
    @Override
    public final void acknowledge(GameContext result) {
        dealerHighCard1.flip(true, gameType, null);
        dealerHighCard2.flip(true, gameType, null);
        dealerHighCard3.flip(true, gameType, null);
        dealerHighCard4.flip(true, gameType, null);
        dealerHighCard5.flip(true, gameType, null);
        dealerLowCard1.flip(true, gameType, null);
        dealerLowCard2.flip(true, gameType, null);
        result.complete();
    }

    @Override
    public final void onBetResolved(BetState betResult) {
        // The deal button is enabled only for a positive resolved amount; zero or less disables
        // it.
        setDealEnabled(betResult.amount > 0.0);
    }

    @Override
    public final void onTimeEvent(TimeEvent event) {
        // Only a timestamp of exactly 2 enables dealing; every other value disables it.
        setDealEnabled(event.timestamp == 2L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupLayout must run before the findViewById calls, because the views are looked up in
        // the layout it sets.
        setupLayout();

        anteButton = (BaseButton) findViewById(R.id.anteWagerButton);
        bonusButton = (BaseButton) findViewById(R.id.bonusWagerButton);
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 38, true, true);

        playerHighCard1 = (PlayingCardView) findViewById(R.id.playerHighCard1);
        playerHighCard2 = (PlayingCardView) findViewById(R.id.playerHighCard2);
        playerHighCard3 = (PlayingCardView) findViewById(R.id.playerHighCard3);
        playerHighCard4 = (PlayingCardView) findViewById(R.id.playerHighCard4);
        playerHighCard5 = (PlayingCardView) findViewById(R.id.playerHighCard5);
        playerLowCard1 = (PlayingCardView) findViewById(R.id.playerLowCard1);
        playerLowCard2 = (PlayingCardView) findViewById(R.id.playerLowCard2);
        dealerHighCard1 = (PlayingCardView) findViewById(R.id.dealerHighCard1);
        dealerHighCard2 = (PlayingCardView) findViewById(R.id.dealerHighCard2);
        dealerHighCard3 = (PlayingCardView) findViewById(R.id.dealerHighCard3);
        dealerHighCard4 = (PlayingCardView) findViewById(R.id.dealerHighCard4);
        dealerHighCard5 = (PlayingCardView) findViewById(R.id.dealerHighCard5);
        dealerLowCard1 = (PlayingCardView) findViewById(R.id.dealerLowCard1);
        dealerLowCard2 = (PlayingCardView) findViewById(R.id.dealerLowCard2);
        playerPoolCard1 = (PlayingCardView) findViewById(R.id.playerPoolCard1);
        playerPoolCard2 = (PlayingCardView) findViewById(R.id.playerPoolCard2);
        playerPoolCard3 = (PlayingCardView) findViewById(R.id.playerPoolCard3);
        playerPoolCard4 = (PlayingCardView) findViewById(R.id.playerPoolCard4);
        playerPoolCard5 = (PlayingCardView) findViewById(R.id.playerPoolCard5);
        playerPoolCard6 = (PlayingCardView) findViewById(R.id.playerPoolCard6);
        playerPoolCard7 = (PlayingCardView) findViewById(R.id.playerPoolCard7);
        playHouseWayButton = (BaseButton) findViewById(R.id.playHousewayButton);
        // Pool cards are registered without a frame view, while each hand slot is paired with its
        // frame; player views share the arguments 2 and true, dealer views 1 and false.
        addCard(playerPoolCard1, null, 2, true);
        addCard(playerPoolCard2, null, 2, true);
        addCard(playerPoolCard3, null, 2, true);
        addCard(playerPoolCard4, null, 2, true);
        addCard(playerPoolCard5, null, 2, true);
        addCard(playerPoolCard6, null, 2, true);
        addCard(playerPoolCard7, null, 2, true);
        addCard(playerHighCard1, findViewById(R.id.playerHighFrame1), 2, true);
        addCard(playerHighCard2, findViewById(R.id.playerHighFrame2), 2, true);
        addCard(playerHighCard3, findViewById(R.id.playerHighFrame3), 2, true);
        addCard(playerHighCard4, findViewById(R.id.playerHighFrame4), 2, true);
        addCard(playerHighCard5, findViewById(R.id.playerHighFrame5), 2, true);
        addCard(playerLowCard1, findViewById(R.id.playerLowFrame1), 2, true);
        addCard(playerLowCard2, findViewById(R.id.playerLowFrame2), 2, true);
        addCard(dealerHighCard1, findViewById(R.id.dealerHighFrame1), 1, false);
        addCard(dealerHighCard2, findViewById(R.id.dealerHighFrame2), 1, false);
        addCard(dealerHighCard3, findViewById(R.id.dealerHighFrame3), 1, false);
        addCard(dealerHighCard4, findViewById(R.id.dealerHighFrame4), 1, false);
        addCard(dealerHighCard5, findViewById(R.id.dealerHighFrame5), 1, false);
        addCard(dealerLowCard1, findViewById(R.id.dealerLowFrame1), 1, false);
        addCard(dealerLowCard2, findViewById(R.id.dealerLowFrame2), 1, false);
        // On a restore the mover is not built here, so controller stays null through initGame
        // until onRestoreInstanceState, which Android calls after onStart.
        if (savedInstanceState == null)
            controller = new FenreVexCardMover(this, gameType);
        initGame(savedInstanceState);
    }

    /**
     * Picking up the last pool card shows the instructions and enables the house way button.
     */
    @Override
    public void onCardHeld(PlayingCardView cardView, Card card) {
        // Only the seventh pool card view triggers this; holding any other card does nothing here.
        if(cardView == playerPoolCard7)
            onPeekRequired();
    }

    @Override
    public final void onRestoreInstanceState(Bundle instanceState) {
        super.onRestoreInstanceState(instanceState);
        // A fresh mover replaces any earlier one. Because inputEnabled is assigned inside the
        // condition, the logo is raised to 100 only when a hand was in play.
        controller = new FenreVexCardMover(this, gameType);
        controller.resetCardElevations();
        if ((controller.inputEnabled = handInPlay))
            logoView.setZ(100f);
    }

    @Override
    public final void onCardsDiscarded(Object source, Hand cards) {
        // Only a discarded hand with capacity 2 marks the hand as in play and starts the reveal;
        // other capacities are ignored.
        if (cards.capacity == 2) {
            handInPlay = true;
            controller.animateHandReveal(currentGame);
        }
    }

    public void playHouseWay(View view) {
        // Both buttons are disabled before the mover plays the hand, so neither can be pressed
        // again while it runs.
        dealButton.setEnabled(false);
        playHouseWayButton.setEnabled(false);
        controller.playPlayerHand(currentGame);
    }

    @Override
    public final void onPeekRequired() {
        playHouseWayButton.setEnabled(true);
        String instructionsMessageBody;
        final GameRecord gameData = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

        // The counter is incremented and saved before the message is built, so remaining is
        // counted after this showing. From 0 it becomes 1 and remaining is 2, so the line is
        // appended; from 2 it becomes 3, and the line is left off because the counter is no longer
        // below 3. The dialog therefore appears at most three times across saved sessions, and
        // never while the game is locked.
        if (!currentGame.isLocked && gameData.fenreVexInstructionsCounter < 3) {
            gameData.fenreVexInstructionsCounter++;
            gameData.save();
            int remaining = 3 - gameData.fenreVexInstructionsCounter;
            String instructionMessage3 = String.format(instructionFormat, remaining);
            // Any gameType other than FenreVexPoker gets the alternate instructions text.
            if (gameType == GameType.FenreVexPoker) {
                instructionsMessageBody = BaseApplication.getStringById(R.string.pai_gow_instructions_message_body) + (gameData.fenreVexInstructionsCounter < 3 ? "\n\n" + instructionMessage3 : "");
            } else {
                instructionsMessageBody = BaseApplication.getStringById(R.string.face_up_pai_gow_instructions_message_body) + (gameData.fenreVexInstructionsCounter < 3 ? "\n\n" + instructionMessage3 : "");
            }

            new MessageDialog(this, BaseApplication.getStringById(R.string.pai_gow_instructions_message_title), instructionsMessageBody).show();


        }
        // onRevealRequired runs whether or not the dialog was shown. A locked game then plays the
        // house way at once, with no input from the player.
        onRevealRequired();
        if (currentGame.isLocked) {
            playHouseWay(playHouseWayButton);
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // After the base update, FenreVexDealTask with mode 0 is posted to run 1500 ms later.
        BaseApplication.postDelayed2(new FenreVexDealTask(this, 0), 1500L);
    }

    @Override
    public final ArrayList getHands(int id) {
        final ArrayList<PlayingCardView> hands = new ArrayList<>();
        switch (id) {
            case 1:
                hands.add(playerHighCard1);
                hands.add(playerHighCard2);
                hands.add(playerHighCard3);
                hands.add(playerHighCard4);
                hands.add(playerHighCard5);
                hands.add(playerLowCard1);
                hands.add(playerLowCard2);
                break;
            case 2:
                hands.add(dealerHighCard1);
                hands.add(dealerHighCard2);
                hands.add(dealerHighCard3);
                hands.add(dealerHighCard4);
                hands.add(dealerHighCard5);
                hands.add(dealerLowCard1);
                hands.add(dealerLowCard2);
                break;
            case 3:
                hands.add(playerPoolCard1);
                hands.add(playerPoolCard2);
                hands.add(playerPoolCard3);
                hands.add(playerPoolCard4);
                hands.add(playerPoolCard5);
                hands.add(playerPoolCard6);
                hands.add(playerPoolCard7);
                break;
        }
        return hands;
    }

    @Override
    public final void onChipsChanged(FenreVexHandSplit hand) {
        // Recomputed on every submission and read by onReset to decide whether the logo is raised.
        elevated = hand.highResult == 16;
        // Once the house way has been played the split is submitted without the validity check;
        // otherwise an invalid split opens the check-hands dialog, whose OK runs FenreVexDealTask
        // with mode 2.
        if (controller.houseWayCompleted || hand.isValid()) {
            ((BetListener) currentGame).onBetPlaced(hand);
            raiseControls();
        } else
            new MessageDialog(this, BaseApplication.getStringById(R.string.check_hands_message_title), invalidHandMessage, "OK", new FenreVexDealTask(this, 2)).show();
    }

    /**
     * Written by onChipsChanged and read by onReset.
     */
    public boolean elevated = false;

    @Override
    public final void raiseControls() {
        super.raiseControls();
        if(controller != null)
            controller.resetCardElevations();
        // The logo is set to 150 after the base method runs; callers that want it lower reset it
        // afterwards, as onCardsUpdated does.
        logoView.setZ(150f);
    }

    @Override
    public void onWagerCancelled(BaseButton button) {
        super.onWagerCancelled(button);
        // Ante maps to minWager, Bonus to maxWager and any other type to 0.0; the value goes to
        // getPayout with the button's wager type.
        double delta = button.wagerType == BetType.Ante ?
                minWager : button.wagerType == BetType.Bonus ? maxWager : 0.0;
        currentGame.getPayout(delta, button.wagerType);
    }

    public void incrementWager(@NonNull View anteWager) {
        // Views that are not a BaseButton are ignored.
        if (anteWager instanceof BaseButton)
            onWagerCancelled((BaseButton) anteWager);
    }

    @Override
    public void onRoundResult(Object source, RoundResult roundResult) {
        // A message result is shown on its own and no outcome list is built.
        if (roundResult.isMessage()) {
            showRoundMessage(roundResult);
        } else {
            final ArrayList<SavedState> states = new ArrayList<>();
            // The check is case-sensitive: a result containing "Player" or "Push" is tagged 1,
            // anything else 2, so "Dealer wins" is tagged 2.
            states.add(new SavedState(roundResult.firstResult, roundResult.firstResult.contains("Player") || roundResult.firstResult.contains("Push") ? 1 : 2));
            states.add(new SavedState(roundResult.secondResult, roundResult.secondResult.contains("Player") || roundResult.secondResult.contains("Push") ? 1 : 2));
            // The push entry is added only when its text is not empty, so the list holds two or
            // three states.
            if (!roundResult.pushResult.isEmpty())
                states.add(new SavedState(roundResult.pushResult, 1));
            // boardSplit is true only when at least two of the states match BetMatcher(26).
            boolean boardSplit = states.stream().filter(new BetMatcher(26)).count() >= 2;
            showResults(states, roundResult.summary, boardSplit);
        }
    }

    @Override
    public void onCardsUpdated(Object source, Hand cards) {
        super.onCardsUpdated(source, cards);
        // Only a capacity-1 update locks the table. raiseControls sets the logo to 150, and the
        // next line lowers it to 100, so that order decides the final height.
        if (cards.capacity == 1) {
            setDealEnabled(false);
            dealButton.setButtonRole(74);
            raiseControls();
            logoView.setZ(100f);

            // Wagers can no longer be changed once this update arrives.
            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);
        }
    }

    @Override
    public final void dealActivities(View view) {
        // While the bonus bet is unavailable, the deal button finishes the player's hand through
        // the mover with the primary hand's tracker instead of starting a new deal.
        if (!isBonusBetAvailable()) {
            dealButton.setEnabled(false);
            playHouseWayButton.setEnabled(false);
            controller.completePlayerHand(currentGame.primaryHand.tracker);
        } else super.dealActivities(view);
    }

    @Override
    public final void onReset() {
        super.onReset();
        // The mover's selection and house-way flags are cleared so nothing from the previous round
        // carries into the next one.
        controller.selectedSource = null;
        controller.selectedTarget = null;
        controller.houseWayPending = Boolean.FALSE;
        controller.inputEnabled = false;
        controller.houseWayCompleted = false;
        controller.resetCardElevations();
        dealButton.setButtonRole(62);
        // elevated is not cleared here, so it keeps its value until the next onChipsChanged.
        if (elevated)
            logoView.setZ(150f);

        setDealEnabled(true);
        setFoldEnabled(false);
        playHouseWayButton.setEnabled(false);
        table.reset();
    }

    @Override
    public void resetWagersThen(Runnable runnable) {
        // Ante is queued before bonus, each as a group of one button state, and the runnable is
        // passed to quickReplay with them.
        final ArrayList<BetGroup> wagerQueue = new ArrayList<>();
        wagerQueue.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        wagerQueue.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));
        quickReplay(wagerQueue.toArray(new BetGroup[0]), runnable);

    }

    @Override
    public boolean canStartDeal() {
        // The deal button is disabled only when the base check passes, which stops a second press
        // from starting another deal.
        if (!super.canStartDeal())
            return false;
        dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void onRefresh() {
        // Wagers are refunded and the hand cleared before the dialog, whose button runs
        // FenreVexDealTask with mode 1.
        table.settleAllWagers();
        // Clearing handInPlay also means a later onRestoreInstanceState leaves the mover's input
        // disabled.
        handInPlay = false;
        MessageDialog dialog = new MessageDialog(this, "Unexpected Error Has Occurred", "An error has occurred. Please be assured I am trying to resolve it.\n\n" +
                "If you have any details, please reach out to me using \"Send Feedback\".\n\n" +
                "Your wagers have been refunded and the game will need to be restarted.", "Ok", new FenreVexDealTask(this, 1));
        // style is set before show so the dialog opens with it.
        dialog.style = 2;
        dialog.show();

    }
}
