/*
 * Runs a quiz round with five dealer slots and five player slots, where the user taps one of three
 * outcome buttons. onCreate binds the views, registers the slots and locks the buttons.
 * dealActivities locks input and calls endRound. onTransition then receives dealt cards and queues
 * their deal animations, starting the flight queue once the fifth player card is queued. The
 * buttons unlock when playerCard5 is held or a peek is required. A tap stores the button's tag and
 * calls finishRound2, and onRoundResult styles the correct and chosen buttons and shows the
 * results dialog.
 */
package alnovio.danny.riverboatgambler.core.games.rbgacademy.pick_the_winner;

import app.games.tasks.CloseGameTask;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import app.anim.CardFlightQueue;
import app.base.TableActivity;
import app.game.SavedState;
import app.gambling.hand.ValueMatcher;
import app.model.GameType;
import app.poker.straight.Card;
import app.state.PayoutEvent;
import app.state.RoundResult;
import app.view.BoardView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;

import com.google.firebase.firestore.core.f;

import java.util.ArrayList;

public class RBGU_PickTheWinnerVC extends TableActivity {

    /**
     * Value of selectedChoice before any button tap; a tap replaces it with that button's numeric
     * tag.
     */
    public static final int NO_SELECTION;

    static {
        NO_SELECTION = 0;
    }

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

    public AppCompatButton dealerWinsButton;
    public AppCompatButton playerWinsButton;
    public AppCompatButton handTiesButton;

    public int selectedChoice = NO_SELECTION;

    /**
     * Holds the three outcome buttons in the order dealer, player, tie, filled in onCreate;
     * setButtonsEnabled and both lookups in onRoundResult iterate it, so a button left out here is
     * never toggled or matched.
     */
    public final ArrayList _outcomeButtons = new ArrayList();

    /**
     * Applies the same enabled style to every button in _outcomeButtons; on an empty list it does
     * nothing.
     */
    public final void setButtonsEnabled(boolean enabled) {
        _outcomeButtons.forEach((b) -> {
            BaseButton.applyEnabledStyle((AppCompatButton) b, enabled);
        });
    }

    @Override
    public final PlayingCardView getAcePeekCard() {
        // Uses the last player slot, the same one whose hold unlocks the buttons in onCardHeld.
        return playerCard5;
    }

    @Override
    public final void dealActivities(View v) {
        // Deal and outcome buttons are locked before endRound, so no tap can land while the cards
        // are being dealt.
        setDealEnabled(false);
        this.setButtonsEnabled(false);
        currentGame.endRound();
    }

    @Override
    public final void onTransition(Object state, PayoutEvent context) {
        var dealtCard = context.rank;
        var communityCards = context.hand.communityCards;
        var cards = context.hand.capacity;
        PlayingCardView cardView = null;

        // A capacity of 1 routes the card to a dealer slot and any other capacity to a player
        // slot; the slot number is the count of community cards so far, e.g. capacity 2 with three
        // cards gives playerCard3.
        if(cards == 1) {
            switch (communityCards.size()) {
                case 1: {
                    cardView = dealerCard1;
                    break;
                }
                case 2: {
                    cardView = dealerCard2;
                    break;
                }
                case 3: {
                    cardView = dealerCard3;
                    break;
                }
                case 4: {
                    cardView = dealerCard4;
                    break;
                }
                case 5: {
                    cardView = dealerCard5;
                    break;
                }
            }
        } else {
            switch (communityCards.size()) {
                case 1: {
                    cardView = playerCard1;
                    break;
                }
                case 2: {
                    cardView = playerCard2;
                    break;
                }
                case 3: {
                    cardView = playerCard3;
                    break;
                }
                case 4: {
                    cardView = playerCard4;
                    break;
                }
                case 5: {
                    cardView = playerCard5;
                    break;
                }
            }
        }

        // Counts outside 1 to 5 match no case, so that card gets no animation.
        if(cardView == null) {
            return;
        }

        pendingBets.add(((PlayingCardView) cardView).buildDealAnimation((Card) dealtCard, gameType, true));

        // Flights start only after the fifth player card's animation joins pendingBets, so
        // everything queued up to then runs in one queue.
        if (context.hand.capacity == 2
                && communityCards.size() == 5) {
            var board = new CardFlightQueue(pendingBets, rootLayout, gameType);

            board.runAfterFlights(new f(this, 22));
        }
    }

    @Override
    public final void onRoundResult(Object state, RoundResult result) {

        // The correct button is found from the tracker's bits and the selected one from this
        // activity; each lookup takes the first match in _outcomeButtons.
        var handRank = currentGame.primaryHand.tracker.bits;

        var correctButton = _outcomeButtons.stream().filter(new ValueMatcher(handRank, 22))
                .findFirst();

        var selectedButton = _outcomeButtons.stream().filter(new FilterPredicate(this, 12))
                .findFirst();

        // Dialog style: 1 unless a wrong outcome was chosen
        int dialogStyle = 1;

        // Optional.equals compares the contained buttons, so a right guess only gets the correct
        // style, while a wrong guess also marks the chosen button and sets style 8.
        if(correctButton.isPresent() && selectedButton.isPresent()) {
            BaseButton.applyDisabledStyle((AppCompatButton) correctButton.get(), true);

            if(!(selectedButton).equals(correctButton)) {
                BaseButton.applyDisabledStyle((AppCompatButton) selectedButton.get(), false);
                dialogStyle = 8;
            }
        }

        if (!result.hasError) {
            var winningHands = new ArrayList();

            // The dialog lists the detail line first, then the headline.
            winningHands.add(new SavedState(result.detail, 0));
            winningHands.add(new SavedState(result.headline, 0));

            showResultsDialog(winningHands, result.outcome, true, dialogStyle, null);
            return;
        }

        // On an error only the message is shown and no results dialog opens.
        this.showError(result.errorMessage);
    }

    @Override
    public final void onReset() {
        super.onReset();

        // Deal is re-enabled after the base reset; the outcome buttons are not touched here.
        setDealEnabled(true);
        table.clearWagerFlags();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setGame(GameType.RBGU_PickTheWinner);
        setLayout(R.layout.view_rbgu_pick_the_winner);

        dealButton = (BaseButton) findViewById(R.id.dealButton);

        var gameBoard = (BoardView) findViewById(R.id.gameBoard);

        dealerCard1 = gameBoard.getDealerCard1();
        dealerCard2 = gameBoard.getDealerCard2();
        dealerCard3 = gameBoard.getDealerCard3();
        dealerCard4 = gameBoard.getDealerCard4();
        dealerCard5 = gameBoard.getDealerCard5();

        playerCard1 = gameBoard.getPlayerCard1();
        playerCard2 = gameBoard.getPlayerCard2();
        playerCard3 = gameBoard.getPlayerCard3();
        playerCard4 = gameBoard.getPlayerCard4();
        playerCard5 = gameBoard.getPlayerCard5();

        dealerWinsButton = findViewById(R.id.dealerWinsButton);
        playerWinsButton = findViewById(R.id.playerWinsButton);
        handTiesButton = findViewById(R.id.handTiesButton);

        // Buttons must be in the list before setButtonsEnabled(false) runs, or that call would
        // have nothing to disable.
        _outcomeButtons.add(dealerWinsButton);
        _outcomeButtons.add(playerWinsButton);
        _outcomeButtons.add(handTiesButton);

        setButtonsEnabled(false);

        // 1 = dealer cards, 2 = player cards
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(dealerCard5, null, 1, false);

        addCard(playerCard1, null, 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(playerCard3, null, 2, false);
        addCard(playerCard4, null, 2, false);
        addCard(playerCard5, null, 2, false);

        setDealEnabled(true);

        // initGame runs after all ten slots are registered and the deal button is enabled.
        initGame(savedInstanceState);

        // Post to the UI event queue
        rootLayout.post(new CloseGameTask(gameBoard, 4));

    }

    @Override
    public final void onCardHeld(PlayingCardView plv, Card card) {

        // Only a hold on the fifth player slot unlocks the buttons; holds on other slots are
        // ignored.
        if (plv == playerCard5) {
            this.setButtonsEnabled(true);
        }
    }

    public void outcomeChoiceMade(@NonNull View v) {

        // The tag must parse as an integer; a null tag or non-numeric text throws before anything
        // is disabled.
        selectedChoice = Integer.parseInt(v.getTag().toString());

        setButtonsEnabled(false);

        // selectedChoice is already set when finishRound2 runs.
        currentGame.finishRound2();
    }

    @Override
    public final void endHand() {
        super.endHand();
        // Buttons are locked again after the base endHand so they cannot be tapped once the hand
        // is over.
        setButtonsEnabled(false);
    }

    @Override
    public final void onPeekRequired() {
        // A peek unlocks the buttons without waiting for playerCard5 to be held.
        setButtonsEnabled(true);
    }
}
