/*
 * Runs the TalreVan table screen. It picks a left- or right-handed layout from saved preferences,
 * wires five wager buttons and the thumbs-up and thumbs-down choice buttons, and binds two dealer
 * and three player card views from the board. Dealt cards arrive through onTransition. The hand's
 * capacity (1 for dealer, 2 for player) and its card count pick the view, and the deal animations
 * gather in pendingBets until the third player card starts them. onPeekRequired enables and pulses
 * the thumbs buttons, talreVanChoice settles the bonus and ends the round, and endHand stops the
 * pulsing. The isFlashing flag is saved under "isFlashing" so the pulsing resumes after the
 * activity is recreated.
 */
package alnovio.danny.riverboatgambler.core.games.talrevan.views;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import actions.ButtonResultAction;
import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import app.core.BaseApplication;
import app.talrevan.dispatch.TalreVanAction;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.RoundResult;
import app.state.WagerEvent;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;

import events.DealEvent;

import java.util.ArrayList;
import java.util.Arrays;

public class TalreVanVC extends TableActivity {
    public PlayingCardView dealerCard1, dealerCard2, playerCard1, playerCard2, playerCard3;
    public BaseButton bonusButton, jackpotButton, thumbsUpButton, thumbsDownButton, firstStreetButton, secondStreetButton, thirdStreetButton;
    /**
     * Set by startFlashing, cleared by endHand, and stored in saved state so the pulsing can
     * restart after recreation.
     */
    public boolean isFlashing = false;
    public final static int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGame(GameType.TalreVan);

        // setup views
        if (RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).rightHandedMode) {
            setLayout(R.layout.view_let_it_ride_right);
        }
        else {
            setLayout(R.layout.view_let_it_ride_left);
        }

        // Both thumbs buttons start disabled; only onPeekRequired turns them on.
        thumbsUpButton = findViewById(R.id.thumbsUpButton);
        thumbsUpButton.setEnabled(false);
        thumbsUpButton.updateLabel();
        thumbsDownButton = findViewById(R.id.thumbsDownButton);
        thumbsDownButton.setEnabled(false);
        thumbsDownButton.updateLabel();
        bonusButton = findViewById(R.id.wagerButton1);
        jackpotButton = findViewById(R.id.wagerButton2);
        firstStreetButton = findViewById(R.id.wagerButton3);
        secondStreetButton = findViewById(R.id.wagerButton4);
        thirdStreetButton = findViewById(R.id.wagerButton5);

        setupBetButton(bonusButton, BetType.Bonus, 58, true, true);
        setupBetButton(jackpotButton, BetType.ProgressiveJackpotBonus, 37, true, true);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 35, true, true);
        setupBetButton(secondStreetButton, BetType.SecondStreet, 36, true, true);
        setupBetButton(thirdStreetButton, BetType.ThirdStreet, 59, true, true);

        BoardView communityView = findViewById(R.id.gameBoard);
        dealerCard1 = communityView.getDealerCard1();
        dealerCard2 = communityView.getDealerCard2();
        playerCard1 = communityView.getPlayerCard1();
        playerCard2 = communityView.getPlayerCard2();
        playerCard3 = communityView.getPlayerCard3();

        // Dealer cards are added with 1 and player cards with 2. These match the hand.capacity
        // values that onTransition and onCardsUpdated read to tell the two hands apart.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);

        // initGame runs last, after every bet button and card view is registered.
        initGame(savedInstanceState);
    }

    @Override
    public final void onChange(Object sender, WagerEvent args) {
        // Only the first wager button that matches the event gets the action. If none matches, the
        // event is ignored.
        wagerButtons.stream()
                .filter(new FilterPredicate(args, 16))
                .findFirst()
                .ifPresent(new ButtonResultAction(1, this, args));
    }

    @Override
    public final void onWagerCleared(BaseButton betButton) {
        super.onWagerCleared(betButton);
        BetType s = betButton.wagerType;
        BetType betType = BetType.FirstStreet;
        // Clearing any one street wager calls placeBet for the other two streets. For example,
        // clearing SecondStreet places FirstStreet and ThirdStreet.
        if (s == betType) {
            currentGame.placeBet(BetType.SecondStreet);
            currentGame.placeBet(BetType.ThirdStreet);
        }
        else if (s == BetType.SecondStreet) {
            currentGame.placeBet(betType);
            currentGame.placeBet(BetType.ThirdStreet);
        }
        else if (s == BetType.ThirdStreet) {
            currentGame.placeBet(betType);
            currentGame.placeBet(BetType.SecondStreet);
        }
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();
        // After the base raise, all five wager buttons get z 5.
        bonusButton.setZ(5);
        jackpotButton.setZ(5);
        thirdStreetButton.setZ(5);
        firstStreetButton.setZ(5);
        secondStreetButton.setZ(5);
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);
        // A dealer-hand update (capacity 1) raises the controls and locks every wager button for
        // the rest of the hand.
        if (hand.capacity == 1) {
            raiseControls();
            // disable all bet buttons
            bonusButton.setEnabled(false);
            jackpotButton.setEnabled(false);
            firstStreetButton.setEnabled(false);
            secondStreetButton.setEnabled(false);
            thirdStreetButton.setEnabled(false);
        }
    }

    @Override
    public final void resetWagersThen(Runnable function) {
        ArrayList<BetGroup> quickBetGroups = new ArrayList<>();
        quickBetGroups.add(new BetGroup(BetType.ProgressiveJackpotBonus, new ButtonState[]{new ButtonState(jackpotButton)}));
        quickBetGroups.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));
        // The three street buttons replay as one group. The second and third carry their own bet
        // types, so each street is restored to its own button.
        quickBetGroups.add(new BetGroup(BetType.FirstStreet, new ButtonState[]{new ButtonState(firstStreetButton), new ButtonState(secondStreetButton, BetType.SecondStreet), new ButtonState(thirdStreetButton, BetType.ThirdStreet)}));
        quickReplay(quickBetGroups.toArray(new BetGroup[0]), function);
    }

    @Override
    public final boolean canStartDeal() {
        if (super.canStartDeal()) {
            // When the deal is allowed, the table state is set to Ante and the deal button is
            // locked. On false, nothing changes.
            table.state = BetType.Ante;
            dealButton.setEnabled(false);
            return true;
        }
        return false;
    }

    public final void startFlashing() {
        // Alpha is reset to 1 because endHand leaves both buttons at 0.4.
        isFlashing = true;
        // thumbs up animation
        thumbsUpButton.setAlpha(1f);
        Animation thumbsUpAnimation;
        (thumbsUpAnimation = new AlphaAnimation(0.4f, 1.0f)).setDuration(500L);
        thumbsUpAnimation.setRepeatCount(Animation.INFINITE);
        thumbsUpAnimation.setRepeatMode(2);
        thumbsUpButton.startAnimation(thumbsUpAnimation);
        // thumbs down animation
        thumbsDownButton.setAlpha(1f);
        Animation thumbsDownAnimation;
        (thumbsDownAnimation = new AlphaAnimation(0.4f, 1.0f)).setDuration(500L);
        thumbsDownAnimation.setRepeatCount(Animation.INFINITE);
        thumbsDownAnimation.setRepeatMode(2);
        thumbsDownButton.startAnimation(thumbsDownAnimation);
    }

    @Override
    public final void onPlayerEvent(DealEvent args) {
        // A player event turns the first dealer card face up.
        dealerCard1.flip(true, gameType, null);
    }

    @Override
    public final void onCardTapped(PlayingCardView cardView) {
        clearResults();
        // Only a face-down view that holds a card is flipped, and only while a hand is in play.
        if (handInPlay && cardView.cardRef != null && cardView.faceDown) {
            cardView.flip(true, gameType, null);
        }
    }

    @Override
    public final void onPayout(PayoutEvent args) {
        // Both dealer cards are shown before the payout runs.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        args.run();
    }

    @Override
    public final void endHand() {
        super.endHand();
        thumbsUpButton.clearAnimation();
        thumbsUpButton.clearFocus();
        // Alpha 0.4 matches the start of the pulse, leaving the buttons at their dimmed level once
        // the animation is cleared.
        thumbsUpButton.setAlpha(0.4f);
        thumbsDownButton.clearAnimation();
        thumbsDownButton.clearFocus();
        thumbsDownButton.setAlpha(0.4f);
        isFlashing = false;
        thumbsDownButton.setEnabled(false);
        thumbsUpButton.setEnabled(false);
        setDealEnabled(true);
        setFoldEnabled(false);
        table.clearWagerFlags();
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        // Only the player hand (capacity 2) marks the hand as in play and locks the deal button.
        if (hand.capacity == 2) {
            handInPlay = true;
            setDealEnabled(false);
        }
    }

    @Override
    public final void dealActivities(View view) {
        // While the table state is any of the three streets, pressing deal ends the round instead
        // of dealing.
        if (Arrays.asList(new BetType[]{BetType.FirstStreet, BetType.SecondStreet, BetType.ThirdStreet}).contains(table.state)) {
            currentGame.endRound();
            return;
        }
        super.dealActivities(view);
    }

    public void talreVanChoice(View view) {
        BetType wagerType = table.state;
        // Thumbs down resolves the bonus for the current state with false. Thumbs up resolves
        // nothing. Both end the round.
        if (view == thumbsDownButton) {
            table.resolveBonus(wagerType, false);
        }
        currentGame.endRound();
    }

    @Override
    public final void onBetResolved(BetState betState) {
        // Deal is only enabled when no hand is in play and the FirstStreet wager is above zero.
        setDealEnabled(!handInPlay && table.getWagerTotal(BetType.FirstStreet) > 0);
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult s) {
        if (!s.needsHandling()) {
            ArrayList<SavedState> cardStates = new ArrayList<>();
            // The outcome line gets style 1 for money or a push, and style 2 otherwise. The bonus
            // and jackpot lines are added only when non-empty, always with style 1, so neither
            // text may be null.
            cardStates.add(new SavedState(s.outcomeText, s.outcomeText.contains("$") || s.outcomeText.contains("Push") ? 1 : 2));
            if (!s.bonusText.isEmpty()) {
                cardStates.add(new SavedState(s.bonusText, 1));
            }
            if (!s.jackpotText.isEmpty()) {
                cardStates.add(new SavedState(s.jackpotText, 1));
            }
            showResults(cardStates, s.netWinText, false);
        } else {
            showRoundMessage(s);
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // Posts a TalreVanAction one second after the base count update.
        BaseApplication.postDelayed2(new TalreVanAction(this, 1), 1000L);
    }

    @Override
    public final PlayingCardView getAcePeekCard() {
        return playerCard2;
    }

    /**
     * Picks the view from capacity and card count. For example, a player hand with 3 cards maps to
     * playerCard3, which starts the flight queue. Counts outside 1–2 for the dealer or 1–3 for the
     * player select no view and add nothing.
     */
    @Override
    public final void onTransition(Object sender, PayoutEvent args) {
        PlayingCardView targetCardView = null;
        boolean animate = true;
        Hand hand = args.hand;
        if (hand.capacity == 1) {
            switch (hand.communityCards.size()) {
                case 1:
                    targetCardView = dealerCard1;
                    break;
                case 2:
                    targetCardView = dealerCard2;
                    break;
            }
        }
        else {
            switch (hand.communityCards.size()) {
                case 1:
                    targetCardView = playerCard1;
                    break;
                case 2:
                    targetCardView = playerCard2;
                    break;
                case 3:
                    targetCardView = playerCard3;
                    break;
            }
        }
        if (targetCardView != null) {
            // Only player cards animate, and only while no reveal is pending. Dealer cards are
            // always placed without animation.
            animate = hand.capacity == 2 && !revealPending;
            pendingBets.add(targetCardView.buildDealAnimation((Card)args.rank, gameType, animate));
            if (targetCardView == playerCard3) {
                // Earlier cards only gather in pendingBets. The queue plays them all after the
                // third player card, then runs TalreVanAction with 0.
                new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new TalreVanAction(this, 0));
            }
        }
    }

    public void incrementWager(@NonNull View view) {
        if (view instanceof BaseButton) {
            BaseButton betButton = (BaseButton) view;
            // The button's current wager is cancelled first. The new amount is minWager by
            // default, maxWager for Bonus, and 1.0 for the jackpot.
            super.onWagerCancelled(betButton);
            double betAmount = minWager;
            BetType wagerType = betButton.wagerType;
            if (wagerType == BetType.Bonus) {
                betAmount = maxWager;
            }
            else if (wagerType == BetType.ProgressiveJackpotBonus) {
                betAmount = 1.0d;
            }
            currentGame.getPayout(betAmount, wagerType);
        }
    }

    @Override
    public final void onPeekRequired() {
        thumbsUpButton.setEnabled(true);
        thumbsDownButton.setEnabled(true);
        startFlashing();
        // When the game is locked, a TalreVanAction with 2 is posted after 1.5 seconds.
        if (currentGame.isLocked) {
            BaseApplication.postDelayed2(new TalreVanAction(this, 2), 1500L);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isFlashing", this.isFlashing);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.isFlashing = savedInstanceState.getBoolean("isFlashing");
        // View animations are not part of saved state, so the pulsing is started again when the
        // flag says it was running.
        if (this.isFlashing) {
            startFlashing();
        }
    }
}
