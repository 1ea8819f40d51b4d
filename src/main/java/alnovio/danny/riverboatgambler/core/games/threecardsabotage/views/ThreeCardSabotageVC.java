/*
 * Drives the Three Card Sabotage table screen by binding the wager buttons and card views, sending
 * each dealt card to its slot, and switching the wager, deal and fold controls as the round moves
 * on. The game engine reports events through the overridden callbacks. onTransition picks the
 * target by hand capacity: 1 for the dealer, 3 for the community cards, and anything else for the
 * player. Once the player hand holds three cards, onTransition ranks it and plays every queued
 * card flight. Ante and LanvoNorBonus are placed before the deal, and onPeekRequired opens the
 * CallBet afterwards; with a hand in play, Deal ends the round instead of dealing. Dealer and
 * community cards are flipped with a follow-up task attached to the last flip only.
 */
package alnovio.danny.riverboatgambler.core.games.threecardsabotage.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import callbacks.WildCallback;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.games.tasks.ActionRunnable;
import app.threecard.ViewActionTask;
import app.core.BaseApplication;
import app.view.BoardView;

import java.util.ArrayList;

public class ThreeCardSabotageVC extends TableActivity {
    /**
     * Wager totals are compared against this value; a total above it means that bet is placed.
     */
    public static final int ZERO_VALUE = 0;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public BaseButton wagerButton1;
    public BaseButton wagerButton2;
    public BaseButton wagerButton3;
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView communityCard1;
    public PlayingCardView communityCard2;

    /**
     * Sabotage marker images; this class only ever hides them, in onCreate and again in endHand.
     */
    public ImageView sabotagedCard1;
    public ImageView sabotagedCard2;
    public ImageView sabotagedCard3;
    public ImageView sabotagedCard4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGame(GameType.ThreeCardSabotage);
        // The stored preference picks between the right- and left-handed layout before any view is
        // looked up.
        boolean isRightHand = RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode;

        setLayout(isRightHand ?
                R.layout.view_three_card_sabotage_right :
                R.layout.view_three_card_sabotage_left);

        wagerButton1 = findViewById(R.id.wagerButton1);
        wagerButton2 = findViewById(R.id.wagerButton2);
        wagerButton3 = findViewById(R.id.wagerButton3);

        sabotagedCard1 = findViewById(R.id.sabotagedCard1);
        sabotagedCard2 = findViewById(R.id.sabotagedCard2);
        sabotagedCard3 = findViewById(R.id.sabotagedCard3);
        sabotagedCard4 = findViewById(R.id.sabotagedCard4);
        sabotagedCard1.setVisibility(View.INVISIBLE);
        sabotagedCard2.setVisibility(View.INVISIBLE);
        sabotagedCard3.setVisibility(View.INVISIBLE);
        sabotagedCard4.setVisibility(View.INVISIBLE);

        // Ante, LanvoNorBonus and CallBet are bound to the three buttons; CallBet differs only in
        // the last flag and stays closed until onPeekRequired opens it.
        setupBetButton(wagerButton1, BetType.Ante, 57, true, true);
        setupBetButton(wagerButton2, BetType.LanvoNorBonus, 52, true, true);
        setupBetButton(wagerButton3, BetType.CallBet, 50, true, false);

        BoardView gameBoard = findViewById(R.id.gameBoard);
        dealerCard1 = gameBoard.getDealerCard1();
        dealerCard2 = gameBoard.getDealerCard2();
        dealerCard3 = gameBoard.getDealerCard3();
        dealerCard4 = gameBoard.getDealerCard4();
        communityCard1 = gameBoard.getCommunityCard1();
        communityCard2 = gameBoard.getCommunityCard2();
        playerCard1 = gameBoard.getPlayerCard1();
        playerCard2 = gameBoard.getPlayerCard2();
        playerCard3 = gameBoard.getPlayerCard3();

        // Group numbers match the Hand capacities tested in onTransition and the card callbacks: 2
        // for the player, 3 for the community cards and 1 for the dealer; only the player cards
        // pass true as the last flag.
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);

        addCard(communityCard1, null, 3, false);
        addCard(communityCard2, null, 3, false);

        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);

        // initGame runs after every card view is registered; Ante and bonus are then opened while
        // the CallBet stays off until a hand is in play.
        initGame(savedInstanceState);

        wagerButton1.setEnabled(true);
        wagerButton2.setEnabled(true);
        wagerButton3.setEnabled(false);
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();

        // The wager buttons are lifted to Z 5 after the base class has raised its own controls, so
        // they sit above views with lower Z.
        wagerButton1.setZ(5.0f);
        wagerButton2.setZ(5.0f);
        wagerButton3.setZ(5.0f);
    }

    @Override
    public final void resetWagersThen(Runnable callback) {
        ArrayList<BetGroup> bets = new ArrayList<>();
        bets.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(wagerButton1)}));
        bets.add(new BetGroup(BetType.LanvoNorBonus, new ButtonState[]{new ButtonState(wagerButton2)}));
        quickReplay(bets.toArray(new BetGroup[0]), callback);
    }

    @Override
    public final void endHand() {
        // The markers are hidden before the base endHand runs, so the next hand starts with all
        // four hidden.
        sabotagedCard1.setVisibility(View.INVISIBLE);
        sabotagedCard2.setVisibility(View.INVISIBLE);
        sabotagedCard3.setVisibility(View.INVISIBLE);
        sabotagedCard4.setVisibility(View.INVISIBLE);
        super.endHand();
    }

    @Override
    public final boolean canStartDeal(){
        if(!super.canStartDeal()) return false;

        // Deal is disabled as soon as the base check passes, so a second tap cannot start another
        // deal while this one runs.
        dealButton.setEnabled(false);

        return true;
    }

    @Override
    public final void onCardTapped(PlayingCardView view) {
        // Any tap clears the shown results; a flip happens only during a hand, on a face-down view
        // that holds a card.
        clearResults();
        if(handInPlay && view.cardRef != null && view.faceDown) {
            view.flip(true, gameType, null);
        }
    }

    @Override
    public final void updateHandsRemaining() {
        // The WildCallback posted here uses code 0, which keeps it apart from the code 1 callback
        // that onTransition queues after the player cards land.
        super.updateHandsRemaining();
        // Follow-up step after a short pause
        BaseApplication.postDelayed2(new WildCallback(this, 0), 1500L);
    }

    @Override
    public final PlayingCardView getAcePeekCard(){
        // The third player card is the one used for the ace peek.
        return playerCard3;
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        // A discard on the capacity-2 player hand marks the hand as in play, which makes Deal end
        // the round and lets face-down cards be tapped open.
        if(hand.capacity == 2) {
            handInPlay = true;
        }
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);
        // A change to the community hand locks Ante and bonus, raises the controls and stops
        // dealing for the rest of the hand.
        if(hand.capacity == 3) {
            wagerButton1.setEnabled(false);
            wagerButton2.setEnabled(false);
            raiseControls();
            setDealEnabled(false);
        }
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent payoutEvent) {
        // The event's rank field carries the card being dealt, and its hand names the hand that
        // received it.
        Card animatedCard = (Card)payoutEvent.rank;
        Hand dealtHand = payoutEvent.hand;
        if(dealtHand.capacity == 3) {
            PlayingCardView transitionTarget = null;
            // The size is the count after this card was added, so it is 1-based: for example, a
            // second community card gives size 2 and flies to communityCard2.
            switch(dealtHand.communityCards.size()) {
                case 1:
                    transitionTarget = communityCard1;
                    break;
                case 2:
                    transitionTarget = communityCard2;
                    break;
                case 3:
                    break;
            }
            pendingBets.add(transitionTarget.createFlightAnimation(animatedCard, gameType, false));
        }
        else if(dealtHand.capacity == 1) {
            PlayingCardView transitionTarget = null;
            // Dealer cards map the same way onto the four dealer slots, and they fly in face down.
            switch(dealtHand.communityCards.size()) {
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
            pendingBets.add(transitionTarget.createFlightAnimation(animatedCard, gameType, false));
        }
        else {
            // Player cards are not animated one by one; nothing happens until the third card
            // arrives, and then all three are dealt together.
            if(dealtHand.communityCards.size() < 3) return;
            // The hand is passed to DealerEngine.cyraLiaWithWilds with 5 before any of its cards
            // are read for display.
            DealerEngine.cyraLiaWithWilds(dealtHand,5, GameType.ThreeCardSabotage);
            // Cards go out face up when no Ante is placed or no reveal is pending. For example, an
            // Ante of 10 with revealPending true deals them face down, taken from usedCards
            // instead of cards.
            boolean showCards = table.getWagerTotal(BetType.Ante) == ZERO_VALUE || !revealPending;
            pendingBets.add(playerCard1.buildDealAnimation(showCards ? dealtHand.cards.get(0) : dealtHand.usedCards.get(0), GameType.ThreeCardSabotage, showCards));
            pendingBets.add(playerCard2.buildDealAnimation(showCards ? dealtHand.cards.get(1) : dealtHand.usedCards.get(1), GameType.ThreeCardSabotage, showCards));
            pendingBets.add(playerCard3.buildDealAnimation(showCards ? dealtHand.cards.get(2) : dealtHand.usedCards.get(2), GameType.ThreeCardSabotage, showCards));

            // The queue plays every pending flight, including the earlier community and dealer
            // ones, and then runs WildCallback with code 1.
            CardFlightQueue flightQueue = new CardFlightQueue(pendingBets, rootLayout, gameType);
            flightQueue.runAfterFlights(new WildCallback(this, 1));
        }
    }

    @Override
    public final void onBetResolved(BetState betState) {
        double betAmount = betState.amount;
        BetType betType = betState.type;
        double betTotal = betState.wagerTotal;
        // Deal is on when the bonus total plus this bet's amount is above zero and the bet is not
        // a CallBet; for example, a bonus of 0 and an Ante of 5 gives 5 > 0, so Deal is enabled.
        setDealEnabled(table.getWagerTotal(BetType.LanvoNorBonus) + betAmount > ZERO_VALUE && betType != BetType.CallBet);

        if(betType == BetType.CallBet) {
            // A CallBet counts as matched when the bet's wager total is twice the amount just
            // placed, for example amount 10 with total 20. A match closes fold and deal and ends
            // the round.
            boolean wagersMatch = betTotal == betAmount * 2;
            if(wagersMatch) {
                setFoldEnabled(Boolean.FALSE);
                setDealEnabled(Boolean.FALSE);
                currentGame.endRound();
            } else if(betTotal > ZERO_VALUE) {
                setDealEnabled(Boolean.TRUE);
            }
        }
    }

    @Override
    public final void showRevealHint() {
        // The reveal hint is shown only while an Ante is on the table.
        if(table.getWagerTotal(BetType.Ante) > ZERO_VALUE) {
            super.showRevealHint();
        }
    }

    @Override
    public final void acknowledge(GameContext payout) {
        // The task carrying the payout's hand, community hand and completion is handed to the
        // second flip only; the first flip gets no follow-up.
        ViewActionTask callback = new ViewActionTask(6, this, new PayoutEvent(payout.hand, payout.communityHand, payout.onComplete));
        communityCard1.flip(true, gameType, null);
        communityCard2.flip(true, gameType, callback);
    }

    /**
     * This is the button handler, and the wager type sets the increment: Ante adds minWager,
     * LanvoNorBonus adds maxWager, CallBet adds the current Ante total and any other type adds 0.
     * For example, an Ante of 25 makes a call of 25.
     */
    public void incrementWager(@NonNull View receivedTouch) {
        if(receivedTouch instanceof BaseButton) {
            BaseButton receivedButton = (BaseButton)receivedTouch;
            // onWagerCancelled runs on the button before the new amount is passed to getPayout.
            super.onWagerCancelled(receivedButton);
            BetType wagerType = receivedButton.wagerType;
            double wagerIncrement = wagerType == BetType.Ante ?
                    minWager : wagerType == BetType.LanvoNorBonus ?
                        maxWager :
                            wagerType == BetType.CallBet ?
                                table.getWagerTotal(BetType.Ante) :
                                    0;

            currentGame.getPayout(wagerIncrement, wagerType);
        }
    }

    @Override
    public final void dealActivities(View sender) {
        // With a hand in play, Deal no longer deals: fold and deal are turned off and the round is
        // ended.
        if(handInPlay) {
            setFoldEnabled(Boolean.FALSE);
            setDealEnabled(Boolean.FALSE);
            currentGame.endRound();
        }
        else {
            super.dealActivities(sender);
        }
    }

    @Override
    public final void enableWagerButtons() {
        // Between hands the pre-deal bets and Deal are reopened, fold is closed and all wagers on
        // the table are settled.
        super.enableWagerButtons();
        wagerButton1.setEnabled(true);
        wagerButton2.setEnabled(true);
        setDealEnabled(true);
        setFoldEnabled(false);
        table.settleAllWagers();
    }

    @Override
    public final void onPeekRequired() {
        // Nothing happens before the player hand is in play.
        if(!handInPlay) return;

        // With an Ante placed, the pre-deal bets lock while fold and the CallBet open.
        if(table.getWagerTotal(BetType.Ante) > ZERO_VALUE) {
            wagerButton1.setEnabled(false);
            wagerButton2.setEnabled(false);
            boolean allowWagerThree = table.getWagerTotal(BetType.Ante) > ZERO_VALUE;
            foldButton.setEnabled(allowWagerThree);
            wagerButton3.setEnabled(allowWagerThree);
        }
        // When the game is locked, the CallBet is placed at once, sized from the Ante total by
        // incrementWager.
        if(currentGame.isLocked) {
            incrementWager(wagerButton3);
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult result) {
        // An unfinished result is shown as a message list. A message containing Dealer, Fold or
        // Not gets level 2 and any other message gets 1; detail and note are added only when they
        // are non-empty.
        if(!result.isComplete()) {
            ArrayList<SavedState> messages = new ArrayList<>();
            messages.add(new SavedState(result.message, result.message.contains("Dealer") || result.message.contains("Fold") || result.message.contains("Not") ? 2 : 1));
            if(!result.detail.isEmpty()) {
                messages.add(new SavedState(result.detail, 1));
            }

            if(!result.note.isEmpty()) {
                messages.add(new SavedState(result.note, 1));
            }

            showResults(messages, result.title, false);
        }
        else {
            showRoundMessage(result);
        }
    }

    @Override
    public final void onPayout(PayoutEvent animatedEvent) {
        // The ActionRunnable with code 5 is handed only to the last dealer flip; the first three
        // flip without a follow-up.
        ActionRunnable defaultAnimation = new ActionRunnable(animatedEvent, 5);
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, defaultAnimation);
    }
}
