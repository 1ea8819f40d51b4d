/*
 * Runs a stud-poker table screen with three wagers (ante, bonus, third street), two dealer card
 * views and three player card views. onCreate chooses a left- or right-handed layout, binds the
 * buttons and card views, registers the cards and then calls initGame. As cards arrive,
 * onTransition maps each one to a view by hand capacity and card count and queues its deal
 * animation in pendingBets. When the third player card is queued, the queued flights play and a
 * ZalvoNiaDealTask is posted. The handInPlay, revealPending, canRepeat and pendingBets fields are
 * shared with TableActivity and gate taps, face-up dealing and repeat bets.
 */
package alnovio.danny.riverboatgambler.core.games.bigraisestudpoker.views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.zalvonia.ui.ZalvoNiaDealTask;
import app.view.BoardView;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import logging.Logger2;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.CardPredicate;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;

import java.util.ArrayList;
import java.util.List;

public class ZalvoNiaPokerVC extends TableActivity {
    public static final int INITIAL_VALUE = 0;
    public BaseButton anteWagerButton;
    public BaseButton bonusWagerButton;
    public BaseButton thirdStreetWagerButton;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;

    @Override
    public final void raiseControls() {
        super.raiseControls();

        anteWagerButton.setZ(5.0f);
        bonusWagerButton.setZ(5.0f);
        thirdStreetWagerButton.setZ(5.0f);
    }
    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);

        if(hand.capacity == 1) {
            raiseControls();
            thirdStreetWagerButton.setEnabled(false);
            thirdStreetWagerButton.resetWager();
        }
    }
    @Override
    public final void resetWagersThen(Runnable resolve) {
        List<BetGroup> bets = new ArrayList<>();
        bets.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteWagerButton)}));
        bets.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusWagerButton)}));

        quickReplay(bets.toArray(new BetGroup[0]), resolve);
    }
    @Override
    public final boolean canStartDeal() {
        if(!super.canStartDeal())
            return false;
        dealButton.setEnabled(false);
        return true;
    }
    /**
     * The third-street wager is cleared whether enabling or disabling, and disabling also turns
     * off canRepeat.
     */
    public final void setThirdStreetEnabled(boolean enalbed)
    {
        thirdStreetWagerButton.setEnabled(enalbed);
        thirdStreetWagerButton.resetWager();
        if(!enalbed)
            canRepeat = false;
    }
    @Override
    public final void onCardTapped(PlayingCardView card) {
        // Results are cleared on every tap, even when no card flips.
        clearResults();

        // A tap only flips a face-down card while a hand is live, and empty slots are ignored.
        if(handInPlay && card.cardRef != null && card.faceDown) {
            card.flip(true, gameType, null);
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        BaseApplication.postDelayed2(new ZalvoNiaDealTask(this, 1), 1500L);
    }
    @Override
    public final PlayingCardView getAcePeekCard() {
        return this.playerCard3;
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand)
    {
        if(hand.capacity == 2) {
            handInPlay = true;
        }
    }
    @Override
    public final void onWagerSettled(Object sender, DeckEvent event) {
        super.onWagerSettled(sender, event);

        if(event.type == BetType.Ante) {
            currentGame.placeBet(BetType.Bonus);
            endHand();
        }
    }
    @Override
    public final void dealActivities(View view) {
        if(!isBonusBetAvailable() ) {
            currentGame.endRound();
        }
        else
            super.dealActivities(view);
    }
    @Override
    public final void onTransition(Object sender, PayoutEvent event) {

        Hand newHand = event.hand;
        PlayingCardView nextCardView = null;

        // Example: a capacity-1 hand holding 2 community cards routes to dealerCard2, and a
        // capacity-2 hand holding 3 routes to playerCard3; any other count leaves the view null
        // and nothing is queued.
        if (newHand.capacity == 1) {
            int cardCount = newHand.communityCards.size();
            switch (cardCount) {
                case 1:
                    nextCardView = dealerCard1;
                    break;
                case 2:
                    nextCardView = dealerCard2;
                    break;
            }
        } else {
            int cardCount = newHand.communityCards.size();
            switch (cardCount) {
                case 1:
                    nextCardView = playerCard1;
                    break;
                case 2:
                    nextCardView = playerCard2;
                    break;
                case 3:
                    nextCardView = playerCard3;
                    break;
            }
        }

        if (nextCardView != null) {

            // only the player's cards are dealt face up, and only while no reveal is pending
            boolean showFace = false;
            if (newHand.capacity == 2 && !revealPending)
                showFace = true;

            // Animations pile up in pendingBets and are not played here one by one.
            pendingBets.add(nextCardView.buildDealAnimation((Card) event.rank, gameType,
                    showFace));

            // The third player card triggers one flight queue for every pending animation, then
            // ZalvoNiaDealTask with argument 0 runs after they land.
            if (newHand.capacity == 2 && newHand.communityCards.size() == 3) {
                CardFlightQueue flightQueue = new CardFlightQueue(pendingBets, rootLayout, gameType);
                flightQueue.runAfterFlights(new ZalvoNiaDealTask(this, 0));
            }
        }
    }
    /**
     * Any wager already on the sender button is cancelled first, then a fresh amount goes to
     * currentGame.getPayout. Ante uses minWager, bonus uses maxWager, and third street copies the
     * current ante total, so an ante of 10 gives a third-street amount of 10. Other types pass 0,
     * and views that are not a BaseButton are ignored.
     */
    public void incrementWager(@NonNull View senderView) {

        if(senderView instanceof  BaseButton) {

            BaseButton senderButton = (BaseButton)senderView;

            super.onWagerCancelled(senderButton);

            BetType type = senderButton.wagerType;
            double amount = 0;
            if(type == BetType.Ante) {
                amount = this.minWager;

                // Changing ante or bonus disables and clears third street, so it can only follow
                // those bets.
                setThirdStreetEnabled(false);
            }
            else if(type == BetType.Bonus) {
                amount = this.maxWager;

                setThirdStreetEnabled(false);
            }
            else if( type == BetType.ThirdStreet) {
                amount = this.table.getWagerTotal(BetType.Ante);
            }

            this.currentGame.getPayout(amount, type);
        }
    }
    @Override
    public final void onRoundResult(Object sender, RoundResult result) {

        if(!result.hasMessage()) {

            List<SavedState> results = new ArrayList<>();

            results.add(new SavedState(result.resultText.replace("Lose: One Pair", "Lose: Low Pair"),
                    !result.resultText.contains("$") && !result.resultText.contains("Push") ? 2 : 1));

            if (!result.bonusText.contains("None"))
                results.add(new SavedState(result.bonusText, 1));

            showResults(results, result.netWinText, false);
        }
        else
            showRoundMessage(result);
    }
    @Override
    public final void onBetResolved(BetState betState) {
        if( (betState.amount > 0 && betState.type.value < 144) ||
                (betState.type.value >= 144 && betState.payout > 0) )
            setDealEnabled(true);
        else
            setDealEnabled(false);
    }
    @Override
    public final void acknowledge(GameContext event) {

        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);

        event.complete();
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();

        setDealEnabled(true);
        setFoldEnabled(false);
        table.clearWagerFlags();
    }

    @Override
    public final void onPeekRequired() {
        setFoldEnabled(true);
        setThirdStreetEnabled(true);

        if(currentGame.isLocked) {
            incrementWager(thirdStreetWagerButton);
            incrementWager(thirdStreetWagerButton);
            BaseApplication.postDelayed2(new ZalvoNiaDealTask(this,2), 1800L);
        }

        ArrayList history = Logger2.history;
        Log.i("OrientationChange", "Deal Sequence Completed");
    }
    @Override
    public final void onCardHeld(PlayingCardView card, Card cardValue) {
        if(card.styleIndex == 2 && !card.selectionListeners.isEmpty()) {
            if(revealPending) {
                if(playingCards.stream().noneMatch(new CardPredicate(27)))
                    onPeekRequired();
            }
            else if(card == this.playerCard3) {
                onPeekRequired();
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setGame(GameType.ZalvoNiaPoker);

        if(RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).rightHandedMode)
            setLayout(R.layout.view_big_raise_stud_poker_right);
        else
            setLayout(R.layout.view_big_raise_stud_poker_left);

        // get and link the buttons
        anteWagerButton = findViewById(R.id.wagerButton1);
        bonusWagerButton = findViewById(R.id.wagerButton2);
        thirdStreetWagerButton = findViewById(R.id.wagerButton3);
        // Third street is registered with a false final flag, unlike ante and bonus.
        setupBetButton(anteWagerButton, BetType.Ante, 57, true, true);
        setupBetButton(bonusWagerButton, BetType.Bonus, 58, true, true);
        setupBetButton(thirdStreetWagerButton, BetType.ThirdStreet, 27, true, false);

        BoardView gameBoard = findViewById(R.id.gameBoard);
        dealerCard1 = gameBoard.getDealerCard1();
        dealerCard2 = gameBoard.getDealerCard2();
        playerCard1 = gameBoard.getPlayerCard1();
        playerCard2 = gameBoard.getPlayerCard2();
        playerCard3 = gameBoard.getPlayerCard3();

        // Dealer views are registered with 1 and false and player views with 2 and true, the same
        // 1/2 split that onTransition uses to route dealer and player cards.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);

        // initGame runs last, after every button and card view is bound and registered.
        initGame(savedInstanceState);
    }
}
