/*
 * Drives the 3-5-7 table screen. Wagers on the three, five and seven card hands are placed before
 * the deal, and afterwards the Deal button steps through the streets. onTransition sends dealer
 * cards face down and player cards face up; when the player's third card lands, it assembles three
 * street hands from the player's and dealer's cards, ranks them and plays the queued flights.
 * onPeekRequired switches Deal to role 74, after which each Deal tap or a surrender goes through
 * advanceStage, which flips dealer cards and settles side bets by stage. enableWagerButtons resets
 * the stage to FirstStreet and the Deal role to 62 for the next hand.
 */
package alnovio.danny.riverboatgambler.core.games.threefiveseven.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.poker.straight.DealerEngine;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.RoundResult;
import app.state.WagerEvent;
import tasks.DelayedAction;
import app.alralix.AlraLixRound;
import app.core.BaseApplication;
import app.view.BoardView;

import java.util.ArrayList;

public class ThreeFiveSevenVC extends TableActivity {
    public static final int ZERO_VALUE = 0;

    public BaseButton threeCardHandWager;
    public BaseButton fiveCardHandWager;
    public BaseButton sevenCardHandWager;
    /**
     * Surrender is off at start, and only the first stage case in advanceStage reopens it.
     */
    public BaseButton surrenderButton;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;

    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGame(GameType.ThreeFiveSeven);
        // The stored preference picks between the right- and left-handed layout before any view is
        // looked up.
        boolean isRightHand = RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode;

        setLayout(isRightHand ?
                R.layout.view_three_five_seven_right :
                R.layout.view_three_five_seven_left);

        threeCardHandWager = findViewById(R.id.wagerButton1);
        fiveCardHandWager = findViewById(R.id.wagerButton2);
        sevenCardHandWager = findViewById(R.id.wagerButton3);

        // Each hand bet gets its own button, and all three use the same flags.
        setupBetButton(threeCardHandWager, BetType.ThreeCardHandWager, 92, true, true);
        setupBetButton(fiveCardHandWager, BetType.FiveCardHandWager, 93, true, true);
        setupBetButton(sevenCardHandWager, BetType.SevenCardHandWager, 94, true, true);

        BoardView gameBoard = findViewById(R.id.gameBoard);
        dealerCard1 = gameBoard.getDealerCard1();
        dealerCard2 = gameBoard.getDealerCard2();
        dealerCard3 = gameBoard.getDealerCard3();
        dealerCard4 = gameBoard.getDealerCard4();
        playerCard1 = gameBoard.getPlayerCard1();
        playerCard2 = gameBoard.getPlayerCard2();
        playerCard3 = gameBoard.getPlayerCard3();
        surrenderButton = findViewById(R.id.surrenderButton);
        surrenderButton.setEnabled(false);

        // Group 1 is the dealer hand and group 2 the player hand, matching the capacities tested
        // in onTransition and onCardsUpdated; no card view here passes true as the last flag.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(playerCard1, null, 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(playerCard3, null, 2, false);

        // All three hand wagers are open before initGame runs.
        threeCardHandWager.setEnabled(true);
        fiveCardHandWager.setEnabled(true);
        sevenCardHandWager.setEnabled(true);

        initGame(savedInstanceState);
    }

    @Override
    public final void resetWagersThen(Runnable callback) {
        ArrayList<BetGroup> bets = new ArrayList<>();
        // All three hand wagers are replayed.
        bets.add(new BetGroup(BetType.ThreeCardHandWager, new ButtonState(threeCardHandWager)));
        bets.add(new BetGroup(BetType.FiveCardHandWager, new ButtonState(fiveCardHandWager)));
        bets.add(new BetGroup(BetType.SevenCardHandWager, new ButtonState(sevenCardHandWager)));
        quickReplay(bets.toArray(new BetGroup[0]), callback);
    }

    @Override
    public final boolean canStartDeal(){
        if(!super.canStartDeal()) return false;

        // Deal is turned off once the base check allows the deal, so it cannot be started twice.
        setDealEnabled(false);

        return true;
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);
        // A change to the dealer hand marks the deal as started: the three wagers and Deal lock
        // and the hand is in play.
        if(hand.capacity == 1) {
            fiveCardHandWager.setEnabled(false);
            threeCardHandWager.setEnabled(false);
            sevenCardHandWager.setEnabled(false);
            setDealEnabled(false);
            raiseControls();
            handInPlay = true;
        }
    }

    @Override
    public final void onCardHeld(PlayingCardView target, Card targetCard) {
        // Holding the third player card is what triggers onPeekRequired.
        if(target == playerCard3) {
            onPeekRequired();
        }
    }

    public final void advanceStage() {
        // Surrender is closed first, so only the first stage case can reopen it.
        surrenderButton.setEnabled(false);
        AlraLixRound alraLix = (AlraLixRound) currentGame;
        // Cases are ordinals of the current street stage
        switch(alraLix.currentStage.ordinal()) {
            case 37:
                // In the first stage, side bets settle and surrender opens only when a seven-card
                // wager is on the table.
                alraLix.settleSideBets();
                surrenderButton.setEnabled(table.hasWager(BetType.SevenCardHandWager));
                break;
            case 38:
                // The second stage turns up the first two dealer cards before settling.
                dealerCard1.flip(true, gameType, null);
                dealerCard2.flip(true, gameType, null);
                alraLix.settleSideBets();
                break;
            case 39:
                // The third stage stops Deal and turns up the last two dealer cards.
                setDealEnabled(false);
                dealerCard3.flip(true, gameType, null);
                dealerCard4.flip(true, gameType, null);
                alraLix.settleSideBets();
                break;
        }
    }

    @Override
    public final void updateHandsRemaining() {
        // The DelayedAction posted here uses code 0; code 1 is queued separately in onTransition
        // once the player cards land.
        super.updateHandsRemaining();
        // Follow-up step after a short pause
        BaseApplication.postDelayed2(new DelayedAction(this, 0), 1500L);
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent payoutEvent) {
        PlayingCardView transitionTarget = null;
        Hand hand = payoutEvent.hand;
        int handCapacity = hand.capacity;
        // Capacity 1 is the dealer hand, and its card count picks the dealer slot, so the third
        // dealer card goes to dealerCard3.
        if(handCapacity == 1) {
            switch(hand.communityCards.size()) {
                case 1:
                    transitionTarget = dealerCard1;
                    break;
                case 2:
                    transitionTarget = dealerCard2;
                    break;
                case 3:
                    transitionTarget = dealerCard3;
                    break;
                case 4:
                    transitionTarget = dealerCard4;
                    break;
            }
        }
        else {
            // Any other hand is treated as the player's and fills slots 1 to 3 by card count.
            switch(hand.communityCards.size()) {
                case 1:
                    transitionTarget = playerCard1;
                    break;
                case 2:
                    transitionTarget = playerCard2;
                    break;
                case 3:
                    transitionTarget = playerCard3;
                    break;
            }
        }
        // A count outside the mapped slots gives no target, so no animation is queued.
        if(transitionTarget != null) {
            // Only player cards are shown face up; dealer cards fly in face down.
            boolean showCard = handCapacity == 2;
            pendingBets.add(transitionTarget.buildDealAnimation((Card) payoutEvent.rank, gameType, showCard));
            // Once the player holds three cards, build and rank the three, five and seven card hands
            if(handCapacity == 2 && hand.communityCards.size() == 3) {
                AlraLixRound era = (AlraLixRound) currentGame;
                // The dealer cards must already be dealt, because the third street hand reads
                // dealer cards 0 and 1, so the dealer hand needs at least two.
                Hand playerHand = era.primaryHand.tracker;
                Hand dealerHand = era.dealerHand.tracker;
                // The second street hand is the player's three cards, ranked with 3.
                era.secondStreetHand = new Hand(2);
                era.secondStreetHand.communityCards.addAll(playerHand.communityCards);
                // The third street hand adds the first two dealer cards, for example 3 player
                // cards + 2 dealer cards = 5 cards, ranked with 5.
                era.thirdStreetHand = new Hand(2);
                era.thirdStreetHand.communityCards.addAll(playerHand.communityCards);
                era.thirdStreetHand.communityCards.add(dealerHand.communityCards.get(0));
                era.thirdStreetHand.communityCards.add(dealerHand.communityCards.get(1));
                // The progressive hand takes every dealer card; with four dealer cards it holds 3
                // + 4 = 7 and is ranked with 5.
                era.progressiveHand = new Hand(2);
                era.progressiveHand.communityCards.addAll(playerHand.communityCards);
                era.progressiveHand.communityCards.addAll(dealerHand.communityCards);
                DealerEngine.cyraLiaWithWilds(era.secondStreetHand, 3, era.gameType);
                DealerEngine.cyraLiaWithWilds(era.thirdStreetHand, 5, era.gameType);
                DealerEngine.cyraLiaWithWilds(era.progressiveHand, 5, era.gameType);
                // The round is reset only after the street hands are set; then the queued flights
                // play and DelayedAction with code 1 follows.
                era.resetRound();
                CardFlightQueue flightQueue = new CardFlightQueue(pendingBets, rootLayout, gameType);
                flightQueue.runAfterFlights(new DelayedAction(this, 1));
            }
        }
    }

    @Override
    public final void onBetResolved(BetState betState) {
        // Deal needs both the three and five card wagers above zero, while the seven-card wager is
        // optional; for example, totals of 5 and 0 leave Deal off.
        boolean canDeal = table.getWagerTotal(BetType.ThreeCardHandWager) > 0 && table.getWagerTotal(BetType.FiveCardHandWager) > 0;
        setDealEnabled(canDeal);
    }

    @Override
    public final void onWager(Object sender, WagerEvent change) {
        // Each wager change is shown on the seven-card button, which is animated with 1000L and
        // then set to the new amount.
        animateButton(sevenCardHandWager, change.amount, 1000L, 1, true);
        sevenCardHandWager.setAmount(change.amount);
    }

    @Override
    public final void dealActivities(View sender) {
        // Role 74, set in onPeekRequired, makes Deal advance the stage instead of dealing.
        if(dealButton.getButtonRole() == 74) {
            advanceStage();
        }
        else {
            super.dealActivities(sender);
        }
    }

    public void incrementWager(@NonNull View receivedTouch) {
        if(receivedTouch instanceof BaseButton) {
            BaseButton receivedButton = (BaseButton)receivedTouch;
            super.onWagerCancelled(receivedButton);
            BetType wagerType = receivedButton.wagerType;
            // Every wager type grows by minWager per tap, after onWagerCancelled has run on the
            // button.
            currentGame.getPayout(minWager, wagerType);
        }
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();

        // If the hand ended on ThirdStreet, the last two dealer cards are turned up before the
        // stage resets.
        if(((AlraLixRound)currentGame).currentStage == BetType.ThirdStreet) {
            dealerCard3.flip(true, gameType, null);
            dealerCard4.flip(true, gameType, null);
        }
        AlraLixRound alraLix = (AlraLixRound) currentGame;
        // Resetting the stage and setting role 62 sends the next Deal tap down the base deal path
        // instead of advanceStage.
        alraLix.currentStage = BetType.FirstStreet;
        threeCardHandWager.setEnabled(true);
        fiveCardHandWager.setEnabled(true);
        sevenCardHandWager.setEnabled(true);
        dealButton.setButtonRole(62);
        setDealEnabled(true);
    }

    @Override
    public final void onPeekRequired() {
        // Without a seven-card wager, the last two dealer cards are dimmed.
        boolean hasSeventhCardWager = table.hasWager(BetType.SevenCardHandWager);
        if(!hasSeventhCardWager) {
            dealerCard3.dimCard();
            dealerCard4.dimCard();
        }
        // Role 74: Deal now advances the streets.
        dealButton.setButtonRole(74);
        setDealEnabled(true);
        boolean allowRaise = currentGame.isLocked;
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult result) {
        // An unfinished result shows one message, at level 1 if it contains $ and at level 2
        // otherwise.
        if(!result.isComplete()) {
            ArrayList<SavedState> messages = new ArrayList<>();
            messages.add(new SavedState(result.message, result.message.contains("$") ? 1 : 2));
            showResults(messages, result.title, false);
        }
        else {
            showRoundMessage(result);
        }
    }

    public void surrender(View sender) {
        // Surrender locks Deal, marks the round busted, resolves the seven-card bonus with false
        // and then advances the stage.
        dealButton.setEnabled(false);
        AlraLixRound alraLix = (AlraLixRound) currentGame;
        alraLix.busted = true;
        alraLix.gameLogic.resolveBonus(BetType.SevenCardHandWager, false);
        advanceStage();
    }

}
