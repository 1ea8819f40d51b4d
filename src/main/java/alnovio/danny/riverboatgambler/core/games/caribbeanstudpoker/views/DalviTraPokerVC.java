/*
 * Runs a five-card stud table with a dealer row and a player row. onCreate picks a left- or
 * right-handed layout, binds three wager buttons and ten card views, registers the cards and
 * starts the game. As the hand moves on, onTransition queues one dealer-card flight for each new
 * community card; once the five-card player hand is ready it queues the player cards and flies
 * them all, then runs a DalviTraDealTask. onPeekRequired opens the blind and turns up the first
 * dealer card, and acknowledge shows the whole dealer hand. The handInPlay flag and the shared
 * pendingBets list decide when Deal is enabled and which animations fly together.
 */
package alnovio.danny.riverboatgambler.core.games.caribbeanstudpoker.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import app.dalvitra.ui.DalviTraDealTask;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.games.tasks.CloseGameTask;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.List;

public class DalviTraPokerVC extends TableActivity {

    public BaseButton anteButton;
    public BaseButton blindButton;
    public BaseButton progressiveJackpotButton;

    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
       
    public static final int DEFAULT_WAGER = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // assign game type
        super.onCreate(savedInstanceState);
        // The preference lookup below is keyed by this.gameType, so the game is set before it.
        setGame(GameType.DalviTra);

        // set view
        if (RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).rightHandedMode) {
            // Both layouts must define wagerButton1 to wagerButton3 and gameBoard, because the
            // lookups that follow do not depend on which layout was chosen.
            this.setLayout(R.layout.view_caribbean_stud_poker_right);
        } else {
            this.setLayout(R.layout.view_caribbean_stud_poker_left);
        }

        // assign buttons
        anteButton = findViewById(R.id.wagerButton1);
        progressiveJackpotButton = findViewById(R.id.wagerButton2);
        blindButton = findViewById(R.id.wagerButton3);

        // Ante and jackpot share the same trailing flags, while the blind differs in both;
        // onPeekRequired and onRestoreInstanceState enable the blind later.
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(progressiveJackpotButton, BetType.ProgressiveJackpotBonus, 37, false, true);
        setupBetButton(blindButton, BetType.Blind, 34, false, false);

        // assign cards
        final BoardView gameBoard = findViewById(R.id.gameBoard);

        this.dealerCard1 = gameBoard.getDealerCard1();
        this.dealerCard2 = gameBoard.getDealerCard2();
        this.dealerCard3 = gameBoard.getDealerCard3();
        this.dealerCard4 = gameBoard.getDealerCard4();
        this.dealerCard5 = gameBoard.getDealerCard5();

        this.playerCard1 = gameBoard.getPlayerCard1();
        this.playerCard2 = gameBoard.getPlayerCard2();
        this.playerCard3 = gameBoard.getPlayerCard3();
        this.playerCard4 = gameBoard.getPlayerCard4();
        this.playerCard5 = gameBoard.getPlayerCard5();

        // Player cards are registered with 2 and dealer cards with 1, the same values that
        // onCardsUpdated, onCardsDiscarded and onTransition test on hand.capacity.
        this.addCard(this.playerCard1, null, 2, false);
        this.addCard(this.playerCard2, null, 2, false);
        this.addCard(this.playerCard3, null, 2, false);
        this.addCard(this.playerCard4, null, 2, false);
        this.addCard(this.playerCard5, null, 2, false);

        this.addCard(this.dealerCard1, null, 1, false);
        this.addCard(this.dealerCard2, null, 1, false);
        this.addCard(this.dealerCard3, null, 1, false);
        this.addCard(this.dealerCard4, null, 1, false);
        this.addCard(this.dealerCard5, null, 1, false);

        // initGame runs only after every card view is registered, so a restored game has all ten
        // targets.
        this.initGame(savedInstanceState);
        // View.post queues the task on the UI thread, so it runs after onCreate has returned.
        this.rootLayout.post(new CloseGameTask(gameBoard, 19));
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();
        anteButton.setZ(5.0f);
        progressiveJackpotButton.setZ(5.0f);
        blindButton.setZ(5.0f);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After a restore, the blind can be changed only if a hand was already in play.
        blindButton.setEnabled(this.handInPlay);
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand newHand) {
        super.onCardsUpdated(sender, newHand);

        // An update to a capacity-1 hand (the dealer row) raises the controls and keeps Deal off
        // while that hand is live.
        if (newHand.capacity == 1) {
            this.raiseControls();
            this.setDealEnabled(false);
        }
    }

    @Override
    public final void onPeekRequired() {
        this.setFoldEnabled(true);
        this.blindButton.setEnabled(true);
        this.setFoldEnabled(true);
        // Only the first dealer card is turned face up here; acknowledge shows the rest.
        this.dealerCard1.flip(true, this.gameType, null);

        // In a locked game the blind is placed automatically at its computed amount instead of
        // waiting for a tap.
        if (this.currentGame.isLocked) {
            incrementWager(this.blindButton);
        }
    }

    @Override
    public final void onCardHeld(PlayingCardView targetCard, Card givenCard) {
        // Holding the fifth player card takes the same path as a peek request; holds on other
        // cards do nothing.
        if (targetCard == this.playerCard5) {
            this.onPeekRequired();
        }
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand oldHand) {
        // Only a capacity-2 discard (the player row) marks the hand as in play.
        if (oldHand.capacity == 2) {
            this.handInPlay = true;
        }
    }
    
    @Override
    public final void onBetResolved(BetState payout) {
        final double wager = payout.amount;
        final double result = payout.payout;
        // Deal stays on for a positive wager whose type value is below 8. With a wager of 0, it
        // stays off unless a hand is in play and the bet paid. For example, wager 0 with payout 15
        // during a hand gives true, and with payout 0 gives false.
        boolean enableDeal = (wager > 0.0 && payout.type.value < 8);

        if (!enableDeal && this.handInPlay) {
            enableDeal = result > 0;
        }

        this.setDealEnabled(enableDeal);

        // A placed blind settles the wagers, which ends the hand.
        if (payout.type == BetType.Blind && result > 0)
            this.currentGame.endRound();
    }
    
    @Override
    public final void onTransition(Object sender, PayoutEvent hand) {
        if (hand.hand.capacity == 1) {
            PlayingCardView nextCard = null;
            
            // The community-card count chooses which dealer slot receives the card. A count of 1
            // also locks ante and jackpot, so those bets cannot change once the first dealer card
            // is dealt.
            switch (hand.hand.communityCards.size()) {
                case 1:
                    nextCard = dealerCard1;
                    this.anteButton.setEnabled(false);
                    this.progressiveJackpotButton.setEnabled(false);
                    break;
                case 2:
                    nextCard = dealerCard2;
                    break;
                case 3:
                    nextCard = dealerCard3;
                    break;
                case 4:
                    nextCard = dealerCard4;
                    break;
                case 5:
                    nextCard = dealerCard5;
                    break;
            }
            
            // The dealer flight is only collected here; it flies later with the player cards, when
            // the CardFlightQueue is built.
            this.pendingBets.add(nextCard.createFlightAnimation((Card)hand.rank, gameType, false));
        }


        // The player cards are dealt only when the player hand has capacity 2 and five community
        // cards are showing.
        if (hand.hand.capacity == 2 && hand.hand.communityCards.size() == 5) {
            int index = 0;
            PlayingCardView nextCard = null;

            final Hand playerHand = currentGame.primaryHand.tracker;
            // The tracker hand goes through DealerEngine.cyraLiaWithWilds before the loop, so the
            // cards are shown in the order that call leaves them.
            DealerEngine.cyraLiaWithWilds(playerHand, 5, gameType);

            for (Card card : playerHand.cards) {
                // The pre-increment maps the first card to playerCard1. A sixth card would match
                // no case and would reuse playerCard5.
                switch (++index) {
                    case 1:
                        nextCard = playerCard1;
                        break;
                    case 2:
                        nextCard = playerCard2;
                        break;
                    case 3:
                        nextCard = playerCard3;
                        break;
                    case 4:
                        nextCard = playerCard4;
                        break;
                    case 5:
                        nextCard = playerCard5;
                        break;
                }

                this.pendingBets.add(nextCard.buildDealAnimation(card, gameType, true));
            }

            // The queue flies every pending animation, including the dealer flights collected
            // earlier, then runs DalviTraDealTask with 1.
            final CardFlightQueue flightQueue = new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType);
            flightQueue.runAfterFlights(new DalviTraDealTask(this, 1));
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult result) {
        if (result.isResolved()) {
            this.showRoundMessage(result);
            return;
        }

        final List<SavedState> resultMessage = new ArrayList<>();
        // The text "Lose: One Pair" is shown as "Lose: Low Pair" and gets style 2 because it has
        // neither "$" nor "Push". A text such as "Win $10" keeps style 1.
        resultMessage.add(new SavedState(result.resultText.replace("Lose: One Pair", "Lose: Low Pair"), (!result.resultText.contains("$") && !result.resultText.contains("Push")) ? 2 : 1));

        // The jackpot line is added only when there is jackpot text.
        if (!result.jackpotText.isEmpty())
            resultMessage.add(new SavedState(result.jackpotText, 1));

        // Holds are refreshed only when the result carries a hand.
        if (result.hand != null)
            this.refreshCardHolds(result.hand);

        this.showResults(resultMessage, result.netWinText, false);
    }

    @Override
    public final void acknowledge(GameContext hand) {
        final Hand dealerHand = hand.hand;
        // The dealer hand goes through the same DealerEngine call as the player hand. It must hold
        // at least five cards, because indices 0 to 4 are read.
        DealerEngine.cyraLiaWithWilds(dealerHand, 5, this.gameType);

        this.dealerCard1.showCard(dealerHand.cards.get(0), this.gameType);
        this.dealerCard2.showCard(dealerHand.cards.get(1), this.gameType);
        this.dealerCard3.showCard(dealerHand.cards.get(2), this.gameType);
        this.dealerCard4.showCard(dealerHand.cards.get(3), this.gameType);
        this.dealerCard5.showCard(dealerHand.cards.get(4), this.gameType);
        this.dealerCard1.flip(true, this.gameType, null);
        this.dealerCard2.flip(true, this.gameType, null);
        this.dealerCard3.flip(true, this.gameType, null);
        this.dealerCard4.flip(true, this.gameType, null);
        this.dealerCard5.flip(true, this.gameType, null);

        // complete is called only after all five dealer cards have been shown and flipped.
        hand.complete();
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // The next deal task, with argument 0, runs 1500 ms after the hands-remaining update.
        BaseApplication.postDelayed2(new DalviTraDealTask(this, 0), 1500);
    }

    @Override
    public final void resetWagersThen(Runnable andThen) {
        final List<BetGroup> wagers = new ArrayList<>();
        // Only ante and jackpot are replayed. The blind is placed again in each hand through
        // incrementWager.
        wagers.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        wagers.add(new BetGroup(BetType.ProgressiveJackpotBonus, new ButtonState[]{new ButtonState(progressiveJackpotButton)}));

        super.quickReplay(wagers.toArray(new BetGroup[0]), andThen);
    }

    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal())
            return false;

        // Once the base check passes, Deal is disabled so a second tap cannot start another deal.
        this.dealButton.setEnabled(false);
        return true;
    }

    public void incrementWager(@NonNull View sender) {
        if (sender instanceof BaseButton) {
            BaseButton selectedView = (BaseButton) sender;
            // The button's current wager is cancelled before the new amount is placed.
            super.onWagerCancelled(selectedView);

            // Ante uses minWager and the jackpot a fixed 1.0. The blind is twice the ante total,
            // so an ante of 10 gives a blind of 20. Any other type gets 0.0.
            double wager = selectedView.wagerType == BetType.Ante ? minWager :
                    (selectedView.wagerType == BetType.ProgressiveJackpotBonus ? 1.0 :
                    (selectedView.wagerType == BetType.Blind ? 2.0 * this.table.getWagerTotal(BetType.Ante) : 0.0));

            this.currentGame.getPayout(wager, selectedView.wagerType);
        }
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // When wagers reopen, Deal is on, Fold is off and the table totals are cleared.
        this.setDealEnabled(true);
        this.setFoldEnabled(false);
        
        this.table.reset();
    }

    @Override
    public final void onChange(Object sender, WagerEvent wager) {
        // Only settled events act. The no-qualify animation plays only in an unlocked game, but
        // the blind button animates the amount either way.
        if (wager.settled) {
            showFailedToQualify();

            if (!currentGame.isLocked)
                TableAnimations.showNoQualify(this, this.gameType);

            animateWager(blindButton, wager.amount);
        }
    }
}
