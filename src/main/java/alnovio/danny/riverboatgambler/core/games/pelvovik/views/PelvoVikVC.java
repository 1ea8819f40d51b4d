/*
 * Runs the table screen for a player-only five-card game with an ante and two street bets, each
 * street sized from the wagers already on the table. Model callbacks animate player cards by hand
 * size, switch the street and Deal buttons, and build result lines. The SideBetStage model's
 * pending flag is set on every card update and cleared by onPeekRequired, which runs when the
 * third card is held while pending. That call puts Deal in role 63 so dealActivities folds, and
 * enableWagerButtons restores role 62.
 */
package alnovio.danny.riverboatgambler.core.games.pelvovik.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import app.core.BaseApplication;
import pelvovik.PelvoVikDealTask;
import app.game.sidebet.SideBetStage;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.RoundResult;
import app.view.BoardView;

import java.util.ArrayList;
import java.util.List;

public class PelvoVikVC extends TableActivity {

    /**
     * Index given to PelvoVikDealTask after the hands-remaining refresh; onTransition passes 1.
     */
    public static final int ZERO_INDEX = 0;

    public BaseButton anteButton;
    public BaseButton firstStreetButton;
    public BaseButton secondStreetButton;
    public PlayingCardView playerCard1, playerCard2, playerCard3, playerCard4, playerCard5;

    @Override
    public final void raiseControls() {
        super.raiseControls();
        // Elevation 5 draws the three wager buttons above sibling views that have a lower
        // elevation.
        anteButton.setZ(5.0F);
        firstStreetButton.setZ(5.0F);
        secondStreetButton.setZ(5.0F);
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);
        // The cast assumes the current game is a SideBetStage. pending stays true until
        // onPeekRequired clears it.
        SideBetStage sideBetGame = (SideBetStage) this.currentGame;
        sideBetGame.pending = true;
        raiseControls();
    }

    @Override
    public final void resetWagersThen(Runnable subRoutine) {
        List<BetGroup> wagers = new ArrayList<>();
        // Only the ante is captured, so quickReplay never restores a street bet.
        ButtonState buttonState = new ButtonState(this.anteButton);
        wagers.add(new BetGroup(BetType.Ante, new ButtonState[] { buttonState }));
        BetGroup[] arraySeed = new BetGroup[0];
        BetGroup[] wagerGroups = wagers.toArray(arraySeed);
        this.quickReplay(wagerGroups, subRoutine);
    }

    @Override
    public final boolean canStartDeal() {
        boolean hasValidWagers = super.canStartDeal();
        if (!hasValidWagers) {
            return false;
        }
        // Disabling Deal once the base check passes stops a second tap from starting another deal.
        this.dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        final PelvoVikVC self = this;
        // The follow-up deal task with index 0 runs after a delay of 1500.
        BaseApplication.postDelayed2(new PelvoVikDealTask(self, ZERO_INDEX), 1500);
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        boolean active = this.currentGame.isLocked;
    }

    @Override
    public final void dealActivities(View v) {
        // Role 63 comes from onPeekRequired and turns Deal into a fold.
        if (this.dealButton.getButtonRole() == 63) {
            this.foldHand(v);
            return;
        }
        // With no bonus bet available, Deal ends the round through the model after disabling
        // itself.
        boolean isFinalHand = !this.isBonusBetAvailable();
        if (isFinalHand) {
            this.dealButton.setEnabled(false);
            currentGame.endRound();
            return;
        }
        super.dealActivities(v);
    }

    @Override
    public final void onTransition(Object source, PayoutEvent transition) {
        PlayingCardView pendingCard = null;
        // The number of cards now in the hand picks the card view to animate
        int cardCount = transition.hand.communityCards.size();
        // Every card here is a player card and is dealt face up. A size outside 1 to 5 returns
        // without animating.
        switch (cardCount) {
            case 1:
                pendingCard = this.playerCard1;
                break;
            case 2:
                pendingCard = this.playerCard2;
                break;
            case 3:
                pendingCard = this.playerCard3;
                break;
            case 4:
                pendingCard = this.playerCard4;
                break;
            case 5:
                pendingCard = this.playerCard5;
                break;
            default:
                return;
        }
        if (pendingCard != null) {
            Card card = (Card) transition.rank;
            this.pendingBets.add(pendingCard.buildDealAnimation(card, this.gameType, true));
            // Cards 1 and 2 only wait in pendingBets. From card 3 on, the queued flights run and
            // PelvoVikDealTask(1) follows them.
            if (cardCount != 1 && cardCount != 2) {
                CardFlightQueue queue = new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType);
                Runnable postFlight = new PelvoVikDealTask(this, 1);
                queue.runAfterFlights(postFlight);
            }
        }
    }

    @Override
    public void foldHand(View v) {
        // The street buttons close before the base fold so no street bet follows a folded hand.
        this.firstStreetButton.setEnabled(false);
        this.secondStreetButton.setEnabled(false);
        super.foldHand(v);
    }

    public void incrementWager(@NonNull View sender) {
        if (!(sender instanceof BaseButton)) {
            return;
        }
        BaseButton senderButton = (BaseButton) sender;
        super.onWagerCancelled(senderButton);
        BetType targetWager = senderButton.wagerType;
        // Any type other than ante, first street or second street gets 0. First street equals the
        // ante total, and second street equals ante plus first street. For example, an ante of 5
        // gives 5, then 10.
        double newWager = targetWager == BetType.Ante ? this.minWager : 0;
        if (targetWager == BetType.FirstStreet) {
            newWager = this.table.getWagerTotal(BetType.Ante);
        } else if (targetWager == BetType.SecondStreet) {
            double anteAmount = this.table.getWagerTotal(BetType.Ante);
            double firstAmount = this.table.getWagerTotal(BetType.FirstStreet);
            newWager = anteAmount + firstAmount;
        }
        this.currentGame.getPayout(newWager, targetWager);
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult result) {
        if (result.hasMessage()) {
            this.showRoundMessage(result);
            return;
        }
        List<SavedState> states = new ArrayList<>();
        // "One Pair: Lose" is shown as "Low Pair: Lose". A line with neither "$" nor "Push" gets
        // level 2.
        String resultOutcome = result.outcome.replace("One Pair: Lose", "Low Pair: Lose");
        int resultLevel = !resultOutcome.contains("$") && !resultOutcome.contains("Push") ? 2 : 1;
        SavedState parentState = new SavedState(resultOutcome, resultLevel);
        states.add(parentState);
        // A non-empty detail always gets group 1, whatever its text.
        if (!result.detail.isEmpty()) {
            String cardOutcome = result.detail;
            SavedState childState = new SavedState(cardOutcome, 1);
            states.add(childState);
        }
        this.showResults(states, result.payout, false);
    }

    @Override
    public final void onBetResolved(BetState state) {
        double wagerAmount = state.amount;
        BetType betType = state.type;
        // Deal is enabled only for a positive resolved amount with no second street wager placed
        // yet.
        boolean allowDeal = wagerAmount > 0 && this.table.getWagerTotal(BetType.SecondStreet) == 0;
        this.setDealEnabled(allowDeal);
        boolean isBalanced = state.balance > 0;
        // A balance of zero or less leaves the street buttons unchanged.
        if (!isBalanced) {
            return;
        }
        // The first street unlocks the second, and the second disables itself, so each is placed
        // at most once per hand.
        if (betType == BetType.FirstStreet) {
            firstStreetButton.setEnabled(false);
            secondStreetButton.setEnabled(true);
        } else if (betType == BetType.SecondStreet) {
            secondStreetButton.setEnabled(false);
        }
        // A placed street deals its card (Deal is the fold while the hand is in play).
        if (betType == BetType.SecondStreet || betType == BetType.FirstStreet) {
            this.table.clearWagerFlags();
            currentGame.endRound();
        }
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // Role 62 returns Deal to normal dealing after a hand in which role 63 was set.
        this.dealButton.setButtonRole(62);
        this.setDealEnabled(true);
        this.table.clearWagerFlags();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setGame(GameType.PelvoVik);
        this.setLayout(R.layout.view_deuces_wild);
        anteButton = findViewById(R.id.wagerButton1);
        firstStreetButton = findViewById(R.id.wagerButton2);
        secondStreetButton = findViewById(R.id.wagerButton3);
        // The ante is set up with both flags true. The street buttons get both false and stay
        // disabled until onPeekRequired.
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 50, false, false);
        setupBetButton(secondStreetButton, BetType.SecondStreet, 27, false, false);
        BoardView board = findViewById(R.id.gameBoard);
        playerCard1 = board.getPlayerCard1();
        playerCard2 = board.getPlayerCard2();
        playerCard3 = board.getPlayerCard3();
        playerCard4 = board.getPlayerCard4();
        playerCard5 = board.getPlayerCard5();
        // Every card view is registered with group 2, the same group the player row uses in the
        // bonus variant.
        addCard(playerCard1, null, 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(playerCard3, null, 2, false);
        addCard(playerCard4, null, 2, false);
        addCard(playerCard5, null, 2, false);
        this.setDealEnabled(false);
        firstStreetButton.setEnabled(false);
        secondStreetButton.setEnabled(false);
        // initGame runs only after every button and card field is assigned, so any callback it
        // triggers finds them set.
        this.initGame(savedInstanceState);
    }

    @Override
    public final void onCardHeld(PlayingCardView card, Card cardValue) {
        // Only holding the third card triggers the peek, and only while pending is true.
        boolean isPeekCard = card == playerCard3;
        if (!isPeekCard) {
            return;
        }
        SideBetStage model = (SideBetStage) this.currentGame;
        if (model.pending) {
            this.onPeekRequired();
        }
    }

    @Override
    public final void onPeekRequired() {
        SideBetStage model = (SideBetStage) this.currentGame;
        // Clearing pending stops a repeat hold from running this again. The ante locks, only the
        // first street opens, and role 63 makes Deal fold.
        model.pending = false;
        anteButton.setEnabled(false);
        firstStreetButton.setEnabled( true);
        secondStreetButton.setEnabled(false);
        dealButton.setButtonRole(63);
        this.setDealEnabled(true);
        this.handInPlay = true;
    }
}
