/*
 * Drives the six-card poker table screen: it picks a left- or right-handed layout from stored
 * preferences, wires four wager buttons and twelve card views, and reacts to callbacks from the
 * round held in currentGame. A round runs through onCardsUpdated. A capacity-1 hand locks the
 * pre-deal wagers. A capacity-2 hand goes to onCardsDiscarded, which ranks both hands, queues deal
 * flights into pendingBets and runs onRevealRequired after them. Bet and round results come back
 * through onBetResolved and onRoundResult, and updateHandsRemaining chains the next deal while
 * handsPlayed is below handsTotal.
 */
package alnovio.danny.riverboatgambler.core.games.sixcardpoker.views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.core.BaseApplication;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import logging.Logger2;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.display.RiverboatDatabaseHelper;
import app.welrenia.WelreNiaRound;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.games.tasks.CloseGameTask;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;

public class SixCardPokerVC extends TableActivity {

    public final static int NO_FLAG = 0;
    // widgets - cards
    public PlayingCardView dealerCard1, dealerCard2, dealerCard3, dealerCard4, dealerCard5, dealerCard6;
    /**
     * This view sits in the board's first player slot and receives the player's first card in
     * onCardsDiscarded.
     */
    public PlayingCardView dealerCard7;
    /**
     * These views take board player slots 2 to 6. playerCard1 to playerCard4 show the player's
     * second to fifth cards, and playerCard5 shows the first card left unmatched between the
     * hand's lists; it is dimmed on reveal.
     */
    public PlayingCardView playerCard1, playerCard2, playerCard3, playerCard4, playerCard5;
    // bet buttons
    public BaseButton anteButton;
    /**
     * Bound to the FirstStreet wager, whose amount matches the current Ante total; it is enabled
     * in onRevealRequired.
     */
    public BaseButton blindButton;
    /**
     * Bound to the Bonus wager, placed at maxWager.
     */
    public BaseButton betWagerButton;
    /**
     * Bound to the BadBeatBonus wager, also placed at maxWager.
     */
    public BaseButton standButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setGame(GameType.SixCardPoker);
        // The stored rightHandedMode preference decides which layout is set; every findViewById
        // below depends on that layout already being in place.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
            setLayout(R.layout.view_six_card_poker_right);
        else
            setLayout(R.layout.view_six_card_poker_left);
        // The buttons are found by generic ids, so this is the only place that maps wagerButton1
        // to 4 onto Ante, Bonus, BadBeatBonus and FirstStreet.
        anteButton = findViewById(R.id.wagerButton1);
        betWagerButton = findViewById(R.id.wagerButton2);
        standButton = findViewById(R.id.wagerButton3);
        blindButton = findViewById(R.id.wagerButton4);
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(betWagerButton, BetType.Bonus, 26, true, true);
        setupBetButton(standButton, BetType.BadBeatBonus, 5, true, true);
        // FirstStreet is the only wager set up with both trailing flags false.
        setupBetButton(blindButton, BetType.FirstStreet, 27, false, false);
        BoardView boardView = findViewById(R.id.gameBoard);
        dealerCard1 = boardView.getDealerCard1();
        dealerCard2 = boardView.getDealerCard2();
        dealerCard3 = boardView.getDealerCard3();
        dealerCard4 = boardView.getDealerCard4();
        dealerCard5 = boardView.getDealerCard5();
        dealerCard6 = boardView.getDealerCard6();
        // The board's six player slots go to dealerCard7 and then playerCard1 to playerCard5, one
        // slot higher each.
        dealerCard7 = boardView.getPlayerCard1();
        playerCard1 = boardView.getPlayerCard2();
        playerCard2 = boardView.getPlayerCard3();
        playerCard3 = boardView.getPlayerCard4();
        playerCard4 = boardView.getPlayerCard5();
        playerCard5 = boardView.getPlayerCard6();
        // The six player-slot views are added with 2 and the six dealer views with 1, each
        // starting with a null card.
        addCard(dealerCard7, null, 2, false);
        addCard(playerCard1, null, 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(playerCard3, null, 2, false);
        addCard(playerCard4, null, 2, false);
        addCard(playerCard5, null, 2, false);
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(dealerCard5, null, 1, false);
        addCard(dealerCard6, null, 1, false);
        // initGame gets the saved bundle and runs only after all twelve views are registered.
        initGame(savedInstanceState);
        // View.post queues the task on the UI thread, so it runs after onCreate returns, not
        // inside it.
        rootLayout.post(new CloseGameTask(boardView, 17));

    }

    // public methods

    @Override
    public final void acknowledge(GameContext result) {

        ArrayList entries = Logger2.entries;
        Log.i("DealerShowCheck", "child class firing");
        Hand hand = result.hand;
        ArrayList<Card> fullDeck = DealerEngine.fullDeck;
        // notInHand holds the cards left unmatched between the hand's community cards and its
        // cards; its first entry fills the sixth dealer view, so it must not be empty here.
        ArrayList<Card> notInHand = DealerEngine.getUnmatchedCards(hand.communityCards, hand.cards);
        // When the tracker bits are not 16, the first three dealer views are turned down, all six
        // are reloaded from the hand and turned up, and the sixth is dimmed. When the bits are 16,
        // only views 4 to 6 are turned up.
        if (currentGame.primaryHand.tracker.bits != 16) {
            // The first three faces are turned down before showCard, so their new cards are set
            // while hidden.
            dealerCard1.flip(false, gameType, null);
            dealerCard2.flip(false, gameType, null);
            dealerCard3.flip(false, gameType, null);
            dealerCard1.showCard(hand.cards.get(0), gameType);
            dealerCard2.showCard(hand.cards.get(1), gameType);
            dealerCard3.showCard(hand.cards.get(2), gameType);
            dealerCard4.showCard(hand.cards.get(3), gameType);
            dealerCard5.showCard(hand.cards.get(4), gameType);
            dealerCard6.showCard(notInHand.get(0), gameType);
            dealerCard1.flip(true, gameType, null);
            dealerCard2.flip(true, gameType, null);
            dealerCard3.flip(true, gameType, null);
            dealerCard4.flip(true, gameType, null);
            dealerCard5.flip(true, gameType, null);
            dealerCard6.flip(true, gameType, null);
            // dim last card
            dealerCard6.dimCard();
            // Each branch completes the context once its flips are issued.
            result.complete();
        } else {
            dealerCard4.flip(true, gameType, null);
            dealerCard5.flip(true, gameType, null);
            dealerCard6.flip(true, gameType, null);
            result.complete();
        }

    }

    @Override
    public final boolean canStartDeal() {

        // If the base check fails, false is returned and the deal button is left alone; otherwise
        // the deal button is disabled before a deal starts.
        if (!super.canStartDeal())
            return false;
        dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void dealActivities(View sender) {

        // With no bonus bet available, the round is ended instead of dealt.
        if (!isBonusBetAvailable()) {
            currentGame.endRound();
            return;
        }
        super.dealActivities(sender);
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // After the base enables wagers, deal is turned on, fold is turned off and the table is
        // reset for the next round.
        setDealEnabled(true);
        setFoldEnabled(false);
        table.reset();
    }

    /**
     * Replaces a button's wager: the current one is cancelled, then an amount chosen by type is
     * sent to the round. Ante gets minWager, Bonus and BadBeatBonus get maxWager, and FirstStreet
     * matches the Ante total on the table (Ante 10 gives FirstStreet 10). Any other type sends 0,
     * and senders that are not a BaseButton are ignored.
     */
    public void incrementWager(@NonNull View sender) {
        if (sender instanceof BaseButton) {
            BaseButton button = (BaseButton) sender;
            super.onWagerCancelled(button);
            BetType type = button.wagerType;
            double amount = 0d;
            if (type == BetType.Ante)
                amount = minWager;
            else if (type == BetType.Bonus)
                amount = maxWager;
            else if (type == BetType.BadBeatBonus)
                amount = maxWager;
            else if (type == BetType.FirstStreet)
                amount = table.getWagerTotal(BetType.Ante);
            currentGame.getPayout(amount, type);
        }
    }

    @Override
    public final void onBetResolved(BetState result) {

        // Deal stays enabled only when the resolved bet won something; a FirstStreet result with a
        // positive balance also ends the round.
        setDealEnabled(result.winnings > 0);
        if (result.balance > 0d && result.type == BetType.FirstStreet) {
            currentGame.endRound();
        }
    }

    @Override
    public final void onCardHeld(PlayingCardView card, Card c) {

        // Only a hold on playerCard5 triggers the peek step.
        if (card == playerCard5) {
            onPeekRequired();
        }
    }

    @Override
    public final void onCardsDiscarded(Object obj, Hand hand) {

        // The cast requires currentGame to be a WelreNiaRound; any other type throws
        // ClassCastException.
        WelreNiaRound round = (WelreNiaRound) currentGame;
        // Handles only hands of capacity 2 that hold their cards. Both hands are ranked with wilds
        // over 5 cards before their cards are animated.
        if (hand.capacity == 2 && !hand.communityCards.isEmpty()) {
            DealerEngine.cyraLiaWithWilds(round.dealerHand.tracker, 5, round.gameType);
            DealerEngine.cyraLiaWithWilds(round.primaryHand.tracker, 5, round.gameType);
            // reveal dealer cards
            int i = 0;
            // Dealer community cards fill dealerCard1 to dealerCard6 in order. Because i is
            // incremented inside the switch, the flag i < 4 is true for cards 1 to 3 and false for
            // 4 to 6. The switch covers only six positions.
            for (Card card : currentGame.dealerHand.tracker.communityCards) {
                PlayingCardView dstCard = null;
                switch (++i) {
                    case 1: {
                        dstCard = dealerCard1;
                        break;
                    }
                    case 2: {
                        dstCard = dealerCard2;
                        break;
                    }
                    case 3: {
                        dstCard = dealerCard3;
                        break;
                    }
                    case 4: {
                        dstCard = dealerCard4;
                        break;
                    }
                    case 5: {
                        dstCard = dealerCard5;
                        break;
                    }
                    case 6: {
                        dstCard = dealerCard6;
                        break;
                    }
                }
                pendingBets.add(dstCard.buildDealAnimation(card, gameType, i < 4));
            }
            // reveal player cards
            i = 0;
            // Player cards fill dealerCard7 and then playerCard1 to playerCard4, all with the flag
            // true; the switch covers five positions.
            for (Card card : hand.cards) {
                PlayingCardView dstCard = null;
                switch (++i) {
                    case 1: {
                        dstCard = dealerCard7;
                        break;
                    }
                    case 2: {
                        dstCard = playerCard1;
                        break;
                    }
                    case 3: {
                        dstCard = playerCard2;
                        break;
                    }
                    case 4: {
                        dstCard = playerCard3;
                        break;
                    }
                    case 5: {
                        dstCard = playerCard4;
                        break;
                    }
                }
                pendingBets.add(dstCard.buildDealAnimation(card, gameType, true));
            }
            // The first unmatched card is queued last, for playerCard5, so get(0) needs at least
            // one unmatched card.
            ArrayList<Card> discards = DealerEngine.getUnmatchedCards(hand.communityCards, hand.cards);
            pendingBets.add(playerCard5.buildDealAnimation(discards.get(0), gameType, true));
            // All queued flights run together, and the reveal runs once they finish.
            new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(this::onRevealRequired);
        }
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {

        super.onCardsUpdated(sender, hand);
        // A capacity-1 hand closes the three pre-deal wager buttons, starts a fresh cardIds list,
        // raises the controls and turns deal off.
        if (hand.capacity == 1) {
            anteButton.setEnabled(false);
            betWagerButton.setEnabled(false);
            standButton.setEnabled(false);
            cardIds = new ArrayList<>();
            raiseControls();
            setDealEnabled(false);
        }
        // The hands are ranked and shown once the player's cards are dealt.
        if (hand.capacity == 2) onCardsDiscarded(sender, hand);
    }

    @Override
    public final void onChange(Object state, WagerEvent betState) {

        // Only an accepted event acts. The failed-to-qualify notice always shows, the no-qualify
        // animation runs only while the round is unlocked, and the amount is animated onto the
        // Ante button.
        if (betState.accepted) {
            showFailedToQualify();
            if (!currentGame.isLocked)
                TableAnimations.showNoQualify(this, gameType);
            animateWager(anteButton, betState.amount);
        }
    }

    @Override
    public final void onPeekRequired() {

        // Marks a hand in play and allows folding; in a locked round the FirstStreet wager is
        // placed automatically through blindButton.
        handInPlay = true;
        setFoldEnabled(true);
        if (currentGame.isLocked) {
            incrementWager(blindButton);
        }
    }

    @Override
    public final void onRoundResult(Object obj, RoundResult result) {

        // A non-winning result is shown as a message list. The primary text gets 1 if it contains
        // "$" or "Push", otherwise 2. Secondary and tertiary texts are added only when non-empty,
        // with 2 if they contain "Lose". For example, a primary text of "Dealer wins" gets 2.
        // Winning results go to showRoundMessage instead.
        if (!result.isWinner()) {
            ArrayList<SavedState> messageList = new ArrayList<>();
            messageList.add(new SavedState(result.primaryText, result.primaryText.contains("$") || result.primaryText.contains("Push") ? 1 : 2));
            if (!result.secondaryText.isEmpty())
                messageList.add(new SavedState(result.secondaryText, result.secondaryText.contains("Lose") ? 2 : 1));
            if (!result.tertiaryText.isEmpty())
                messageList.add(new SavedState(result.tertiaryText, result.tertiaryText.contains("Lose") ? 2 : 1));
            showResults(messageList, result.summaryText, false);
        } else
            showRoundMessage(result);
    }

    @Override
    public final void resetWagersThen(Runnable callback) {

        // Only the three pre-deal wagers are replayed, one button each; FirstStreet is left out.
        // quickReplay receives the callback.
        ArrayList<BetGroup> botGroups = new ArrayList<>();
        botGroups.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        botGroups.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(betWagerButton)}));
        botGroups.add(new BetGroup(BetType.BadBeatBonus, new ButtonState[]{new ButtonState(standButton)}));
        BetGroup[] betGroups = botGroups.toArray(new BetGroup[0]);
        quickReplay(betGroups, callback);
    }

    @Override
    public final void raiseControls() {

        super.raiseControls();
        // After the base raises its controls, all four wager buttons are set to elevation 5,
        // drawing them above lower-elevation views.
        anteButton.setZ(5.0f);
        betWagerButton.setZ(5.0f);
        standButton.setZ(5.0f);
        blindButton.setZ(5.0f);
    }

    @Override
    public final void onRevealRequired() {

        // Shows the player's hand description as a hint, dims the leftover card and opens the
        // FirstStreet button, all before the base reveal runs.
        showHintOnce(3, "Player hand:  ".concat(currentGame.primaryHand.tracker.describe()));
        playerCard5.dimCard();
        blindButton.setEnabled(true);
        super.onRevealRequired();
    }

    @Override
    public final void updateHandsRemaining()  {

        // The delayed block checks handsPlayed when it fires and increments it before dealing, so
        // a chain of deals stops after handsTotal hands.
        super.updateHandsRemaining();
        // The next hand is dealt 1500 ms after the count updates, while hands remain.
        BaseApplication.postDelayed2(() -> { if (handsPlayed < handsTotal) { handsPlayed++; dealCards(dealButton); } }, 1500);
    }

}
