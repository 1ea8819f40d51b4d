/*
 * Runs the Boston Five Poker table screen: onCreate picks a left- or right-handed layout from
 * stored preferences, wires four wager buttons and ten card views, then calls initGame. After that
 * the game engine drives the screen through callbacks. onTransition maps each dealt card to a view
 * and queues its deal animation, the settle, resolve and update callbacks switch buttons on and
 * off, and onRoundResult builds the results list. The deal button's role is the shared switch:
 * enableWagerButtons sets 62, onCardsUpdated sets 63, and dealActivities branches on it. The flags
 * handInPlay and revealPending decide whether taps flip cards and whether dealt player cards come
 * face up.
 */
package alnovio.danny.riverboatgambler.core.games.bostonfivepoker.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.model.GameType;
import app.model.BetType;

import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;

import app.core.BaseApplication;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import app.display.RiverboatDatabaseHelper;

import app.viewactions.BostonFivePokerAction;
import app.viewactions.ViewFilter;

import app.view.BoardView;

import app.anim.CardFlightQueue;

import app.games.tasks.CloseGameTask;

import app.game.SavedState;

import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.poker.straight.SimpleHand;

import poker.filters.CardFilter;

import java.util.ArrayList;

/**
 * Boston Five Poker table.
 */

public class BostonFivePokerVC extends TableActivity {
    // Constants
    public static final int DEFAULT_ROLE = 0;

    // UI Controls
    public BaseButton anteButton;
    public BaseButton blindButton;
    public BaseButton bonusButton;
    public BaseButton raiseButton;

    // Board layout
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply game theme and layout
        setGame(GameType.BostonFivePoker);
        // The layout comes from the stored right-handed flag, so both layouts must define every
        // button and board id looked up below.
        boolean isRightHanded = RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode;
        if (isRightHanded) {
            setLayout(R.layout.view_boston_five_poker_right);
        } else {
            setLayout(R.layout.view_boston_five_poker_left);
        }

        // Hook UI Events
        anteButton = findViewById(R.id.wagerButton1);
        blindButton = findViewById(R.id.wagerButton2);
        bonusButton = findViewById(R.id.wagerButton3);
        raiseButton = findViewById(R.id.wagerButton4);
        // Raise gets a different last flag from the other three buttons, and it stays disabled
        // further down until onPeekRequired enables it.
        setupBetButton(bonusButton, BetType.Bonus, 58, true, true);
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(blindButton, BetType.Blind, 49, true, true);
        setupBetButton(raiseButton, BetType.RaiseWager, 27, true, false);

        // Add board objects to tracking array
        var board = (BoardView) findViewById(R.id.gameBoard);
        dealerCard1 = board.getDealerCard1();
        dealerCard2 = board.getDealerCard2();
        dealerCard3 = board.getDealerCard3();
        dealerCard4 = board.getDealerCard4();
        dealerCard5 = board.getDealerCard5();
        playerCard1 = board.getPlayerCard1();
        playerCard2 = board.getPlayerCard2();
        playerCard3 = board.getPlayerCard3();
        playerCard4 = board.getPlayerCard4();
        playerCard5 = board.getPlayerCard5();
        // Player views are registered with 2 and dealer views with 1; onCardHeld returns early
        // unless a view's styleIndex is 2.
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);
        addCard(playerCard4, null, 2, true);
        addCard(playerCard5, null, 2, true);
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(dealerCard5, null, 1, false);

        // Misc button adjustments
        raiseButton.setEnabled(false);

        // One time setups complete
        initGame(savedInstanceState);

        // post queues the task on the UI thread, so it runs after onCreate returns rather than
        // inline.
        rootLayout.post(new CloseGameTask(board, 12));
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();
        // Raising Z draws the four wager buttons above views with lower elevation.
        bonusButton.setZ(5.0F);
        anteButton.setZ(5.0F);
        blindButton.setZ(5.0F);
        raiseButton.setZ(5.0F);
    }

    @Override
    public final void resetWagersThen(Runnable onComplete) {
        // Ante and Blind form one group, Bonus another
        ArrayList<BetGroup> groups = new ArrayList<>();
        // Ante and Blind are replayed as one group keyed by Ante, and the Blind state names its
        // type explicitly; quickReplay receives both groups and then runs onComplete.
        groups.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton), new ButtonState(blindButton, BetType.Blind)}));
        groups.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));
        quickReplay(groups.toArray(new BetGroup[0]), onComplete);
    }

    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal())
            return false;

        // Once the base checks pass, the deal button is disabled so the same deal cannot be
        // started twice.
        dealButton.setEnabled(false);
        return true;
    }

    // Let user interact with displayed cards
    @Override
    public final void onCardTapped(PlayingCardView view) {
        clearResults();
        // A tap flips a card only while a hand is in play and only if the view holds a card that
        // is face down; with no card, or face up, the tap just clears the results.
        if (!handInPlay || view.cardRef == null || !view.faceDown)
            return;

        view.flip(true, gameType, null);
    }

    @Override
    public final void onCardHeld(PlayingCardView view, Card oldCard) {
        if (view.styleIndex != 2)
            return;

        // Both counts are computed on every call, but they are read only on the revealPending
        // branch below.
        long holdCount = playingCards.stream().filter(new CardFilter(29)).count();
        long fieldCount = playingCards.stream().filter(new ViewFilter(0)).count();

        // Without a pending reveal, the third card prompts a raise and the fifth resolves the hand
        if (!revealPending && view == playerCard3) {
            onPeekRequired();
        }
        else if (!revealPending && view == playerCard5) {
            currentGame.finishRound2();
        }
        // With a pending reveal, wait until both counts match
        else if (revealPending && holdCount == fieldCount) {
            // Example: with a reveal pending and both counts at 3, the raise prompt opens; at 4,
            // nothing happens; at 5, the round is finished.
            if (fieldCount == 3) {
                onPeekRequired();
                return;
            }
            if (fieldCount == 5) {
                currentGame.finishRound2();
            }
        }
    }

    @Override
    public final void onPeekRequired() {
        // Enable dealing and raising and disable all other buttons
        setDealEnabled(true);
        bonusButton.setEnabled(false);
        anteButton.setEnabled(false);
        blindButton.setEnabled(false);
        raiseButton.setEnabled(true);
        // On a locked game the raise is placed at once through incrementWager instead of waiting
        // for a tap.
        if (currentGame.isLocked) {
            incrementWager(raiseButton);
        }
    }

    /**
     * Cancels the button's current wager, then asks the game for a payout at an amount picked by
     * type. Ante and Blind both request type Ante at minWager, and Bonus requests maxWager. Raise
     * is twice the Ante total, so an Ante total of 10 requests 20. Any other type returns after
     * the cancel.
     */
    public void incrementWager(@NonNull View x) {
        if (x instanceof BaseButton) {
            BaseButton button = ((BaseButton)x);
            super.onWagerCancelled(button);
            double minValue;
            BetType wagerType;
            if (button.wagerType == BetType.Ante) {
                wagerType = BetType.Ante;
                minValue = minWager;
            }
            else if (button.wagerType == BetType.Blind) {
                wagerType = BetType.Ante;
                minValue = minWager;
            }
            else if (button.wagerType == BetType.Bonus) {
                wagerType = button.wagerType;
                minValue = maxWager;
            }
            else if (button.wagerType == BetType.RaiseWager) {
                wagerType = button.wagerType;
                minValue = 2 * table.getWagerTotal(BetType.Ante);
            }
            else
                return;
            currentGame.getPayout(minValue, wagerType);
        }
    }

    @Override
    public final void onWagerSettled(Object sender, DeckEvent e) {
        super.onWagerSettled(sender, e);

        // When canRepeat is set, the hand is ended before the paired bet is placed.
        if (canRepeat) {
            endHand();
        }

        // Match the paired wager
        if (e.type == BetType.Ante) {
            // Settling one side of the pair places the other, so Ante and Blind always move
            // together.
            currentGame.placeBet(BetType.Blind);
        }
        else if (e.type == BetType.Blind) {
            currentGame.placeBet(BetType.Ante);
        }
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);

        // A hand with capacity 1 locks all wagers. It also gives the deal button role 63, so the
        // next dealActivities call resets the bet instead of dealing.
        if (hand.capacity == 1) {
            // Disable the wager buttons
            bonusButton.setEnabled(false);
            anteButton.setEnabled(false);
            blindButton.setEnabled(false);
            raiseControls();
            dealButton.setButtonRole(63);
            setDealEnabled(false);
        }
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        if (hand.capacity == 2) {
            // handInPlay lets onCardTapped flip cards, and onBetResolved uses it to keep Deal
            // disabled.
            handInPlay = true;
            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);
            blindButton.setEnabled(false);
            setDealEnabled(false);
        }
    }

    @Override
    public final void onBetResolved(BetState state) {
        // Deal is enabled only with a nonzero wager total and no hand in play.
        dealButton.setEnabled(state.wagerTotal > 0 && !handInPlay);

        // Once a raise is placed, continue the hand
        if (state.type == BetType.RaiseWager && state.amount > 0) {
            // A raise resolved with a zero amount does not advance the round.
            currentGame.endRound();
        }
    }

    @Override
    public final void acknowledge(GameContext transitionState) {
        // Flip the dealer cards
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, null);
        dealerCard5.flip(true, gameType, null);
        transitionState.complete();
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // Role 62 sends the next dealActivities call to the bonus check or the base deal, not to
        // resetBet.
        dealButton.setButtonRole(62);
        setDealEnabled(true);
        setFoldEnabled(false);
        table.reset();
    }

    @Override
    public final void dealActivities(View x) {
        // Three paths: role 63 resets the bet, a missing bonus bet ends the round, and otherwise
        // the base class deals.
        if (dealButton.getButtonRole() == 63) {
            currentGame.resetBet();
        }
        else if (!isBonusBetAvailable()) {
            currentGame.endRound();
        }
        else super.dealActivities(x);
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        // Wait 1.5 seconds before running the follow-up action
        BaseApplication.postDelayed2(new BostonFivePokerAction(this, 1), 1500L);
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent transitionState) {
        // Map events to PlayingCardViews
        PlayingCardView c = null;
        // A SimpleHand is taken as the player's hand, and any other hand as the dealer's. The card
        // count after the deal picks the slot, so a size of 3 targets the third view. Sizes
        // outside 1–5 leave c null and skip the animation.
        boolean isPlayerTransition = transitionState.hand instanceof SimpleHand;

        if (isPlayerTransition) {
            switch (transitionState.hand.communityCards.size()) {
                case 1:
                    c = playerCard1;
                    break;
                case 2:
                    c = playerCard2;
                    break;
                case 3:
                    c = playerCard3;
                    break;
                case 4:
                    c = playerCard4;
                    break;
                case 5:
                    c = playerCard5;
                    break;
            }
        }
        else /* dealerTransition */{
            switch (transitionState.hand.communityCards.size()) {
                case 1:
                    c = dealerCard1;
                    break;
                case 2:
                    c = dealerCard2;
                    break;
                case 3:
                    c = dealerCard3;
                    break;
                case 4:
                    c = dealerCard4;
                    break;
                case 5:
                    c = dealerCard5;
                    break;
            }
        }
        if (c != null) {
            // Only capacity-2 hands with no reveal pending are dealt face up; every flight is kept
            // in pendingBets for the queue below.
            var shouldFlip = transitionState.hand.capacity == 2 && !revealPending;
            var flight = c.buildDealAnimation((Card) transitionState.rank, gameType, shouldFlip);
            pendingBets.add(flight);

            // After the third or fifth card, run the follow-up action once the pending flights finish
            if (transitionState.hand.capacity == 2 && (transitionState.hand.communityCards.size() == 3 || transitionState.hand.communityCards.size() == 5)) {
                // Example: a capacity-2 hand reaching 3 cards builds the queue over all pending
                // flights and runs action 0 once they land.
                CardFlightQueue flightQueue = new CardFlightQueue(pendingBets, rootLayout, gameType);
                flightQueue.runAfterFlights(new BostonFivePokerAction(this, 0));
            }
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult roundResult) {
        if (!roundResult.hasMessage()) {
            ArrayList<SavedState> entries = new ArrayList<>();
            // The outcome gets style 1 unless it mentions Dealer or Fold, so "Player Wins" gets 1
            // and "Dealer Wins" gets 2.
            entries.add(new SavedState(roundResult.outcome, !roundResult.outcome.contains("Dealer") && !roundResult.outcome.contains("Fold") ? 1 : 2));

            // Ante pushes when the player wins
            if (roundResult.outcome.contains("Player") && !roundResult.outcome.contains("Folded")) {
                entries.add(new SavedState("Ante Pushes on Win", 1));
            }

            // Add side bet payouts
            if (roundResult.bonusPayout.contains("$")) {
                entries.add(new SavedState(roundResult.bonusPayout, 1));
            }
            if (roundResult.sidePayout.contains("$")) {
                entries.add(new SavedState(roundResult.sidePayout, 1));
            }

            showResults(entries, roundResult.payoutAmount, false);
        } else {
            // Results that carry a message skip the entry list and show the message instead.
            showRoundMessage(roundResult);
        }
    }
}
