/*
 * Drives the table screen for a three-card draw poker game on top of TableActivity. onCreate wires
 * four wager buttons and seven card views, and the rest reacts to callbacks from the game model.
 * Capacity-1 hands go through doWinCondition; other hands go through doStand or doDrawCondition,
 * chosen by whether selectedCard holds a discard, and each queues flight animations into
 * pendingBets. Ante and Bonus are open before the deal, the two street buttons open in
 * onPeekRequired, and a First Street wager lets a tapped card be marked for discard. selectedCard
 * is cleared by resetHand and by endHand.
 */
package alnovio.danny.riverboatgambler.core.games.threecarddrawpoker.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import alnovio.danny.riverboatgambler.R;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.game.predicates.CardMatchPredicate;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.view.BoardView;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import craps.BetMatcher;
import threecard.deal.ThreeCardDealTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

// Custom View Controller
public class ThreeCardDrawPokerVC extends TableActivity {

    // region DECLARATIONS

    public BaseButton anteButton;
    public BaseButton bonusButton;
    public BaseButton firstStreetButton;
    public BaseButton secondStreetButton;

    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;

    /**
     * Card view chosen for discard, where empty means the player stands. dealActivities fills it
     * and onTransition reads it to pick between doStand and doDrawCondition.
     */
    public Optional<PlayingCardView> selectedCard = Optional.empty();

    public static final int initialState = 0;

    // endregion

    @Override
    public final void onCardsUpdated(final Object o, final Hand hand) {

        // The base class handles the update first. Only hands with capacity 1 go on to lock Deal,
        // Ante and Bonus, raise the controls and mark a hand as in play.
        super.onCardsUpdated(o, hand);

        if (hand.capacity != 1) {

            return;

        }

        setDealEnabled(false);
        anteButton.setEnabled(false);
        bonusButton.setEnabled(false);
        raiseControls();

        handInPlay = true;

    }

    // endregion

    // region OVERRIDES

    @Override
    public final void resetWagersThen(final Runnable callback) {

        // Builds one replay group each for Ante and Bonus, each tied to its button, and passes
        // them to quickReplay with the callback. The street wagers are not part of the replay.
        List<BetGroup> wagers = new ArrayList<>();

        wagers.add(new BetGroup(BetType.Ante, new ButtonState[]{
                new ButtonState(anteButton)
        }));
        wagers.add(new BetGroup(BetType.Bonus, new ButtonState[]{
                new ButtonState(bonusButton)
        }));

        quickReplay(wagers.toArray(new BetGroup[0]), callback);

    }

    @Override
    public final boolean canStartDeal() {

        // Deal is disabled only after the base checks pass, so it cannot be pressed again during
        // this deal.
        if (!super.canStartDeal()) {

            return false;

        }

        // Disable Deal
        dealButton.setEnabled(false);

        return true;

    }


    /**
     * Clears the discard marks on every view in playingCards, forgets the chosen discard and
     * disables Deal. It runs when the First Street wager drops to zero and before a new discard is
     * marked.
     */
    public final void resetHand() {

        for (PlayingCardView view : (List<PlayingCardView>) playingCards) {

            view.clearDiscard();

        }

        selectedCard = Optional.empty();
        setDealEnabled(false);

    }

    @Override
    public final void onCardTapped(PlayingCardView view) {

        clearResults();

        // Taps do nothing until a First Street wager exists.
        if (table.getWagerTotal(BetType.FirstStreet) <= 0) {

            return;

        }

        // Earlier discard marks are cleared first so only the tapped card shows the label, and
        // Deal is enabled to confirm the draw.
        resetHand();
        view.showDiscardLabel();
        setDealEnabled(true);

    }


    @Override
    public final void updateHandsRemaining() {

        super.updateHandsRemaining();

        // ThreeCardDealTask with argument 0 is posted 1500 ms after the base bookkeeping.
        BaseApplication.postDelayed2(new ThreeCardDealTask(this, 0),
                1500L);

    }

    @Override
    public final void dealActivities(View view) {

        // A Deal press has three outcomes. With a First Street wager it records the marked discard
        // and ends the round. With no bonus bet available it only ends the round. Otherwise the
        // base deal runs.
        if (table.getWagerTotal(BetType.FirstStreet) > 0) {

            // The first view accepted by BetMatcher(27) becomes the discard. If none matches, the
            // result is empty and onTransition stands.
            selectedCard = playingCards.stream()
                    .filter(new BetMatcher(27))
                    .findFirst();
            secondStreetButton.setEnabled(false);

            currentGame.endRound();

            return;

        }

        if (!isBonusBetAvailable()) {

            currentGame.endRound();
            return;

        }

        super.dealActivities(view);

    }

    @Override
    public final void onTransition(final Object o, final PayoutEvent payoutEvent) {

        final Hand hand = payoutEvent.hand;

        // Capacity-1 hands are finished once at least four community cards exist. Other hands wait
        // for three community cards, then stand or draw according to selectedCard.
        if (hand.capacity == 1) {

            // Dealer hand //
            if (hand.communityCards.size() >= 4) {

                doWinCondition(hand);

            }

            return;

        }

        // In progress //
        if (hand.communityCards.size() < 3) {

            return;

        }

        if (selectedCard == null || !selectedCard.isPresent()) {

            // STAND //
            doStand(hand);

        }
        else {

            // DRAW CONDITION //
            doDrawCondition(hand);

        }

    }

    @Override
    public void foldHand(View view) {

        // Disable street wager buttons
        firstStreetButton.setEnabled(false);
        // Both street buttons are turned off before the base fold so neither can take a wager on a
        // folded hand.
        secondStreetButton.setEnabled(false);

        super.foldHand(view);

    }

    public void incrementWager(@NonNull View view) {

        if (view instanceof BaseButton) {

            BaseButton button = (BaseButton) view;
            super.onWagerCancelled(button);

            BetType type = button.wagerType;
            // The amount depends on the button's wager type. Ante takes minWager and Bonus takes
            // maxWager. Both streets match the Ante on the table, so an Ante of 10 gives a street
            // wager of 10. Any other type gives 0.0, and the pair then goes to
            // currentGame.getPayout.
            double amount = type == BetType.Ante ? minWager
                    : type == BetType.Bonus ? maxWager
                    : type == BetType.FirstStreet ? table.getWagerTotal(BetType.Ante)
                    : type == BetType.SecondStreet ? table.getWagerTotal(BetType.Ante) : 0.0;

            currentGame.getPayout(amount, type);

        }

    }

    private void doWinCondition(Hand hand) {

        final GameType type = GameType.ThreeCardDrawPoker;

        // cyraLiaWithWilds runs with 3 before the first three hand cards are queued to the first
        // three dealer views, all with the last flag false.
        DealerEngine.cyraLiaWithWilds(hand, 3, type);

        // Deal dealer cards
        pendingBets.add(this.dealerCard1.createFlightAnimation(hand.cards.get(0), type, false));
        pendingBets.add(this.dealerCard2.createFlightAnimation(hand.cards.get(1), type, false));
        pendingBets.add(this.dealerCard3.createFlightAnimation(hand.cards.get(2), type, false));

        // Deal the first community card not in the dealer hand as the 4th dealer card
        for (final Card card : hand.communityCards) {

            // CardMatchPredicate decides membership in hand.cards. The break limits dealerCard4 to
            // one flight, and if every community card matches, no fourth flight is queued.
            if (hand.cards.stream().anyMatch(new CardMatchPredicate(card, 3))) {

                continue;

            }

            pendingBets.add(this.dealerCard4.createFlightAnimation(card, type, false));
            break;

        }

    }

    private void doStand(Hand hand) {

        final GameType type = GameType.ThreeCardDrawPoker;

        // Standing: after cyraLiaWithWilds with 5, the first three hand cards are queued to the
        // player views with the flag true. ThreeCardDealTask with argument 1 then runs once all
        // queued flights finish.
        DealerEngine.cyraLiaWithWilds(hand, 5, type);

        pendingBets.add(this.playerCard1.buildDealAnimation(hand.cards.get(0), type, true));
        pendingBets.add(this.playerCard2.buildDealAnimation(hand.cards.get(1), type, true));
        pendingBets.add(this.playerCard3.buildDealAnimation(hand.cards.get(2), type, true));

        final CardFlightQueue flightQueue = new CardFlightQueue(pendingBets, rootLayout, gameType);
        flightQueue.runAfterFlights(new ThreeCardDealTask(this, 1));

    }

    private void doDrawCondition(Hand hand) {

        // Drawing requires at least four community cards because of get(3). newCard is read before
        // the removal because removing an earlier card would shift index 3.
        Card selectedCard = this.selectedCard.get().cardRef;
        Card newCard = hand.communityCards.get(3);

        // The discard's card leaves communityCards and its view is reset before cyraLiaWithWilds
        // runs, and then the new card flies into that same view.
        hand.communityCards.remove(selectedCard);
        this.selectedCard.get().resetState();

        GameType type = GameType.ThreeCardDrawPoker;
        DealerEngine.cyraLiaWithWilds(hand, 5, type);
        pendingBets.add(this.selectedCard.get().createFlightAnimation(newCard, type, true));

        CardFlightQueue flightQueue = new CardFlightQueue(pendingBets, rootLayout, gameType);
        flightQueue.reset();

    }

    @Override
    public final void onRoundResult(final Object o, final RoundResult result) {

        // Non-detailed results are shown inline. The headline gets level 2 when it mentions
        // Dealer, Fold or Not a Winner and 1 otherwise, so "Player Fold" gets 2. Detail and note
        // follow at level 1 only when non-empty, and detailed results go to showRoundMessage.
        if (!result.isDetailed()) {

            List<SavedState> headlines = new ArrayList<>();
            headlines.add(new SavedState(result.headline,
                    result.headline.contains("Dealer") ||
                            result.headline.contains("Fold") ||
                            result.headline.contains("Not a Winner") ? 2 : 1));
            if (!result.detail.isEmpty()) {

                headlines.add(new SavedState(result.detail, 1));

            }
            if (!result.note.isEmpty()) {

                headlines.add(new SavedState(result.note, 1));

            }

            showResults(headlines, result.title, false);

            return;
        }

        // Show alert about winnings //
        showRoundMessage(result);

    }

    @Override
    public final void onBetResolved(BetState state) {

        BetType type = state.type;
        double amount = state.amount;

        if (type == BetType.FirstStreet) {

            // A First Street amount of 0 clears the discard state, and any other amount shows the
            // discard hint through showHintOnce with id 3.
            if (amount == 0) {

                resetHand();

            }
            else {

                showHintOnce(3, "Tap a Discard & Press Deal.");

            }

        }
            else if (type == BetType.SecondStreet && amount > 0) {

                // Disable the first street wager and Fold buttons
                firstStreetButton.setEnabled(false);
                // A positive Second Street wager locks First Street and Fold, settles any First
                // Street wager with false, and ends the round.
                foldButton.setEnabled(false);

                if (table.getWagerTotal(BetType.FirstStreet) > 0) {

                    table.settleWagerType(BetType.FirstStreet, false);

                }

                currentGame.endRound();

            }

        // Deal is enabled only when the wager total is positive and the resolved bet is not First
        // Street. For First Street, Deal waits for a tapped discard in onCardTapped.
        setDealEnabled(state.wagerTotal > 0 && BetType.FirstStreet != type);

    }

    // endregion

    // region EVENT HANDLERS

    @Override
    public final void acknowledge(final GameContext payoutEvent) {

        // All four dealer cards are flipped and the fourth is dimmed before the event is
        // completed.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, null);
        dealerCard4.dimCard();

        payoutEvent.complete();

    }

    @Override
    public final void onReset() {

        // After the base reset, Deal is enabled and Fold is disabled.
        super.onReset();
        setDealEnabled(true);
        setFoldEnabled(false);

        // Reset the bets
        table.reset();

    }

    // endregion

    // region OVERRIDES / INITIALIZATION

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set the game type
        setGame(GameType.ThreeCardDrawPoker);

        // The preference lookup uses gameType, which is read only after setGame has been called.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {

            setLayout(R.layout.view_three_card_draw_poker_right);

        }
        else {

            setLayout(R.layout.view_three_card_draw_poker_left);

        }

        // Init buttons //
        anteButton = findViewById(R.id.wagerButton1);
        bonusButton = findViewById(R.id.wagerButton2);
        firstStreetButton = findViewById(R.id.wagerButton3);
        secondStreetButton = findViewById(R.id.wagerButton4);

        // Ante and Bonus get true for the last flag and the street buttons get false. The street
        // buttons also start disabled below and open only in onPeekRequired.
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 106, true, true);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 105, true, false);
        setupBetButton(secondStreetButton, BetType.SecondStreet, 104,
                true, false);

        // Init View //
        BoardView boardView = findViewById(R.id.gameBoard);

        dealerCard1 = boardView.getDealerCard1();
        dealerCard2 = boardView.getDealerCard2();
        dealerCard3 = boardView.getDealerCard3();
        dealerCard4 = boardView.getDealerCard4();
        playerCard1 = boardView.getPlayerCard1();
        playerCard2 = boardView.getPlayerCard2();
        playerCard3 = boardView.getPlayerCard3();

        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);

        anteButton.setEnabled(true);
        bonusButton.setEnabled(true);
        firstStreetButton.setEnabled(false);
        secondStreetButton.setEnabled(false);

        // Initialize Model Binding //
        initGame(savedInstanceState);

    }

    @Override
    public final void onCardHeld(PlayingCardView view, Card card) {

        // Only the third player card matters. When it is held and no discard has been chosen,
        // onPeekRequired opens the post-deal betting.
        if (view == playerCard3) {

            if (!selectedCard.isPresent()) {

                onPeekRequired();

            }

        }

    }

    @Override
    public final void endHand() {

        super.endHand();

        // The discard choice is dropped after the base end of hand, so the next hand starts with
        // none.
        selectedCard = Optional.empty();

    }

    // endregion

    // region AUTO-REVEAL

    @Override
    public final void onPeekRequired() {

        // With an Ante on the table, Deal, Ante and Bonus close while Fold and both street buttons
        // open. Without an Ante the round ends.
        if (table.getWagerTotal(BetType.Ante) > 0) {

            dealButton.setEnabled(false);
            foldButton.setEnabled(true);
            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);

            firstStreetButton.setEnabled(true);
            secondStreetButton.setEnabled(true);

        }
        else {

            currentGame.endRound();

        }

        // ThreeCardDealTask with argument 2 is posted after 1800 ms only while the game is locked.
        if (!currentGame.isLocked) {

            return;

        }

        BaseApplication.postDelayed2(new ThreeCardDealTask(this, 2),
                1800L);

    }

    // endregion

}
