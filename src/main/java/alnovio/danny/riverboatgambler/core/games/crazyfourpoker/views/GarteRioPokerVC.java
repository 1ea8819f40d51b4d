/*
 * Runs a five-card poker table against a dealer on top of TableActivity, reacting to game
 * callbacks to lay out cards, track a single discard and size the allowed raise. Each round goes
 * through the same path: wagers are placed, card transitions fill a local dealer hand (capacity 1)
 * and player hand (capacity 2), and once five player cards arrive they are animated onto the
 * board. Holding the fifth player card unlocks discard selection. Each tap rebuilds the player's
 * remaining cards, ranks them and stores a raise multiple on the GameTable. FirstStreet wagers
 * then end the round once they reach that multiple of the Ante.
 */
package alnovio.danny.riverboatgambler.core.games.crazyfourpoker.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.model.BetType;
import app.model.GameType;

import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.BetState;
import app.state.RoundResult;
import app.state.WagerEvent;

import app.garterio.GarteRioAction;
import crazyfourgame.GarteRioGame;
import crazyfourgame.GameTable;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import app.game.SavedState;

import app.view.BoardView;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;

import app.display.RiverboatDatabaseHelper;

import app.core.BaseApplication;

import app.games.tasks.CloseGameTask;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class GarteRioPokerVC extends TableActivity {

    public final static int
            ZERO_VALUE = 0;

    public BaseButton
            anteButton,
            blindButton,
            bonusButton,
            firstStreetButton;

    public PlayingCardView
            dealerCard1,
            dealerCard2,
            dealerCard3,
            dealerCard4,
            dealerCard5,
            playerCard1,
            playerCard2,
            playerCard3,
            playerCard4,
            playerCard5;

    /**
     * Capacity 1 marks the dealer's hand throughout this class; onCardsUpdated and onTransition
     * branch on it.
     */
    public Hand dealerHand = new Hand(1);
    /**
     * Capacity 2 marks the player's hand; onCardsDiscarded and onTransition test for it.
     */
    public Hand playerHand = new Hand(2);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setGame(GameType.GarteRioPoker);

        // The saved preference for this game type picks a right- or left-handed layout; both must
        // define the same view IDs used below.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).rightHandedMode) {
            this.setLayout(R.layout.view_crazy_four_poker_right);
        }
        else {
            this.setLayout(R.layout.view_crazy_four_poker_left);
        }

        this.anteButton = (BaseButton)this.findViewById(R.id.wagerButton1);
        this.blindButton = (BaseButton)this.findViewById(R.id.wagerButton2);
        this.bonusButton = (BaseButton)this.findViewById(R.id.wagerButton3);
        this.firstStreetButton = (BaseButton)this.findViewById(R.id.wagerButton4);

        // FirstStreet is the only wager set up with a false last flag; it stays disabled until
        // onCardTapped finds exactly one selected discard.
        this.setupBetButton(this.anteButton, BetType.Ante, 57, true, true);
        this.setupBetButton(this.bonusButton, BetType.Bonus, 24, true, true);
        this.setupBetButton(this.blindButton, BetType.Blind, 25, true, true);
        this.setupBetButton(this.firstStreetButton, BetType.FirstStreet, 50, true, false);

        BoardView boardView = this.findViewById(R.id.gameBoard);

        dealerCard1 = boardView.getDealerCard1();
        dealerCard2 = boardView.getDealerCard2();
        dealerCard3 = boardView.getDealerCard3();
        dealerCard4 = boardView.getDealerCard4();
        dealerCard5 = boardView.getDealerCard5();

        playerCard1 = boardView.getPlayerCard1();
        playerCard2 = boardView.getPlayerCard2();
        playerCard3 = boardView.getPlayerCard3();
        playerCard4 = boardView.getPlayerCard4();
        playerCard5 = boardView.getPlayerCard5();

        // Player card views register with capacity 2 and true, dealer views with capacity 1 and
        // false, matching the two Hand capacities above.
        this.addCard(this.playerCard1, null, 2, true);
        this.addCard(this.playerCard2, null, 2, true);
        this.addCard(this.playerCard3, null, 2, true);
        this.addCard(this.playerCard4, null, 2, true);
        this.addCard(this.playerCard5, null, 2, true);

        this.addCard(this.dealerCard1, null, 1, false);
        this.addCard(this.dealerCard2, null, 1, false);
        this.addCard(this.dealerCard3, null, 1, false);
        this.addCard(this.dealerCard4, null, 1, false);
        this.addCard(this.dealerCard5, null, 1, false);

        // initGame runs only after all buttons and card views are registered, so restored state
        // can find them.
        this.initGame(savedInstanceState);

        // Posting to the root layout queues the task to run after onCreate returns, once the board
        // view is attached.
        rootLayout.post(new CloseGameTask(boardView, 6));
    }

    @Override
    public final void onWagerCancelled(BaseButton button) {
        super.onWagerCancelled(button);
        // Cancelling either the Ante or the Blind places the other, so the pair is always handled
        // together.
        if (button.wagerType == BetType.Ante){
            currentGame.placeBet(BetType.Blind);
        }
        else if (button.wagerType == BetType.Blind){
            currentGame.placeBet(BetType.Ante);
        }
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();
        anteButton.setZ(5f);
        bonusButton.setZ(5f);
        blindButton.setZ(5f);
        firstStreetButton.setZ(5f);
    }

    @Override
    public final void onCardHeld(PlayingCardView card, Card boardCard) {
        // Only holding the fifth player card starts the discard phase; holds on other cards are
        // ignored.
        if (card == playerCard5) {
            showHintOnce(3, "Tap a card for Discard");
            onPeekRequired();
        }
    }

    @Override
    public final void onCardsUpdated(Object caller, Hand hand) {
        super.onCardsUpdated(caller, hand);
        // Reset the selections and both hands
        if (hand.capacity == 1 ) {
            this.raiseControls();
            this.selectedCards = new ArrayList<>();
            this.dealerHand = new Hand(1);
            this.playerHand = new Hand(2);
            this.setDealEnabled(false);
        }
    }

    @Override
    public final void resetWagersThen(Runnable runAfterAnimations) {
        ArrayList<BetGroup> groups = new ArrayList<>();
        // The Blind button is grouped under the Ante so both replay together; FirstStreet is left
        // out because it is placed again each round.
        groups.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton), new ButtonState(blindButton, BetType.Blind) }));
        groups.add(new BetGroup(BetType.Bonus, new ButtonState[]{ new ButtonState(bonusButton) }));
        this.quickReplay(groups.toArray(new BetGroup[0]), runAfterAnimations);
    }

    @Override
    public final boolean canStartDeal() {

        if (super.canStartDeal() == false) {
            return false;
        }

        // Deal is disabled as soon as a deal is allowed; it comes back through setDealEnabled in
        // onBetResolved or enableWagerButtons.
        this.dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void onCardTapped(PlayingCardView card) {
        this.clearResults();
        // Taps only count while handInPlay is set, which onCardsDiscarded does for the player's
        // hand.
        if (this.handInPlay) {

            // This array list is populated with PlayingCardViews
            if (!this.selectedCards.contains(card)) {

                // If there is already a selected card and we're about to add another card, clear the old discard
                if (this.selectedCards.size() == 1) {
                    // Reset the previously selected view
                    ((PlayingCardView) this.selectedCards.get(0)).clearDiscard();
                    // Lastly, clear the array list as objects are no longer referenced
                    this.selectedCards.clear();
                }

                // At most one card stays selected: tapping a new card replaces the previous one,
                // and tapping the selected card again removes it.
                card.showDiscardLabel();
                this.selectedCards.add(card);

            }
            else if (this.selectedCards.contains(card)) {
                this.selectedCards.remove(card);
                card.clearDiscard();
            }

            // Clear the first street wager
            this.table.settleWagerType(BetType.FirstStreet, false);
            // Enable the button's tapping
            this.firstStreetButton.setEnabled(this.selectedCards.size() == 1);

            // The selected views are mapped back to their game cards so they can be removed from
            // the hand tracker below.
            List<Card> gameDiscards = ((List<PlayingCardView>) this.selectedCards).stream()
                    .map(PlayingCardView::getCardRef)
                    .collect(Collectors.toList());
            GarteRioGame game = ((GarteRioGame)currentGame);

            // Rebuild the player's cards without the discards
            game.primaryHand.tracker.communityCards.clear();
            // usedCards is the source the hand is rebuilt from on every tap, so earlier discards
            // are never lost from it.
            game.primaryHand.tracker.communityCards.addAll(game.primaryHand.tracker.usedCards);
            for (Card gameDiscard : gameDiscards) {
                game.primaryHand.tracker.communityCards.remove(gameDiscard);
            }

            // The rank of the remaining four cards sets the allowed raise multiple
            if (game.primaryHand.tracker.communityCards.size() == 4) {
                // Ranks the four kept cards. With a rank value of 3 or more, or 2 with countUnits
                // of 14, the multiple is 3; any other rank gives 1. Without exactly four cards (no
                // discard chosen) the multiple is 0, which disables the raise.
                DealerEngine.cyraLiaWithWilds(game.primaryHand.tracker, 4, game.gameType);
                if (game.primaryHand.tracker.rank.value > 2) {
                    ((GameTable)game.gameLogic).raiseMultiple = 3;
                }
                else if ((game.primaryHand.tracker.rank.value == 2)
                        && (game.primaryHand.tracker.countUnits == 14)) {
                    ((GameTable)game.gameLogic).raiseMultiple = 3;
                }
                else {
                    ((GameTable)game.gameLogic).raiseMultiple = 1;
                }
            }
            else {
                ((GameTable)game.gameLogic).raiseMultiple = 0;
            }

            // A multiple of 0 shows no hint, so deselecting the discard leaves the prompt
            // unchanged.
            if (((GameTable)game.gameLogic).raiseMultiple > 1) {
                showHintOnce(3, "Place a wager up to 3x the Ante and press \"Play\" to end the round.");
            } else if (((GameTable)game.gameLogic).raiseMultiple == 1) {
                showHintOnce(3, "Place a wager up to 1x the Ante to end the round.");
            }
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // Runs GarteRioAction 1, 1.5 seconds after the count is updated.
        BaseApplication.postDelayed2(new GarteRioAction(this, 1), 1500);
    }

    @Override
    public final void onCardsDiscarded(Object caller, Hand hand) {
        // Only a discard from the player's hand puts the hand in play; dealer discards are
        // ignored.
        if (hand.capacity == 2) {
            this.handInPlay = true;
        }
    }

    @Override
    public final void onTransition(Object caller, PayoutEvent transition) {

        Hand hand = transition.hand;
        // The transition carries the dealt card in its rank field; it is added to the dealer or
        // player hand by the hand's capacity.
        Card card = (Card) transition.rank;

        if (hand.capacity == 1 ) {
            dealerHand.communityCards.add(card);
        }
        else {
            playerHand.communityCards.add(card);
        }

        // The board is animated only when the transition's player hand reaches five cards, so each
        // card view gets its final card in one batch.
        if (hand.capacity == 2 && hand.communityCards.size() == 5) {

            // Ranking the dealer's cards fills dealerHand.cards with the four ranked cards, which
            // drive the first four dealer views.
            DealerEngine.cyraLiaWithWilds(dealerHand, 4, gameType);

            this.pendingBets.add(this.dealerCard1.createFlightAnimation(dealerHand.cards.get(0), this.gameType, false));
            this.pendingBets.add(this.dealerCard2.createFlightAnimation(dealerHand.cards.get(1), this.gameType, false));
            this.pendingBets.add(this.dealerCard3.createFlightAnimation(dealerHand.cards.get(2), this.gameType, false));
            this.pendingBets.add(this.dealerCard4.createFlightAnimation(dealerHand.cards.get(3), this.gameType, false));

            // The fifth dealer card is the first one not used in the ranked hand
            for (Card dealerCard : dealerHand.communityCards) {
                // Community cards are checked in deal order, so if several were not ranked, the
                // earliest one goes to the fifth view.
                if (!dealerHand.cards.contains(dealerCard)) {
                    this.pendingBets.add(this.dealerCard5.createFlightAnimation(dealerCard, this.gameType, false));
                    break;
                }
            }

            // The five player views take the player's cards in the order they were dealt, so fewer
            // than five cards here would fail the get calls.
            this.pendingBets.add(this.playerCard1.buildDealAnimation(playerHand.communityCards.get(0), this.gameType, true));
            this.pendingBets.add(this.playerCard2.buildDealAnimation(playerHand.communityCards.get(1), this.gameType, true));
            this.pendingBets.add(this.playerCard3.buildDealAnimation(playerHand.communityCards.get(2), this.gameType, true));
            this.pendingBets.add(this.playerCard4.buildDealAnimation(playerHand.communityCards.get(3), this.gameType, true));
            this.pendingBets.add(this.playerCard5.buildDealAnimation(playerHand.communityCards.get(4), this.gameType, true));

            // GarteRioAction 0 runs only after every queued flight has landed.
            new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType).runAfterFlights(new GarteRioAction(this, 0));
        }
    }

    public void incrementWager(@NonNull View button) {
        if (button instanceof BaseButton) {
            BaseButton actionButton = (BaseButton) button;
            // The current wager on this button is cancelled first, so each call replaces the
            // amount rather than adding to it.
            super.onWagerCancelled(actionButton);
            BetType wagerType = actionButton.wagerType;
            double amount = 0;

            if (wagerType == BetType.Ante) {
                amount = this.minWager;
            }
            else if (wagerType == BetType.Blind) {
                amount = this.minWager;
            }
            else if (wagerType == BetType.Bonus) {
                amount = this.maxWager;
            }
            else if (wagerType == BetType.FirstStreet) {
                // FirstStreet is sized by the Ante total: with an Ante of 10 each call asks for
                // 10.
                amount = this.table.getWagerTotal(BetType.Ante);
            }

            currentGame.getPayout(amount, wagerType);
        }

    }

    @Override
    public final void onChange(Object caller, WagerEvent info) {

        // Only rejected wagers are handled; the no-qualify animation is skipped while the game is
        // locked, but the Ante is still animated with the event's amount.
        if (info.rejected) {
            this.showFailedToQualify();

            if (!currentGame.isLocked) {
                TableAnimations.showNoQualify(this, this.gameType);
            }

            animateWager(anteButton, info.amount);
        }
    }

    @Override
    public final void onPeekRequired() {
        this.setFoldEnabled(true);
        // Lock the Ante, Blind and Bonus wagers
        this.anteButton.setEnabled(false);
        this.blindButton.setEnabled(false);
        this.bonusButton.setEnabled(false);
        // When the game is locked, discard the first card and raise automatically
        if (currentGame.isLocked) {
            // In a locked game the first player card is picked as the discard, which sets
            // raiseMultiple before the loop reads it.
            this.onCardTapped(this.playerCard1);

            // Runs the FirstStreet increment once per unit of the multiple; with a multiple of 0
            // nothing is wagered.
            for (int i = 1; i <= ((GameTable) table).raiseMultiple ; i++) {
                this.incrementWager(firstStreetButton);
            }
        }
    }

    @Override
    public final void onRoundResult(Object caller, RoundResult info) {
        if (info.isDeferred() == false) {

            ArrayList<SavedState> messages = new ArrayList<>();

            // A losing one pair is reported as a low pair
            messages.add(new SavedState(info.resultText.replace("Lose: One Pair", "Lose: Low Pair"), info.resultText.contains("$") || info.resultText.contains("Push") ? 1 : 2));

            if (info.bonusText.isEmpty() == false) {
                messages.add(new SavedState(info.bonusText, 1));
            }

            if (!info.sideText.isEmpty()) {
                messages.add(new SavedState(info.sideText, 1));
            }

            // Holds are redrawn on the winning hand only when the result names one.
            if (info.winningHand != null) {
                this.refreshCardHolds(info.winningHand);
            }

            this.showResults(messages, info.payout, false);
        }
        else{
            // Deferred results skip the summary and go straight to the round message.
            this.showRoundMessage(info);
        }
    }

    @Override
    public final void onBetResolved(BetState info ) {
        boolean canPlaceNewHand;

        // Deal stays enabled for a positive amount on a bet type below 140,
        // or for a remaining amount while a hand is in play
        if (info.amount > 0 && info.type.value < 140) {
            canPlaceNewHand = true;
        }
        else if ( (handInPlay && info.payout > 0) ) {
            canPlaceNewHand = true;
        }
        else{
            canPlaceNewHand = false;
        }

        this.setDealEnabled(canPlaceNewHand);

        if (info.type == BetType.FirstStreet) {
            GameTable gameTable = (GameTable) this.table;
            // End the round once the first street wager reaches the allowed multiple of the Ante
            if (gameTable.raiseMultiple * gameTable.getWagerTotal(BetType.Ante) == gameTable.getWagerTotal(BetType.FirstStreet)) {
                currentGame.endRound();
            }
        }
    }

    @Override
    public final void acknowledge(GameContext transition) {
        this.dealerCard1.flip(true, this.gameType, null);
        this.dealerCard2.flip(true, this.gameType, null);
        this.dealerCard3.flip(true, this.gameType, null);
        this.dealerCard4.flip(true, this.gameType, null);
        this.dealerCard5.flip(true, this.gameType, null);
        // The fifth dealer card is the one left out of the ranked hand in onTransition, so it is
        // dimmed after the flip.
        this.dealerCard5.dimCard();
        // The transition completes only after the flips are started, letting the game go on to
        // settle the round.
        transition.complete();
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // With wagers open again Deal is on, Fold is off, and the table's round state is reset for
        // the next hand.
        this.setDealEnabled(true);
        this.setFoldEnabled(false);
        this.table.reset();
    }
}
