/*
 * Runs a three-wager poker table screen. onCreate picks a left- or right-handed layout, binds four
 * wager buttons and five card views, then hands control to the base activity through initGame.
 * Card callbacks send each dealt card to a view chosen by hand capacity (1 for dealer, 2 for
 * player) and community card count, and queue deal animations. The second and third wagers open
 * after the peek, are sized from the first wager, and the table settles once both are equal and
 * positive. The state it relies on (handInPlay, table, currentGame, pendingBets) is read and
 * written here and in the base class.
 */
package alnovio.danny.riverboatgambler.core.games.threeshotpoker.views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.anim.CardFlightQueue;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import events.DealEvent;

import app.view.BoardView;

import tasks.DelayedAction;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Arrays;

public class ThreeShotPokerVC extends TableActivity
{
    public BaseButton bonusButton;
    public BaseButton firstButton,secondButton,thirdButton;
    public PlayingCardView dealerCard1, dealerCard2, dealerCard3, playerCard1, playerCard2;
    /**
     * Passed as the action index to DelayedAction in updateHandsRemaining; the other DelayedAction
     * calls pass 1 and 2 directly.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setGame(GameType.ThreeShotPoker);

        if(RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
            setLayout(R.layout.view_three_shot_poker_right);
        else
            setLayout(R.layout.view_three_shot_poker_left);

        bonusButton = findViewById(R.id.wagerButton1);
        firstButton = findViewById(R.id.wagerButton2);
        secondButton = findViewById(R.id.wagerButton3);
        thirdButton = findViewById(R.id.wagerButton4);

        setupBetButton(bonusButton,BetType.Bonus,41,true,true);
        setupBetButton(firstButton,BetType.ThreeShotFirst,35,true,true);
        setupBetButton(secondButton,BetType.ThreeShotSecond,36,true,false);
        setupBetButton(thirdButton,BetType.ThreeShotThird,59,true,false);

        BoardView vg = findViewById(R.id.gameBoard);
        dealerCard1 = vg.getDealerCard1();
        dealerCard2 = vg.getDealerCard2();
        dealerCard3 = vg.getDealerCard3();
        playerCard1 = vg.getPlayerCard1();
        playerCard2 = vg.getPlayerCard2();

        // Dealer views are registered under 1 and player views under 2, the same values
        // onCardsUpdated, onCardsDiscarded and onTransition test against hand capacity.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);

        initGame(savedInstanceState);
        // Added to the deal button's items only after initGame has set up the game.
        dealButton.items.add(this);
    }

    @Override
    public final void raiseControls()
    {
        super.raiseControls();
        // Elevation 5 draws the wager buttons above sibling views with lower z.
        float z = 5;
        bonusButton.setZ(z);
        thirdButton.setZ(z);
        firstButton.setZ(z);
        secondButton.setZ(z);
    }

    @Override
    public final void onPeekRequired()
    {
        // After the peek, fold and the second and third wagers open with cleared amounts.
        setFoldEnabled(true);

        secondButton.setEnabled(true);
        thirdButton.setEnabled(true);
        secondButton.resetWager();
        thirdButton.resetWager();
        // A locked game places both wagers itself and posts DelayedAction index 2 after 1800 ms.
        if(currentGame.isLocked)
        {
            incrementWager(secondButton);
            incrementWager(thirdButton);
            BaseApplication.postDelayed2(new DelayedAction(this,2), 1800);
        }

        ArrayList entries = Logger2.entries;
        Log.i("OrientationChange", "Deal Sequence Completed");
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand cards)
    {
        super.onCardsUpdated(sender, cards);

        // Capacity 1 is the dealer hand. Once it changes, every wager except the bonus is locked,
        // and the second and third are cleared.
        if(cards.capacity == 1)
        {
            raiseControls();

            firstButton.setEnabled(false);
            secondButton.setEnabled(false);
            secondButton.resetWager();
            thirdButton.setEnabled(false);
            thirdButton.resetWager();
        }
    }

    @Override
    public final void resetWagersThen(Runnable action)
    {
        // Only the first and bonus wagers are replayed. The second and third are placed during
        // each hand.
        ArrayList<BetGroup> bets = new ArrayList<>();
        BetGroup bg = new BetGroup(BetType.ThreeShotFirst, new ButtonState[]{new ButtonState(firstButton)});
        bets.add(bg);

        bg = new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)});
        bets.add(bg);

        quickReplay(bets.toArray(new BetGroup[0]), action);
    }

    public void incrementWager(@NonNull View btn)
    {
       // Views that are not BaseButton are ignored. The button's current wager is cancelled before
       // the new amount is sent to currentGame.getPayout.
       if(btn instanceof BaseButton)
       {
           BaseButton baseBtn = (BaseButton) btn;
           super.onWagerCancelled(baseBtn);

           BetType type = baseBtn.wagerType;

           double a = 0;
           if(type == BetType.Bonus)
           {
               // The bonus wager takes maxWager, clears and disables the second and third wagers,
               // and turns off repeat.
               a = maxWager;

               secondButton.setEnabled(false);
               thirdButton.setEnabled(false);

               secondButton.resetWager();
               thirdButton.resetWager();

               canRepeat = false;
           }
           else if(type == BetType.ThreeShotFirst)
               a = minWager;
           else if(type == BetType.ThreeShotSecond)
               a = table.getWagerTotal(BetType.ThreeShotFirst);
           else if(type == BetType.ThreeShotThird)
               a = table.getWagerTotal(BetType.ThreeShotFirst);

           currentGame.getPayout(a, type);
       }
    }

    @Override
    public final void onCardTapped(PlayingCardView _this)
    {
        clearResults();
        // Only face-down cards that hold a card flip, and only while a hand is in play.
        if(handInPlay && _this.cardRef != null && _this.faceDown)
            _this.flip(true, gameType, null);
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult roundResult)
    {
        if(roundResult.hasMessage())
            showRoundMessage(roundResult);
        else
        {
            ArrayList<SavedState> states = new ArrayList<>();

            // Bonus text is always shown with style 1.
            if(!roundResult.bonusText.isEmpty())
                states.add(new SavedState(roundResult.bonusText, 1));

            for(Object line : roundResult.lines)
            {
                // Each line must be a String or the cast throws. A line containing "win" in any
                // case gets style 1, so "First Wins" is 1 and "Dealer Qualifies" is 2.
                String s = (String) line;
                states.add(new SavedState(s, s.toLowerCase().contains("win") ? 1 :
                                2));
            }

            // The net win text is flagged for display only when it is non-empty.
            showResults(states, roundResult.netWinText, !roundResult.netWinText.equals(""));
        }
    }

    @Override
    public final void updateHandsRemaining()
    {
        super.updateHandsRemaining();

        Runnable r = new DelayedAction(this, DEFAULT_INDEX);
        BaseApplication.postDelayed2(r, 1500);
    }

    @Override
    public final void dealActivities(View view)
    {
        // Without a bonus bet available, the round ends instead of dealing.
        if(!isBonusBetAvailable())
            currentGame.endRound();
        else
            super.dealActivities(view);
    }

    @Override
    public final void acknowledge(GameContext payout)
    {
        // All three dealer cards are flipped before the payout is completed.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        payout.complete();
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand cards)
    {
        // Discarding the player hand starts play and locks the first and bonus wagers and the deal
        // button.
        if(cards.capacity == 2)
        {
            handInPlay = true;
            firstButton.setEnabled(false);
            bonusButton.setEnabled(false);
            setDealEnabled(false);
        }
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent payout)
    {
        PlayingCardView view = null;

        if(payout.hand.capacity == 1)
        {
            // The count picks the dealer view to use. For example, a second community card goes to
            // dealerCard2. The first card also locks the bonus wager.
            switch (payout.hand.communityCards.size())
            {
                case 3:
                    view = dealerCard3;
                    break;
                case 2:
                    view = dealerCard2;
                    break;
                case 1:
                    bonusButton.setEnabled(false);
                    view = dealerCard1;
                    break;
            }
        }
        else
        {
            // Counts outside 1 or 2 leave view null, so the event is dropped.
            switch (payout.hand.communityCards.size())
            {
                case 2:
                    view = playerCard2;
                    break;
                case 1:
                    view = playerCard1;
                    break;
            }
        }

        if(view != null)
        {
            // The deal flag is true only for player cards while no reveal is pending.
            boolean deal = payout.hand.capacity == 2 && !revealPending;
            pendingBets.add(view.buildDealAnimation((Card) payout.rank, gameType, deal));

            // After the second player card, every queued animation in pendingBets flies, and then
            // DelayedAction index 1 runs.
            if(payout.hand.capacity == 2 && payout.hand.communityCards.size() == 2)
            {
                CardFlightQueue aq = new CardFlightQueue(pendingBets, rootLayout, gameType);
                Runnable r = new DelayedAction(this, 1);
                aq.runAfterFlights(r);
            }
        }
    }

    @Override
    public final PlayingCardView getAcePeekCard()
    {
        // The second player card is the one shown for the ace peek.
        return playerCard2;
    }

    @Override
    public final void onBetResolved(BetState state)
    {
        BetType bType = state.type;

        // Deal stays enabled only while the first wager is positive and no hand is in play.
        boolean initBetSet = table.getWagerTotal(BetType.ThreeShotFirst) > 0;
        setDealEnabled(initBetSet && !handInPlay);

        if(handInPlay)
        {
            BetType[] types = {BetType.ThreeShotSecond, BetType.ThreeShotThird};

            if(Arrays.asList(types).contains(bType))
            {
                // Settles only when the second wager is positive and equal to the third. Otherwise
                // the other button is incremented, so setting the second to 10 with the third at 0
                // places the third at the first wager total.
                if(table.getWagerTotal(BetType.ThreeShotSecond) > 0 && table.getWagerTotal(BetType.ThreeShotSecond) ==
                        table.getWagerTotal(BetType.ThreeShotThird))
                    table.settle();
                else
                {
                    if(bType == BetType.ThreeShotSecond)
                        incrementWager(thirdButton);
                    else
                        incrementWager(secondButton);
                }
            }
        }
    }

    @Override
    public final void enableWagerButtons()
    {
        // Between hands, deal is turned on, fold is turned off and the table is reset after the
        // base buttons are enabled.
        super.enableWagerButtons();
        setDealEnabled(true);
        setFoldEnabled(false);
        table.reset();
    }

    @Override
    public final boolean canStartDeal()
    {
        if(!super.canStartDeal())
            return false;

        // Once the base check passes, the deal button is disabled so it can't be pressed again
        // while this deal runs.
        dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void onPlayerEvent(DealEvent dealEvent)
    {
        PlayingCardView view = null;
        // Dealer card numbers 1 to 3 flip the matching view and lock the wager button in the same
        // position. Any other number returns without doing anything.
        switch (dealEvent.cardNumber)
        {
            case 1:
                view = dealerCard1;
                firstButton.setEnabled(false);
                break;
            case 2:
                view = dealerCard2;
                secondButton.setEnabled(false);
                break;
            case 3:
                view = dealerCard3;
                thirdButton.setEnabled(false);
                break;
        }

        if(view == null) return;

        view.flip(true, gameType, null);
    }
}
