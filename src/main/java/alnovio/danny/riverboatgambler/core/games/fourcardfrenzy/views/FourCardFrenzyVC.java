/*
 * Runs the Four Card Frenzy table screen. It connects the layout's five dealer card views, five
 * player card views and five wager buttons to the shared TableActivity machinery, then reacts to
 * callbacks from currentGame and table. Dealt cards arrive one at a time through onTransition and
 * collect in firstHand (capacity 1, dealer) and secondHand (capacity 2, player). When the player's
 * fifth card lands, all ten card animations are queued and run together. Holding the fifth player
 * card opens the discard step, where each tap re-ranks the kept four to set how far First Street
 * may go. onBetResolved ends the round once First Street equals Ante times that factor.
 */
package alnovio.danny.riverboatgambler.core.games.fourcardfrenzy.views;

import app.payout.SideBetRoundController;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.frenzy.CardDealTask;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import com.google.android.material.color.utilities.g_2;

import app.model.HandRank;
import app.model.BetType;

import app.state.RoundResult;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.WagerEvent;

import app.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import app.game.SavedState;

import app.anim.CardFlightQueue;

import app.view.BoardView;

import app.games.tasks.CloseGameTask;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.poker.straight.Card;

import app.anim.TableAnimations;

import app.display.RiverboatDatabaseHelper;

import app.model.GameType;

import app.payout.BankrollBetController;

public class FourCardFrenzyVC extends TableActivity {
    public static final int BASE_VALUE = 0;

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

    // Bet buttons
    public BaseButton anteButton;
    public BaseButton bonusButton;
    public BaseButton primeBonusButton;
    public BaseButton fourCardBonusButton;
    public BaseButton firstStreetButton;

    /**
     * Collects the cards dealt to hand capacity 1, which fill the dealer views; replaced with an
     * empty Hand at the start of each deal in onCardsUpdated.
     */
    public Hand firstHand = new Hand(1);
    /**
     * Collects the cards dealt to hand capacity 2, which fill the player views in deal order.
     */
    public Hand secondHand = new Hand(2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the game data
        setGame(GameType.FourCardFrenzy);

        // Load the layout
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {
            // gameType is read here, so setGame must run first. Whichever layout is chosen must
            // hold all five wager button ids and the gameBoard id looked up below.
            setLayout(R.layout.view_four_card_frenzy_right);
        } else {
            setLayout(R.layout.view_four_card_frenzy_left);
        }

        // Load the bet buttons
        anteButton = findViewById(R.id.wagerButton1);
        bonusButton = findViewById(R.id.wagerButton2);
        primeBonusButton = findViewById(R.id.wagerButton3);
        fourCardBonusButton = findViewById(R.id.wagerButton4);
        firstStreetButton = findViewById(R.id.wagerButton5);

        // Set up the bet buttons
        setupBetButton(anteButton, BetType.Ante,57,true, true);
        setupBetButton(fourCardBonusButton, BetType.FourCardBonus,100,true, true);
        setupBetButton(primeBonusButton, BetType.PrimeBonus,101,true, true);
        setupBetButton(bonusButton, BetType.Bonus,47,true, true);
        // First Street is the only button set up with the last flag false; onCardTapped enables it
        // later, and only while exactly one card is marked for discard.
        setupBetButton(firstStreetButton, BetType.FirstStreet,27,true, false);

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

        // Player views register under hand 2 and dealer views under hand 1, the same capacities
        // that onTransition, onCardsUpdated and onCardsDiscarded test.
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3,null, 2, true);
        addCard(playerCard4,null, 2, true);
        addCard(playerCard5,null, 2, true);

        addCard(dealerCard1,null, 1, false);
        addCard(dealerCard2,null, 1, false);
        addCard(dealerCard3,null, 1, false);
        addCard(dealerCard4,null, 1, false);
        addCard(dealerCard5,null, 1, false);

        // Proceed through common initialization
        initGame(savedInstanceState);
        // Posting to rootLayout queues CloseGameTask to run after onCreate returns, instead of
        // inside it.
        rootLayout.post(new CloseGameTask(board, 1));
    }

    // Called any time the data model should be incremented
    public void incrementWager(@NonNull View view) {
        // Each press passes one fixed amount for its wager type to currentGame.getPayout. Ante and
        // Bonus pass minWager, Four Card Bonus and Prime Bonus pass maxWager, and First Street
        // passes the current Ante total, so a 10 Ante makes each First Street press pass 10. Any
        // other type passes 0, and views that are not a BaseButton are ignored.
        if (view instanceof BaseButton) {
            BaseButton targetButton = (BaseButton)view;
            super.onWagerCancelled(targetButton);

            double betValue = 0;

            if (targetButton.wagerType == BetType.Ante) {
                betValue = minWager;
            } else if (targetButton.wagerType == BetType.Bonus) {
                betValue = minWager;
            } else if (targetButton.wagerType == BetType.FourCardBonus) {
                betValue = maxWager;
            } else if (targetButton.wagerType == BetType.PrimeBonus) {
                betValue = maxWager;
            } else if (targetButton.wagerType == BetType.FirstStreet) {
                betValue = table.getWagerTotal(BetType.Ante);
            }

            currentGame.getPayout(betValue, targetButton.wagerType);
        }
    }

    // The Ante and Bonus wagers are cleared together
    @Override
    public final void onWagerCleared(BaseButton button) {
        super.onWagerCleared(button);
        // After the base clear, the partner type is handed to currentGame.placeBet; clearing any
        // other type gets only the base behaviour.
        if (button.wagerType == BetType.Ante) {
            currentGame.placeBet(BetType.Bonus);
        } else if (button.wagerType == BetType.Bonus) {
            currentGame.placeBet(BetType.Ante);
        }
    }

    @Override
    public final void acknowledge(GameContext event) {
        // Show the dealer's cards
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, null);
        dealerCard5.flip(true, gameType, null);
        // The fifth dealer view holds the card left out of the ranked four, as set up in
        // onTransition, so it alone is dimmed.
        dealerCard5.dimCard();

        // Completion is signalled once all five flips have been issued.
        event.complete();
    }

    @Override
    public final void onChange(Object sender, WagerEvent event) {
        // Only failed-to-qualify changes are acted on. The message always shows and the Ante
        // animation with event.amount always runs, but the table animation is skipped while the
        // game is locked.
        if (event.failedToQualify) {
            showFailedToQualify();

            if (!currentGame.isLocked) {
                TableAnimations.showNoQualify(this, gameType);
            }

            // Animate ante
            animateWager(anteButton, event.amount);
        }
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        setDealEnabled(true);
        setFoldEnabled(false);
        // On top of the base behaviour, deal is offered, fold is withdrawn and every wager on the
        // table is settled before the next bet phase.
        table.settleAllWagers();
    }

    // The deal button is disabled once a deal can start
    @Override
    public final boolean canStartDeal() {
        // The base answer is returned unchanged; dealButton is disabled only when that answer is
        // true.
        if (!super.canStartDeal()) {
            return false;
        }

        dealButton.setEnabled(false);

        return true;
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent event) {
        // event.hand is the hand that just received a card, and event.rank carries that card, cast
        // to Card.
        Hand visibleHand = event.hand;
        Card nextCard = (Card) event.rank;

        // Capacity 1 feeds firstHand for the dealer views; any other capacity feeds secondHand for
        // the player views.
        if (visibleHand.capacity == 1) {
            firstHand.communityCards.add(nextCard);
        } else {
            secondHand.communityCards.add(nextCard);
        }

        // Nothing animates until the player's hand reports five community cards, so the dealer's
        // cards must already be in firstHand by then. At that point all ten animations are queued
        // at once.
        if (visibleHand.capacity == 2 && visibleHand.communityCards.size() == 5) {
            // DealerEngine.cyraLiaWithWilds is called with 4 and fills firstHand.cards. The next
            // four lines read indices 0 to 3, so it must yield at least four cards.
            DealerEngine.cyraLiaWithWilds(firstHand, 4, gameType);

            pendingBets.add(dealerCard1.createFlightAnimation(firstHand.cards.get(0), gameType, false));
            pendingBets.add(dealerCard2.createFlightAnimation(firstHand.cards.get(1), gameType, false));
            pendingBets.add(dealerCard3.createFlightAnimation(firstHand.cards.get(2), gameType, false));
            pendingBets.add(dealerCard4.createFlightAnimation(firstHand.cards.get(3), gameType, false));

            // The dealer's fifth card is the one left out of the best four
            for (Card card : firstHand.communityCards) {
                if (!firstHand.cards.contains(card)) {
                    pendingBets.add(dealerCard5.createFlightAnimation(card, gameType, false));
                    break;
                }
            }

            // Player cards go out unranked in deal order, at indices 0 to 4 of
            // secondHand.communityCards.
            pendingBets.add(playerCard1.buildDealAnimation(secondHand.communityCards.get(0), gameType, true));
            pendingBets.add(playerCard2.buildDealAnimation(secondHand.communityCards.get(1), gameType, true));
            pendingBets.add(playerCard3.buildDealAnimation(secondHand.communityCards.get(2), gameType, true));
            pendingBets.add(playerCard4.buildDealAnimation(secondHand.communityCards.get(3), gameType, true));
            pendingBets.add(playerCard5.buildDealAnimation(secondHand.communityCards.get(4), gameType, true));
            // The queued flights run against rootLayout, and CardDealTask(this, 1) starts only
            // after they finish.
            new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new CardDealTask(this, 1));
        }
    }

    @Override
    public final void onCardsUpdated(Object obj, Hand hand) {
        super.onCardsUpdated(obj, hand);
        // A new round on hand 1 resets the discard selection; the dealer's hand starts first in a new
        // deal, so both working hands start empty and cards from the previous deal do not pile up.
        if (hand.capacity == 1) {
            firstHand = new Hand(1);
            secondHand = new Hand(2);
            raiseControls();
            // selectedCards is replaced rather than cleared. Deal stays disabled until
            // onBetResolved or enableWagerButtons turns it back on.
            selectedCards = new ArrayList<>();

            setDealEnabled(false);
        }
    }

    @Override
    public final void onCardHeld(PlayingCardView cardView, Card card5) {
        // Only holding the fifth player view starts the discard step; the held Card itself is not
        // used.
        if (cardView == playerCard5) {
            onPeekRequired();
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult resultRound) {
        // Message results go straight to showRoundMessage; all other results become a list of
        // weighted lines for showResults.
        if (! resultRound.isMessage()) {
            List<SavedState> result = new ArrayList<>();
            // The summary gets weight 1 if it contains "$" or "Push" and weight 2 otherwise, so a
            // summary reading "Lose" gets 2.
            int weight = resultRound.summary.contains("$") || resultRound.summary.contains("Push") ? 1 : 2;

            result.add(new SavedState(resultRound.summary, weight));
            if (!resultRound.detail.isEmpty()) {
                result.add(new SavedState(resultRound.detail, 1));
            }
            if (! resultRound.note.isEmpty()) {
                // The note reuses weight: 2 when it contains "Lose", otherwise 1. Detail, extra
                // and footer always get 1, and each of the four optional lines is skipped when
                // empty.
                weight = resultRound.note.contains("Lose") ? 2 : 1;
                result.add(new SavedState(resultRound.note, weight));
            }
            if (!resultRound.extra.isEmpty()) {
                result.add(new SavedState(resultRound.extra, 1));
            }
            if (!resultRound.footer.isEmpty()) {

                result.add(new SavedState(resultRound.footer, 1));
            }
            if (resultRound.heldHand != null) {
                refreshCardHolds(resultRound.heldHand);
            }

            // Lines reach showResults in the order summary, detail, note, extra, footer, with
            // resultRound.amount as the amount.
            showResults(result, resultRound.amount, false);
        } else {
            showRoundMessage(resultRound);
        }
    }

    @Override
    public final void onBetResolved(BetState result) {
        double wagerTotal = result.wagerTotal;
        double payoutValue = result.payout;
        BetType wagerType = result.type;
        // Deal is enabled when this wager has a positive total and its type value is under 140, or
        // when a hand is in play and this result paid. For example, a 5 Ante before the deal
        // enables it, while a zero total with no hand in play disables it.
        boolean validBet = (wagerTotal > 0 && wagerType.value < 140) || (handInPlay && payoutValue > 0);

        setDealEnabled(validBet);

        // A paying First Street result ends the round once First Street equals Ante times
        // maxPayoutFactor. With a 10 Ante and a factor of 3, the round ends at 30 but not at 10 or
        // 20.
        if (wagerType == BetType.FirstStreet && payoutValue > 0) {
            BankrollBetController game = (BankrollBetController) table;
            double mwf = game.maxPayoutFactor;
            double ante_bet = game.getWagerTotal(BetType.Ante);
            double first_street = game.getWagerTotal(BetType.FirstStreet);

            if (ante_bet * mwf == first_street) {
                currentGame.endRound();
            }
        }
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();
        // Each listed bet button is raised to elevation 5 after the base class raises its own
        // controls.
        anteButton.setZ(5.0f);
        fourCardBonusButton.setZ(5.0f);
        bonusButton.setZ(5.0f);
        firstStreetButton.setZ(5.0f);
    }

    @Override
    public final void resetWagersThen(Runnable action) {
        List<BetGroup> bets = new ArrayList<>();
        // Ante and Bonus replay as one group keyed by Ante, with the bonus button's state tagged
        // Bonus. Four Card Bonus and Prime Bonus each replay alone, and First Street is not
        // included. quickReplay receives the groups and then the action.
        bets.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton), new ButtonState(bonusButton, BetType.Bonus)}));
        bets.add(new BetGroup(BetType.FourCardBonus, new ButtonState[]{new ButtonState(fourCardBonusButton)}));
        bets.add(new BetGroup(BetType.PrimeBonus, new ButtonState[]{new ButtonState(primeBonusButton)}));

        quickReplay(bets.toArray(new BetGroup[0]), action);
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        // CardDealTask(this, 0) is posted with a delay of 1500 after the base update; onTransition
        // runs the same task with 1 once the deal flights end.
        BaseApplication.postDelayed2(new CardDealTask(this, 0), 1500);
    }

    @Override
    public final void onPeekRequired() {
        setFoldEnabled(true);

        // Tell the player what to do now
        showHintOnce(3, "Discard a card by tapping it.");
        // The four pre-deal bet buttons are locked. First Street is left to onCardTapped, which
        // enables it only while one card is marked.
        anteButton.setEnabled(false);
        bonusButton.setEnabled(false);
        fourCardBonusButton.setEnabled(false);
        primeBonusButton.setEnabled(false);

        // Perform the player's actions automatically when the game is locked
        if (currentGame.isLocked) {
            // Discard the first card
            onCardTapped(playerCard1);

            // Increase first street bet
            for (int i = 1; i <= ((BankrollBetController) table).maxPayoutFactor; i++) {
                // onCardTapped runs just before this loop, so maxPayoutFactor is already set from
                // the kept four, provided handInPlay was true. A factor of 3 gives three presses,
                // each passing the Ante total; a factor of 0 gives none.
                incrementWager(firstStreetButton);
            }
        }
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand cards) {
        // Only the player's hand (capacity 2) sets handInPlay. That flag gates onCardTapped and
        // the paid-result branch in onBetResolved, and nothing here resets it.
        if (cards.capacity == 2) {
            handInPlay = true;
        }
    }

    @Override
    public final void onCardTapped(PlayingCardView cardObject) {
        // Results are cleared on every tap, even when no hand is in play and the tap is otherwise
        // ignored.
        clearResults();

        if (handInPlay)
        {
            // Tapping a marked card unmarks it. Tapping another card first clears any current
            // mark, so at most one card is ever marked.
            if (!(!selectedCards.contains(cardObject))) {
                selectedCards.remove(cardObject);
                cardObject.clearDiscard();
            } else {
                if (selectedCards.size() == 1) {
                    ((PlayingCardView) selectedCards.get(0)).clearDiscard();
                    selectedCards.clear();
                }

                cardObject.showDiscardLabel();
                selectedCards.add(cardObject);
            }

            // First Street is settled on every tap, and its button is enabled only when exactly
            // one card is marked.
            table.settleWagerType(BetType.FirstStreet, false);
            firstStreetButton.setEnabled(selectedCards.size() == 1);
            List<Card> selected = (List<Card>) selectedCards.stream().map(new g_2(28)).collect(Collectors.toList());
            SideBetRoundController round = (SideBetRoundController) currentGame;
            Hand cardsUsed = round.primaryHand.tracker;

            // The tracker's communityCards is rebuilt from usedCards on every tap, then the marked
            // card is removed, so an earlier discard never carries over. Five used cards with one
            // marked leave four.
            cardsUsed.communityCards.clear();
            cardsUsed.communityCards.addAll(cardsUsed.usedCards);

            for (Card discard: selected) {
                cardsUsed.communityCards.remove(discard);
            }

            // Rank the four kept cards to set how far the First Street wager may go
            if (cardsUsed.communityCards.size() == 4) {
                // After DealerEngine.cyraLiaWithWilds ranks the four, a rank value above 2 gives a
                // factor of 3. A rank value of exactly 2 with countUnits of 14 also gives 3, and
                // anything else gives 1.
                BankrollBetController ante = (BankrollBetController) round.gameLogic;
                DealerEngine.cyraLiaWithWilds(cardsUsed, 4, round.gameType);
                int rankValue = cardsUsed.rank.value;
                HandRank notRanked = HandRank.NotRanked;
                if (rankValue > 2) {
                    ante.maxPayoutFactor = 3.0;
                } else if (rankValue == 2 && cardsUsed.countUnits == 14) {
                    ante.maxPayoutFactor = 3.0;
                } else {
                    ante.maxPayoutFactor = 1.0;
                }
            } else {
                // With no card marked, five cards remain, so the factor drops to 0 and First
                // Street gets no room.
                BankrollBetController ante = (BankrollBetController) round.gameLogic;
                ante.maxPayoutFactor = 0.0;
            }

            double nextBet = ((BankrollBetController) round.gameLogic).maxPayoutFactor;
            // The hint follows the factor: 3 shows the 3x text, 1 shows the 1x text, and 0 shows
            // no hint.
            if (nextBet > 1) {
                showHintOnce(3, "Place a wager up to 3x the Ante and press \"Raise\" to end the round.");
            } else if (nextBet == 1) {
                showHintOnce(3, "Place a wager up to 1x the Ante to end the round.");
            }

        }
    }
}
