/*
 * Runs the QualeBex table screen. It connects six dealer card views, five player card views and
 * the Ante, Bonus and Raise buttons to the shared TableActivity machinery, and reacts to callbacks
 * from currentGame and table. Dealer cards animate into their slots one at a time as they arrive
 * in onTransition. Player cards collect in playerHand until five are in, then are ranked and laid
 * out with the best four first. Holding the fifth player card either opens the raise or folds, and
 * onBetResolved ends the round once Raise reaches three times the Ante.
 */
package alnovio.danny.riverboatgambler.core.games.qualebex.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.model.GameType;
import app.model.BetType;

import qualebex.deal.FourCardDealTask;

import app.state.RoundResult;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;

import app.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import app.game.SavedState;

import app.display.RiverboatDatabaseHelper;

import app.anim.CardFlightQueue;

import app.view.BoardView;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.poker.straight.Card;

public class QualeBexVC extends TableActivity {
    public static final int BASE_VALUE = 0;

    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;
    public PlayingCardView dealerCard6;
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;

    // Bet buttons
    public BaseButton anteButton;
    public BaseButton welreNiaButton;
    public BaseButton raiseButton;

    /**
     * Collects the player's cards as they are dealt; replaced with an empty Hand at each new deal
     * in onCardsUpdated.
     */
    public Hand playerHand = new Hand(2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the game data
        setGame(GameType.QualeBex);

        // Load the layout
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {
            // gameType is read here, so setGame must run first. Both layouts must hold the three
            // button ids and the gameBoard id looked up below.
            setLayout(R.layout.view_four_card_poker_right);
        } else {
            setLayout(R.layout.view_four_card_poker_left);
        }

        // Load the bet buttons
        anteButton = findViewById(R.id.anteWagerButton);
        welreNiaButton = findViewById(R.id.welreNiaWagerButton);
        raiseButton = findViewById(R.id.raiseWagerButton);

        // Set up the bet buttons
        setupBetButton(anteButton, BetType.Ante,57,true, true);
        setupBetButton(welreNiaButton, BetType.Bonus,26,true, true);
        // Raise is a FirstStreet wager and the only button set up with the last flag false;
        // onPeekRequired enables it when an Ante is on the table.
        setupBetButton(raiseButton, BetType.FirstStreet,50,true, false);

        BoardView board = findViewById(R.id.gameBoard);
        dealerCard1 = board.getDealerCard1();
        dealerCard2 = board.getDealerCard2();
        dealerCard3 = board.getDealerCard3();
        dealerCard4 = board.getDealerCard4();
        dealerCard5 = board.getDealerCard5();
        dealerCard6 = board.getDealerCard6();
        playerCard1 = board.getPlayerCard1();
        playerCard2 = board.getPlayerCard2();
        playerCard3 = board.getPlayerCard3();
        playerCard4 = board.getPlayerCard4();
        playerCard5 = board.getPlayerCard5();

        // All eleven views register with false. Player views go under hand 2 and dealer views
        // under hand 1, the capacities that onTransition and onCardsUpdated test.
        addCard(playerCard1, null, 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(playerCard3,null, 2, false);
        addCard(playerCard4,null, 2, false);
        addCard(playerCard5,null, 2, false);

        addCard(dealerCard1,null, 1, false);
        addCard(dealerCard2,null, 1, false);
        addCard(dealerCard3,null, 1, false);
        addCard(dealerCard4,null, 1, false);
        addCard(dealerCard5,null, 1, false);
        addCard(dealerCard6,null, 1, false);

        // Proceed through common initialization
        initGame(savedInstanceState);
    }

    // Called any time the data model should be incremented
    public void incrementWager(@NonNull View view) {
        // Ante presses pass minWager, Bonus presses pass maxWager, and Raise presses pass the
        // current Ante total, so a 10 Ante gives 10 per press. Other types pass 0 to
        // currentGame.getPayout, and non-button views are ignored.
        if (view instanceof BaseButton) {
            BaseButton targetButton = (BaseButton)view;
            super.onWagerCancelled(targetButton);

            double betValue = 0;

            if (targetButton.wagerType == BetType.Ante) {
                betValue = minWager;
            } else if (targetButton.wagerType == BetType.Bonus) {
                betValue = maxWager;
            } else if (targetButton.wagerType == BetType.FirstStreet) {
                betValue = table.getWagerTotal(BetType.Ante);
            }

            currentGame.getPayout(betValue, targetButton.wagerType);
        }
    }

    @Override
    public final void acknowledge(GameContext event) {
        // Show the dealer's cards
        Hand dealerHand = currentGame.dealerHand.tracker;

        // Get the hand rank
        DealerEngine.cyraLiaWithWilds(dealerHand, 4, gameType);

        // Reveal cards
        dealerCard6.flip(false, gameType, null);
        // The dealer's ranked four fill slots 1 to 4 from dealerHand.cards, so ranking must leave
        // at least four cards there.
        dealerCard1.showCard(dealerHand.cards.get(0), gameType);
        dealerCard2.showCard(dealerHand.cards.get(1), gameType);
        dealerCard3.showCard(dealerHand.cards.get(2), gameType);
        dealerCard4.showCard(dealerHand.cards.get(3), gameType);
        // removeAll changes the tracker's own communityCards, leaving only the cards outside the
        // ranked four. These are sorted with mode 1, and the first two fill slots 5 and 6, so at
        // least two must remain.
        dealerHand.communityCards.removeAll(dealerHand.cards);
        Card.sortForHand(dealerHand.communityCards, 1);
        dealerCard5.showCard(dealerHand.communityCards.get(0), gameType);
        dealerCard6.showCard(dealerHand.communityCards.get(1), gameType);

        // Flip cards into place
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, null);
        dealerCard5.flip(true, gameType, null);
        dealerCard6.flip(true, gameType, null);
        // Slots 5 and 6 hold the cards outside the best four, so both are dimmed once the flips
        // are issued.
        dealerCard5.dimCard();
        dealerCard6.dimCard();

        // Acknowledge the completion
        event.complete();
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        setDealEnabled(true);
        setFoldEnabled(false);
        // On top of the base behaviour, deal is offered, fold is withdrawn and every wager is
        // settled before the next bet phase.
        table.settleAllWagers();
    }

    // The deal button is disabled once a deal can start
    @Override
    public final boolean canStartDeal() {
        // The base answer is returned unchanged; dealButton is disabled only when that answer is
        // true.
        if (!super.canStartDeal()) {
            return false;
        }

        dealButton.setEnabled(false);

        return true;
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand cards) {
        // Only the player's hand (capacity 2) sets handInPlay, which lets a paying result keep
        // deal enabled in onBetResolved.
        if (cards.capacity == 2) {
            handInPlay = true;
        }
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent event) {
        Card nextCard = (Card) event.rank;
        Hand visibleHand = event.hand;

        // A dealer card picks its slot by how many cards the dealer hand now holds: the first goes
        // to slot 1 and the sixth to slot 6. A count of 0 or above 6 queues nothing.
        if (visibleHand.capacity == 1) {
            PlayingCardView nextControl = null;

            switch (visibleHand.communityCards.size()) {
                case 1: nextControl = dealerCard1; break;
                case 2: nextControl = dealerCard2; break;
                case 3: nextControl = dealerCard3; break;
                case 4: nextControl = dealerCard4; break;
                case 5: nextControl = dealerCard5; break;
                case 6: nextControl = dealerCard6; break;
            }

            if (nextControl != null) {
                pendingBets.add(nextControl.createFlightAnimation(nextCard, gameType, false));
            }
        } else {
            // Player cards are only collected here; nothing for them animates until the fifth
            // arrives.
            playerHand.communityCards.add(nextCard);
        }

        // At the fifth player card the hand is ranked with 4. The best four go to slots 1 to 4 and
        // the one card outside them goes to slot 5. FourCardDealTask(this, 0) runs after every
        // pending flight finishes, including dealer flights queued earlier.
        if (visibleHand.capacity == 2 && visibleHand.communityCards.size() == 5) {
            DealerEngine.cyraLiaWithWilds(playerHand, 4, gameType);

            pendingBets.add(playerCard1.buildDealAnimation(playerHand.cards.get(0), gameType, true));
            pendingBets.add(playerCard2.buildDealAnimation(playerHand.cards.get(1), gameType, true));
            pendingBets.add(playerCard3.buildDealAnimation(playerHand.cards.get(2), gameType, true));
            pendingBets.add(playerCard4.buildDealAnimation(playerHand.cards.get(3), gameType, true));
            playerHand.communityCards.removeAll(playerHand.cards);
            pendingBets.add(playerCard5.buildDealAnimation(playerHand.communityCards.get(0), gameType, true));
            new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new FourCardDealTask(this, 0));
        }
    }

    @Override
    public final void onCardsUpdated(Object obj, Hand hand) {
        super.onCardsUpdated(obj, hand);
        // A capacity-1 update marks a new deal: controls are raised, playerHand restarts empty and
        // deal is disabled.
        if (hand.capacity == 1) {
            raiseControls();
            playerHand = new Hand(2);

            setDealEnabled(false);
        }
    }

    @Override
    public final void onCardHeld(PlayingCardView cardView, Card card5) {
        // Only holding the fifth player view starts the peek step; the held Card itself is not
        // used.
        if (cardView == playerCard5) {
            onPeekRequired();
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult resultRound) {
        if (! resultRound.isMessage()) {
            List<SavedState> result = new ArrayList<>();
            // The prompt gets weight 1 when it contains "$" or "Push" and 2 otherwise. It is shown
            // with "Lose: One Pair" reworded to "Lose: Low Pair", and handBonus and lanvoNor
            // follow at weight 1 when not empty.
            int weight = resultRound.prompt.contains("$") || resultRound.prompt.contains("Push")? 1 : 2;

            result.add(new SavedState(resultRound.prompt.replace("Lose: One Pair", "Lose: Low Pair"), weight));
            if (! resultRound.handBonus.isEmpty()) {
                result.add(new SavedState(resultRound.handBonus, 1));
            }
            if (! resultRound.lanvoNor.isEmpty()) {
                result.add(new SavedState(resultRound.lanvoNor, 1));
            }
            if (resultRound.heldHand != null) {
                refreshCardHolds(resultRound.heldHand);
            }

            // netValue is passed as the amount shown with the lines.
            showResults(result, resultRound.netValue, false);
        } else {
            showRoundMessage(resultRound);
        }
    }

    @Override
    public final void onBetResolved(BetState result) {
        double wagerTotal = result.wagerTotal;
        double payoutValue = result.payout;
        BetType wagerType = result.type;

        // Deal is enabled when this wager plus the Bonus total is positive and the type value is
        // under 140, or when a hand is in play and this result paid. A Bonus alone with no Ante
        // therefore still enables deal.
        setDealEnabled((wagerTotal + table.getWagerTotal(BetType.Bonus) > 0 && wagerType.value < 140) || (handInPlay && payoutValue > 0));

        if (wagerType == BetType.FirstStreet && payoutValue > 0) {
            double raise = table.getWagerTotal(BetType.FirstStreet);
            double ante = table.getWagerTotal(BetType.Ante);

            // The round ends when Raise is exactly three times the Ante, for example 15 on a 5
            // Ante. With no Ante the quotient is infinite or NaN, never 3.
            if ((raise / ante) == 3) {
                currentGame.endRound();
            }
        }
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();
        // Each bet button is raised to elevation 5 after the base class raises its own controls.
        anteButton.setZ(5.0f);
        welreNiaButton.setZ(5.0f);
        raiseButton.setZ(5.0f);
    }

    @Override
    public final void resetWagersThen(Runnable action) {
        List<BetGroup> bets = new ArrayList<>();
        // Only Ante and Bonus are replayed, each in its own group; Raise is left out.
        bets.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        bets.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(welreNiaButton)}));

        quickReplay(bets.toArray(new BetGroup[0]), action);
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // FourCardDealTask(this, 1) is posted with a delay of 1500; onTransition runs the same
        // task with 0 after the deal flights.
        BaseApplication.postDelayed2(new FourCardDealTask(this, 1), 1500);
    }

    @Override
    public final void onPeekRequired() {
        // Fold the hand if there is no ante
        if (table.getWagerTotal(BetType.Ante) > 0) {
            // With an Ante in place, the fifth player card, which is the one outside the best
            // four, is dimmed. Ante and Bonus lock, Raise opens and the first dealer card is
            // turned face up.
            setFoldEnabled(true);

            playerCard5.dimCard();

            anteButton.setEnabled(false);
            welreNiaButton.setEnabled(false);
            raiseButton.setEnabled(true);
            dealerCard1.flip(true, gameType, null);
        } else {
            // With no Ante, every player card is dimmed and the hand folds through foldButton.
            playerCard1.dimCard();
            playerCard2.dimCard();
            playerCard3.dimCard();
            playerCard4.dimCard();
            playerCard5.dimCard();

            foldHand(foldButton);
        }

        // Perform the player's actions automatically when the game is locked
        if (currentGame.isLocked) {
            // Raise three times
            incrementWager(raiseButton);
            // Three presses each pass the Ante total, matching the three-times check in
            // onBetResolved that ends the round.
            incrementWager(raiseButton);
            incrementWager(raiseButton);
        }
    }
}
