/*
 * Drives the table screen for one card game. It binds the wager buttons and card views from the
 * layout, then reacts to game and table callbacks by placing cards, enabling or disabling
 * controls, and showing results. Dealt cards arrive one at a time through onTransition. It picks a
 * view by hand capacity (1 for the dealer row, 2 for the player row) and by how many community
 * cards the hand holds. Each animation is queued in pendingBets until the fifth or sixth player
 * card starts the flights. Wagers go through incrementWager, which sizes each bet and hands it to
 * currentGame.getPayout. onCreate must run first, because every other method uses the views it
 * assigns.
 */
package alnovio.danny.riverboatgambler.core.games.pelvelix.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.DispatchRunnable;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import predicates.ViewPredicate;
import pelvelix.tasks.PelveLixTask;
import app.games.tasks.CloseGameTask;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.view.BoardView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Each callback below overrides TableActivity, and the button, image and card fields stay null
 * until onCreate assigns them.
 */
public class PelveLixVC extends TableActivity {
    // Read by helper tasks to make sure this screen class is loaded.
    public static final int DEFAULT_BONUS = 0;

    /**
     * anteButton, bonusButton and badBeatButton are disabled together once dealing begins, while
     * firstStreetButton and lunarBuyButton are enabled in onRevealRequired.
     */
    public BaseButton anteButton;
    public BaseButton firstStreetButton;
    public BaseButton bonusButton;
    public BaseButton badBeatButton;
    public BaseButton lunarBuyButton;

    /**
     * Image view taken from playerCard6 in onCreate; it shows the coloured bunny while the reveal
     * choice is open and the grey one otherwise.
     */
    public ImageView bunnyImage;

    /**
     * Filled in order by onTransition as dealer cards arrive, then flipped face up by acknowledge.
     */
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;

    /**
     * Player row; playerCard5 is the peek card, and playerCard6 gets the sixth dealt card.
     */
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
    public PlayingCardView playerCard6;

    /**
     * Marks the hand as in play and allows folding. A hold on playerCard5 also leads here through
     * onCardHeld.
     */
    @Override
    public final void onPeekRequired() {
        handInPlay = true;
        setFoldEnabled(true);

        // When the game is locked, the first-street wager is placed at once, sized from the ante
        // total by incrementWager.
        if (currentGame.isLocked)
            incrementWager(firstStreetButton);
    }


    /**
     * Only a hold on playerCard5, the view returned by getAcePeekCard, starts the peek step; holds
     * on other cards do nothing here.
     */
    @Override
    public final void onCardHeld(PlayingCardView pcv, Card card) {
        if (pcv == playerCard5)
            onPeekRequired();
    }

    @Override
    public final void onCardTapped(PlayingCardView touched) {
        // Old results are cleared on every tap, even a tap that ends up flipping nothing.
        clearResults();

        // Only a face-down card with a card behind it may be flipped, and only while a hand is in
        // play.
        if ((handInPlay) && (touched.cardRef != null) && (touched.faceDown))
            touched.flip(true, gameType, null);

    }

    @Override
    public final void onWagerCancelled(BaseButton bnt) {
        super.onWagerCancelled(bnt);

        // Cancelling the ante also settles the Bonus wager type, passing false.
        if (bnt.wagerType == BetType.Ante)
            table.settleWagerType(BetType.Bonus, false);
    }

    /**
     * Opens the decision step by enabling the first-street and lunar-buy wagers and fold,
     * colouring the bunny image, and only then running the base reveal.
     */
    @Override
    public final void onRevealRequired() {
        showHintOnce(3, "Play the Hand, Buy the Rabbit, or Fold");

        firstStreetButton.setEnabled(true);
        lunarBuyButton.setEnabled(true);

        bunnyImage.setImageResource(R.drawable.bunny);

        foldButton.setEnabled(true);
        super.onRevealRequired();
    }

    @Override
    public final PlayingCardView getAcePeekCard() {
        return playerCard5;
    }

    @Override
    public final boolean canStartDeal() {
        // The deal button is turned off only after the base check passes, so a refused start
        // leaves it as it was.
        if (!super.canStartDeal())
            return false;

        dealButton.setEnabled(false);
        return true;
    }

    /**
     * Runs between hands: it re-enables deal, blocks fold, dims unused cards, greys the bunny and
     * settles every wager on the table.
     */
    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        setDealEnabled(true);
        setFoldEnabled(false);

        // dim the cards that did not end up in the player's hand
        for (PlayingCardView pcv : (List<PlayingCardView>) playingCards.stream().filter(new ViewPredicate(27)).collect(Collectors.toList())) {
            if (!currentGame.primaryHand.tracker.usedCards.contains(pcv.cardRef))
                pcv.dimCard();
        }

        bunnyImage.setImageResource(R.drawable.bunny_grey);

        table.settleAllWagers();
    }

    @Override
    public final void resetWagersThen(Runnable action) {
        // One group per pre-deal wager (ante, bonus, bad beat) is built for quickReplay;
        // first-street and lunar-buy wagers are not replayed.
        ArrayList<BetGroup> buttonGroups = new ArrayList<>();
        buttonGroups.add(new BetGroup(BetType.Ante, new ButtonState[]{
                new ButtonState(anteButton),
        }));

        buttonGroups.add(new BetGroup(BetType.Bonus, new ButtonState[]{
                new ButtonState(bonusButton),
        }));

        buttonGroups.add(new BetGroup(BetType.BadBeatBonus, new ButtonState[]{
                new ButtonState(badBeatButton),
        }));

        // toArray with a zero-length array returns an array sized to the list, three groups here.
        quickReplay((BetGroup[]) buttonGroups.toArray(new BetGroup[0]), action);
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        // After the base update, a PelveLixTask built with 2 is posted to run 1500 ms later.
        BaseApplication.postDelayed2(new PelveLixTask(this, 2), 1500);
    }

    @Override
    public final void onCardsDiscarded(Object caller, Hand hand) {

        // Reacts only to the player hand (capacity 2). It marks the hand in play and locks the
        // pre-deal wagers and the deal button.
        if (hand.capacity == 2) {
            handInPlay = true;
            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);
            badBeatButton.setEnabled(false);
            setDealEnabled(false);
        }
    }

    @Override
    public final void onCardsUpdated(Object caller, Hand hand) {
        super.onCardsUpdated(caller, hand);

        // Reacts only to the dealer hand (capacity 1). It locks the pre-deal wagers, raises the
        // controls, and disables deal.
        if (hand.capacity == 1) {

            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);
            badBeatButton.setEnabled(false);
            raiseControls();
            setDealEnabled(false);
        }
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();

        // Z of 5 makes the five wager buttons draw above sibling views with lower elevation.
        anteButton.setZ(5);
        bonusButton.setZ(5);
        badBeatButton.setZ(5);
        firstStreetButton.setZ(5);
        lunarBuyButton.setZ(5);
    }

    @Override
    public final void acknowledge(GameContext event) {
        // Flips the first five cards of the event's hand into dealerCard1 to dealerCard5 in order,
        // then completes the event. The hand must hold at least five cards, or get(4) throws.
        Hand mHand = event.hand;
        dealerCard1.flipIn((Card) mHand.cards.get(0), gameType, null);
        dealerCard2.flipIn((Card) mHand.cards.get(1), gameType, null);
        dealerCard3.flipIn((Card) mHand.cards.get(2), gameType, null);
        dealerCard4.flipIn((Card) mHand.cards.get(3), gameType, null);
        dealerCard5.flipIn((Card) mHand.cards.get(4), gameType, null);

        event.complete();
    }

    @Override
    public final void onTransition(Object caller, PayoutEvent event) {
        Hand hand = event.hand;
        PlayingCardView pcv = null;
        // The dealt card comes in the event's rank field, cast to Card.
        Card card = (Card) event.rank;

        // Dealer row: the community-card count picks the slot. For example, a count of 3 selects
        // dealerCard3. The first dealer card also locks the pre-deal wagers, and a count outside 1
        // to 5 leaves pcv null, so nothing is queued.
        if (hand.capacity == 1) {

            switch (hand.communityCards.size()) {
                case 1:
                    anteButton.setEnabled(false);
                    bonusButton.setEnabled(false);
                    badBeatButton.setEnabled(false);
                    pcv = dealerCard1;
                    break;
                case 2:
                    pcv = dealerCard2;
                    break;
                case 3:
                    pcv = dealerCard3;
                    break;
                case 4:
                    pcv = dealerCard4;
                    break;
                case 5:
                    pcv = dealerCard5;
                    break;
            }
        }
        else {
            // Player row: for example, a count of 4 selects playerCard4. The sixth card starts a
            // fresh pendingBets list, because the first five were already flown when the count
            // reached 5.
            switch (hand.communityCards.size()) {
                case 1:
                    pcv = playerCard1;
                    break;
                case 2:
                    pcv = playerCard2;
                    break;
                case 3:
                    pcv = playerCard3;
                    break;
                case 4:
                    pcv = playerCard4;
                    break;
                case 5:
                    pcv = playerCard5;
                    break;
                case 6:
                    pcv = playerCard6;
                    pendingBets = new ArrayList<>();
                    break;
            }
        }

        if (pcv != null) {

            // Only player cards can deal instantly, and only when no reveal is pending; dealer
            // cards always pass false.
            boolean instantDeal = (hand.capacity == 2) && !revealPending;
            pendingBets.add(pcv.buildDealAnimation(card, gameType, instantDeal));

            // The fifth player card flies all five queued animations, then runs PelveLixTask 0.
            if ((hand.capacity == 2) && (hand.communityCards.size() == 5)) {
                CardFlightQueue queue = new CardFlightQueue(pendingBets, rootLayout, gameType);
                queue.runAfterFlights(new PelveLixTask(this, 0));
            }
            else if ((hand.capacity == 2) && (hand.communityCards.size() == 6)) {
                CardFlightQueue queue = new CardFlightQueue(pendingBets, rootLayout, gameType);

                // Without a lunar-buy wager, the sixth card is taken back out of communityCards,
                // although its animation is still queued.
                if (table.getWagerTotal(BetType.LunarBuy) == 0)
                    hand.communityCards.remove(card);

                // Set as onFinished rather than through runAfterFlights, so PelveLixTask 1 follows
                // the single sixth-card flight.
                queue.onFinished = new PelveLixTask(this, 1);

                if (table.getWagerTotal(BetType.LunarBuy) != 0) {
                    animateButton(lunarBuyButton,
                            table.getWagerTotal(BetType.LunarBuy),
                            1000,
                            2,
                            false);
                }

                // The queue is started 150 ms later through DispatchRunnable with 6, after the
                // lunar-buy button animation has begun.
                BaseApplication.postDelayed2(new DispatchRunnable(queue, 6), 150);
            }
        }
    }

    @Override
    public final void onRoundResult(Object caller, RoundResult rr) {
        // Plain results go straight to showRoundMessage; otherwise each non-empty line becomes a
        // SavedState with a style number.
        if (!rr.isPlainResult()) {
            ArrayList<SavedState> results = new ArrayList<>();
            // Style 1 if the primary line contains "Player Wins" or "Push", else 2. For example,
            // "Dealer Wins" gives 2.
            results.add(new SavedState(rr.primaryLine, rr.primaryLine.contains("Player Wins") || rr.primaryLine.contains("Push") ? 1 : 2));

            // Secondary and tertiary lines get style 2 when they contain "Lose" and 1 otherwise,
            // the footer always gets 0, and empty lines are skipped.
            if (!rr.secondaryLine.isEmpty())
                results.add(new SavedState(rr.secondaryLine, rr.secondaryLine.contains("Lose") ? 2 : 1));

            if (!rr.tertiaryLine.isEmpty())
                results.add(new SavedState(rr.tertiaryLine, rr.tertiaryLine.contains("Lose") ? 2 : 1));

            if (!rr.footerLine.isEmpty())
                results.add(new SavedState(rr.footerLine, 0));

            showResults(results, rr.title, false);
        }
        else {
            showRoundMessage(rr);
        }
    }

    @Override
    public final void onBetResolved(BetState state) {
        boolean enableDeal = false;
        double miniWager = state.amount;

        if ((!handInPlay) && (miniWager > 0)) {
            // Deal is re-enabled only between hands, for a positive amount, with no first-street
            // or lunar-buy money left. For example, an amount of 5 with 10 on lunar buy keeps it
            // disabled.
            enableDeal = ((table.getWagerTotal(BetType.FirstStreet) + table.getWagerTotal(BetType.LunarBuy)) == 0);
        }

        setDealEnabled(enableDeal);

        // A paid lunar-buy bet places a first-street bet of the same amount, while a paid
        // first-street bet ends the round.
        if (state.payout > 0) {

            BetType betType = state.type;

            if (betType == BetType.LunarBuy)
                currentGame.getPayout(miniWager, BetType.FirstStreet);
            else if (betType == BetType.FirstStreet) {
                currentGame.endRound();
            }
        }
    }

    @Override
    public final void onChange(Object caller, WagerEvent event) {
        // An accepted event shows the failed-to-qualify state, adds the table animation only when
        // the game is unlocked, then animates the ante button with the event amount.
        if (event.accepted) {
            showFailedToQualify();

            if (!currentGame.isLocked) {
                TableAnimations.showNoQualify(PelveLixVC.this, gameType);
            }

            animateWager(anteButton, event.amount);
        }
    }

    /**
     * Views that are not BaseButton are ignored. super.onWagerCancelled calls TableActivity's
     * version directly, so clearing an ante here does not also settle the Bonus wager as the
     * override does.
     */
    public void incrementWager(@NonNull View button) {
        if (button instanceof BaseButton) {

            BaseButton wagerButton = (BaseButton) button;
            super.onWagerCancelled(wagerButton);

            double confirmedWager = 0;

            BetType wagerType = wagerButton.wagerType;

            // Ante uses minWager, first street and lunar buy match the ante total, and bonus and
            // bad beat use maxWager, so an ante total of 10 makes first street 10. Any other type
            // sends 0.
            if (wagerType == BetType.Ante) {
                confirmedWager = minWager;
            } else if (wagerType == BetType.FirstStreet) {
                confirmedWager = table.getWagerTotal(BetType.Ante);
            } else if (wagerType == BetType.LunarBuy) {
                confirmedWager = table.getWagerTotal(BetType.Ante);
            } else if (wagerType == BetType.BadBeatBonus) {
                confirmedWager = maxWager;
            }  else if (wagerType == BetType.Bonus) {
                confirmedWager = maxWager;
            }

            currentGame.getPayout(confirmedWager, wagerType);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setGame runs before the preferences lookup that reads gameType, and setLayout must
        // precede every findViewById.
        setGame(GameType.PelveLix);

        // db
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
            setLayout(R.layout.view_rabbit_hunter_right);
        else
            setLayout(R.layout.view_rabbit_hunter_left);

        /* Buttons */
        badBeatButton = findViewById(R.id.wagerButton1);
        // Layout slots wagerButton1 to wagerButton5 map to bad beat, ante, bonus, first street and
        // lunar buy, in that order.
        anteButton = findViewById(R.id.wagerButton2);
        bonusButton = findViewById(R.id.wagerButton3);
        firstStreetButton = findViewById(R.id.wagerButton4);
        lunarBuyButton = findViewById(R.id.wagerButton5);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 11, true, true);
        setupBetButton(badBeatButton, BetType.BadBeatBonus, 5, true, true);

        setupBetButton(firstStreetButton, BetType.FirstStreet, 50, false, false);
        setupBetButton(lunarBuyButton, BetType.LunarBuy, 120, false, false);

        BoardView board = findViewById(R.id.gameBoard);

        /* Cards */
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
        playerCard6 = board.getPlayerCard6();

        // The bunny image is the one held by playerCard6, so it shares the sixth player slot.
        bunnyImage = playerCard6.getSpaceHologramImage();
        bunnyImage.setImageResource(R.drawable.bunny_grey);
        bunnyImage.setAlpha(1.0f);
        // The third addCard argument, 1 for dealer views and 2 for player views, matches the
        // capacity values tested in onTransition and the other callbacks.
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
        addCard(playerCard6, null, 2, false);

        // initGame runs only after every card view is registered.
        initGame(savedInstanceState);

        // The task is posted to the root layout's message queue, so it runs after onCreate
        // returns.
        rootLayout.post(new CloseGameTask(board, 9));
    }

}
