/*
 * Drives the Red Dog table screen, which has three wagers: an ante, a bonus and a raise on the
 * first street button. Callbacks from the base TableActivity come in here. onTransition animates
 * the three spread cards, onCardsDiscarded marks the hand live and records the round's consecutive
 * flag, and acknowledge flips the middle card only if that flag is false. The deal button does
 * several jobs: canStartDeal disables it, onRevealRequired enables it again, and while handInPlay
 * is true dealActivities finishes the round instead of dealing. A raise comes from the first
 * street button or from onPeekRequired, and a positive raise ends the round in onBetResolved.
 */
package alnovio.danny.riverboatgambler.core.games.reddog.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.renroren.RenroRenRound;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import tasks.DelayedRunnable;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.List;

public class RedDogBonusVC extends TableActivity {

    public static final int initialState = 0;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;

    public TextView dealMessage;

    public BaseButton bonusButton;
    public BaseButton anteButton;
    public BaseButton firstStreetButton;

    /**
     * Copied from the round's consecutive flag in onCardsDiscarded. When it is true, acknowledge
     * leaves the middle card face down.
     */
    public boolean bonusWon = false;

    /*********************************************************
     * Class overrides
     ********************************************************/

    @Override
    public final void raiseControls() {

        // The base class runs first, so these elevations are set last and the three wager buttons
        // end up at Z 5 whatever super applied.
        super.raiseControls();

        bonusButton.setZ(5);
        anteButton.setZ(5);
        firstStreetButton.setZ(5);
    }

    @Override
    public final void onCardsUpdated(@Nullable Object context, @NonNull Hand h) {

        super.onCardsUpdated(context, h);
        raiseControls();
        // After cards change, the ante and bonus buttons are disabled so those wagers can't be
        // pressed mid-hand. The first street button stays as it was for the raise.
        bonusButton.setEnabled(false);
        anteButton.setEnabled(false);
    }

    @Override
    public final void resetWagersThen(Runnable onComplete) {

        List<BetGroup> wagerStates = new ArrayList<>();

        // Only the ante and bonus are replayed. The first street wager is left out, so a raise is
        // never carried into the next hand.
        wagerStates.add(new BetGroup(BetType.Ante, new ButtonState[] {new ButtonState(anteButton)}));
        wagerStates.add(new BetGroup(BetType.Bonus, new ButtonState[] {new ButtonState(bonusButton)}));

        quickReplay(wagerStates.toArray(new BetGroup[0]), onComplete);
    }

    @Override
    public final boolean canStartDeal() {
        if (super.canStartDeal()) {
            // Deal stays disabled while the spread is dealt; onRevealRequired turns it back on.
            dealButton.setEnabled(false);
            return true;
        }
        return false;
    }

    @Override
    public final void onRevealRequired() {
        // Once the spread's cards have landed, Deal (disabled by canStartDeal) draws the middle
        // card without a raise.
        setDealEnabled(true);
        super.onRevealRequired();
    }

    @Override
    public final void updateHandsRemaining() {

        super.updateHandsRemaining();

        // Posts a delayed task for this screen 2000 ms after the base class updates the
        // hands-remaining count.
        BaseApplication.postDelayed2(new DelayedRunnable(this, 1), 2000);
    }

    @Override
    public final void onCardsDiscarded(@Nullable Object context, @NonNull Hand h) {

        handInPlay = true;

        // Assumes currentGame is a RenroRenRound; any other round type would throw
        // ClassCastException here.
        bonusWon = ((RenroRenRound)currentGame).consecutive;
    }

    @Override
    public final void dealActivities(View view) {

        // While a hand is live, the deal button closes the round without a raise instead of
        // dealing (a raise closes it through its wager).
        if (handInPlay) {
            currentGame.finishRound2();
        }
        else super.dealActivities(view);
    }

    /**
     * Deals the three spread cards, placing the lower outer card in the first
     * slot and the higher one in the third.
     */
    @Override
    public final void onTransition(@Nullable Object c, @NonNull PayoutEvent e) {

        Hand h = e.hand;

        // With fewer than three community cards nothing is queued and no follow-up task runs.
        if (h.communityCards.size() < 3) {
            return;
        }

        Card card1 = h.communityCards.get(0);
        Card card2 = h.communityCards.get(1);
        Card card3 = h.communityCards.get(2);

        // Only the outer cards are compared, and a tie goes to the else branch in dealt order. For
        // example, if card1 has sortValue 12 and card3 has 5, card3 flies to playerCard1 and card1
        // to playerCard3.
        if (card1.sortValue() > card3.sortValue()) {
            pendingBets.add(playerCard3.buildDealAnimation(card1, gameType, true));
            pendingBets.add(playerCard1.buildDealAnimation(card3, gameType, true));
            // The middle card is built with createFlightAnimation and false, unlike the outer
            // cards' buildDealAnimation with true.
            pendingBets.add(playerCard2.createFlightAnimation(card2, gameType, false));
        }
        else {
            pendingBets.add(playerCard1.buildDealAnimation(card1, gameType, true));
            pendingBets.add(playerCard3.buildDealAnimation(card3, gameType, true));
            pendingBets.add(playerCard2.createFlightAnimation(card2, gameType, false));
        }

        // The queued flights play together, and the DelayedRunnable runs after them. pendingBets
        // is only added to here, never cleared.
        new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new DelayedRunnable(this, 0));
    }

    public void incrementWager(@NonNull View view) {

        if (view instanceof BaseButton) {

            BaseButton button = (BaseButton)view;

            // Any wager already on this button is cancelled first, so a press replaces the wager
            // rather than adding to it.
            super.onWagerCancelled(button);

            BetType target = button.wagerType;

            // Stays 0.0 for any bet type other than the three below.
            double initialWager = 0.0;

            if (target == BetType.Bonus) {
                // The bonus goes in at the table maximum, while the ante and the raise go in at
                // the minimum.
                initialWager = maxWager;
            }
            else if (target == BetType.Ante) {
                initialWager = minWager;
            }
            else if (target == BetType.FirstStreet) {
                initialWager = minWager;
            }

            // A view that is not a BaseButton reaches no code here and places nothing.
            currentGame.getPayout(initialWager, target);
        }
    }

    @Override
    public final void onRoundResult(@Nullable Object context, @NonNull RoundResult r) {

        // Status 0 only updates the spread message; no results are shown.
        if (r.status == 0) {
            dealMessage.setText(r.dealText);
        }
        else if (!r.hasMessage()) {

            ArrayList<SavedState> results = new ArrayList<>();

            // The outcome is styled with flair 1 when its text contains "$" or "Push", and 2
            // otherwise. For example, "Push" gives 1.
            int flair = (r.outcome.contains("$"))
                    || r.outcome.contains("Push")
                    ? 1
                    : 2;

            results.add(new SavedState(r.outcome, flair));

            // A second results row, always with flair 1, is added only when extraOutcome is
            // non-empty.
            if (!r.extraOutcome.isEmpty()) {
                results.add(new SavedState(r.extraOutcome, 1));
            }

            showResults(results, r.detail, false);
        }
        else {
            showRoundMessage(r);
        }
    }

    @Override
    public final void onBetResolved(@NonNull BetState e) {

        double anteAmount = table.getWagerTotal(BetType.Ante);

        // Deal is enabled only while an ante is on the table, re-checked on each resolved bet.
        setDealEnabled(anteAmount > 0);

        // A positive first street wager is the raise, and it ends the round at once. A zero-amount
        // event does not.
        if (e.type == BetType.FirstStreet && e.amount > 0) {
            currentGame.endRound();
        }
    }

    @Override
    public final void acknowledge(@NonNull GameContext e) {

        if (!bonusWon) {
            playerCard2.flip(true, gameType, null);
        }

        // complete is called whether or not the card was flipped, so the game moves on in both
        // cases.
        e.complete();
    }

    @Override
    public final void onChange(@Nullable Object context, @NonNull WagerEvent e) {
        // Animates the ante button whatever wager the event is for.
        animateWager(anteButton, e.amount);
    }

    @Override
    public final void enableWagerButtons() {

        super.enableWagerButtons();

        dealButton.setText("Deal");

        setDealEnabled(true);
        setFoldEnabled(false);

        // Deal is set on and fold off, and the base class's wager flags are cleared for the next
        // hand.
        table.clearWagerFlags();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The game type is set before the layout; then views are looked up, buttons and cards
        // registered, and initGame runs last so every field it may use is assigned.
        setGame(GameType.RedDog);
        setLayout(R.layout.view_red_dog_bonus);

        BoardView boardView = findViewById(R.id.gameBoard);

        playerCard1 = boardView.getPlayerCard1();
        playerCard2 = boardView.getPlayerCard2();
        playerCard3 = boardView.getPlayerCard3();

        dealMessage = findViewById(R.id.dealMessage);
        dealMessage.setText("");

        anteButton = findViewById(R.id.wagerButton1);
        bonusButton = findViewById(R.id.wagerButton2);
        firstStreetButton = findViewById(R.id.wagerButton3);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 58, true, true);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 27, false, false);

        addCard(playerCard1, null, 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(playerCard3, null, 2, false);

        initGame(savedInstanceState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        // Uses the same key that onSaveInstanceState writes. onCreate has already assigned
        // dealMessage by this point.
        dealMessage.setText(savedInstanceState.getString("spreadMessage"));
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putString("spreadMessage", dealMessage.getText().toString());
    }

    @Override
    public final void onPeekRequired() {

        // A raise is placed only while the game is locked; otherwise nothing happens.
        if (!currentGame.isLocked) {
            return;
        }

        // Goes through incrementWager, so the raise is the table minimum.
        incrementWager(firstStreetButton);
    }

    @Override
    public final void onCardHeld(PlayingCardView card, Card c) {

        // Only holding the third card triggers the raise; the other two cards do nothing.
        if (card == playerCard3) {
            onPeekRequired();
        }
    }

    @Override
    public final void endHand() {

        super.endHand();

        dealMessage.setText("");
    }
}
