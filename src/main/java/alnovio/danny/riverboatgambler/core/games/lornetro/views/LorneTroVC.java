/*
 * Runs the table screen for a draw-poker game. It builds the wager buttons and card views, then
 * reacts to game callbacks to route each dealt card to a view, run card flights, and enable or
 * disable controls. Dealer and player hands are told apart by hand.capacity (1 and 2). The round
 * moves through table.state: pre-deal wagers (ante, dealer super, player super), a peek step that
 * pays the player super bet, then draw, buy or call. In the draw step, selectedCards,
 * replacementCards, lastSelectedCard and discardPending carry the discard selection between taps,
 * dealt cards and card-held callbacks.
 */
package alnovio.danny.riverboatgambler.core.games.lornetro.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.anim.CardFlightQueue;
import app.anim.GameColors;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import matchers.HandCardMatcher;
import app.display.RiverboatDatabaseHelper;
import money.MoneyFormat;
import app.game.SavedState;
import app.games.tasks.CloseGameTask;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.fenrevex.FenreVexDorreLix;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.GameCallbacks;
import app.state.GameContext;
import app.state.PayoutEvent;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.lornetro.tasks.LorneTroDealTask;
import app.core.BaseApplication;

import java.util.ArrayList;

import payout.Payout;

public class LorneTroVC extends TableActivity {

    public BaseButton anteButton;
    public BaseButton dealerSuperButton;
    public BaseButton playerSuperButton;
    public BaseButton drawButton;
    public BaseButton buyButton;
    public BaseButton betButton;
    /**
     * Only playerCard1 to playerCard5 hold the dealt hand; playerCard6 is filled only by the sixth
     * player card, which is the first replacement card or the bought card.
     */
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
    public PlayingCardView playerCard6;

    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;

    public TextView playerHeader;

    /**
     * Holds playerCard1 to playerCard5 only, so resetPlayerCards never touches the buy slot in
     * playerCard6.
     */
    public final ArrayList<PlayingCardView> playerCards = new ArrayList<>();

    /**
     * Collects player cards six through ten in the order they are dealt. It is recreated when the
     * sixth card arrives, so index 0 is the card shown in playerCard6.
     */
    public ArrayList<Card> replacementCards = new ArrayList<>();
    /**
     * Set during the draw swap to the highest-numbered discarded view. onCardHeld waits for this
     * view to land before treating the draw as finished.
     */
    public PlayingCardView lastSelectedCard = null;
    /**
     * Becomes true once the last replacement card is held in the draw state, and onReset clears
     * it. While it is set, onCardTapped ignores discard selection.
     */
    public boolean discardPending = false;
    /**
     * Index given to LorneTroDealTask after hands-remaining updates; the locked peek path passes 1
     * instead.
     */
    public static final int defaultIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGame(GameType.LorneTro);

        // Both layouts must provide every view id looked up below, because nothing is
        // null-checked.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {
            setLayout(R.layout.view_lunar_poker_right);
        } else {
            setLayout(R.layout.view_lunar_poker_left);
        }

        // Buttons are bound by slot position, not by name: slot 1 is the dealer super bet and slot
        // 2 is the ante.
        dealerSuperButton = findViewById(R.id.wagerButton1);
        anteButton = findViewById(R.id.wagerButton2);
        playerSuperButton = findViewById(R.id.wagerButton3);
        drawButton = findViewById(R.id.wagerButton4);
        buyButton = findViewById(R.id.wagerButton5);
        betButton = findViewById(R.id.wagerButton6);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(dealerSuperButton, BetType.LunarDealerSuper,
                16, true, true);
        setupBetButton(playerSuperButton, BetType.LunarPlayerSuper,
                15, true, true);
        // Draw, buy and call are phase buttons that onPeekRequired enables later. Only draw gets
        // true for the first flag, and none of the three gets it for the second.
        setupBetButton(drawButton, BetType.LunarDraw, 17,
                true, false);
        setupBetButton(buyButton, BetType.LunarBuy, 18,
                false, false);
        setupBetButton(betButton, BetType.CallBet, 34,
                false, false);

        BoardView gameBoard = findViewById(R.id.gameBoard);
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
        playerCard6 = gameBoard.getPlayerCard6();

        playerHeader = findViewById(R.id.playerHeader);
        playerHeader.setText("Player Cards");
        playerHeader.setTextColor(GameColors.riverboatGold);

        // The sixth player slot shows a dimmed buy-a-card hint because it only receives a card
        // after six player cards have been dealt.
        playerCard6.setHologramText(R.string.lunar_poker_buy_a_card_hologram_text);
        playerCard6.getSpaceHologramLabel().setAlpha(0.7f);

        // Dealer views are registered with 1 and player views with 2, the same values onTransition
        // reads from hand.capacity. Only playerCard1 to playerCard5 are passed true as the last
        // argument.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(dealerCard5, null, 1, false);

        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);
        addCard(playerCard4, null, 2, true);
        addCard(playerCard5, null, 2, true);
        addCard(playerCard6, null, 2, false);

        //the five discardable player cards
        playerCards.add(playerCard1);
        playerCards.add(playerCard2);
        playerCards.add(playerCard3);
        playerCards.add(playerCard4);
        playerCards.add(playerCard5);

        // Game setup comes last, once every field that the callback methods below read has been
        // assigned.
        initGame(savedInstanceState);
        // View.post queues the task on the UI thread, so it runs after onCreate has returned.
        rootLayout.post(new CloseGameTask(gameBoard, 16));
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();

        // Setting elevation to 5 makes all six wager buttons draw above sibling views with a lower
        // Z.
        anteButton.setZ(5f);
        dealerSuperButton.setZ(5f);
        playerSuperButton.setZ(5f);
        drawButton.setZ(5f);
        buyButton.setZ(5f);
        betButton.setZ(5f);
    }

    @Override
    public final void onCardHeld(PlayingCardView holdCard, Card payoutCard) {
        // The branch order matters. The playerCard5 check excludes the draw state, so a
        // replacement landing in slot 5 during a draw falls through to the lastSelectedCard check.
        if (holdCard == playerCard5 && table.state != BetType.LunarDraw) {
            onPeekRequired();
        } else if (table.state == BetType.LunarDraw
                && lastSelectedCard != null
                && holdCard == lastSelectedCard) {
            // The last replacement has landed, so only the call bet stays available.
            // discardPending also freezes further discard taps.
            discardPending = true;
            betButton.setEnabled(true);
            buyButton.setEnabled(false);
            drawButton.setEnabled(false);

            animateButton(drawButton, table.getWagerTotal(BetType.LunarDraw),
                    900L, 2, false);
        } else if (holdCard == playerCard6) {
            //buy state
            drawButton.setEnabled(false);
            buyButton.setEnabled(false);
            betButton.setEnabled(true);
            setDealEnabled(false);

            animateButton(buyButton, table.getWagerTotal(BetType.LunarBuy),
                    900L, 2, false);
        }
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);

        // A capacity-1 hand is the dealer's. Its update clears any discard selection and disables
        // deal.
        if (hand.capacity == 1) {
            selectedCards = new ArrayList<>();
            raiseControls();
            setDealEnabled(false);
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        // The next deal task is scheduled 1.5 s later with defaultIndex.
        BaseApplication.postDelayed2(new LorneTroDealTask(this, defaultIndex), 1500L);
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        // Only the player hand (capacity 2) marks the hand as in play. onCardTapped ignores taps
        // until then.
        if (hand.capacity == 2) {
            handInPlay = true;
        }
    }

    @Override
    public final void onWagerSettled(Object sender, DeckEvent state) {
        super.onWagerSettled(sender, state);

        // Ante and player super are linked. When one settles and the other still holds a positive
        // total, the other is placed. For example, ante settles with 5 on player super, so
        // placeBet(LunarPlayerSuper) runs.
        if (state.type == BetType.Ante
                && table.getWagerTotal(BetType.LunarPlayerSuper) > 0) {
            currentGame.placeBet(BetType.LunarPlayerSuper);
        } else if (state.type == BetType.LunarPlayerSuper
                && table.getWagerTotal(BetType.Ante) > 0) {
            currentGame.placeBet(BetType.Ante);
        }
    }

    @Override
    public final void onReset() {
        super.onReset();

        playerHeader.setText("Player Cards");
        playerHeader.setTextColor(GameColors.riverboatGold);
        setDealEnabled(true);
        setFoldEnabled(false);

        // Clearing discardPending lets discard taps work again in the next round's draw step.
        discardPending = false;
        table.settleAllWagers();
    }

    @Override
    public final void dealActivities(View view) {
        // With no bonus bet available, the round is ended instead of dealt.
        if (!isBonusBetAvailable()) {
            currentGame.endRound();
        } else {
            //invoke deal routine
            super.dealActivities(view);
        }
    }

    @Override
    public final void onPeekRequired() {
        // Moves into the decision step: the three pre-deal wager buttons lock, and draw, buy, call
        // and fold open.
        playerHeader.setText("Draw 2-5, Buy 1, Bet to Win, or Fold");
        playerHeader.setTextColor(GameColors.aqua);
        anteButton.setEnabled(false);
        dealerSuperButton.setEnabled(false);
        playerSuperButton.setEnabled(false);
        drawButton.setEnabled(true);
        buyButton.setEnabled(true);
        betButton.setEnabled(true);
        setFoldEnabled(true);

        // This cast assumes the current round is a FenreVexDorreLix, and it throws a
        // ClassCastException otherwise.
        FenreVexDorreLix pgRound = (FenreVexDorreLix) currentGame;
        //evaluate as is and reset wager
        double superWager = pgRound.gameLogic.getWagerTotal(BetType.LunarPlayerSuper);
        // The payout starts from the current player super total, which the instant-win branch also
        // adds back as the returned stake.
        Payout payout = new Payout(superWager);
        pgRound.gameLogic.lunarPlayerSuper = -1.0;
        // usedCards is rebuilt from the player's community cards, so evaluation sees exactly the
        // cards dealt so far.
        pgRound.primaryHand.tracker.usedCards.clear();
        Hand playerHand = pgRound.primaryHand.tracker;
        playerHand.usedCards.addAll(playerHand.communityCards);
        //run evaluation
        Hand bonus = pgRound.primaryHand.tracker;
        // Only a straight flush (multiplier 250) or a royal flush (1000) counts as an instant win
        // here. Any other rank leaves the multiplier untouched for the check below.
        HandRank bonusStanding = DealerEngine.cyraLiaWithWilds(bonus, 5,
                pgRound.gameType);

        if (bonusStanding == HandRank.StraightFlush) {
            payout.multiplier = 250;
            payout.label = bonusStanding.getLongName();
        } else if (bonusStanding == HandRank.RoyalFlush) {
            payout.multiplier = 1000;
            payout.label = bonusStanding.getLongName();
        }

        final RoundResult roundResult = new RoundResult();
        if (payout.multiplier > 0.0) {
            // The player is credited with the computed payout plus superWager. The message adds a
            // table-max note when the payout was capped.
            pgRound.primaryHand.addWinnings(
                    payout.calculatePayout() + superWager);
            roundResult.message = "Player Instant Winner: " +
                    MoneyFormat.format(payout.calculatePayout(),
                            pgRound.gameType) + " (" + payout.label + ")";

            if (payout.capped) {
                roundResult.message += "\n(Table Max Applied)";
            }

            pgRound.handleError(pgRound, roundResult);
        } else {
            //check for super bonus win
            Hand playerHand2 = pgRound.primaryHand.tracker;
            // If there is no instant win, evaluateBonus recomputes from the live player super
            // total, and any win is credited as payout plus payout.base.
            payout = pgRound.evaluateBonus(
                    pgRound.gameLogic.getWagerTotal(BetType.LunarPlayerSuper),
                    playerHand2);

            if (payout.multiplier > 0.0) {
                pgRound.primaryHand.addWinnings(
                        payout.calculatePayout()
                                + payout.base);
                roundResult.message = "Player Super Win: " +
                        MoneyFormat.format(payout.calculatePayout(),
                                pgRound.gameType) + " (" + payout.label + ")";

                pgRound.handleError(pgRound, roundResult);
            }
        }

        //clear wager
        pgRound.gameLogic.removeWagers(BetType.LunarPlayerSuper);
        // Every listener, cast to GameCallbacks, receives whichever payout the branches above
        // left, including one whose multiplier is not positive.
        for (Object gameCallback : pgRound.listeners) {
            ((GameCallbacks) gameCallback).onPayoutComputed(payout);
        }

        onRevealRequired();

        // When the round is locked, the buy button's wager is processed automatically, and deal
        // task 1 is scheduled 1.8 s later.
        if (currentGame.isLocked) {
            incrementWager(buyButton);
            BaseApplication.postDelayed2(new LorneTroDealTask(this, 1), 1800L);
        }
    }

    @Override
    public final void onCardTapped(PlayingCardView view) {
        // Results are cleared on every tap, even when the tap changes no selection.
        clearResults();

        if (handInPlay) {
            // Discards can be picked only in the draw state and only before the last replacement
            // has landed.
            if (!discardPending
                    && table.state == BetType.LunarDraw) {
                //handle multi-select
                if (!selectedCards.contains(view)) {
                    // A sixth distinct card is refused, but tapping a selected card still
                    // deselects it.
                    if (selectedCards.size() == 5) {
                        return;
                    }
                    view.showDiscardLabel();
                    selectedCards.add(view);
                } else {
                    //deselect
                    selectedCards.remove(view);
                    view.clearDiscard();
                }

                //deal is only enabled once 2 or more cards are selected
                dealButton.setEnabled(table.state
                        == BetType.LunarDraw && selectedCards.size() >= 2);
            }
        }
    }

    @Override
    public final void resetWagersThen(Runnable callback) {
        // Only the ante, dealer super and player super wagers are replayed; draw, buy and call are
        // not.
        ArrayList<BetGroup> betGroup = new ArrayList<>();
        betGroup.add(new BetGroup(BetType.Ante,
                new ButtonState[]{new ButtonState(anteButton)}));
        betGroup.add(new BetGroup(BetType.LunarDealerSuper,
                new ButtonState[]{new ButtonState(dealerSuperButton)}));
        betGroup.add(new BetGroup(BetType.LunarPlayerSuper,
                new ButtonState[]{new ButtonState(playerSuperButton)}));

        quickReplay(betGroup.toArray(new BetGroup[0]), callback);
    }

    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal()) {
            return false;
        }
        // A true answer also disables the deal button.
        dealButton.setEnabled(false);
        return true;
    }

    public final void resetPlayerCards() {
        // A new list replaces selectedCards rather than clearing the old one, and the discard
        // labels are cleared on cards 1 to 5.
        selectedCards = new ArrayList<>();

        //clear discarded labels one-by-one
        playerCards.forEach(PlayingCardView::clearDiscard);
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult roundResult) {
        // Results that are not plain messages go to the results panel, except instant wins, which
        // use a snackbar.
        if (!roundResult.isMessage()) {
            if (roundResult.message.contains("Instant Winner")) {
                showSnackbar(roundResult.message, 1, 3, 4);
            } else {
                final ArrayList<SavedState> results = new ArrayList<>();
                // The main line shows "One Pair" losses as "Low Pair". It gets style 1 when the
                // text contains "$" or "Push", otherwise 2. For example, "Lose: Flush" gets 2.
                results.add(new SavedState(roundResult.message.replace(
                        "Lose: One Pair", "Lose: Low Pair"),
                        (roundResult.message.contains("$")
                                || roundResult.message.contains("Push"))
                                        ? 1 : 2));

                if (!roundResult.detail.equals("")) {
                    results.add(new SavedState(roundResult.detail, 1));
                }

                if (!roundResult.sideBetText.isEmpty()) {
                    results.add(new SavedState(roundResult.sideBetText, 1));
                }

                // Any bonus text containing "None" is left out of the results.
                if (!roundResult.bonusText.contains("None")) {
                    results.add(new SavedState(roundResult.bonusText, 1));
                }

                // Card holds are refreshed before the results are shown.
                if (roundResult.heldHand != null) {
                    refreshCardHolds(roundResult.heldHand);
                }

                showResults(results, roundResult.resultStyle, false);
            }
        } else {
            showRoundMessage(roundResult);
        }
    }

    @Override
    public final void onBetResolved(BetState betState) {
        BetType type = betState.type;
        double win = betState.winnings;
        double betAmount = betState.amount;

        switch (type) {
            // A positive buy wager ends the round at once, and the header prompts for bet or fold.
            case LunarBuy:
                if (betAmount > 0) {
                    playerHeader.setText("Place Bet or Fold");
                    currentGame.endRound();
                }
                break;
            case LunarDraw:
                if (betAmount > 0) {
                    playerHeader.setText("Select 2-5 cards for Discard & press Deal");
                } else {
                    // When the draw wager is withdrawn and no buy wager exists, the decision
                    // prompt is restored.
                    if (table.getWagerTotal(BetType.LunarBuy) == 0) {
                        playerHeader.setText("Draw 2-5, Buy 1, Bet to Win, or Fold");
                    }
                }
                break;
        }

        boolean canBet = false;
        // canBet is true only when win is positive, the player super total is at least win, and
        // type.value is below 14. For example, win 10, super total 20 and value 5 give true.
        if (win > 0 && table.getWagerTotal(BetType.LunarPlayerSuper)
                >= win) {
            if (type.value < 14) {
                canBet = true;
            }
        }

        // A positive call bet settles the draw and buy wagers, ends the round and skips the
        // control updates below.
        if (type == BetType.CallBet && betAmount > 0) {
            resetPlayerCards();

            table.settleWagerType(BetType.LunarDraw, false);
            table.settleWagerType(BetType.LunarBuy, false);
            currentGame.endRound();
            return;
        }

        // States above 12 are the draw and buy steps, where deal and call depend on the phase
        // wager. In the buy step, deal needs a buy wager and call needs none. In the draw step,
        // deal waits for onCardTapped and call needs no draw wager.
        if (table.state.value > 12) {
            resetPlayerCards();

            switch (table.state) {
                case LunarBuy:
                    setDealEnabled(table.getWagerTotal(BetType.LunarBuy) > 0);
                    betButton.setEnabled(table.getWagerTotal(BetType.LunarBuy) == 0);
                    break;
                case LunarDraw:
                    setDealEnabled(false);
                    betButton.setEnabled(table.getWagerTotal(BetType.LunarDraw) == 0);
                    break;
                default:

                    break;
            }
        } else {
            setDealEnabled(canBet);
        }
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent roundTransition) {
        PlayingCardView view = null;
        final Hand hand = roundTransition.hand;
        // The event's rank field carries the dealt Card.
        final Card card = (Card) roundTransition.rank;

        // Slot n receives the hand's nth community card, so the count already includes the new
        // card. Hands whose capacity is neither 1 nor 2 are ignored.
        switch (hand.capacity) {
            case 1:
                switch (hand.communityCards.size()) {
                    case 1:
                        view = dealerCard1;
                        break;
                    case 2:
                        view = dealerCard2;
                        break;
                    case 3:
                        view = dealerCard3;
                        break;
                    case 4:
                        view = dealerCard4;
                        break;
                    case 5:
                        view = dealerCard5;
                        break;
                }
                break;
            case 2:
                switch (hand.communityCards.size()) {
                    case 1:
                        view = playerCard1;
                        break;
                    case 2:
                        view = playerCard2;
                        break;
                    case 3:
                        view = playerCard3;
                        break;
                    case 4:
                        view = playerCard4;
                        break;
                    case 5:
                        view = playerCard5;
                        break;
                    // The sixth player card starts a fresh replacementCards list and is shown in
                    // playerCard6. Cards seven to ten are only recorded, with no view of their
                    // own.
                    case 6:
                        replacementCards = new ArrayList<>();
                        replacementCards.add(card);
                        view = playerCard6;
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        replacementCards.add(card);
                        break;
                }
                break;
            default:
                return;
        }

        //swap out cards as required
        if (hand.communityCards.size() >= 10) {
            setDealEnabled(false);
            final ArrayList<PlayingCardView> selectedCards = new ArrayList<>();
            pendingBets = new ArrayList<>();

            Hand tempHand = currentGame.primaryHand.tracker;
            // The checks run from card 1 to card 5, so lastSelectedCard ends on the
            // highest-numbered discard.
            if (playerCard1.discardShown) {
                selectedCards.add(playerCard1);
                lastSelectedCard = playerCard1;
            }
            if (playerCard2.discardShown) {
                selectedCards.add(playerCard2);
                lastSelectedCard = playerCard2;
            }
            if (playerCard3.discardShown) {
                selectedCards.add(playerCard3);
                lastSelectedCard = playerCard3;
            }
            if (playerCard4.discardShown) {
                selectedCards.add(playerCard4);
                lastSelectedCard = playerCard4;
            }
            if (playerCard5.discardShown) {
                selectedCards.add(playerCard5);
                lastSelectedCard = playerCard5;
            }

            //replace each discarded card with the next replacement card
            int index = 0;
            // Discards take replacement cards in slot order. For example, discarding cards 2 and 4
            // gives card 2 replacementCards[0] and card 4 replacementCards[1]. findFirst().get()
            // throws if no community card matches the view.
            for (PlayingCardView selectedCard : selectedCards) {
                Card playingCard = tempHand.communityCards.stream()
                        .filter(new HandCardMatcher(selectedCard, 5))
                        .findFirst().get();
                tempHand.communityCards.remove(playingCard);

                selectedCard.resetState();
                pendingBets.add(selectedCard.buildDealAnimation(replacementCards.get(index),
                        gameType, true));
                index++;
            }

            // The unused replacements are removed too. For example, with 2 discards, indices 2 to
            // 4 go, so 10 community cards drop to 5.
            for (int i = index; i < 5; i++) {
                //drop the unused replacement cards
                tempHand.communityCards.remove(replacementCards.get(i));
            }

            // The swap flights are started here, and the early return keeps the tenth card from
            // queuing a deal animation of its own.
            CardFlightQueue cardRelay = new CardFlightQueue(pendingBets,
                    rootLayout, gameType);
            cardRelay.reset();

            return;
        }

        final PlayingCardView targetView = view;
        if (targetView != null) {
            // The last argument is true only for player cards.
            pendingBets.add(targetView.buildDealAnimation(card,
                    gameType, (hand.capacity != 2) ? false : true));
        }

        // Dealing the fifth player card starts flights for everything queued in pendingBets so
        // far.
        if (view == playerCard5) {
            CardFlightQueue cardRelay = new CardFlightQueue(pendingBets,
                    rootLayout, gameType);
            cardRelay.reset();
        }

        if (view == playerCard6) {
            // The sixth card flies at once only in the buy state. In the draw state it stays
            // queued until the swap replaces pendingBets.
            if (table.state == BetType.LunarBuy) {
                CardFlightQueue cardRelay = new CardFlightQueue(pendingBets,
                        rootLayout, gameType);
                cardRelay.reset();
            }
        }
    }

    @Override
    public final void acknowledge(final GameContext event) {
        // All five dealer views are flipped before the event is completed.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, null);
        dealerCard5.flip(true, gameType, null);

        event.complete();
    }

    public void incrementWager(@NonNull View view) {
        // Views that are not a BaseButton are ignored. The button's current wager is cancelled
        // before the new amount is computed.
        if (view instanceof BaseButton) {
            final BaseButton wagerButton = (BaseButton) view;

            super.onWagerCancelled(wagerButton);
            BetType betType = wagerButton.wagerType;

            // superWager holds the ante total, which is the default amount passed to getPayout.
            double superWager = table.getWagerTotal(BetType.Ante);
            double playerWager = table.getWagerTotal(BetType.LunarPlayerSuper);
            double payout = superWager;
            if (betType == BetType.Ante || betType == BetType.LunarDealerSuper) {
                payout = minWager;
            } else if (betType == BetType.LunarPlayerSuper) {
                // For example, with ante 10 and min 5, a player super total of 0 gives 5 < 10, so
                // the amount stays 10. A total of 8 gives 13, so the amount is 5.
                if (!(playerWager + minWager
                        < superWager)) {
                    payout = minWager;
                }
            } else if (betType == BetType.LunarDraw) {
                // Draw places the buy bet and buy places the draw bet; both still pass the ante
                // total as the amount.
                currentGame.placeBet(BetType.LunarBuy);
            } else if (betType == BetType.LunarBuy) {
                currentGame.placeBet(BetType.LunarDraw);
            } else if (betType == BetType.CallBet) {
                // For example, a call bet with an ante of 10 sends 20.
                payout = superWager * 2;
            } else {
                payout = 0.0;
            }

            currentGame.getPayout(payout, betType);
        }
    }

    @Override
    public final void onPayoutComputed(Payout payout) {
        // A positive payout uses effect 1, otherwise 2. The button shows payout plus base, so a
        // zero payout on a base of 5 shows 5.
        int effect = payout.calculatePayout() > 0 ? 1 : 2;
        final int duration = 900;

        double superTotal = payout.calculatePayout()
                + payout.base;
        animateButton(playerSuperButton, superTotal, duration, effect, false);
    }

    @Override
    public final void onChange(Object sender, WagerEvent state) {
        // Only failed events are handled. The no-qualify animation is skipped while the round is
        // locked, but the call button always animates the amount.
        if (state.failed) {
            showFailedToQualify();

            if (!currentGame.isLocked) {
                TableAnimations.showNoQualify(this, gameType);
            }

            animateWager(betButton, state.amount);
        }
    }
}
