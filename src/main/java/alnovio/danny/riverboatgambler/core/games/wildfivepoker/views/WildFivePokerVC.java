/*
 * Drives the Android table screen for a five-card wild poker game with a five-card dealer row, two
 * community cards and a five-card player row. It binds the layout's card views and wager buttons,
 * then reacts to game callbacks by animating deals, flipping cards and enabling or disabling
 * controls. The shared flag handInPlay and the field selectedCard link the callbacks: once the
 * player's cards are discarded into play, taps pick one card, and dealActivities passes that
 * choice to the game before ending the round. At the end of a round, result strings become colored
 * messages, and cards outside each final hand are dimmed.
 */
package alnovio.danny.riverboatgambler.core.games.wildfivepoker.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.model.BetType;
import app.model.GameType;

import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;

import app.base.ButtonState;
import app.base.BetGroup;
import app.base.TableActivity;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;

import app.core.BaseApplication;

import app.display.RiverboatDatabaseHelper;

import app.game.SavedState;

import app.view.BoardView;

import app.games.tasks.ActionRunnable;

import app.poker.straight.Card;
import app.poker.straight.Hand;

import valsaria.rank.ValsaRiaGameVC;

import callbacks.WildCallback;

import java.util.ArrayList;

public class WildFivePokerVC extends TableActivity {

    // CONSTANTS

    public static final int ROUND_MODE_NONE;

    static {
        ROUND_MODE_NONE = 0;
    }

    // LAYOUT

    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;

    public PlayingCardView communityCard1;
    public PlayingCardView communityCard2;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;

    public View dealerCommunityMarker1;
    public View dealerCommunityMarker2;
    public View playerCommunityMarker1;
    public View playerCommunityMarker2;

    public BaseButton anteButton;
    public BaseButton bonusButton;
    public BaseButton wild5BonusButton;
    public BaseButton wild7BonusButton;
    public BaseButton firstStreetButton;

    // STATE

    public PlayingCardView selectedCard = null;

    // HELPERS

    public static void clearCardIfUnused(Hand hand, PlayingCardView card) {

        // Dims the view whenever its card is not among the hand's cards, so only cards that form
        // the final hand stay bright.
        if (!hand.cards.contains(card.cardRef)) {

            card.dimCard();
        }
    }

    // INITIALIZATION

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // BASE SETUP

        super.onCreate(savedInstanceState);

        setGame(GameType.WildFivePoker);

        // Each handedness preference has its own layout, and the views looked up below must exist
        // in both.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {

            setLayout(R.layout.view_wild_five_poker_right);
        }
        else {

            setLayout(R.layout.view_wild_five_poker_left);
        }

        // COMMUNITY CARD MARKERS

        dealerCommunityMarker1 = findViewById(R.id.communityCard1DealerMarker);
        dealerCommunityMarker2 = findViewById(R.id.communityCard2DealerMarker);

        playerCommunityMarker1 = findViewById(R.id.communityCard1PlayerMarker);
        playerCommunityMarker2 = findViewById(R.id.communityCard2PlayerMarker);

        // The markers start hidden and only refreshCardVisibility shows them, once a final hand
        // actually uses a community card; endHand hides them again.
        dealerCommunityMarker1.setVisibility(View.INVISIBLE);
        dealerCommunityMarker2.setVisibility(View.INVISIBLE);

        playerCommunityMarker1.setVisibility(View.INVISIBLE);
        playerCommunityMarker2.setVisibility(View.INVISIBLE);

        // BUTTONS

        anteButton = (BaseButton) findViewById(R.id.wagerButton1);
        bonusButton = (BaseButton) findViewById(R.id.wagerButton2);
        wild5BonusButton = (BaseButton) findViewById(R.id.wagerButton3);
        wild7BonusButton = (BaseButton) findViewById(R.id.wagerButton4);
        firstStreetButton = (BaseButton) findViewById(R.id.wagerButton5);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 38, true, true);
        setupBetButton(wild5BonusButton, BetType.Wild5Bonus, 116, true, true);
        setupBetButton(wild7BonusButton, BetType.Wild7Bonus, 117, true, true);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 50, true, false);

        // BOARD VIEW

        BoardView boardView = (BoardView) findViewById(R.id.gameBoard);

        // CARDS

        dealerCard1 = boardView.getDealerCard1();
        dealerCard2 = boardView.getDealerCard2();
        dealerCard3 = boardView.getDealerCard3();
        dealerCard4 = boardView.getDealerCard4();
        dealerCard5 = boardView.getDealerCard5();

        communityCard1 = boardView.getCommunityCard1();
        communityCard2 = boardView.getCommunityCard2();

        playerCard1 = boardView.getPlayerCard1();
        playerCard2 = boardView.getPlayerCard2();
        playerCard3 = boardView.getPlayerCard3();
        playerCard4 = boardView.getPlayerCard4();
        playerCard5 = boardView.getPlayerCard5();

        // The group numbers 1 for dealer, 3 for community and 2 for player are the same values
        // onTransition switches on as the hand capacity, and only player cards get true as the
        // last argument.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(dealerCard5, null, 1, false);

        addCard(communityCard1, null, 3, false);
        addCard(communityCard2, null, 3, false);

        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);
        addCard(playerCard4, null, 2, true);
        addCard(playerCard5, null, 2, true);

        // initGame runs only after every card view is registered above, so any restored state can
        // find them.
        initGame(savedInstanceState);

        // View.post queues this task on the UI thread, so it runs after onCreate returns rather
        // than during it.
        rootLayout.post(new com.google.firebase.firestore.core.b_2(19, this, boardView));
    }

    @Override
    public void enableWagerButtons() {

        super.enableWagerButtons();

        // Clearing the selection here stops a card tapped in the last hand from being sent as the
        // discard in the next one.
        selectedCard = null;

        setDealEnabled(true);
        setFoldEnabled(false);

        table.reset();
    }

    // EVENT OVERRIDES

    @Override
    public void onWagerCleared(BaseButton button) {

        super.onWagerCleared(button);

        BetType type = button.wagerType;

        // ANTE AND BONUS ARE CLEARED TOGETHER

        if (type == BetType.Ante) {

            // Clearing one of the pair calls placeBet on its partner, and deal is then rechecked
            // because the Ante total may now be zero.
            currentGame.placeBet(BetType.Bonus);
        }
        else if (type == BetType.Bonus) {

            currentGame.placeBet(BetType.Ante);
        }

        updateDealEnabled();
    }

    @Override
    public void raiseControls() {

        super.raiseControls();

        anteButton.setZ(5.0f);
        bonusButton.setZ(5.0f);
        wild5BonusButton.setZ(5.0f);
        firstStreetButton.setZ(5.0f);
    }

    @Override
    public void acknowledge(GameContext p) {

        // Fills the five dealer views from the first five entries of the context's communityCards
        // list, so that list must hold at least five cards; complete is called right after the
        // flips start, not after they finish.
        dealerCard1.flipIn((Card) p.hand.communityCards.get(0), gameType, null);
        dealerCard2.flipIn((Card) p.hand.communityCards.get(1), gameType, null);
        dealerCard3.flipIn((Card) p.hand.communityCards.get(2), gameType, null);
        dealerCard4.flipIn((Card) p.hand.communityCards.get(3), gameType, null);
        dealerCard5.flipIn((Card) p.hand.communityCards.get(4), gameType, null);

        p.complete();
    }

    @Override
    public void onCardsUpdated(Object sender, Hand hand) {

        super.onCardsUpdated(sender, hand);

        // Capacity 3 is the community group, so once community cards change, all opening wagers
        // and the deal button are locked for the rest of the hand.
        if (hand.capacity == 3) {

            raiseControls();

            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);
            wild5BonusButton.setEnabled(false);
            wild7BonusButton.setEnabled(false);

            setDealEnabled(false);
        }
    }

    @Override
    public void onCardHeld(PlayingCardView sender, Card card) {

        // Only holding the fifth player card, which is also the ace-peek card, moves the hand into
        // its decision step.
        if (sender == playerCard5) {

            onPeekRequired();
        }
    }

    @Override
    public void onChange(Object sender, WagerEvent w) {

        if (w.declined) {

            // A declined wager shows the not-qualified state, and the table animation is skipped
            // while the game is locked; the wager animation on the ante button runs in both cases.
            showFailedToQualify();

            if (!currentGame.isLocked) {

                TableAnimations.showNoQualify(this, gameType);
            }

            animateWager(anteButton, w.amount);
        }
    }

    @Override
    public void onCardsDiscarded(Object sender, Hand hand) {

        // Capacity 2 is the player group; setting handInPlay here is what lets onCardTapped accept
        // selections and stops onBetResolved from mirroring Ante and Bonus.
        if (hand.capacity == 2) {

            handInPlay = true;

            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);
            wild5BonusButton.setEnabled(false);
            wild7BonusButton.setEnabled(false);
        }
    }

    @Override
    public void endHand() {

        super.endHand();

        dealerCommunityMarker1.setVisibility(View.INVISIBLE);
        dealerCommunityMarker2.setVisibility(View.INVISIBLE);

        playerCommunityMarker1.setVisibility(View.INVISIBLE);
        playerCommunityMarker2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateHandsRemaining() {

        super.updateHandsRemaining();

        // The callback runs 1500 ms later, after the hands-remaining update has been shown.
        BaseApplication.postDelayed2(new WildCallback(this, 0), 1500L);
    }

    @Override
    public PlayingCardView getAcePeekCard() {

        return playerCard5;
    }

    @Override
    public void onPeekRequired() {

        // ENABLE ROUND MODE CONTROLS

        dealButton.setEnabled(true);
        setFoldEnabled(true);

        // The FirstStreet button is enabled only here; its wager is what lets dealActivities send
        // the selected discard and lets updateDealEnabled turn on Deal mid-hand.
        firstStreetButton.setEnabled(true);

        showHintOnce(4, "One card must be discarded in order to use the Community Cards.\n\nPlace a Play wager up to 3x Ante & press 'Deal' to continue.");

        boolean isLocked = currentGame.isLocked;
    }

    @Override
    public void onTransition(Object sender, PayoutEvent p) {

        PlayingCardView card = null;

        // Picks the view by hand capacity (1 dealer, 3 community, 2 player) and by how many cards
        // that hand holds, which is the index of the card just dealt; for example capacity 2 with
        // three cards selects playerCard3, and any other pair leaves card null so nothing is
        // queued.
        switch (p.hand.capacity) {

            case 1:

                switch (p.hand.communityCards.size()) {

                    case 1:

                        card = dealerCard1;
                        break;

                    case 2:

                        card = dealerCard2;
                        break;

                    case 3:

                        card = dealerCard3;
                        break;

                    case 4:

                        card = dealerCard4;
                        break;

                    case 5:

                        card = dealerCard5;
                        break;
                }

                break;

            case 3:

                switch (p.hand.communityCards.size()) {

                    case 1:

                        card = communityCard1;
                        break;

                    case 2:

                        card = communityCard2;
                        break;
                }

                break;

            case 2:

                switch (p.hand.communityCards.size()) {

                    case 1:

                        card = playerCard1;
                        break;

                    case 2:

                        card = playerCard2;
                        break;

                    case 3:

                        card = playerCard3;
                        break;

                    case 4:

                        card = playerCard4;
                        break;

                    case 5:

                        card = playerCard5;
                        break;
                }

                break;
        }

        if (card != null) {

            boolean isPlayerCard = p.hand.capacity == 2;

            // Animations are collected in pendingBets instead of being played one by one as each
            // card arrives.
            pendingBets.add(card.buildDealAnimation((Card)p.rank, gameType, isPlayerCard));

            if (p.hand.capacity == 2) {

                // When the player hand reaches two cards, a CardFlightQueue plays the collected
                // animations and then runs the follow-up callback.
                if (p.hand.communityCards.size() == 2) {

                    CardFlightQueue animationQueue = new CardFlightQueue(pendingBets, rootLayout, gameType);
                    animationQueue.runAfterFlights(new WildCallback(this, 1));
                }
            }
        }
    }

    @Override
    public void onPayout(PayoutEvent p) {

        Hand hand = (Hand) p.hand;

        // Community cards are flipped only if the second one is still face down. The
        // ActionRunnable is handed to the second flip only, so the payout completes once that flip
        // finishes. Otherwise the payout completes at once.
        if (communityCard2.faceDown) {

            ActionRunnable action = new ActionRunnable(p, 2);

            communityCard1.flipIn((Card) hand.communityCards.get(0), gameType, null);
            communityCard2.flipIn((Card) hand.communityCards.get(1), gameType, action);
        }
        else {

            p.run();
        }
    }

    @Override
    public void onBetResolved(BetState w) {

        updateDealEnabled();

        // KEEP ANTE AND BONUS IN STEP

        if (!handInPlay) {

            // Before a hand is in play, a resolved Ante amount is copied to the Bonus button and
            // the other way round, so both buttons always show the same stake.
            BetType type = w.type;
            double amount = w.amount;

            if (type == BetType.Ante) {

                bonusButton.setAmount(amount);
            }
            else if (type == BetType.Bonus) {

                anteButton.setAmount(amount);
            }
        }
    }

    @Override
    public void dealActivities(View v) {

        // Without a bonus bet available this press is the in-hand decision: a FirstStreet wager
        // sends the tapped card, or null when none is tapped, as the keep choice, and the round
        // then ends whether or not that wager exists.
        if (isBonusBetAvailable()) {

            super.dealActivities(v);
        }
        else {

            if (table.getWagerTotal(BetType.FirstStreet) > 0) {

                if (selectedCard != null) {

                    ((ValsaRiaGameVC)currentGame).selectKeepCards(selectedCard.cardRef, 2);
                }
                else {

                    ((ValsaRiaGameVC)currentGame).selectKeepCards(null, 2);
                }
            }

            currentGame.endRound();
        }
    }

    @Override
    public boolean canStartDeal() {

        if (super.canStartDeal()) {

            // Deal is turned off at once when a deal can start, so a second press cannot begin
            // another deal while this one runs.
            dealButton.setEnabled(false);

            return true;
        }

        return false;
    }

    @Override
    public void onRoundResult(Object sender, RoundResult w) {

        String result = w.mainResult;

        if (!w.hasMessage()) {

            ArrayList<SavedState> messages = new ArrayList<>();

            // 1 = successful, 2 = unsuccessful
            messages.add(new SavedState(result, result.contains("$") || result.contains("Push") ? 1 : 2));

            // Each side result is added only when non-empty, in the order Bonus, Wild 5, Wild 7,
            // and counts as unsuccessful only if it contains Lose.
            if (!w.bonusResult.isEmpty()) {

                String thisResult = w.bonusResult;

                messages.add(new SavedState(thisResult, thisResult.contains("Lose") ? 2 : 1));
            }

            if (!w.wild5Result.isEmpty()) {

                String thisResult = w.wild5Result;

                messages.add(new SavedState(thisResult, thisResult.contains("Lose") ? 2 : 1));
            }

            if (!w.wild7Result.isEmpty()) {

                String thisResult = w.wild7Result;

                messages.add(new SavedState(thisResult, thisResult.contains("Lose") ? 2 : 1));
            }

            showResults(messages, w.summary, false);

            // Dimming runs after the messages are queued, so the finished hands are marked while
            // the results show.
            refreshCardVisibility();
        }
        else {

            showRoundMessage(w);
        }
    }

    @Override
    public void resetWagersThen(Runnable callback) {

        // Ante and Bonus form one group so they replay together; the two wild bonuses replay
        // alone, and FirstStreet has no group, so a quick replay leaves it unset.
        ArrayList<BetGroup> betGroups = new ArrayList<>();

        betGroups.add(new BetGroup(
                BetType.Ante, new ButtonState[] {
                new ButtonState(
                    anteButton),
                new ButtonState(
                    bonusButton,
                    BetType.Bonus)}));

        betGroups.add(new BetGroup(
                BetType.Wild5Bonus, new ButtonState[] {
                new ButtonState(
                    wild5BonusButton)}));

        betGroups.add(new BetGroup(
                BetType.Wild7Bonus, new ButtonState[] {
                new ButtonState(
                    wild7BonusButton)}));

        quickReplay(betGroups.toArray(new BetGroup[0]), callback);
    }

    public void refreshCardVisibility() {

        Hand hand = currentGame.primaryHand.tracker;
        Hand parentHand = currentGame.dealerHand.tracker;

        // Nothing is dimmed or marked when the player hand is empty or its bits field equals 16;
        // otherwise both rows are dimmed against their own final hands.
        if (hand.bits != 16 && !hand.cards.isEmpty()) {

            clearCardIfUnused(hand, playerCard1);
            clearCardIfUnused(hand, playerCard2);
            clearCardIfUnused(hand, playerCard3);
            clearCardIfUnused(hand, playerCard4);
            clearCardIfUnused(hand, playerCard5);

            // A marker shows which side's final hand uses each community card, and each side is
            // checked separately, so one card can be marked for both.
            if (hand.cards.contains(communityCard1.cardRef)) {

                playerCommunityMarker1.setVisibility(View.VISIBLE);
            }

            if (hand.cards.contains(communityCard2.cardRef)) {

                playerCommunityMarker2.setVisibility(View.VISIBLE);
            }

            clearCardIfUnused(parentHand, dealerCard1);
            clearCardIfUnused(parentHand, dealerCard2);
            clearCardIfUnused(parentHand, dealerCard3);
            clearCardIfUnused(parentHand, dealerCard4);
            clearCardIfUnused(parentHand, dealerCard5);

            if (parentHand.cards.contains(communityCard1.cardRef)) {

                dealerCommunityMarker1.setVisibility(View.VISIBLE);
            }

            if (parentHand.cards.contains(communityCard2.cardRef)) {

                dealerCommunityMarker2.setVisibility(View.VISIBLE);
            }

            // A community card is dimmed only when neither final hand contains it.
            if (!parentHand.cards.contains(communityCard1.cardRef) && !hand.cards.contains(communityCard1.cardRef)) {

                communityCard1.dimCard();
            }

            if (!parentHand.cards.contains(communityCard2.cardRef) && !hand.cards.contains(communityCard2.cardRef)) {

                communityCard2.dimCard();
            }
        }
    }

    public void incrementWager(@NonNull View view) {

        if (view instanceof BaseButton) {

            BaseButton button = (BaseButton)view;

            // Any current wager on the button is cancelled first, so each press asks for a fresh
            // payout rather than adding to the old amount.
            super.onWagerCancelled(button);

            // GET AMOUNT

            double amount = 0;

            // Ante, Bonus and FirstStreet use the table minimum, Wild5Bonus the table maximum and
            // Wild7Bonus a fixed 1; any other type keeps 0.
            BetType type = button.wagerType;

            if (type == BetType.Ante) {

                amount = minWager;
            }
            else if (type == BetType.Bonus) {

                amount = minWager;
            }
            else if (type == BetType.Wild5Bonus) {

                amount = maxWager;
            }
            else if (type == BetType.Wild7Bonus) {

                amount = 1;
            }
            else if (type == BetType.FirstStreet) {

                amount = minWager;
            }

            // ASK FOR PAYOUT

            currentGame.getPayout(amount, type);
        }
    }

    public void updateDealEnabled() {

        // Because && binds tighter than ||, Deal is enabled when no hand is in play and an Ante
        // exists, or whenever a FirstStreet wager exists, even mid-hand.
        boolean bReady = !handInPlay && table.getWagerTotal(BetType.Ante) > 0 || table.getWagerTotal(BetType.FirstStreet) > 0;

        setDealEnabled(bReady);
    }

    @Override
    public void onCardTapped(PlayingCardView playerCard) {

        // Results are cleared on every tap, even when the tap is then ignored because no hand is
        // in play.
        clearResults();

        if (!handInPlay) {

            return;
        }

        // HANDLE CARD SELECTION

        if (selectedCard != playerCard) {

            if (selectedCard != null) {

                selectedCard.clearDiscard();
            }

            playerCard.showDiscardLabel();

            selectedCard = playerCard;
        }
        else {

            playerCard.clearDiscard();

            selectedCard = null;
        }
    }
}
