/*
 * Runs a seven-card table screen for GameType.DortaNo by overriding the callbacks of the base
 * TableActivity. onCreate binds four wager buttons and fourteen card views, seven for the dealer
 * and seven for the player. When the hand with capacity 2 reports its cards, onCardsUpdated passes
 * it to onCardsDiscarded. That method rebuilds the shared HandSet on the current PokerBonusGame,
 * deals each side, picks a straight-flush candidate, reorders the player's cards and queues the
 * flight animations. onNewHand and onPeekRequired later read the keptCards, candidates and
 * primaryFinder that onCardsDiscarded last stored.
 */
package alnovio.danny.riverboatgambler.core.games.dortano.views;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import poker.bonus.PokerBonusGame;
import app.core.BaseApplication;
import app.core.CreditTracker;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import hands.HandSet;
import dortano.DortaNoDealTask;
import matchers.HandCardMatcher;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.poker.straight.HandFinder;
import app.poker.straight.StraightHelper;
import app.game.predicates.CardMatchPredicate;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.games.tasks.CloseGameTask;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import static app.model.BetType.Ante;
import static app.model.BetType.Blind;
import static app.model.BetType.StraightBonus;
import static app.model.BetType.StraightFlushBonus;
import static app.model.HandRank.MiniRoyal;
import static app.model.HandRank.RoyalFlush;
import static app.model.HandRank.StraightFlush;

/**
 * Table activity whose overrides gate dealing, wagering and folding on the ante, blind and bonus
 * wagers, and on the straight found in the player's cards.
 */
public class DortaNoVC extends TableActivity
{
    public static final int DEFAULT_LEVEL = 0;

    /**
     * Dealer slots, bound from the BoardView in onCreate; onCardsDiscarded fills them by position,
     * so the first dealer card goes to dealerCard1.
     */
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;
    public PlayingCardView dealerCard6;
    public PlayingCardView dealerCard7;

    /**
     * Player slots, bound and filled the same way; playerCard7 is also the card returned by
     * getAcePeekCard.
     */
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
    public PlayingCardView playerCard6;
    public PlayingCardView playerCard7;

    // wager buttons: ante, straight bonus, straight flush bonus and blind
    public BaseButton anteButton;
    /**
     * Set up in onCreate for the StraightBonus wager type.
     */
    public BaseButton betWagerButton;
    /**
     * Set up in onCreate for the StraightFlushBonus wager type.
     */
    public BaseButton standButton;
    /**
     * Left out of the resetWagersThen replay; onPeekRequired enables it only when the player's
     * finder holds at least two ranks.
     */
    public BaseButton blindButton;

    @Override
    public final void showRevealHint()
    {
        // With no ante on the table the hint is never shown, so the reveal hint only appears once
        // a round is actually wagered.
        if(table.getWagerTotal(Ante) > 0)
        {
            super.showRevealHint();
        }
    }

    @Override
    public final void raiseControls()
    {
        // The wager buttons are lifted after the base call so that elevation 5 puts them above any
        // view the base class raised to a lower elevation.
        super.raiseControls();
        anteButton.setZ(5.0F);
        betWagerButton.setZ(5.0F);
        standButton.setZ(5.0F);
        blindButton.setZ(5.0F);
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand)
    {
        super.onCardsUpdated(sender, hand);

        // A hand of capacity 1 only brings the controls forward and turns dealing off; capacities
        // other than 1 and 2 get the base handling alone.
        if(hand.capacity == 1)
        {
            raiseControls();
            setDealEnabled(false);
        }
        // The straights are searched once the player's cards are dealt.
        if(hand.capacity == 2) onCardsDiscarded(sender, hand);
    }

    @Override
    public final void resetWagersThen(Runnable action)
    {
        // Only the ante and the two bonus wagers are replayed, so a blind from the last round is
        // never restored.
        List<BetGroup> groups = new ArrayList<>();

        groups.add(new BetGroup(Ante, new ButtonState[]{new ButtonState(anteButton)}));
        groups.add(new BetGroup(StraightBonus, new ButtonState[]{new ButtonState(betWagerButton)}));
        groups.add(new BetGroup(StraightFlushBonus, new ButtonState[]{new ButtonState(standButton)}));

        quickReplay(groups.toArray(new BetGroup[]{}), action);
    }

    @Override
    public final boolean canStartDeal()
    {
        // When the base class refuses, the deal button keeps its current enabled state.
        if(!super.canStartDeal())
        {
            return false;
        }

        // The button is disabled as soon as a deal is allowed, so a second tap cannot start
        // another deal while this one is running.
        dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void onCardTapped(PlayingCardView cardView)
    {
        // Results are cleared on every tap, even when no hand is in play or the tapped view holds
        // no card.
        clearResults();

        if(handInPlay && (cardView.cardRef != null))
        {
            // Only face-down cards are flipped; face-up cards ignore taps.
            if(cardView.faceDown)
            {
                cardView.flip(true, gameType, null);
            }
        }
    }

    @Override
    public final void updateHandsRemaining()
    {
        super.updateHandsRemaining();

        // The base count is updated first; DortaNoDealTask with argument 1 is then posted to run
        // 1500 ms later.
        BaseApplication.postDelayed2(new DortaNoDealTask(this, 1), 1500L);
    }

    @Override
    public final PlayingCardView getAcePeekCard()
    {
        return playerCard7;
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand)
    {
        // The cast is unchecked, so currentGame must be a PokerBonusGame or a ClassCastException
        // is thrown here.
        PokerBonusGame game = (PokerBonusGame)currentGame;
        // Only the player's hand (capacity 2), once it holds its cards, rebuilds and redeals the table.
        if(hand.capacity == 2 && !hand.communityCards.isEmpty())
        {
            // This local gameType feeds the straight search, while the animations below read the
            // field through this.gameType.
            GameType gameType = game.gameType;

            // need to reset the hand set
            game.hands = new HandSet();

            // deal the largest hand each side can take, from 7 cards down to 3
            if(!game.dealCards(game.dealerHand.tracker, 7))
            {
                if(!game.dealCards(game.dealerHand.tracker, 6))
                {
                    if(!game.dealCards(game.dealerHand.tracker, 5))
                    {
                        if(!game.dealCards(game.dealerHand.tracker, 4))
                        {
                            game.dealCards(game.dealerHand.tracker, 3);
                        }
                    }
                }
            }

            // The player's hand gets the same descending cascade, tried independently of how many
            // cards the dealer received.
            if(!game.dealCards(game.primaryHand.tracker, 7))
            {
                if(!game.dealCards(game.primaryHand.tracker, 6))
                {
                    if(!game.dealCards(game.primaryHand.tracker, 5))
                    {
                        if(!game.dealCards(game.primaryHand.tracker, 4))
                        {
                            game.dealCards(game.primaryHand.tracker, 3);
                        }
                    }
                }
            }

            // check the hands we can make
            if(game.gameLogic.getWagerTotal(StraightFlushBonus) > 0)
            {
                // primary hand is no straight flush of at least three cards, so search the candidates
                if(!Arrays.asList( new HandRank[] { StraightFlush, RoyalFlush, MiniRoyal } ).contains(((HandFinder)game.hands.primaryFinder).buildHand(2).rank) || ((HandFinder)game.hands.primaryFinder).rankHistory.size() < 3)
                {
                    // Candidate lists are added from 7 cards down to 3, so the loop below meets
                    // longer straights before shorter ones.
                    List<HandFinder> finders = new ArrayList<>();
                    finders.addAll(StraightHelper.findStraightCandidates(7, gameType, game.primaryHand.tracker.communityCards));
                    finders.addAll(StraightHelper.findStraightCandidates(6, gameType, game.primaryHand.tracker.communityCards));
                    finders.addAll(StraightHelper.findStraightCandidates(5, gameType, game.primaryHand.tracker.communityCards));
                    finders.addAll(StraightHelper.findStraightCandidates(4, gameType, game.primaryHand.tracker.communityCards));
                    finders.addAll(StraightHelper.findStraightCandidates(3, gameType, game.primaryHand.tracker.communityCards));

                    for(HandFinder finder : finders)
                    {
                        // The first finder whose two-argument buildHand ranks StraightFlush,
                        // RoyalFlush or MiniRoyal wins; if none does, chosenFinder is left
                        // unchanged.
                        HandRank realRank = finder.buildHand(2).rank;
                        if(Arrays.asList( new HandRank[] { StraightFlush, RoyalFlush, MiniRoyal } ).contains(realRank))
                        {
                            // set the chosen
                            game.hands.chosenFinder = finder;
                            break;
                        }
                    }
                }
                else
                {
                    // good at base level
                    game.hands.chosenFinder = (HandFinder)game.hands.primaryFinder;
                }
            }

            // now we can update the kept matches and candidates
            game.hands.keptCards.addAll(game.dealerHand.tracker.cards);
            // Whatever getUnmatchedCards returns for the dealer's community and dealt lists is
            // appended, so the dealer's list grows past the dealt cards.
            List<Card> dealerExtras = DealerEngine.getUnmatchedCards(game.dealerHand.tracker.communityCards, game.dealerHand.tracker.cards);
            game.dealerHand.tracker.cards.addAll(dealerExtras);

            // see what was dumped
            List<Card> discarded = DealerEngine.getUnmatchedCards(game.primaryHand.tracker.communityCards, game.primaryHand.tracker.cards);

            // with no ranked cards yet, look for a two-card straight among the leftover cards
            if(((HandFinder)game.hands.primaryFinder).rankHistory.size() == 0)
            {
                for(Card card : discarded)
                {
                    // The first card with a partner matching the predicate stops the search. A
                    // card with sortValue 9 records ranks 9 and 8, then adds itself and its
                    // partner to the finder's cards.
                    Optional<Card> optCard = discarded.stream().filter(new CardMatchPredicate(card, 7)).findFirst();
                    if(optCard.isPresent())
                    {
                        ((HandFinder)game.hands.primaryFinder).rankHistory.add(card.sortValue());
                        ((HandFinder)game.hands.primaryFinder).rankHistory.add(card.sortValue() - 1);
                        ((HandFinder)game.hands.primaryFinder).cards.add(card);
                        ((HandFinder)game.hands.primaryFinder).cards.add(optCard.get());
                        break;
                    }
                    else if(card.isAce())
                    {
                        // An ace without a first-predicate partner is retried with a second
                        // predicate. On a match its rank plus one and its rank are recorded, and
                        // the partner is added before the ace.
                        optCard = discarded.stream().filter(new CardMatchPredicate(card, 8)).findFirst();
                        if(optCard.isPresent())
                        {
                            ((HandFinder)game.hands.primaryFinder).rankHistory.add(card.rank + 1);
                            ((HandFinder)game.hands.primaryFinder).rankHistory.add(card.rank);
                            ((HandFinder)game.hands.primaryFinder).cards.add(optCard.get());
                            ((HandFinder) game.hands.primaryFinder).cards.add(card);
                            break;
                        }
                    }
                }

                // The finder's cards join the player's hand only in this branch, that is, when the
                // finder started the round with an empty rankHistory.
                game.primaryHand.tracker.cards.addAll(((HandFinder)game.hands.primaryFinder).cards);
            }

            // The unmatched community cards are appended after any pair cards, so those pair cards
            // keep the earlier positions.
            List<Card> foundCards = DealerEngine.getUnmatchedCards(game.primaryHand.tracker.communityCards, game.primaryHand.tracker.cards);
            game.primaryHand.tracker.cards.addAll(foundCards);

            // swap each card of the chosen hand with its matching candidate in the player's hand
            if(((HandFinder)game.hands.chosenFinder).rankHistory.size() > 0)
            {
                // These are the cards of the chosen straight flush, built with the same argument
                // as the checks above.
                List<Card> dangerCards = ((HandFinder)game.hands.chosenFinder).buildHand(2).cards;
                for(Card used : dangerCards)
                {
                    // candidates must be an ArrayList for this cast, and only the first matching
                    // candidate is taken for each used card.
                    Optional<Card> optFind = ((ArrayList<Card>) game.hands.candidates).stream().filter(new CardMatchPredicate(used, 9)).findFirst();
                    if(optFind.isPresent())
                    {
                        // current card
                        Card swipedCard = optFind.get();

                        // Nothing is swapped unless the hand holds both the matched candidate and
                        // the used card.
                        int playerUsedIndex = game.primaryHand.tracker.cards.indexOf(swipedCard);
                        int playerFluffIndex = game.primaryHand.tracker.cards.indexOf(used);
                        if(playerUsedIndex >= 0 && playerFluffIndex >= 0)
                        {
                            // Each remove is followed by an add at the same index, so the list
                            // size stays fixed and the two cards trade places. With the candidate
                            // at index 1 and the used card at index 4, index 1 ends with the used
                            // card and index 4 with the candidate.
                            game.primaryHand.tracker.cards.remove(playerUsedIndex);
                            game.primaryHand.tracker.cards.add(playerUsedIndex, used);
                            game.primaryHand.tracker.cards.remove(playerFluffIndex);
                            game.primaryHand.tracker.cards.add(playerFluffIndex, swipedCard);

                            // swap the chosen cards
                            int player2Index = ((ArrayList<Card>) game.hands.candidates).indexOf(swipedCard);
                            if(player2Index >= 0)
                            {
                                ((ArrayList<Card>) game.hands.candidates).remove(player2Index);
                                ((ArrayList<Card>) game.hands.candidates).add(player2Index, used);
                            }
                        }
                    }
                }
            }

            // queue the dealer's card animations
            int dealRound = 0;
            for(Card card : currentGame.dealerHand.tracker.cards)
            {
                dealRound++;
                PlayingCardView pendingCard = null;
                switch(dealRound)
                {
                    case 1:
                    {
                        pendingCard = dealerCard1;
                        break;
                    }
                    case 2:
                    {
                        pendingCard = dealerCard2;
                        break;
                    }
                    case 3:
                    {
                        pendingCard = dealerCard3;
                        break;
                    }
                    case 4:
                    {
                        pendingCard = dealerCard4;
                        break;
                    }
                    case 5:
                    {
                        pendingCard = dealerCard5;
                        break;
                    }
                    case 6:
                    {
                        pendingCard = dealerCard6;
                        break;
                    }
                    case 7:
                    {
                        pendingCard = dealerCard7;
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
                // Dealer flights are created with false as the last argument, while the player's
                // deal animations below pass faceUp.
                pendingBets.add(pendingCard.createFlightAnimation(card, this.gameType, false));
            }

            // queue the player's card animations
            boolean faceUp = !revealPending;
            dealRound = 0;

            // A pending reveal animates the tracker's usedCards instead of the full card list.
            List<Card> cards = revealPending ? currentGame.primaryHand.tracker.usedCards : currentGame.primaryHand.tracker.cards;
            for(Card card : cards)
            {
                dealRound++;
                PlayingCardView pendingCard = null;
                switch(dealRound)
                {
                    case 1:
                    {
                        pendingCard = playerCard1;
                        break;
                    }
                    case 2:
                    {
                        pendingCard = playerCard2;
                        break;
                    }
                    case 3:
                    {
                        pendingCard = playerCard3;
                        break;
                    }
                    case 4:
                    {
                        pendingCard = playerCard4;
                        break;
                    }
                    case 5:
                    {
                        pendingCard = playerCard5;
                        break;
                    }
                    case 6:
                    {
                        pendingCard = playerCard6;
                        break;
                    }
                    case 7:
                    {
                        pendingCard = playerCard7;
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
                pendingBets.add(pendingCard.buildDealAnimation(card, this.gameType, faceUp));
            }

            // handInPlay is set before the flights start, so onCardTapped can flip cards as soon
            // as they land.
            handInPlay = true;
            // All the dealer and player animations collected in pendingBets run as one queue;
            // DortaNoDealTask with argument 0 runs after the last flight.
            CardFlightQueue queue = new CardFlightQueue(pendingBets, rootLayout, this.gameType);
            queue.runAfterFlights(new DortaNoDealTask(this, 0));
        }
    }

    @Override
    public final void dealActivities(View dealButton)
    {
        // With a blind already placed, the deal button ends the round instead of dealing.
        if(table.getWagerTotal(Blind) > 0)
        {
            currentGame.endRound();
        }
        else
        {
            super.dealActivities(dealButton);
        }
    }

    public void incrementWager(@NonNull View view)
    {
        // Views that are not BaseButtons are ignored.
        if(view instanceof BaseButton)
        {
            BaseButton btnButton = (BaseButton)view;

            // The button's existing wager is cancelled first, so the amount below replaces it
            // rather than adding to it.
            super.onWagerCancelled(btnButton);

            // every wager starts from the current ante
            double startValue = table.getWagerTotal(Ante);
            BetType temp = btnButton.wagerType;
            // Ante starts from minWager and both bonus wagers from maxWager, so only the blind
            // keeps the current ante total.
            if(temp == Ante)
            {
                startValue = minWager;
            }
            else if(temp == StraightBonus)
            {
                startValue = maxWager;
            }
            else if(temp == StraightFlushBonus)
            {
                startValue = maxWager;
            }
            else if(temp == Blind)
            {
                // A first blind is twice the ante: an ante of 10 gives a blind of 20, while a
                // blind that is already down keeps the ante value of 10.
                if(table.getWagerTotal(Blind) == 0)
                {
                    startValue *= 2;
                }
            }
            else
            {
                // Any other wager type is requested with an amount of 0.
                startValue = 0;
            }

            // The chosen amount and the button's wager type go to currentGame.getPayout.
            currentGame.getPayout(startValue, temp);
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult type)
    {
        // Special results skip the results panel and only show the round message.
        if(!type.isSpecial())
        {
            List<SavedState> tokens = new ArrayList<>();

            String loadString = type.title;
            SavedState loadedState;
            // Only the displayed text is rewritten; the merge state below is decided from the
            // unmodified title.
            loadString = loadString.replace("Lose: One Pair", "Lose: Low Pair");
            int mergeState = 2;
            // A title such as "Win $20" or one containing "Push" gets merge state 1; "Lose: One
            // Pair" keeps 2 and is shown as "Lose: Low Pair".
            if(type.title.contains("$") || type.title.contains("Push"))
            {
                mergeState = 1;
            }

            loadedState = new SavedState(loadString, mergeState);
            tokens.add(loadedState);

            // Empty subtitle, detail and extra lines are skipped; each non-empty one is added with
            // merge state 1, in that order.
            if(!type.subtitle.isEmpty())
            {
                tokens.add(new SavedState(type.subtitle, 1));
            }
            if(!type.detail.isEmpty())
            {
                tokens.add(new SavedState(type.detail, 1));
            }
            if(!type.extra.isEmpty())
            {
                tokens.add(new SavedState(type.extra, 1));
            }

            // Views with no card are left as they are; a card is dimmed only when neither
            // highlight list matches it.
            for(PlayingCardView cardView : (ArrayList<PlayingCardView>) playingCards)
            {
                if(cardView.cardRef != null)
                {
                    boolean checker1 = ((ArrayList) type.highlights.primaryCards).stream().noneMatch(new HandCardMatcher(cardView, 3));
                    boolean checker2 = type.highlights.secondaryCards.stream().noneMatch(new HandCardMatcher(cardView, 4));

                    if(checker1 && checker2)
                    {
                        // card is not part of any highlighted hand
                        cardView.dimCard();
                    }
                }
            }

            // The tokens are shown with the result's footer, the title line first.
            showResults(tokens, type.footer, false);
        }
        else
        {
            showRoundMessage(type);
        }
    }

    @Override
    public final void onBetResolved(BetState groupInfo)
    {
        // Every bet type except a blind that ends the round uses this flag to decide whether
        // dealing is enabled.
        boolean success = groupInfo.payout > 0;
        if(groupInfo.type == Blind)
        {
            // A blind whose balance is four times its payout ends the round at once: payout 5 with
            // balance 20 qualifies, and so does payout 0 with balance 0.
            if(groupInfo.balance == groupInfo.payout * 4)
            {
                currentGame.endRound();
                return;
            }
        }

        // enable the deal button
        setDealEnabled(success);
    }

    @Override
    public final void acknowledge(GameContext event)
    {
        // All seven dealer cards are flipped face up; with a null callback none of the flips is
        // waited on.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, null);
        dealerCard5.flip(true, gameType, null);
        dealerCard6.flip(true, gameType, null);
        dealerCard7.flip(true, gameType, null);
        // The event is completed right after the flips are requested, not after they finish.
        event.complete();
    }

    @Override
    public final void onChange(Object sender, WagerEvent wEvent)
    {
        // Only settled events are handled; unsettled ones change nothing.
        if(wEvent.settled)
        {
            showFailedToQualify();

            if(!currentGame.isLocked)
            {
                // The no-qualify animation is skipped while the game is locked, but the blind chip
                // still animates with the event's amount.
                TableAnimations.showNoQualify(this, gameType);
            }
            animateWager(blindButton, wEvent.amount);
        }
    }

    @Override
    public final void onReset()
    {
        super.onReset();

        // After the base reset, dealing is turned back on and folding off for the next hand.
        setDealEnabled(true);
        setFoldEnabled(false);

        // ensure that all bets for this round have been settled
        table.settleAllWagers();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The game type is set before preferences are read with gameType, and before any view is
        // looked up.
        setGame(GameType.DortaNo);

        // The right-handed preference picks the mirrored layout; both layouts must hold the same
        // button and board ids.
        if(RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
        {
            setLayout(R.layout.view_keep_it_straight_right);
        }
        else
        {
            setLayout(R.layout.view_keep_it_straight_left);
        }

        // Views are looked up only after setLayout, so these ids resolve in the chosen layout.
        anteButton = (BaseButton) findViewById(R.id.wagerButton1);
        betWagerButton = (BaseButton) findViewById(R.id.wagerButton2);
        standButton = (BaseButton) findViewById(R.id.wagerButton3);
        blindButton = (BaseButton)findViewById(R.id.wagerButton4);
        setupBetButton(anteButton, Ante, 57,true, true);
        setupBetButton(betWagerButton, StraightBonus, 136,true,true);
        setupBetButton(standButton, StraightFlushBonus, 23, true, true);
        // The blind is the only button set up with false as the final argument.
        setupBetButton(blindButton, Blind, 27, true, false);

        final BoardView boardView = (BoardView)findViewById(R.id.gameBoard);
        dealerCard1 = boardView.getDealerCard1();
        dealerCard2 = boardView.getDealerCard2();
        dealerCard3 = boardView.getDealerCard3();
        dealerCard4 = boardView.getDealerCard4();
        dealerCard5 = boardView.getDealerCard5();
        dealerCard6 = boardView.getDealerCard6();
        dealerCard7 = boardView.getDealerCard7();

        playerCard1 = boardView.getPlayerCard1();
        playerCard2 = boardView.getPlayerCard2();
        playerCard3 = boardView.getPlayerCard3();
        playerCard4 = boardView.getPlayerCard4();
        playerCard5 = boardView.getPlayerCard5();
        playerCard6 = boardView.getPlayerCard6();
        playerCard7 = boardView.getPlayerCard7();

        // The player slots are registered with 2 and true, the dealer slots with 1 and false.
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);
        addCard(playerCard4, null, 2, true);
        addCard(playerCard5, null, 2, true);
        addCard(playerCard6, null, 2, true);
        addCard(playerCard7, null, 2, true);

        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(dealerCard5, null, 1, false);
        addCard(dealerCard6, null, 1, false);
        addCard(dealerCard7, null, 1, false);

        // initGame runs only after every card view is registered, so a restored state finds all
        // slots in place.
        initGame(savedInstanceState);

        // The task is posted to the root layout, so it runs on the UI thread after onCreate
        // returns.
        rootLayout.post(new CloseGameTask(boardView, 11));
    }

    @Override
    public final void onNewHand(Object sender, CreditTracker trackedCredits)
    {
        // Same unchecked cast as in onCardsDiscarded.
        PokerBonusGame game = (PokerBonusGame) currentGame;
        for(PlayingCardView child : (ArrayList<PlayingCardView>) playingCards)
        {
            Card card = child.cardRef;
            // Kept dealer cards and candidate cards stay bright, and every other card view is
            // dimmed before the base class starts the new hand.
            if(!game.hands.keptCards.contains(card) && !((ArrayList<Card>) game.hands.candidates).contains(card))
            {
                child.dimCard();
            }
        }

        super.onNewHand(sender, trackedCredits);
    }

    @Override
    public final void onPeekRequired()
    {
        // a player without at least a two-card straight must fold
        setFoldEnabled(true);
        // The three main wagers are locked while only fold and, possibly, the blind remain open.
        anteButton.setEnabled(false);
        betWagerButton.setEnabled(false);
        standButton.setEnabled(false);

        PokerBonusGame game = (PokerBonusGame)currentGame;
        // A finder with fewer than two recorded ranks, for example one where the pair search found
        // nothing, keeps the blind disabled.
        if(((HandFinder)game.hands.primaryFinder).rankHistory.size() < 2)
        {
            showSnackbar("Player must fold with less\nthan a 2-Card Straight", 1, 3, 5);
        }
        else
        {
            blindButton.setEnabled(true);
        }

        // While the game is locked a blind is placed automatically, even in the case where the
        // fold message was shown.
        if(currentGame.isLocked)
        {
            incrementWager(blindButton);
        }
    }
}
