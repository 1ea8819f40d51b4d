/*
 * Drives a Jackpot Hold'em table screen. It picks a left- or right-handed layout, wires four wager
 * buttons and nine card views from the board, and then reacts to callbacks from the base table
 * activity and the game model. Cards dealt by the model arrive through onTransition, which maps
 * each hand's capacity and card count to a view and queues deal animations; once both player cards
 * are queued, a JackpotDealTask runs after the flights. While its role is 65 the fold button
 * reveals streets, and table.state, shared by foldHand and placeAlraLix, records which street is
 * next. onPayout flips any hidden community cards before the payout runs, and onRoundResult
 * rewrites result texts before showing them.
 */
package alnovio.danny.riverboatgambler.core.games.jackpotholdem.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import app.game.SavedState;
import app.jackpot.JackpotDealTask;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.display.RiverboatDatabaseHelper;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.games.tasks.ActionRunnable;
import app.games.tasks.CloseGameTask;
import app.core.BaseApplication;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate must run before any handler below, since every handler dereferences the button and card
 * fields that onCreate assigns.
 */
public class JackpotHoldemVC extends TableActivity {

    /**
     * Passed to JackpotDealTask once both player cards are queued, whereas updateHandsRemaining
     * passes 1 directly.
     */
    public static final int DEFAULT_INDEX = 0;

    //player wagers
    public BaseButton anteButton;
    public BaseButton blindButton;
    public BaseButton bonusButton;
    /**
     * Unlike the other three, its wagerType is reassigned to the current street by placeAlraLix,
     * and a click on it places a street bet rather than a fixed wager.
     */
    public BaseButton streetButton;

    //player cards
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;

    //dealer cards
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;

    //community cards
    public PlayingCardView communityCard1;
    public PlayingCardView communityCard2;
    public PlayingCardView communityCard3;
    public PlayingCardView communityCard4;
    public PlayingCardView communityCard5;

    // region Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // layout
        setGame(GameType.JackpotHoldem);

        // The preferences are looked up by gameType, which setGame has just assigned, so setGame
        // must come first.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
            setLayout(R.layout.view_ultimate_texas_holdem_right);
        else
            setLayout(R.layout.view_ultimate_texas_holdem_left);

        ImageView logo = findViewById(R.id.logo);
        // Both layouts are shared with another holdem table, so the logo is swapped for this
        // game's own image.
        logo.setImageResource(R.drawable.board_logo_jackpot_holdem_svg);

        //wagers
        anteButton = findViewById(R.id.wagerButton1);
        blindButton = findViewById(R.id.wagerButton2);
        bonusButton = findViewById(R.id.wagerButton3);
        streetButton = findViewById(R.id.wagerButton4);

        // Only the street button is set up with false as its last flag.
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(blindButton, BetType.Blind, 78, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 77, true, true);
        setupBetButton(streetButton, BetType.FirstStreet, 50, true, false);

        //cards
        BoardView gameBoard = findViewById(R.id.gameBoard);
        this.dealerCard1 = gameBoard.getDealerCard1();
        this.dealerCard2 = gameBoard.getDealerCard2();

        this.playerCard1 = gameBoard.getPlayerCard1();
        this.playerCard2 = gameBoard.getPlayerCard2();

        this.communityCard1 = gameBoard.getCommunityCard1();
        this.communityCard2 = gameBoard.getCommunityCard2();
        this.communityCard3 = gameBoard.getCommunityCard3();
        this.communityCard4 = gameBoard.getCommunityCard4();
        this.communityCard5 = gameBoard.getCommunityCard5();

        // The group numbers 1, 2 and 3 match the hand capacities that onTransition uses to pick
        // dealer, player and community views; only the two player cards get true as their last
        // flag.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1,false);

        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);

        addCard(communityCard1, null, 3, false);
        addCard(communityCard2, null, 3, false);
        addCard(communityCard3, null, 3, false);
        addCard(communityCard4, null, 3, false);
        addCard(communityCard5, null, 3, false);

        // base activity
        initGame(savedInstanceState);

        //fold as deal initially
        foldButton.setButtonRole(65);

        // Posting to rootLayout defers the task until the view hierarchy has been laid out.
        rootLayout.post(new CloseGameTask(gameBoard, 7));
    }

    // endregion

    public void incrementWager(@NonNull View clicked) {
        if (!(clicked instanceof BaseButton)) return;

        // The street button has no fixed amount; its bet is derived from the ante by placeAlraLix.
        if (clicked.equals(streetButton)) {
            placeAlraLix();
            return;
        }

        BaseButton button = (BaseButton)clicked;

        // The super call runs TableActivity's version, bypassing this class's override, so
        // clearing the button here doesn't trigger the ante/blind toggle.
        super.onWagerCancelled(button);

        //check ante wager first, then blind, then bonus as final option
        double wager = 0;
        // Ante and Blind both take minWager, Bonus takes maxWager, and any other type leaves the
        // wager at 0.
        if (button.wagerType == BetType.Ante) {
            wager = minWager;
        }
        else if (button.wagerType == BetType.Blind) {
            wager = minWager;
        }
        else if (button.wagerType == BetType.Bonus) {
            wager = maxWager;
        }

        currentGame.getPayout(wager, button.wagerType);
    }

    @Override
    public final void onCardTapped(PlayingCardView tapped)
    {
        //clear previous payout
        clearResults();

        //only face-down cards with a card assigned can be flipped while a hand is in play
        if (!handInPlay || tapped.cardRef == null || !tapped.faceDown)
            return;

        tapped.flip(true, gameType, null);
    }

    @Override
    public final void onWagerCancelled(BaseButton clicked) {
        // After the base cancel, the opposite bet is placed: cancelling the ante places a blind
        // bet, and cancelling the blind places an ante.
        super.onWagerCancelled(clicked);

        //toggle between the ante and blind bet types
        if (clicked.wagerType == BetType.Ante) {
            currentGame.placeBet(BetType.Blind);
        }
        else if (clicked.wagerType == BetType.Blind) {
            currentGame.placeBet(BetType.Ante);
        }
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();

        // foldHand switches the role to 63 after the second street, so the role is restored here
        // each time wagering reopens.
        foldButton.setButtonRole(65);

        setDealEnabled(true);
        setFoldEnabled(false);

        //clear any bets we have
        table.reset();
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        // Queues the next deal step with index 1 to run 1500 ms after the count is updated.
        BaseApplication.postDelayed2(new JackpotDealTask(this, 1), 1500L);
    }

    // region Peek Mechanic

    @Override
    public final void onPeekRequired() {
        // Deal is relabelled and fold enabled so the player can act on the peeked hand.
        dealButton.updateLabel();

        setFoldEnabled(true);

        streetButton.setEnabled(true);

        //place initial bets
        if (currentGame.isLocked) {
            // Each call reads table.state afresh, and placeAlraLix doesn't advance it itself.
            placeAlraLix();
            placeAlraLix();
        }
    }

    /** Places the bet for the current street. */
    public final void placeAlraLix() {
        //each street bet is tied to the ante wager
        double wager = table.getWagerTotal(BetType.Ante);

        // table.state is advanced only by foldHand's street reveals, so this is whichever street
        // was last revealed.
        BetType currentStreet = table.state;
        // The button's wagerType mirrors the street so later handlers see which street bet it
        // holds.
        streetButton.wagerType = currentStreet;

        // With an ante of 10, first street places 30, second street 20 and third street 10.
        switch (currentStreet) {
            case FirstStreet:
                //first street is a 3x wager
                wager *= 3;
                table.placeWager(wager, BetType.FirstStreet,false);
                currentGame.endRound();
                break;
            case SecondStreet:
                //second street is a 2x wager
                wager *= 2;
                table.placeWager(wager, BetType.SecondStreet,false);
                currentGame.endRound();
                break;
            case ThirdStreet:
                //third street is a 1x wager
                table.placeWager(wager, BetType.ThirdStreet,false);
                currentGame.endRound();
                break;

            // Any other state, such as Ante, places nothing and doesn't end the round.
            default:
                break;
        }
    }

// endregion

// region Animation/Sound

    @Override
    public final PlayingCardView getAcePeekCard() {
        // The second player card is the one used for the ace peek.
        return playerCard2;
    }

    @Override
    public final void showRevealHint() {
        // The hint shows only when an ante has been placed.
        if (table.getWagerTotal(BetType.Ante) > 0) {
            super.showRevealHint();
        }
    }

    @Override
    public final void dealActivities(View lastFlyIn)
    {
        // Without an available bonus bet, the round ends at once instead of running the base deal
        // activities.
        if (!isBonusBetAvailable()) {
            currentGame.endRound();
        }
        else {
            super.dealActivities(lastFlyIn);
        }
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();

        // Z of 5.0 lifts all four wager buttons along with the controls the base class raises.
        anteButton.setZ(5.0F);
        blindButton.setZ(5.0F);
        bonusButton.setZ(5.0F);
        streetButton.setZ(5.0F);
    }

    // endregion

// region Gameflow

    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal())
            return false;

        // Once the base check passes, the deal button is disabled so it can't start another deal
        // while this one runs.
        dealButton.setEnabled(false);

        return true;
    }

    @Override
    public void foldHand(View clicked) {
        //while the fold button is in its deal role, it reveals the next street instead
        if (foldButton.getButtonRole() == 65) {
            // Deal stays off while a street is being revealed.
            setDealEnabled(false);

            BetType currentStreet = table.state;

            // First street flips three community cards and moves to SecondStreet; second street
            // flips the last two, moves to ThirdStreet and sets role 63, so the next press goes to
            // the base foldHand; any other state does nothing.
            switch (currentStreet) {
                case FirstStreet:
                    communityCard1.flip(true, gameType, null);
                    communityCard2.flip(true, gameType, null);
                    communityCard3.flip(true, gameType, null);

                    currentGame.placeBet(BetType.FirstStreet);
                    table.state = BetType.SecondStreet;
                    break;

                case SecondStreet:
                    communityCard4.flip(true, gameType, null);
                    communityCard5.flip(true, gameType, null);

                    currentGame.placeBet(BetType.SecondStreet);
                    table.state = BetType.ThirdStreet;
                    foldButton.setButtonRole(63);
                    break;

                default:
                    break;
            }
        }
        else {
            super.foldHand(clicked);
        }
    }

    @Override
    public final void resetWagersThen(Runnable runThis) {
        List<BetGroup> buttonGroups = new ArrayList<>();
        // The blind button is replayed inside the ante group under its own Blind type, bonus
        // stands alone, and the street button is not replayed.
        buttonGroups.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton), new ButtonState(blindButton, BetType.Blind)}));
        buttonGroups.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));
        quickReplay(buttonGroups.toArray(new BetGroup[0]), runThis);
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        //player's hand
        if (hand.capacity == 2) {
            handInPlay = true;

            anteButton.setEnabled(false);
            blindButton.setEnabled(false);
            bonusButton.setEnabled(false);
        }
    }

    @Override
    public final void onBetResolved(BetState result) {
        // Deal is enabled for a winning bet whose type value is below 140, or for a winning
        // first-street bet while a hand is in play; every other result disables it.
        if (result.wagerTotal > 0 && result.winnings > 0 && result.type.value < 140) {
            setDealEnabled(true);
        }
        else if (handInPlay && result.type == BetType.FirstStreet && result.winnings > 0) {
            setDealEnabled(true);
        }
        else {
            setDealEnabled(false);
        }
    }

    //region Events

    @Override
    public final void onChange(Object sender, WagerEvent eventData) {
        // Only settled events act; the no-qualify animation plays only when the game is not
        // locked, and the amount is animated on the ante button.
        if (eventData.settled) {
            showFailedToQualify();

            if (!currentGame.isLocked) {
                TableAnimations.showNoQualify(this, gameType);
            }

            animateWager(anteButton, eventData.amount);
        }
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        //community cards
        if (hand.capacity == 3) {
            raiseControls();

            anteButton.setEnabled(false);
            blindButton.setEnabled(false);
            bonusButton.setEnabled(false);

            setDealEnabled(false);
        }
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent eventData) {
        Hand activeHand = eventData.hand;
        PlayingCardView activeCard = null;

        // Capacity picks the group and the 1-based card count picks the slot, so capacity 3 with 4
        // cards selects communityCard4; counts outside a group's range leave activeCard null and
        // nothing is queued.
        switch(activeHand.capacity) {
            case 1:
                switch(activeHand.communityCards.size()) {
                    case 1:
                        activeCard = dealerCard1;
                        break;
                    case 2:
                        activeCard = dealerCard2;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch(activeHand.communityCards.size()) {
                    case 1:
                        activeCard = playerCard1;
                        break;
                    case 2:
                        activeCard = playerCard2;
                        break;
                    default:
                        break;
                }
                break;
            //community cards
            case 3:
                switch(activeHand.communityCards.size()) {
                    case 1:
                        activeCard = communityCard1;
                        break;
                    case 2:
                        activeCard = communityCard2;
                        break;
                    case 3:
                        activeCard = communityCard3;
                        break;
                    case 4:
                        activeCard = communityCard4;
                        break;
                    case 5:
                        activeCard = communityCard5;
                        break;
                    default:
                        break;
                }
        }

        if (activeCard != null) {
            //only player cards are animated, and only when no reveal is pending
            boolean animate = activeHand.capacity == 2 && !this.revealPending;

            // The animation joins pendingBets, which gathers animations from every hand queued so
            // far.
            pendingBets.add(activeCard.buildDealAnimation((Card) eventData.rank, gameType, animate));

            //once both player cards are dealt, continue after the card flights finish
            if (activeHand.capacity == 2 && activeHand.communityCards.size() == 2) {
                new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new JackpotDealTask(this, DEFAULT_INDEX));
            }
        }
    }

    @Override
    public final void onPayout(PayoutEvent payoutData) {
        //reveal the remaining community cards before completing the payout
        if (communityCard5.faceDown) {
            // The runnable is attached only to the last flip, so the payout continues once
            // communityCard5 has turned; communityCard1 is not flipped here.
            ActionRunnable runThis = new ActionRunnable(payoutData, 3);
            communityCard2.flip(true, gameType, null);
            communityCard3.flip(true, gameType,null);
            communityCard4.flip(true, gameType,null);
            communityCard5.flip(true, gameType, runThis);
        }
        else {
            payoutData.run();
        }
    }

    /** Flip the dealer's cards.
     *
     * @param payoutData Data containing details of the payout we are processing.
     */
    @Override
    public final void acknowledge(GameContext payoutData) {
        // Both flips have no callback, so the payout completes without waiting for them to finish.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        payoutData.complete();
    }

//endregion

    @Override
    public final void onRoundResult(Object sender, RoundResult eventData) {
        // Resolved results go straight to showRoundMessage and skip the text rewriting below.
        if (eventData.isResolved()) {
            showRoundMessage(eventData);
            return;
        }

        List<SavedState> savedResults = new ArrayList<>();

        // The main line gets 1 when it contains "$" or "Push", otherwise 2.
        String main = eventData.primaryText.replace("Lose: One Pair", "Lose: Low Pair");
        savedResults.add(new SavedState(main, (main.contains("$") || main.contains("Push")) ? 1 : 2));

        String side = eventData.secondaryText;
        // The side line is added only when it is non-empty, with "Blind" shown as "X-TRA".
        if (!side.isEmpty()) {
            side = side.replace("Blind", "X-TRA");
            savedResults.add(new SavedState(side, 1));
        }

        String bonus = eventData.tertiaryText;
        // The bonus line is dropped when it contains "None"; otherwise "Trips" is shown as
        // "Player".
        if (!bonus.contains("None")) {
            bonus = bonus.replace("Trips", "Player");
            savedResults.add(new SavedState(bonus, 1));
        }

        if (eventData.playerHand != null) {
            // Card holds are refreshed only when the result carries a player hand.
            refreshCardHolds(eventData.playerHand);
        }

        // All collected lines are shown together under the event's title, with false as the last
        // flag.
        showResults(savedResults, eventData.title, false);
    }

//endregion
}
