/*
 * Drives the Tequila Poker table screen. An Ante wager starts the deal, and onTransition fills six
 * player card views one flight at a time as each card is reported. After the sixth card, the peek
 * step shows the Ante point total and opens the Low and High wager buttons. The deal button is set
 * to role 62 when wagers are enabled and role 63 when they are disabled, and in role 63 it folds.
 * Resolving any non-Ante wager with a positive balance closes both side buttons and ends the
 * round, and the point label's text and visibility survive instance-state saves.
 */
package alnovio.danny.riverboatgambler.core.games.tequilapoker.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.core.BaseApplication;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import app.game.DispatchRunnable;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.tequila.TequilaGame;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;

public class TequilaPokerVC extends TableActivity {
    public final static int NO_FLAG = 0;
    /**
     * Ante wager button, placed at minWager and disabled once cards are updated.
     */
    public BaseButton anteButton;
    /**
     * Bound to LowTequilaWager; its amount matches the current Ante total.
     */
    public BaseButton betWagerButton;

    // widgets
    public BaseButton standButton;
    /**
     * Shows the formatted point total; it is hidden in onCreate and in endHand, and shown by
     * showPointTotal.
     */
    public TextView pointCountView;
    /**
     * Format string used with String.format and a single argument, the card sum; it is loaded in
     * onCreate.
     */
    public String pointsTotalMask = "";
    /**
     * Filled by onTransition: the n-th reported card goes to playerCardn.
     */
    public PlayingCardView playerCard1, playerCard2, playerCard3, playerCard4, playerCard5, playerCard6;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setGame(GameType.TequilaPoker);
        setLayout(R.layout.view_tequila_poker);
        // wagerButton1 holds the Low wager and wagerButton3 the High wager; both start disabled
        // and are opened in onPeekRequired.
        betWagerButton = findViewById(R.id.wagerButton1);
        anteButton = findViewById(R.id.wagerButton2);
        standButton = findViewById(R.id.wagerButton3);
        pointCountView = findViewById(R.id.highTequilaPointCount);
        pointCountView.setVisibility(View.INVISIBLE);
        standButton.setEnabled(false);
        betWagerButton.setEnabled(false);
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(standButton, BetType.HighTequilaWager, 4, true, false);
        setupBetButton(betWagerButton, BetType.LowTequilaWager, 3, true, false);
        BoardView boardView = findViewById(R.id.gameBoard);
        playerCard1 = boardView.getPlayerCard1();
        playerCard2 = boardView.getPlayerCard2();
        playerCard3 = boardView.getPlayerCard3();
        playerCard4 = boardView.getPlayerCard4();
        playerCard5 = boardView.getPlayerCard5();
        playerCard6 = boardView.getPlayerCard6();
        addCard(playerCard1, null, 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(playerCard3, null, 2, false);
        addCard(playerCard4, null, 2, false);
        addCard(playerCard5, null, 2, false);
        addCard(playerCard6, null, 2, false);
        pointsTotalMask = BaseApplication.getStringById(R.string.tequila_poker_points_total_mask);
        initGame(savedInstanceState);

    }

    // public methods

    @Override
    public final void acknowledge(GameContext result) {

        // Turns all six player cards face up, then completes the context.
        playerCard1.flip(true, gameType, null);
        playerCard2.flip(true, gameType, null);
        playerCard3.flip(true, gameType, null);
        playerCard4.flip(true, gameType, null);
        playerCard5.flip(true, gameType, null);
        playerCard6.flip(true, gameType, null);
        result.complete();
    }

    @Override
    public final boolean canStartDeal() {

        // If the base check fails, false is returned; otherwise the deal button is disabled so the
        // deal can start.
        if (!super.canStartDeal())
            return false;
        dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void dealActivities(View sender) {

        // role 63: the deal button folds the hand
        if (dealButton.getButtonRole() == 63) {
            foldHand(sender);
            return;
        } else if (!isBonusBetAvailable()) {
            currentGame.endRound();
            return;
        }
        super.dealActivities(sender);
    }

    @Override
    public final void disableWagerButtons() {

        super.disableWagerButtons();
        // Once wagers close, the deal button takes role 63, which dealActivities treats as a fold.
        dealButton.setButtonRole(63);
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // The side wagers stay closed during betting, the deal button goes back to role 62, and
        // fold is turned off.
        betWagerButton.setEnabled(false);
        standButton.setEnabled(false);
        dealButton.setButtonRole(62);
        setDealEnabled(true);
        setFoldEnabled(false);
        table.reset();
    }

    @Override
    public void foldHand(View sender) {
        // Both side buttons are closed and their labels refreshed before the base fold runs.
        betWagerButton.setEnabled(false);
        standButton.setEnabled(false);
        betWagerButton.updateLabel();
        standButton.updateLabel();
        super.foldHand(sender);
    }

    public void incrementWager(@NonNull View sender) {
        if (sender instanceof BaseButton) {
            BaseButton button = (BaseButton) sender;
            super.onWagerCancelled(button);
            BetType type = button.wagerType;
            double amount = 0d;
            // Ante gets minWager; Low and High each match the Ante total on the table, so Ante 5
            // gives a Low or High wager of 5. Other types send 0, and senders that are not a
            // BaseButton are ignored.
            if (type == BetType.Ante)
                amount = minWager;
            else if (type == BetType.LowTequilaWager)
                amount = table.getWagerTotal(BetType.Ante);
            else if (type == BetType.HighTequilaWager)
                amount = table.getWagerTotal(BetType.Ante);
            currentGame.getPayout(amount, type);
        }
    }

    @Override
    public final void onBetResolved(BetState result) {

        // Only results with a positive balance act. For the Ante, deal stays enabled only if it
        // won. Any other wager closes both side buttons, refreshes their labels and ends the
        // round.
        if (result.balance > 0d) {
            if (result.type == BetType.Ante)
                setDealEnabled(result.winnings > 0);
            else {
                betWagerButton.setEnabled(false);
                standButton.setEnabled(false);
                betWagerButton.updateLabel();
                standButton.updateLabel();
                currentGame.endRound();
            }
        }
    }

    @Override
    public final void onCardsDiscarded(Object obj, Hand hand) {
        // Only marks a hand in play; no cards are animated here.
        handInPlay = true;
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);
        // Each card update raises the controls and locks the Ante button.
        raiseControls();
        anteButton.setEnabled(false);
    }

    @Override
    public final void onPeekRequired() {
        // After the six flights, the Ante point total is shown, and both side wagers and deal are
        // enabled before the reveal.
        showPointTotal(BetType.Ante);
        betWagerButton.setEnabled(true);
        standButton.setEnabled(true);
        betWagerButton.updateLabel();
        standButton.updateLabel();
        setDealEnabled(true);
        onRevealRequired();
        // In a locked round a side wager is placed from the Ante card sum: 36 or more places High
        // through standButton, anything lower places Low. A sum of 40 places High and 35 places
        // Low.
        if (currentGame.isLocked) {
            TequilaGame round = (TequilaGame) currentGame;
            if (round.sumCardValues(BetType.Ante) >= 36)
                incrementWager(standButton);
            else
                incrementWager(betWagerButton);
        }
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle inState) {
        super.onRestoreInstanceState(inState);
        // Reads the keys written by onSaveInstanceState. The label is only ever made visible here,
        // because onCreate has already hidden it.
        pointCountView.setText(inState.getString("highTequilaPointCount"));
        if (inState.getBoolean("highTequilaIsVisible")) {
            pointCountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the label's text and whether it is visible, under the keys onRestoreInstanceState
        // reads.
        outState.putString("highTequilaPointCount", pointCountView.getText().toString());
        outState.putBoolean("highTequilaIsVisible", (pointCountView.getVisibility() == View.VISIBLE));
    }

    @Override
    public final void onTransition(Object obj, PayoutEvent result) {
        PlayingCardView playerCard = null;
        // The size of the community-card list picks the view, so the n-th card reported fills view
        // n; a size outside 1 to 6 queues nothing.
        switch (result.hand.communityCards.size()) {
            case 1: {
                playerCard = playerCard1;
                break;
            }
            case 2: {
                playerCard = playerCard2;
                break;
            }
            case 3: {
                playerCard = playerCard3;
                break;
            }
            case 4: {
                playerCard = playerCard4;
                break;
            }
            case 5: {
                playerCard = playerCard5;
                break;
            }
            case 6: {
                playerCard = playerCard6;
                break;
            }
        }
        if (playerCard != null) {
            // result.rank carries the dealt card and is cast to Card.
            pendingBets.add(playerCard.buildDealAnimation((Card) result.rank, gameType, result.hand.communityCards.size() < 5));
            // Once the sixth card is queued, the six flights run, and the peek follows them (the
            // fifth and sixth land face down).
            if (playerCard == playerCard6)
                new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(this::onPeekRequired);
        }
    }

    @Override
    public final void onRoundResult(Object obj, RoundResult result) {

        if (!result.isWinner()) {
            // For a non-winning result, the FirstStreet point total is shown. The primary text
            // gets 2 when it equals "Not a Winner" or contains "Fold", otherwise 1. extraText is
            // added with 1 when non-empty, and card holds are refreshed when handResult is set.
            showPointTotal(BetType.FirstStreet);
            ArrayList<SavedState> messageList = new ArrayList<>();
            messageList.add(new SavedState(result.primaryText, (result.primaryText.equals("Not a Winner") || result.primaryText.contains("Fold")) ? 2 : 1));
            if (!result.extraText.isEmpty())
                messageList.add(new SavedState(result.extraText, 1));
            if (result.handResult != null)
                refreshCardHolds(result.handResult);
            showResults(messageList, result.summaryText, false);
        } else
            showRoundMessage(result);
    }

    @Override
    public final void resetWagersThen(Runnable callback) {
        // Only the Ante is replayed; Low and High are placed after the deal.
        ArrayList<BetGroup> botGroups = new ArrayList<>();
        botGroups.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        BetGroup[] betGroups = botGroups.toArray(new BetGroup[0]);
        quickReplay(betGroups, callback);
    }

    @Override
    public final void raiseControls() {

        super.raiseControls();
        // Raises the three wager buttons to elevation 5 after the base controls.
        anteButton.setZ(5.0f);
        betWagerButton.setZ(5.0f);
        standButton.setZ(5.0f);
    }

    @Override
    public final void endHand() {

        super.endHand();
        // The point label is hidden after the base ends the hand, so it stays hidden until the
        // next peek or a loss shows it.
        pointCountView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void updateHandsRemaining() {

        super.updateHandsRemaining();
        // The DispatchRunnable with code 14 is posted 1500 ms after the count updates.
        BaseApplication.postDelayed2(new DispatchRunnable(this, 14), 1500);
    }

    public final void showPointTotal(BetType betType) {

        // Formats the round's card sum for the given bet type into the mask and shows the label;
        // the cast requires currentGame to be a TequilaGame.
        pointCountView.setText(String.format(pointsTotalMask, ((TequilaGame) currentGame).sumCardValues(betType)));
        pointCountView.setVisibility(View.VISIBLE);
    }

}
