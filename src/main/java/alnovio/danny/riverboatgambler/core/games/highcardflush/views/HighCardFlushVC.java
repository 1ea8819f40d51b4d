/*
 * Runs the high card flush table screen. onCreate binds four wager buttons and seven dealer and
 * seven player card views, registering player cards as group 2 and dealer cards as group 1. When
 * the player group is discarded, onCardsDiscarded splits both hands by suit through DealerEngine.
 * It stores the chosen groups in the round's handPair (first, second and third for the player,
 * fourth for the dealer), rebuilds the final hands and queues a flight for each dealt card. It
 * also sets maxRaiseCount from the size of the second group. onPeekRequired then opens the
 * first-street wager, and onBetResolved ends the round once that wager reaches the Ante total
 * times maxRaiseCount.
 */
package alnovio.danny.riverboatgambler.core.games.highcardflush.views;

import tuples.Quad;
import logging.Logger2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.core.CreditTracker;
import app.craps.ui.WagerTypeFilter;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.game.round.BettingRound;
import app.game.round.GameRound;
import app.games.tasks.CloseGameTask;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.CardGroup;
import app.poker.straight.DealerEngine;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.view.BoardView;
import tasks.DelayedAction;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class HighCardFlushVC extends TableActivity {

    public BaseButton anteButton, flushBonusButton, firstStreetButton;
    public BaseButton straightFlushBonusButton;
    public PlayingCardView dealerCard1, dealerCard2, dealerCard3, dealerCard4,
            dealerCard5, dealerCard6, dealerCard7;
    public PlayingCardView playerCard1, playerCard2, playerCard3, playerCard4,
            playerCard5, playerCard6, playerCard7;
    /**
     * Multiplier capping the first-street raise at 1, 2 or 3 times the Ante. It is recomputed in
     * onCardsDiscarded and kept across instance-state saves.
     */
    public double maxRaiseCount = 1f;

    @Override
    public final void showRevealHint() {
        // With an Ante total of 0 the hint is suppressed.
        if (table.getWagerTotal(BetType.Ante) > 0) {
            super.showRevealHint();
        }
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();

        anteButton.setZ(5.0f);
        flushBonusButton.setZ(5.0f);
        straightFlushBonusButton.setZ(5.0f);
        firstStreetButton.setZ(5.0f);
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand handCopy) {
        super.onCardsUpdated(sender, handCopy);

        // Capacity 1 is the dealer group; an update to it raises the controls and disables
        // dealing.
        if (handCopy.capacity == 1) {

            raiseControls();
            setDealEnabled(false);
        }
    }

    @Override
    public final void resetWagersThen(Runnable action) {

        ArrayList<BetGroup> groupings = new ArrayList<>();

        // Each wager is replayed in its own group; FirstStreet is not replayed.
        groupings.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        groupings.add(new BetGroup(BetType.FlushBonus, new ButtonState[]{new ButtonState(flushBonusButton)}));
        groupings.add(new BetGroup(BetType.StraightFlushBonus, new ButtonState[]{new ButtonState(straightFlushBonusButton)}));

        quickReplay(groupings.toArray(new BetGroup[groupings.size()]), action);
    }

    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal())
            return false;

        dealButton.setEnabled(false);

        return true;
    }

    @Override
    public final void onCardTapped(PlayingCardView tappedCard) {
        clearResults();

        if (handInPlay && tappedCard.cardRef != null) {

            if (tappedCard.faceDown) {
                tappedCard.flip(true, gameType, null);
            }
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        // DelayedAction with argument 0 is scheduled 1500 ms after the base count update.
        BaseApplication.postDelayed2(new DelayedAction(this, 0), 1500);
    }

    @Override
    public final PlayingCardView getAcePeekCard() {
        // The seventh player card serves as the ace-peek card.
        return playerCard7;
    }

    public void incrementWager(@NonNull View button) {
        if (button instanceof BaseButton) {

            BaseButton wagerButton = (BaseButton) button;
            // The base cancel handler runs before the new amount is requested.
            super.onWagerCancelled(wagerButton);

            double wagerMultiplier = 0;
            BetType wagerType = wagerButton.wagerType;

            // Ante uses minWager and both bonuses use maxWager. FirstStreet uses the current Ante
            // total, so each press is worth one Ante-sized unit; for example, with an Ante of 5
            // each press requests 5.
            if (wagerType == BetType.Ante)
                wagerMultiplier = minWager;
            if (wagerType == BetType.FlushBonus)
                wagerMultiplier = maxWager;
            if (wagerType == BetType.StraightFlushBonus)
                wagerMultiplier = maxWager;
            if (wagerType == BetType.FirstStreet)
                wagerMultiplier = table.getWagerTotal(BetType.Ante);

            currentGame.getPayout(wagerMultiplier, wagerType);
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult result) {
        if (!result.hasMessage()) {

            ArrayList<SavedState> states = new ArrayList<>();

            // A result containing "$" or "Push" gets shield type 1, otherwise 2. The flush and
            // straight-flush bonus texts follow with type 1 when they are non-empty.
            boolean isLoseState = (result.resultText.contains("$") || result.resultText.contains("Push"));
            int shieldType = isLoseState ? 1 : 2;

            states.add(new SavedState(result.resultText.replace("Lose: One Pair", "Lose: Low Pair"), shieldType));

            if (!result.flushBonusText.isEmpty()) {
                states.add(new SavedState(result.flushBonusText, 1));
            }

            if (!result.straightFlushBonusText.isEmpty()) {
                states.add(new SavedState(result.straightFlushBonusText, 1));
            }

            Hand handCopy = result.heldHand;
            if (handCopy != null)
                refreshCardHolds(handCopy);

            showResults(states, result.winAmount, false);
        } else {
            showRoundMessage(result);
        }
    }

    @Override
    public final void onBetResolved(BetState state) {
        // Dealing is enabled whenever the resolved bet's total is positive.
        setDealEnabled(state.wagerTotal > 0);

        if (state.type == BetType.FirstStreet && state.amount > 0) {

            // The round ends when the first-street total exactly equals Ante times maxRaiseCount.
            // For example, with an Ante of 10 and a cap of 3, the third press brings the total to
            // 30 and ends the round.
            if (table.getWagerTotal(BetType.FirstStreet) == (table.getWagerTotal(BetType.Ante) * maxRaiseCount))
                currentGame.endRound();
        }
    }

    @Override
    public final void acknowledge(GameContext state) {
        // All seven dealer cards are turned face up before the context is completed.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, null);
        dealerCard5.flip(true, gameType, null);
        dealerCard6.flip(true, gameType, null);
        dealerCard7.flip(true, gameType, null);

        state.complete();
    }

    @Override
    public final void onChange(Object sender, WagerEvent state) {
        if (state.failed) {

            showFailedToQualify();

            if (!currentGame.isLocked)
                TableAnimations.showNoQualify(this, gameType);

            // Unlike in heads-up, the failed amount is animated to the first-street button.
            animateWager(firstStreetButton, state.amount);
        }
    }

    @Override
    public final void onReset() {
        super.onReset();

        setDealEnabled(true);
        setFoldEnabled(false);

        // maxRaiseCount is not reset here; onCardsDiscarded sets it for each hand.
        table.state = BetType.FirstStreet;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGame(GameType.HighCardFlush);

        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {
            setLayout(R.layout.view_high_card_flush_right);
        } else {
            setLayout(R.layout.view_high_card_flush_left);
        }

        anteButton = findViewById(R.id.wagerButton1);
        flushBonusButton = findViewById(R.id.wagerButton2);
        straightFlushBonusButton = findViewById(R.id.wagerButton3);
        firstStreetButton = findViewById(R.id.wagerButton4);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(flushBonusButton, BetType.FlushBonus, 22, true, true);
        setupBetButton(straightFlushBonusButton, BetType.StraightFlushBonus, 23, true, true);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 27, true, false);

        BoardView layout = findViewById(R.id.gameBoard);

        dealerCard1 = layout.getDealerCard1();
        dealerCard2 = layout.getDealerCard2();
        dealerCard3 = layout.getDealerCard3();
        dealerCard4 = layout.getDealerCard4();
        dealerCard5 = layout.getDealerCard5();
        dealerCard6 = layout.getDealerCard6();
        dealerCard7 = layout.getDealerCard7();
        playerCard1 = layout.getPlayerCard1();
        playerCard2 = layout.getPlayerCard2();
        playerCard3 = layout.getPlayerCard3();
        playerCard4 = layout.getPlayerCard4();
        playerCard5 = layout.getPlayerCard5();
        playerCard6 = layout.getPlayerCard6();
        playerCard7 = layout.getPlayerCard7();

        // Player cards are registered as group 2 before the dealer cards in group 1.
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);
        addCard(playerCard4, null, 2, true);
        addCard(playerCard5, null, 2, true);
        addCard(playerCard6, null, 2, true);
        addCard(playerCard7, null, 2, true);

        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(dealerCard5, null, 1, false);
        addCard(dealerCard6, null, 1, false);
        addCard(dealerCard7, null, 1, false);

        initGame(savedInstanceState);

        rootLayout.post(new CloseGameTask(layout, 4));
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Bundle.getDouble returns 0.0 when the key is absent.
        maxRaiseCount = savedInstanceState.getDouble("maxRaiseCount");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putDouble("maxRaiseCount", maxRaiseCount);
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand handCopy) {
        // currentGame must be a GameRound; the cast fails otherwise.
        GameRound logic = (GameRound) currentGame;

        if (handCopy.capacity == 2) {

            // A fresh Quad replaces the previous hand's groups on every player discard.
            logic.handPair = new Quad(5);

            Hand dealerHandCopy = logic.dealerHand.tracker;
            GameType variant = logic.gameType;
            ArrayList<CardGroup> rankings = DealerEngine.splitBySuit(dealerHandCopy, variant);

            // A single dealer suit group becomes fourth as is; otherwise the first two are
            // combined. With no groups, fourth stays unset.
            if (rankings.size() == 1) {
                logic.handPair.fourth = rankings.get(0);
            } else if (rankings.size() > 1) {
                logic.handPair.fourth = rankings.get(0).combine(rankings.get(1));
            }

            Hand handCopy1 = logic.primaryHand.tracker;
            ArrayList<CardGroup> groups = DealerEngine.splitBySuit(handCopy1, variant);

            // With one suit group, that group is first; it is also third if it has any straight
            // length, and second if it holds four or more cards. With several groups, first
            // combines the top two, and second and third combine the first one or two groups
            // passing filters 26 and 27.
            if (groups.size() == 1) {

                logic.handPair.first = groups.get(0);

                if (groups.get(0).straightLength() > 0)
                    logic.handPair.third = groups.get(0);

                if (groups.get(0).cards.size() >= 4)
                    logic.handPair.second = groups.get(0);

            } else if (groups.size() > 1) {

                CardGroup highCardGroup = groups.get(0).combine(groups.get(1));
                logic.handPair.first = highCardGroup;

                List<CardGroup> flushGroups = groups.stream().filter(new WagerTypeFilter(26)).collect(Collectors.toList());
                if (flushGroups.size() == 1) {
                    logic.handPair.second = flushGroups.get(0);
                } else if (flushGroups.size() > 1) {
                    logic.handPair.second = flushGroups.get(0).combine(flushGroups.get(1));
                }

                List<CardGroup> straightFlushGroups = groups.stream().filter(new WagerTypeFilter(27)).collect(Collectors.toList());
                if (straightFlushGroups.size() == 1) {
                    logic.handPair.third = straightFlushGroups.get(0);
                } else if (straightFlushGroups.size() > 1) {
                    logic.handPair.third = straightFlushGroups.get(0).combine(straightFlushGroups.get(1));
                }
            }

            // Both hands are rebuilt from their groups. The round's handCount is the size of the
            // first group, but at least 2: 5 gives 5, and 1 gives 2.
            GameRound.buildFinalHand(groups, logic.primaryHand.tracker);
            GameRound.buildFinalHand(rankings, logic.dealerHand.tracker);
            int v = ((CardGroup) logic.handPair.first).cards.size();
            ((BettingRound) logic.gameLogic).handCount = Math.max(v, 2);

            int i = 0;

            // Dealer cards are mapped by position to views 1 through 7, and every flight is built
            // with peek off.
            for (Card dealtCard : currentGame.dealerHand.tracker.cards) {
                i++;
                PlayingCardView card = null;

                switch (i) {

                    case 1:

                        card = dealerCard1;
                        break;

                    case 2:

                        card = dealerCard2;
                        break;

                    case 3:

                        card = dealerCard3;
                        break;

                    case 4:

                        card = dealerCard4;
                        break;

                    case 5:

                        card = dealerCard5;
                        break;

                    case 6:

                        card = dealerCard6;
                        break;

                    case 7:

                        card = dealerCard7;
                        break;
                }

                pendingBets.add(card.createFlightAnimation(dealtCard, gameType, false));
            }

            i = 0;
            // With no reveal pending, every player card is dealt with peek on; otherwise only the
            // communityCards list is dealt, with peek off.
            boolean peekedAtCards = (!revealPending);

            for (Card dealtCard : (peekedAtCards ? currentGame.primaryHand.tracker.cards : currentGame.primaryHand.tracker.communityCards)) {
                i++;
                PlayingCardView card = null;

                switch (i) {

                    case 1:

                        card = playerCard1;
                        break;

                    case 2:

                        card = playerCard2;
                        break;

                    case 3:

                        card = playerCard3;
                        break;

                    case 4:

                        card = playerCard4;
                        break;

                    case 5:

                        card = playerCard5;
                        break;

                    case 6:

                        card = playerCard6;
                        break;

                    case 7:

                        card = playerCard7;
                        break;
                }

                pendingBets.add(card.buildDealAnimation(dealtCard, gameType, peekedAtCards));
            }

            handInPlay = true;

            // The cap starts at 1. It becomes 2 if the second group has exactly 5 cards and 3 if
            // it has 6 or more; a 6-card group allows three Ante-sized raises.
            maxRaiseCount = 1f;

            if (logic.handPair != null) {
                if (((CardGroup) logic.handPair.second).cards.size() >= 6) {
                    maxRaiseCount = 3f;
                } else if (((CardGroup) logic.handPair.second).cards.size() == 5) {
                    maxRaiseCount = 2f;
                }
            }

            // The queued flights run, then DelayedAction with argument 1 follows.
            new CardFlightQueue(pendingBets, rootLayout, gameType)
                    .runAfterFlights(new DelayedAction(this, 1));
        }
    }

    @Override
    public final void onNewHand(Object sender, CreditTracker tracker) {
        GameRound logic = (GameRound) currentGame;

        // Any card view whose card is in neither the first nor the fourth group is dimmed before
        // the base new-hand handling.
        for (Object view : playingCards) {
            PlayingCardView card = (PlayingCardView) view;
            Card cardRef = card.cardRef;

            if (!((CardGroup) logic.handPair.fourth).cards.contains(cardRef)
                    && !((CardGroup) logic.handPair.first).cards.contains(cardRef)) {
                card.dimCard();
            }
        }

        super.onNewHand(sender, tracker);
    }

    @Override
    public final void dealActivities(View view) {
        // Once a first-street wager exists, the deal action ends the round instead of dealing.
        if (table.getWagerTotal(BetType.FirstStreet) > 0) {

            currentGame.endRound();
        } else {
            super.dealActivities(view);
        }
    }

    @Override
    public final void onPeekRequired() {
        setFoldEnabled(true);
        anteButton.setEnabled(false);
        flushBonusButton.setEnabled(false);
        straightFlushBonusButton.setEnabled(false);
        firstStreetButton.setEnabled(true);

        // The cap is truncated to an int for the message, so 3.0 shows as "3x".
        showSnackbar("Wager up to " + ((int) maxRaiseCount) + "x the Ante", 1, 3, 5);

        if (currentGame.isLocked) {
            Logger2.debug("TestHarness", "Max Raise Count is: " + maxRaiseCount);

            // A locked game presses the first-street button maxRaiseCount times. With a cap of 3
            // that is three Ante-sized raises, reaching the total onBetResolved tests for.
            for (int i = 1; i <= maxRaiseCount; i++) {
                incrementWager(firstStreetButton);
            }
        }
    }
}
