/*
 * Drives the Texas Hold'em Bonus table screen: it wires five wager buttons and nine card views
 * from the board, then reacts to callbacks from the current game. Each dealt card arrives through
 * onTransition, which picks a view from the hand's capacity (1 dealer, 2 player, 3 community) and
 * its card count and queues a deal animation. Once the player's second card is queued, the queued
 * flights run and then a DealCardsTask. Betting moves street by street: dealStreet reveals flop,
 * turn or river and opens the next street button, while dealActivities routes deal-button taps by
 * the button's role. Unresolved round results become a list of SavedState lines for showResults.
 */
package alnovio.danny.riverboatgambler.core.games.texasholdembonus.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import holdem.DealCardsTask;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.GameContext;
import app.state.PayoutEvent;
import app.state.BetState;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.games.tasks.CloseGameTask;
import app.view.BoardView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;

public class TexasHoldemBonusVC extends TableActivity
{
    public static final int DEFAULT_INDEX = 0;

    /**
     * Found in onCreate as wagerButton1 to wagerButton5; the three street buttons start disabled
     * and are opened one at a time by onPeekRequired and dealStreet.
     */
    public BaseButton anteButton;
    public BaseButton bonusButton;
    public BaseButton firstStreetButton;
    public BaseButton secondStreetButton;
    public BaseButton thirdStreetButton;

    /**
     * Taken from the BoardView in onCreate and registered with addCard under group 1 for dealer, 2
     * for player and 3 for community cards, the same numbers onTransition reads from
     * hand.capacity.
     */
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView communityCard1;
    public PlayingCardView communityCard2;
    public PlayingCardView communityCard3;
    public PlayingCardView communityCard4;
    public PlayingCardView communityCard5;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;

    @Override
    public final void showRevealHint()
    {
        // The hint is shown only when an ante is on the table; a total of zero or less returns
        // early.
        if (!(table.getWagerTotal(BetType.Ante) > 0))
            return;

        super.showRevealHint();
    }

    @Override
    public final void raiseControls()
    {
        super.raiseControls();

        // After the base class raises its controls, all five wager buttons are lifted to the same
        // elevation.
        anteButton.setZ(5);
        firstStreetButton.setZ(5);
        bonusButton.setZ(5);
        secondStreetButton.setZ(5);
        thirdStreetButton.setZ(5);
    }

    @Override
    public final void onPeekRequired()
    {
        // Opens the first-street wager and gives the deal button role 63, which dealActivities
        // turns into a fold.
        firstStreetButton.setEnabled(true);
        dealButton.setButtonRole(63);
        setDealEnabled(true);

        // With the game locked, all three street wagers are placed at once through incrementWager
        // instead of waiting for taps.
        if (currentGame.isLocked)
        {
            incrementWager(firstStreetButton);
            incrementWager(secondStreetButton);
            incrementWager(thirdStreetButton);
        }
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand playerHand)
    {
        super.onCardsUpdated(sender, playerHand);

        // Capacity 3 is the community hand; once it changes, ante and bonus are locked and dealing
        // is turned off.
        if (playerHand.capacity == 3)
        {
            raiseControls();

            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);

            setDealEnabled(false);
        }
    }

    @Override
    public final void onReset()
    {
        super.onReset();

        // Role 62 matches neither branch in dealActivities, so taps go to the base class deal
        // again.
        dealButton.setButtonRole(62);
        setDealEnabled(true);
        setFoldEnabled(false);

        table.reset();
    }

    @Override
    public final void onChange(Object sender, WagerEvent wagerEvent)
    {
        // Every wager change animates on the ante button, whichever wager changed.
        TableAnimations.showNoQualify(this, gameType);
        animateWager(anteButton, wagerEvent.amount);
    }

    @Override
    public final void resetWagersThen(Runnable callback)
    {
        // One BetGroup per wager button, in ante, bonus, then street order; quickReplay receives
        // them along with the callback.
        ArrayList<BetGroup> betGroups = new ArrayList<>();
        betGroups.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        betGroups.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));
        betGroups.add(new BetGroup(BetType.FirstStreet, new ButtonState[]{new ButtonState(firstStreetButton)}));
        betGroups.add(new BetGroup(BetType.SecondStreet, new ButtonState[]{new ButtonState(secondStreetButton)}));
        betGroups.add(new BetGroup(BetType.ThirdStreet, new ButtonState[]{new ButtonState(thirdStreetButton)}));

        quickReplay(betGroups.toArray(new BetGroup[0]), callback);
    }

    @Override
    public final boolean canStartDeal()
    {
        if (!super.canStartDeal())
            return false;

        // The deal button is disabled as soon as the base class allows a deal, so it cannot be
        // pressed again until a later step enables it.
        dealButton.setEnabled(false);

        return true;
    }

    /**
     * Called from onBetResolved with the resolved bet's type and from dealActivities. FirstStreet
     * flips three community cards and sets deal role 65 so later taps advance streets;
     * SecondStreet flips the fourth; ThirdStreet flips the fifth and calls finishRound2. Ante,
     * Bonus and other types fall to default and change nothing.
     */
    public final void dealStreet(BetType newStreet)
    {
        switch (newStreet)
        {
            case FirstStreet:
                communityCard1.flip(true, gameType, null);
                communityCard2.flip(true, gameType, null);
                communityCard3.flip(true, gameType, null);

                dealButton.setButtonRole(65);
                setDealEnabled(true);
                firstStreetButton.setEnabled(false);
                secondStreetButton.setEnabled(true);
                secondStreetButton.updateLabel();
                break;

            case SecondStreet:
                communityCard4.flip(true, gameType, null);

                secondStreetButton.setEnabled(false);
                thirdStreetButton.setEnabled(true);
                thirdStreetButton.updateLabel();
                setDealEnabled(true);
                break;

            case ThirdStreet:
                communityCard5.flip(true, gameType, null);

                currentGame.finishRound2();
                break;

            default:
                break;
        }
    }

    @Override
    public final void dealActivities(View view)
    {
        // Role 63 is set by onPeekRequired, so a tap at that point folds the hand.
        if (dealButton.getButtonRole() == 63)
        {
            foldHand(view);
            return;
        }

        // Role 65 is set after the flop. For example, with table.state at FirstStreet a tap flips
        // the fourth card and moves the state to SecondStreet. The next tap sets ThirdStreet and
        // flips the fifth card. Any further tap hits default and still returns without calling
        // super.
        if (dealButton.getButtonRole() == 65)
        {
            // Advance from the current street to the next one
            switch (table.state)
            {
                case FirstStreet:
                    dealStreet(BetType.SecondStreet);
                    table.state = BetType.SecondStreet;
                    break;

                case SecondStreet:
                    table.state = BetType.ThirdStreet;
                    dealStreet(BetType.ThirdStreet);
                    break;

                default:
                    break;
            }

            return;
        }

        super.dealActivities(view);
    }

    @Override
    public final void updateHandsRemaining()
    {
        super.updateHandsRemaining();

        // After the base update, a DealCardsTask with argument 1 is posted to run 1.5 seconds
        // later.
        BaseApplication.postDelayed2(new DealCardsTask(this, 1), 1500L);
    }

    @Override
    public final void onCardTapped(PlayingCardView playingCard)
    {
        clearResults();

        // Only a face-down card holding a card can be tapped while a hand is in play; every tap
        // clears the results first.
        if (handInPlay && (playingCard.cardRef != null) && playingCard.faceDown)
        {
            playingCard.flip(true, gameType, null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setGame(GameType.TexasHoldemBonus);
        // The layout variant is chosen from the rightHandedMode preference stored for this game
        // type.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
            setLayout(R.layout.view_texas_holdem_bonus_right);
        else
            setLayout(R.layout.view_texas_holdem_bonus_left);

        this.anteButton = findViewById(R.id.wagerButton1);
        this.bonusButton = findViewById(R.id.wagerButton2);
        this.firstStreetButton = findViewById(R.id.wagerButton3);
        this.secondStreetButton = findViewById(R.id.wagerButton4);
        this.thirdStreetButton = findViewById(R.id.wagerButton5);

        // Ante and bonus are set up with both flags true, while the street buttons pass false for
        // both.
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 38, true, true);

        setupBetButton(firstStreetButton, BetType.FirstStreet, 12, false, false);
        setupBetButton(secondStreetButton, BetType.SecondStreet, 13, false, false);
        setupBetButton(thirdStreetButton, BetType.ThirdStreet, 14, false, false);

        firstStreetButton.setEnabled(false);
        secondStreetButton.setEnabled(false);
        thirdStreetButton.setEnabled(false);

        BoardView playingArea = findViewById(R.id.gameBoard);
        dealerCard1 = playingArea.getDealerCard1();
        dealerCard2 = playingArea.getDealerCard2();
        playerCard1 = playingArea.getPlayerCard1();
        playerCard2 = playingArea.getPlayerCard2();
        communityCard1 = playingArea.getCommunityCard1();
        communityCard2 = playingArea.getCommunityCard2();
        communityCard3 = playingArea.getCommunityCard3();
        communityCard4 = playingArea.getCommunityCard4();
        communityCard5 = playingArea.getCommunityCard5();

        // The group numbers here must match the capacity cases in onTransition, or dealt cards
        // would find no view.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);

        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);

        addCard(communityCard1, null, 3, false);
        addCard(communityCard2, null, 3, false);
        addCard(communityCard3, null, 3, false);
        addCard(communityCard4, null, 3, false);
        addCard(communityCard5, null, 3, false);

        // initGame runs only after every card view has been registered.
        initGame(savedInstanceState);

        // Posting to the root layout defers CloseGameTask until after onCreate returns.
        rootLayout.post(new CloseGameTask(playingArea, 20));
    }

    @Override
    public final PlayingCardView getAcePeekCard()
    {
        // The player's second card serves as the card for the ace peek.
        return playerCard2;
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult roundResult)
    {

        // A resolved result only shows the round message and skips the result list.
        if (roundResult.isResolved())
        {
            showRoundMessage(roundResult);

            return;
        }

        ArrayList<SavedState> results = new ArrayList<>();

        // The title becomes the first line, with "Lose: One Pair" reworded to "Lose: Low Pair".
        // Its style is 1 when the title contains "$" or "Push", and 2 otherwise. For example,
        // "Lose: One Pair" becomes "Lose: Low Pair" with style 2.
        results.add(
                new SavedState(
                        roundResult.title.replace("Lose: One Pair", "Lose: Low Pair"), roundResult.title.contains("$") || roundResult.title.contains("Push") ? 1 : 2
                )
        );

        // The subtitle is added only when non-empty, and the bonus line only when its text does
        // not contain "None".
        if (!roundResult.subtitle.isEmpty())
            results.add(
                    new SavedState(
                            roundResult.subtitle, 1
                    )
            );

        if (!roundResult.bonusText.contains("None"))
            results.add(
                    new SavedState(
                            roundResult.bonusText, 1
                    )
            );

        // Card holds are refreshed only when the result carries a hand.
        if (roundResult.hand != null)
            refreshCardHolds(roundResult.hand);

        showResults(results, roundResult.summary, false);
    }

    @Override
    public final void onBetResolved(BetState bet)
    {
        // Dealing stays enabled only for a positive bet whose type value is below 140; the bet's
        // type then picks which street dealStreet reveals.
        setDealEnabled((bet.amount > 0) && (bet.type.value < 140));
        dealStreet(bet.type);
    }

    @Override
    public final void acknowledge(GameContext gameContext)
    {
        // At showdown every community and dealer card is turned face up before the context is
        // completed.
        communityCard1.flip(true, gameType, null);
        communityCard2.flip(true, gameType, null);
        communityCard3.flip(true, gameType, null);
        communityCard4.flip(true, gameType, null);
        communityCard5.flip(true, gameType, null);

        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);

        gameContext.complete();
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand playerHand)
    {
        // Capacity 2 is the player hand; when it reports a discard, the hand is marked in play and
        // the ante and bonus wagers are locked.
        if (playerHand.capacity == 2)
        {
            handInPlay = true;

            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);
        }
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent dealt)
    {
        // Stays null when the capacity or card count matches no case; a default arm keeps that
        // null, and nothing is queued.
        PlayingCardView targetView = null;
        Hand hand = dealt.hand;

        switch (hand.capacity)
        {
            case 1:
                // The hand's card count, including this card, gives the position; for example, a
                // count of 2 puts the card on dealerCard2.
                targetView = switch (hand.communityCards.size())
                {
                    case 1 -> dealerCard1;
                    case 2 -> dealerCard2;
                    
                    default -> targetView;
                };

                break;

            case 2:
                targetView = switch (hand.communityCards.size())
                {
                    case 1 -> playerCard1;
                    case 2 -> playerCard2;
                    
                    default -> targetView;
                };

                break;

            case 3:
                targetView = switch (hand.communityCards.size())
                {
                    case 1 -> communityCard1;
                    case 2 -> communityCard2;
                    case 3 -> communityCard3;
                    case 4 -> communityCard4;
                    case 5 -> communityCard5;
                    
                    default -> targetView;
                };
                
                break;
        }

        if (targetView != null)
        {
            // Only the player's cards are flipped while dealing, and only when no reveal is pending.
            boolean autoFlip = (hand.capacity == 2) && !revealPending;

            // The animation is only collected in pendingBets here, and it runs later through
            // CardFlightQueue.
            pendingBets.add(targetView.buildDealAnimation((Card) dealt.rank, gameType, autoFlip));

            // Once the player's second card has been queued, every pending flight runs and then a
            // DealCardsTask with argument 0.
            if ((hand.capacity == 2) && (hand.communityCards.size() == 2))
            {
                new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new DealCardsTask(this, 0));
            }
        }
    }

    /**
     * Calls onWagerCancelled on the button first, then sends getPayout an amount sized by bet
     * type. For example, with minWager 5, ante adds 5, first street 10, and second and third
     * street 5 each, while bonus adds maxWager.
     */
    public void incrementWager(@NonNull View view)
    {
        if (!(view instanceof BaseButton))
            return;

        BaseButton button = (BaseButton) view;
        super.onWagerCancelled(button);

        double increment = 0;
        // Types not listed leave the increment at 0.
        if (button.wagerType == BetType.Ante)
            increment = minWager;
        else if (button.wagerType == BetType.Bonus)
            increment = maxWager;
        else if (button.wagerType == BetType.FirstStreet)
            increment = (minWager * 2);
        else if (button.wagerType == BetType.SecondStreet)
            increment = minWager;
        else if (button.wagerType == BetType.ThirdStreet)
            increment = minWager;

        currentGame.getPayout(increment, button.wagerType);
    }
}
