/*
 * Runs the table screen for a five-card game with a player row and a dealer row. The player places
 * an ante and an optional bonus, then two street bets that are each sized from the earlier wagers.
 * Callbacks from the StudPokerGame model choose which card view to animate, switch buttons on and
 * off, and turn results into display lines. The model's busy flag is set whenever cards update and
 * is cleared by onPeekRequired, which runs when the third player card is held while busy.
 * onPeekRequired moves the Deal button to role 63, where dealActivities folds; enableWagerButtons
 * puts it back to role 62.
 */
package alnovio.danny.riverboatgambler.core.games.deuceswildbonus.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import app.core.BaseApplication;
import app.ixmevel.PelvoVikAction;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import game.table.StudPokerGame;
import app.games.tasks.CloseGameTask;
import app.view.BoardView;

import java.util.ArrayList;
import java.util.List;

public class PelvoVikBonusVC extends TableActivity {

    /**
     * Index passed to PelvoVikAction after the hands-remaining refresh; onTransition passes 1
     * instead.
     */
    public static final int ZERO_INDEX = 0;

    public BaseButton anteButton;
    public BaseButton firstStreetButton;
    public BaseButton secondStreetButton;
    public BaseButton bonusButton;
    /**
     * Registered with addCard group 1 in onCreate, while the player views use group 2;
     * onTransition picks among these by the hand's card count.
     */
    public PlayingCardView dealerCard1, dealerCard2, dealerCard3, dealerCard4, dealerCard5;
    public PlayingCardView playerCard1, playerCard2, playerCard3, playerCard4, playerCard5;

    @Override
    public final void raiseControls() {
        super.raiseControls();
        // Elevation 5 draws the four wager buttons above sibling views that have a lower
        // elevation.
        anteButton.setZ(5.0F);
        bonusButton.setZ(5.0F);
        firstStreetButton.setZ(5.0F);
        secondStreetButton.setZ(5.0F);
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);
        // The cast assumes the current game is a StudPokerGame. busy stays true until
        // onPeekRequired clears it, so the peek setup runs once per card update.
        StudPokerGame sideBetGame = (StudPokerGame) this.currentGame;
        sideBetGame.busy = true;
        raiseControls();
    }

    @Override
    public final void resetWagersThen(Runnable subRoutine) {
        // Only the Ante and Bonus buttons are captured, so quickReplay restores just the opening
        // bets and never a street bet.
        List<BetGroup> wagers = new ArrayList<>();
        ButtonState anteState = new ButtonState(this.anteButton);
        wagers.add(new BetGroup(BetType.Ante, new ButtonState[] { anteState }));
        ButtonState bonusState = new ButtonState(this.bonusButton);
        wagers.add(new BetGroup(BetType.Bonus, new ButtonState[] { bonusState }));
        // A zero-length seed array makes toArray allocate a new array of the right size.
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
        // Deal is switched off as soon as the wagers pass the base check, so a second tap cannot
        // start another deal.
        this.dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        final PelvoVikBonusVC self = this;
        // After the base refresh, a PelvoVikAction with index 0 is posted with a delay of 1500.
        Runnable afterScreenRefresh = new PelvoVikAction(self, ZERO_INDEX);
        BaseApplication.postDelayed2(afterScreenRefresh, 1500);
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        boolean active = this.currentGame.isLocked;
    }

    @Override
    public final void dealActivities(View v) {
        // Role 63 is set by onPeekRequired during a hand; while it holds, Deal folds instead of
        // dealing.
        if (this.dealButton.getButtonRole() == 63) {
            this.foldHand(v);
            return;
        }
        // When no bonus bet is available, Deal ends the round through the model; the button is
        // disabled first so it cannot fire twice.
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
        boolean shouldAttachAction = false;
        PlayingCardView pendingCard = null;
        // A hand with capacity 2 maps to the player row and is dealt face up. Any other capacity
        // maps to the dealer row and is dealt face down. For example, a player hand now holding 3
        // cards animates playerCard3; a size outside 1 to 5 returns without animating.
        Hand hand = transition.hand;
        // The number of cards now in the hand picks the card view to animate
        if (hand.capacity == 2) {
            int cardCount = hand.communityCards.size();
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
            // Player cards 1 and 2 only build up in pendingBets. From card 3 on, the queued
            // flights run and PelvoVikAction(1) follows them.
            shouldAttachAction = cardCount != 1 && cardCount != 2;
        } else {
            int cardCount = hand.communityCards.size();
            switch (cardCount) {
                case 1:
                    pendingCard = this.dealerCard1;
                    break;
                case 2:
                    pendingCard = this.dealerCard2;
                    break;
                case 3:
                    pendingCard = this.dealerCard3;
                    break;
                case 4:
                    pendingCard = this.dealerCard4;
                    // Dealer cards 4 and 5 run the queue only when the primary hand's tracker bits
                    // equal 16. Otherwise their animation stays in pendingBets.
                    shouldAttachAction = currentGame.primaryHand.tracker.bits == 16;
                    break;
                case 5:
                    pendingCard = this.dealerCard5;
                    shouldAttachAction = currentGame.primaryHand.tracker.bits == 16;
                    break;
                default:
                    return;
            }
        }
        if (pendingCard != null) {
            Card cardState = (Card) transition.rank;
            boolean isFaceUp = hand.capacity == 2;
            this.pendingBets.add(pendingCard.buildDealAnimation(cardState, this.gameType, isFaceUp));
            if (shouldAttachAction) {
                CardFlightQueue queue = new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType);
                Runnable postFlight = new PelvoVikAction(this, 1);
                queue.runAfterFlights(postFlight);
            }
        }
    }

    @Override
    public void foldHand(View v) {
        // Both street buttons are disabled before the base fold, so no street bet can follow a
        // folded hand.
        firstStreetButton.setEnabled(false);
        secondStreetButton.setEnabled(false);
        super.foldHand(v);
    }

    public void incrementWager(@NonNull View sender) {
        if (!(sender instanceof BaseButton)) {
            return;
        }
        BaseButton senderButton = (BaseButton) sender;
        super.onWagerCancelled(senderButton);
        BetType targetWager = senderButton.wagerType;
        // Ante uses minWager and every other type starts at maxWager. A first street bet equals
        // the ante total, and a second street bet equals ante plus first street. For example, an
        // ante of 5 gives a first street bet of 5 and a second of 10.
        double newWager = targetWager == BetType.Ante ? this.minWager : this.maxWager;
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
        // "One Pair: Lose" is shown as "Low Pair: Lose". Lines without "$" or "Push" get level 2
        // and all others get 1; "Low Pair: Lose" gives 2 and "Push" gives 1.
        String resultOutcome = result.outcome.replace("One Pair: Lose", "Low Pair: Lose");
        int resultLevel = !resultOutcome.contains("$") && !resultOutcome.contains("Push") ? 2 : 1;
        SavedState parentState = new SavedState(resultOutcome, resultLevel);
        states.add(parentState);
        String cardOutcome = result.detail;
        // An empty detail adds no second line. A detail containing "lose" in any letter case gets
        // group 2.
        if (!cardOutcome.isEmpty()) {
            int outcomeGroup = cardOutcome.toLowerCase().contains("lose") ? 2 : 1;
            SavedState childState = new SavedState(cardOutcome, outcomeGroup);
            states.add(childState);
        }
        this.showResults(states, result.payout, false);
    }

    @Override
    public final void onBetResolved(BetState state) {
        double wagerAmount = state.amount;
        BetType betType = state.type;
        // Deal is enabled only for a positive resolved amount with no second street wager on the
        // table yet, so once the second street is placed Deal stays off.
        boolean allowDeal = wagerAmount > 0 && this.table.getWagerTotal(BetType.SecondStreet) == 0;
        this.setDealEnabled(allowDeal);
        boolean isBalanced = state.balance > 0;
        // When the balance is zero or negative, only the Deal state changes and the street buttons
        // stay as they are.
        if (!isBalanced) {
            return;
        }
        // Placing the first street unlocks the second, and the second disables itself, so each
        // street is placed at most once per hand.
        if (betType == BetType.FirstStreet) {
            secondStreetButton.setEnabled(true);
            firstStreetButton.setEnabled(false);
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
    public final void acknowledge(GameContext transition) {
        // All five dealer cards are turned face up before transition.complete() hands control
        // back.
        dealerCard1.flip(true, this.gameType, null);
        dealerCard2.flip(true, this.gameType, null);
        dealerCard3.flip(true, this.gameType, null);
        dealerCard4.flip(true, this.gameType, null);
        dealerCard5.flip(true, this.gameType, null);
        transition.complete();
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // Role 62 returns Deal to normal dealing after a hand in which onPeekRequired set role 63.
        this.dealButton.setButtonRole(62);
        this.setDealEnabled(true);
        this.table.clearWagerFlags();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setGame(GameType.PelvoVikBonus);
        // The stored preference for the game chooses the right- or left-handed layout before any
        // view is looked up.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).rightHandedMode) {
            this.setLayout(R.layout.view_deuces_wild_bonus_right);
        } else {
            this.setLayout(R.layout.view_deuces_wild_bonus_left);
        }
        anteButton = findViewById(R.id.wagerButton1);
        bonusButton = findViewById(R.id.wagerButton2);
        firstStreetButton = findViewById(R.id.wagerButton3);
        secondStreetButton = findViewById(R.id.wagerButton4);
        TextView dealerCaption = findViewById(R.id.dealerCaption);
        int dealerString = R.string.dealer_bonus_hand_header;
        dealerCaption.setText(dealerString);
        // Ante and bonus are set up with both flags true. The street buttons get both flags false
        // and stay disabled until onPeekRequired opens the first street.
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 119, true, true);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 50, false, false);
        setupBetButton(secondStreetButton, BetType.SecondStreet, 27, false, false);
        BoardView board = findViewById(R.id.gameBoard);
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
        this.bonusButton.setEnabled(true);
        this.setDealEnabled(false);
        firstStreetButton.setEnabled(false);
        secondStreetButton.setEnabled(false);
        // initGame runs only after every button and card field is assigned, so any callback it
        // triggers finds them set.
        this.initGame(savedInstanceState);
        // Posting to the root layout delays CloseGameTask until after onCreate returns.
        Runnable boardAction = new CloseGameTask(board, 13);
        this.rootLayout.post(boardAction);
    }

    @Override
    public final void onCardHeld(PlayingCardView card, Card cardValue) {
        // Only holding the third player card matters, and only while busy is still true.
        boolean isPeekCard = card == playerCard3;
        if (!isPeekCard) {
            return;
        }
        StudPokerGame model = (StudPokerGame) this.currentGame;
        if (model.busy) {
            this.onPeekRequired();
        }
    }

    @Override
    public final void onPeekRequired() {
        StudPokerGame model = (StudPokerGame) this.currentGame;
        // Clearing busy keeps a repeat hold from running this again. Ante and bonus lock, only the
        // first street opens, and role 63 makes Deal fold.
        model.busy = false;
        anteButton.setEnabled(false);
        bonusButton.setEnabled(false);
        firstStreetButton.setEnabled( true);
        secondStreetButton.setEnabled(false );
        dealButton.setButtonRole(63);
        this.setDealEnabled(true);
        this.handInPlay = true;
    }
}
