/*
 * Drives the Three Card Blackjack table screen, with ante, bonus and raise wager buttons and three
 * dealer and three player card views. onTransition queues each dealt card's animation, sending
 * capacity-1 hands to dealer views and others to player views. After the third player card, the
 * flights run and then a DealStep. Holding the third player card calls onPeekRequired, which opens
 * fold and raise; the raise is sized from the ante total, and a resolved raise with a positive
 * balance ends the round. Unresolved results dim cards outside both outcomes and list the outcome
 * and bonus text.
 */
package alnovio.danny.riverboatgambler.core.games.threecardblackjack.views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.games.acebonus.AceBonusGame;
import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import logging.Logger;
import matching.DealStep;
import matchers.HandCardMatcher;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.GameContext;
import app.state.PayoutEvent;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.view.BoardView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.List;

public class ThreeCardBlackjackVC extends TableActivity
{
    public static final int DEFAULT_INDEX = 0;

    public BaseButton anteButton;
    public BaseButton bonusButton;
    public BaseButton raiseWagerButton;

    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;

    @Override
    public final void raiseControls()
    {
        super.raiseControls();

        anteButton.setZ(5);
        bonusButton.setZ(5);
        raiseWagerButton.setZ(5);
    }

    @Override
    public final void onPeekRequired()
    {
        // Fold and raise open once the player holds the third card.
        setFoldEnabled(true);
        setRaiseEnabled(true);

        // With the game locked, incrementWager runs twice on the raise button, each time calling
        // onWagerCancelled before placing the ante total. A DealStep with argument 2 is then
        // posted after 1.8 seconds.
        if (currentGame.isLocked)
        {
            incrementWager(raiseWagerButton);
            incrementWager(raiseWagerButton);
            BaseApplication.postDelayed2(new DealStep(this, 2), 1800L);
        }

        ArrayList listeners = Logger.listeners;
        Log.i("OrientationChange", "Deal Sequence Completed");
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand playerHand)
    {
        super.onCardsUpdated(sender, playerHand);

        // Capacity 1 is the dealer hand; once it changes, the hand is marked in play and the
        // wagers, deal and raise are locked, with the raise wager cleared.
        if (playerHand.capacity == 1)
        {
            handInPlay = true;

            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);

            raiseControls();

            setDealEnabled(false);
            raiseWagerButton.setEnabled(false);
            raiseWagerButton.resetWager();
        }
    }

    @Override
    public final void onReset()
    {
        super.onReset();

        // Deal is enabled again and fold disabled for the next hand.
        setDealEnabled(true);
        setFoldEnabled(false);

        table.reset();
    }

    @Override
    public final void onChange(Object sender, WagerEvent wagerEvent)
    {
        // Every wager change animates on the raise button.
        animateWager(raiseWagerButton, wagerEvent.amount);
    }

    @Override
    public final void resetWagersThen(Runnable callback)
    {
        // One BetGroup per wager button, in ante, bonus, raise order, handed to quickReplay with
        // the callback.
        ArrayList<BetGroup> betGroups = new ArrayList<>();
        betGroups.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        betGroups.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));
        betGroups.add(new BetGroup(BetType.RaiseWager, new ButtonState[]{new ButtonState(raiseWagerButton)}));

        quickReplay(betGroups.toArray(new BetGroup[0]), callback);
    }

    @Override
    public final boolean canStartDeal()
    {
        if (!super.canStartDeal())
            return false;

        // The deal button is disabled as soon as the base class allows a deal, so it stays off
        // until a later step enables it.
        dealButton.setEnabled(false);

        return true;
    }

    /**
     * Clears the raise wager on every call; disabling also clears canRepeat.
     */
    public final void setRaiseEnabled(boolean enable)
    {
        raiseWagerButton.setEnabled(enable);
        raiseWagerButton.resetWager();

        if (!enable)
            canRepeat = false;
    }

    @Override
    public final void updateHandsRemaining()
    {
        super.updateHandsRemaining();

        // A DealStep with argument 1 is posted 1.5 seconds after the base update.
        BaseApplication.postDelayed2(new DealStep(this, 1), 1500L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setGame(GameType.ThreeCardBlackjack);
        // The layout variant is chosen from the rightHandedMode preference stored for this game
        // type.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
            setLayout(R.layout.view_three_card_blackjack_right);
        else
            setLayout(R.layout.view_three_card_blackjack_left);

        this.anteButton = findViewById(R.id.wagerButton1);
        this.bonusButton = findViewById(R.id.wagerButton2);
        this.raiseWagerButton = findViewById(R.id.wagerButton3);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 102, true, true);
        setupBetButton(raiseWagerButton, BetType.RaiseWager, 27, false, false);

        BoardView playingArea = findViewById(R.id.gameBoard);
        playerCard1 = playingArea.getPlayerCard1();
        playerCard2 = playingArea.getPlayerCard2();
        playerCard3 = playingArea.getPlayerCard3();

        dealerCard1 = playingArea.getDealerCard1();
        dealerCard2 = playingArea.getDealerCard2();
        dealerCard3 = playingArea.getDealerCard3();

        // Group 1 holds dealer views and group 2 player views, matching the capacity check in
        // onTransition.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);

        addCard(playerCard1, null, 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(playerCard3, null, 2, false);

        initGame(savedInstanceState);
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent gameContext)
    {
        // Stays null when the card count is outside 1 to 3, so nothing is queued.
        PlayingCardView targetCard = null;

        Hand hand = gameContext.hand;
        if (hand.capacity == 1)
        {
            targetCard = switch (hand.communityCards.size())
            {
                case 1 -> dealerCard1;
                case 2 -> dealerCard2;
                case 3 -> dealerCard3;
                
                default -> targetCard;
            };

        }

        else
        {
            targetCard = switch (hand.communityCards.size())
            {
                case 1 -> playerCard1;
                case 2 -> playerCard2;
                case 3 -> playerCard3;
                
                default -> targetCard;
            };

        }

        if (targetCard != null) {
            // Player cards and each hand's first card are dealt face up
            pendingBets.add(targetCard.buildDealAnimation((Card) gameContext.rank, gameType, (hand.capacity == 2) || (hand.communityCards.size() == 1)));

            // Once the third player card has been queued, every pending flight runs and then a
            // DealStep with argument 0.
            if ((hand.capacity == 2) && (hand.communityCards.size() == 3))
            {
                CardFlightQueue flightQueue = new CardFlightQueue(pendingBets, rootLayout, gameType);

                flightQueue.runAfterFlights(new DealStep(this, 0));
            }
        }
    }

    /**
     * Calls onWagerCancelled on the button before sending getPayout. Ante and bonus also close and
     * clear the raise. The raise equals the current ante total, so an ante of 10 gives a raise of
     * 10; other types add 0.
     */
    public void incrementWager(@NonNull View view)
    {
        if (!(view instanceof BaseButton))
            return;

        BaseButton button = (BaseButton) view;
        super.onWagerCancelled(button);

        double increment = 0;
        if (button.wagerType == BetType.Ante)
        {
            increment = minWager;
            setRaiseEnabled(false);
        }

        else if (button.wagerType == BetType.Bonus)
        {
            increment = maxWager;
            setRaiseEnabled(false);
        }

        else if (button.wagerType == BetType.RaiseWager)
            increment = table.getWagerTotal(BetType.Ante);

        currentGame.getPayout(increment, button.wagerType);
    }

    @Override
    public final void onCardHeld(PlayingCardView playingCard, Card cardRef)
    {
        // Only the third player card triggers the peek step.
        if (playingCard == playerCard3)
            onPeekRequired();
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult roundResult)
    {

        if (roundResult.isResolved())
        {
            showRoundMessage(roundResult);

            return;
        }

        // The cast assumes the current game is an AceBonusGame, which supplies the player and
        // dealer outcomes.
        AceBonusGame game = (AceBonusGame) currentGame;

        // Dim every card that is in neither the player's nor the dealer's outcome
        if (game.playerOutcome.flags != 16)
            for (PlayingCardView cardView : (List<PlayingCardView>) playingCards)
            {
                if ((game.playerOutcome.cards.stream().noneMatch(new HandCardMatcher(cardView, 0))) &&
                        (game.dealerOutcome.cards.stream().noneMatch(new HandCardMatcher(cardView, 1))))
                    cardView.dimCard();
            }

        ArrayList<SavedState> results = new ArrayList<>();

        // The outcome line gets style 1 when it contains "$" or "Push", and 2 otherwise.
        results.add(
                new SavedState(
                        roundResult.outcomeText, roundResult.outcomeText.contains("$") || roundResult.outcomeText.contains("Push") ? 1 : 2
                )
        );

        // The bonus line is added only when its text does not contain "None".
        if (!roundResult.bonusText.contains("None"))
            results.add(
                    new SavedState(
                            roundResult.bonusText, 1
                    )
            );

        showResults(results, roundResult.netWinText, false);
    }

    @Override
    public final void onBetResolved(BetState resultEvent)
    {
        // Deal reopens only for a positive bet that is not the raise; a raise resolved with a
        // positive balance ends the round instead.
        setDealEnabled((resultEvent.amount > 0) && (resultEvent.type != BetType.RaiseWager));

        if ((resultEvent.balance > 0) && (resultEvent.type == BetType.RaiseWager))
            currentGame.endRound();
    }

    @Override
    public final void acknowledge(GameContext gameContext)
    {
        // The dealer's cards are turned face up before the context is completed.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);

        gameContext.complete();
    }
}
