/*
 * Tracks the card views of a seven-card split-hand table and moves cards between three rows of
 * them with slide and flight animations. The constructor takes three rows from the provider in
 * arrival order: dealt slots, which get the player's cards; arranged slots, where the player
 * builds the high and low hands; and dealer slots. Taps set a source card in the dealt row and a
 * target in the arranged row, and once both are set the card slides across, after any card already
 * in the target is sent home. completePlayerHand and executeHouseWay build a FenreVexHandSplit or
 * AsiaHandSplit, depending on gameType, and slide cards into the arranged slots. The flags
 * inputEnabled, moveInProgress and houseWayPending decide when taps are obeyed, and results reach
 * the provider through GameListener callbacks and continuation tasks.
 */
package app.game.tasks;

import static app.model.GameType.QuasaNex;
import static app.model.GameType.FaceUpFenreVexPoker;
import static app.model.GameType.FenreVexPoker;

import android.app.Activity;
import android.util.Log;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.action.DispatchTask;
import app.action.SlackNotifier;
import app.anim.CardFlightQueue;
import app.base.TableActivity;
import app.evrania.EvraNiaGame;
import app.casino.game.BaseGame;
import app.display.CardSlideAnimation;
import app.game.predicates.CardMatchPredicate;
import app.hand.CardPosition;
import logging.Logger2;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.round.WagerFilter;
import app.state.CardMoveListener;
import app.state.GameListener;
import app.state.TimeEvent;

import casino.filters.BetListener;
import casino.filters.HandProvider;
import casino.filters.FenreVexHandSplit;

import dalnotro.AsiaHandSplit;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class FenreVexCardMover implements CardMoveListener {

    /**
     * Chooses the branch taken in the constructor, completePlayerHand, animateHandReveal and
     * executeHouseWay; a type other than the three handled ones matches no branch in those methods
     * and they do nothing type-specific.
     */
    public final GameType gameType;

    /**
     * Counts of distinct views added to each row during construction; each count picks the
     * numbered slot field for the next view, so the order getHands returns fixes every slot
     * position.
     */
    public int thirdRowCount = 0;
    public int firstRowCount = 0;
    public int secondRowCount = 0;

    /**
     * The current tap selections: selectedSource is an occupied view from firstRowCards and
     * selectedTarget a view from secondRowCards; a move starts once both are non-null.
     */
    public PlayingCardView selectedSource = null;
    public PlayingCardView selectedTarget = null;

    /**
     * Splits built by completePlayerHand; both stay null until that method runs for the matching
     * game type.
     */
    public FenreVexHandSplit fenreVexSplit;
    public AsiaHandSplit asiaSplit;
    /**
     * Boxed flag, set false in the constructor and set true when a rearrangement starts in
     * completePlayerHand or executeHouseWay runs; while it is true, onCardSelected and onCardMoved
     * ignore input.
     */
    public Boolean houseWayPending;

    /**
     * The provider, cast first to Activity and then to TableActivity, so construction throws
     * ClassCastException for any other provider; every slide animation plays on it.
     */
    public final TableActivity activity;
    /**
     * Dealt-row views in arrival order; each is tagged with the matching CardPosition, and
     * elevationFor stacks them by that position.
     */
    public PlayingCardView seventhCardSlot;
    public PlayingCardView sixthCardSlot;
    public PlayingCardView fifthCardSlot;
    public PlayingCardView fourthCardSlot;
    public PlayingCardView thirdCardSlot;
    public PlayingCardView secondCardSlot;
    public PlayingCardView firstCardSlot;
    /**
     * Arranged-row slots: the Fenre types fill 1 to 5 with the five-card hand and 6 to 7 with the
     * two-card hand, while QuasaNex fills 1 to 4, then 5 to 6, then 7 with the one-card hand.
     */
    public PlayingCardView secondRowSlot7;
    public PlayingCardView secondRowSlot6;
    public PlayingCardView secondRowSlot5;
    public PlayingCardView secondRowSlot4;
    public PlayingCardView secondRowSlot3;
    public PlayingCardView secondRowSlot2;
    public PlayingCardView secondRowSlot1;
    /**
     * The dealer row's last three views in QuasaNex; for the other types these stay null and
     * thirdRowSlot5 to 7 are filled instead.
     */
    public PlayingCardView asiaSlot7;
    public PlayingCardView asiaSlot6;
    public PlayingCardView asiaSlot5;
    public PlayingCardView thirdRowSlot4;
    public PlayingCardView thirdRowSlot3;
    public PlayingCardView thirdRowSlot2;
    public PlayingCardView thirdRowSlot1;
    public PlayingCardView thirdRowSlot7;
    public PlayingCardView thirdRowSlot6;
    public PlayingCardView thirdRowSlot5;

    /**
     * Raw list holding the provider, which the constructor adds; each entry is cast to
     * GameListener when notified, so a provider that is not a GameListener throws
     * ClassCastException at the first notification.
     */
    public final ArrayList listeners = new ArrayList();
    public final ArrayList<PlayingCardView> firstRowCards = new ArrayList<>();
    public final ArrayList<PlayingCardView> secondRowCards = new ArrayList<>();
    public final ArrayList<PlayingCardView> thirdRowCards = new ArrayList<>();
    /**
     * Starts false, and while it is false both tap handlers do nothing.
     */
    public boolean inputEnabled = false;
    /**
     * Set true once a tap move starts, which blocks further taps; moveSelectedCardToHand clears it
     * when there is no card to move.
     */
    public boolean moveInProgress = false;
    public boolean houseWayCompleted = false;

    /**
     * Views that appear twice in one returned list are skipped, and a view past the seventh joins
     * its row list but fills no slot field. Dealt-row views and certain arranged-row slots
     * register this object as their listener; dealer-row views never do.
     */
    public FenreVexCardMover(HandProvider provider, GameType type) {
        fenreVexSplit = null;
        asiaSplit = null;
        houseWayPending = false;
        gameType = type;
        activity = (TableActivity) (Activity) provider;

        if (!listeners.contains(provider)) {
            listeners.add(provider);
        }

        // The unchecked cast requires getHands(3) to hold PlayingCardView items. For example, the
        // fourth distinct view raises firstRowCount to 4, so it becomes fourthCardSlot and is
        // tagged FourthCard.
        for (final PlayingCardView cardSlot : (ArrayList<PlayingCardView>) provider.getHands(3)) {
            if (!(firstRowCards.contains(cardSlot))) {
                firstRowCount++;

                firstRowCards.add(cardSlot);
                cardSlot.addListener(this);

                switch (firstRowCount) {
                    case 1 -> {
                        firstCardSlot = cardSlot;
                        // originSide records each card's home slot, and onCardMoved and
                        // playPlayerHand use it to send a card back.
                        firstCardSlot.originSide = CardPosition.FirstCard;
                    }
                    case 2 -> {
                        secondCardSlot = cardSlot;
                        secondCardSlot.originSide = CardPosition.SecondCard;
                    }
                    case 3 -> {
                        thirdCardSlot = cardSlot;
                        thirdCardSlot.originSide = CardPosition.ThirdCard;
                    }
                    case 4 -> {
                        fourthCardSlot = cardSlot;
                        fourthCardSlot.originSide = CardPosition.FourthCard;
                    }
                    case 5 -> {
                        fifthCardSlot = cardSlot;
                        fifthCardSlot.originSide = CardPosition.FifthCard;
                    }
                    case 6 -> {
                        sixthCardSlot = cardSlot;
                        sixthCardSlot.originSide = CardPosition.SixthCard;
                    }
                    case 7 -> {
                        seventhCardSlot = cardSlot;
                        seventhCardSlot.originSide = CardPosition.SeventhCard;
                    }
                }
            }
        }

        // No originSide is assigned to these views here, though playPlayerHand and onCardMoved
        // read originSide from views in this row to find a card's home slot.
        for (final PlayingCardView cardView : (ArrayList<PlayingCardView>) provider.getHands(1)) {
            if (!(secondRowCards.contains(cardView))) {
                secondRowCount++;
                secondRowCards.add(cardView);

                switch (secondRowCount) {
                    case 1 -> secondRowSlot1 = cardView;
                    case 2 -> secondRowSlot2 = cardView;
                    case 3 -> secondRowSlot3 = cardView;
                    case 4 -> secondRowSlot4 = cardView;
                    case 5 -> secondRowSlot5 = cardView;
                    case 6 -> secondRowSlot6 = cardView;
                    case 7 -> secondRowSlot7 = cardView;
                }

                // Only the low-hand slots accept taps once the row is complete
                if (secondRowCount == 7) {
                    secondRowSlot6.addListener(this);
                    secondRowSlot7.addListener(this);

                    // QuasaNex builds its two-card and one-card hands in slots 5 to 7, so slot 5
                    // also listens. Listeners are attached only when the count reaches exactly
                    // seven, so a row with fewer views gets none.
                    if (gameType == QuasaNex) {
                        secondRowSlot5.addListener(this);
                    }
                }
            }
        }

        // Dealer-row views are recorded but never listened to, so the player cannot tap or move
        // them.
        for (final PlayingCardView cardView : (ArrayList<PlayingCardView>) provider.getHands(2)) {
            if (!(thirdRowCards.contains(cardView))) {
                thirdRowCount++;

                thirdRowCards.add(cardView);

                if ((gameType == FenreVexPoker) || (gameType == GameType.FaceUpFenreVexPoker)) {
                    switch (thirdRowCount) {
                        case 1 -> thirdRowSlot1 = cardView;
                        case 2 -> thirdRowSlot2 = cardView;
                        case 3 -> thirdRowSlot3 = cardView;
                        case 4 -> thirdRowSlot4 = cardView;
                        case 5 -> thirdRowSlot5 = cardView;
                        case 6 -> thirdRowSlot6 = cardView;
                        case 7 -> thirdRowSlot7 = cardView;
                    }
                }
                else if (gameType == QuasaNex) {
                    // Here the dealer row's last three views go to asiaSlot5 to 7, and
                    // thirdRowSlot5 to 7 stay null.
                    switch (thirdRowCount) {
                        case 1 -> thirdRowSlot1 = cardView;
                        case 2 -> thirdRowSlot2 = cardView;
                        case 3 -> thirdRowSlot3 = cardView;
                        case 4 -> thirdRowSlot4 = cardView;
                        case 5 -> asiaSlot5 = cardView;
                        case 6 -> asiaSlot6 = cardView;
                        case 7 -> asiaSlot7 = cardView;
                    }
                }
            }
        }
    }

    /**
     * Adds 5 per position after the first to a base of 105: FirstCard gives 105, FourthCard 120
     * and SeventhCard 135, so later dealt slots sit higher. Any other position returns 0.
     */
    public static float elevationFor(CardPosition side) {
        float minElevation = 105.0F;

        switch (side) {
            case FirstCard -> {
                // base elevation
            }
            case SecondCard -> minElevation += 5.0f;
            case ThirdCard -> minElevation += 10.0f;
            case FourthCard -> minElevation += 15.0f;
            case FifthCard -> minElevation += 20.0f;
            case SixthCard -> minElevation += 25.0f;
            case SeventhCard -> minElevation += 30.0f;
            default -> minElevation = 0.0F;
        }

        return minElevation;
    }

    /**
     * Searches only firstRowCards and returns null when no view matches; callers pass the result
     * straight into a CardPair, so a card not in the dealt row yields a pair with a null view.
     */
    public final PlayingCardView findViewForCard(Card card) {
        return firstRowCards.stream().filter(new CardMatchPredicate(card, 2)).findFirst().orElse(null);
    }

    /**
     * Slides the selected dealt card onto the selected arranged slot, then runs MoveTask(this, 1).
     * With no source or an empty source, only moveInProgress is cleared, which lets taps through
     * again.
     */
    public final void moveSelectedCardToHand() {
        if ((selectedSource != null) && (selectedSource.cardRef != null)) {
            String message = "moveCardToHand(): " + selectedSource.cardRef;
            Log.i("FenreVexCardMove", message);
            (new CardSlideAnimation(selectedSource, selectedTarget)).play(activity, new MoveTask(this, 1));
        }
        else {
            moveInProgress = false;
        }
    }

    /**
     * Resets dealt-slot elevations first, then sends every occupied arranged-row card back to the
     * dealt slot named by its originSide, all in one animation, followed by DispatchTask(9, this,
     * game). When no arranged slot holds a card, executeHouseWay runs at once.
     */
    public final void playPlayerHand(BaseGame game) {
        Logger2.log("FenreVexGameAction", "Playing Pay Gow Player Hand the Houseway");
        resetCardElevations();

        final ArrayList<CardPair> cards = new ArrayList<>();
        for (final PlayingCardView p : secondRowCards) {
            if (p.cardRef != null)
            {
                PlayingCardView target = switch (p.originSide) {
                    case FirstCard -> firstCardSlot;
                    case SecondCard -> secondCardSlot;
                    case ThirdCard -> thirdCardSlot;
                    case FourthCard -> fourthCardSlot;
                    case FifthCard -> fifthCardSlot;
                    case SixthCard -> sixthCardSlot;
                    case SeventhCard -> seventhCardSlot;
                    default -> null;
                };

                // One card whose origin is not among the seven positions ends the method, with no
                // animation and no executeHouseWay call.
                if (target == null)
                    return;

                cards.add(new CardPair(p, target));
            }
        }

        if (!cards.isEmpty()) {
            (new CardSlideAnimation(cards)).play(activity, new DispatchTask(9, this, game));
        }
        else {
            executeHouseWay(game);
        }
    }

    /**
     * Counts the arranged-row views accepted by WagerFilter(20) and passes that count to every
     * listener in the timestamp field of a TimeEvent; if three views pass, listeners see a
     * timestamp of 3.
     */
    public final void raiseCardMoved() {
        Log.i("FenreVexCardMove", "raiseCardMovedEvent()");

        final long matched = secondRowCards.stream().filter(new WagerFilter(20)).count();

        TimeEvent event = new TimeEvent();
        event.timestamp = matched;

        for (Object listener : listeners)
            ((GameListener) listener).onTimeEvent(event);
    }

    /**
     * Gives each listener onRefresh in place of a split result.
     */
    public final void notifyEmptyHand(Hand hand) {
        for (Object listener : listeners) {
            ((GameListener) listener).onRefresh();
        }
    }

    /**
     * Needs all seven dealt slot fields set, which takes seven views from getHands(3); a missing
     * slot throws NullPointerException here.
     */
    public final void resetCardElevations()
    {
        float old = elevationFor(CardPosition.FirstCard);
        firstCardSlot.setZ(old);

        old = elevationFor(CardPosition.SecondCard);
        secondCardSlot.setZ(old);

        old = elevationFor(CardPosition.ThirdCard);
        thirdCardSlot.setZ(old);

        old = elevationFor(CardPosition.FourthCard);
        fourthCardSlot.setZ(old);

        old = elevationFor(CardPosition.FifthCard);
        fifthCardSlot.setZ(old);

        old = elevationFor(CardPosition.SixthCard);
        sixthCardSlot.setZ(old);

        old = elevationFor(CardPosition.SeventhCard);
        seventhCardSlot.setZ(old);
    }

    @Override
    public final void onCardSelected(PlayingCardView sender) {
        String display = "Empty Spot";
        if (!moveInProgress && inputEnabled && !(houseWayPending)) {
            if (sender.cardRef != null)
                display = sender.cardRef.displayName;

            String message = "onAfterTapCard(PlayingCardView sender, Runnable closure): " + display;
            Log.i("FenreVexCardMove", message);

            if (firstRowCards.contains(sender) && (sender.cardRef != null)) {
                if (selectedSource == sender) {
                    return;
                }
                selectedSource = sender;
            }
            else if (secondRowCards.contains(sender)) {
                if (selectedTarget == sender) {
                    return;
                }
                selectedTarget = sender;
            }

            if ((selectedTarget != null) && (selectedSource != null)) {
                moveInProgress = true;
                // An occupied target slot is sent back to the player's row first
                if (selectedTarget.cardRef != null) {
                    onCardMoved(selectedTarget, new MoveTask(this, 3));
                }
                else {
                    moveSelectedCardToHand();
                }
            }
        }
    }

    /**
     * Checks the player's own arrangement. The cards the player placed in the low-hand slots are
     * held apart, the rest go into a Hand(2) that is passed to DealerEngine.cyraLiaWithWilds, and
     * a split is built from the whole hand, the low cards and hand.cards. If the split needs
     * rearranging, input is blocked and the high-hand views slide into the first arranged slots;
     * if not, listeners receive the split.
     */
    public final void completePlayerHand(Hand playerHand) {
        Logger2.log("FenreVexGameAction", "Manually Completely a Pai Gow Player Hand");
        long matched = playerHand.communityCards.stream().count();
        // An empty hand skips ranking and splitting; listeners only get onRefresh.
        if (matched == 0L) {
            Logger2.log("DEBUG", "Empty Player Pai Gow hand preempted");
            notifyEmptyHand(playerHand);
            return;
        }

        if ((gameType == FenreVexPoker) || (gameType == FaceUpFenreVexPoker)) {
            ArrayList<Card> twoCards = new ArrayList<>();
            twoCards.add(secondRowSlot6.cardRef);
            twoCards.add(secondRowSlot7.cardRef);

            Hand hand = new Hand(2);
            // With seven cards and both low slots filled, five cards enter this hand; an empty low
            // slot adds null to twoCards and excludes nothing, so six enter.
            for (Card card: playerHand.communityCards) {
                if (!(twoCards.contains(card))) {
                    hand.communityCards.add(card);
                }
            }
            DealerEngine.cyraLiaWithWilds(hand, 5, gameType);

            fenreVexSplit = new FenreVexHandSplit(playerHand, twoCards, hand.cards);
            // After the five views slide into slots 1 to 5, MoveTask(this, 5) continues; without
            // rearranging, listeners get the split through onChipsChanged.
            if (fenreVexSplit.needsRearranging()) {
                houseWayPending = true;

                final ArrayList<CardPair> cards = new ArrayList<>();
                cards.add(new CardPair(findViewForCard((Card) ((List) fenreVexSplit.fiveCardHand).get(0)), secondRowSlot1));
                cards.add(new CardPair(findViewForCard((Card) ((List) fenreVexSplit.fiveCardHand).get(1)), secondRowSlot2));
                cards.add(new CardPair(findViewForCard((Card) ((List) fenreVexSplit.fiveCardHand).get(2)), secondRowSlot3));
                cards.add(new CardPair(findViewForCard((Card) ((List) fenreVexSplit.fiveCardHand).get(3)), secondRowSlot4));
                cards.add(new CardPair(findViewForCard((Card) ((List) fenreVexSplit.fiveCardHand).get(4)), secondRowSlot5));

                (new CardSlideAnimation(cards)).play(activity, new MoveTask(this, 5));
            } else {
                for (Object listener : listeners) {
                    ((GameListener) listener).onChipsChanged(fenreVexSplit);
                }
            }
        } else if (gameType == QuasaNex) {
            // In QuasaNex slot 7 holds the one-card hand and slots 5 to 6 the two-card hand, so
            // with seven cards four remain for the four-card hand.
            Card card = secondRowSlot7.cardRef;

            ArrayList<Card> twoCards = new ArrayList<>();
            twoCards.add(secondRowSlot5.cardRef);
            twoCards.add(secondRowSlot6.cardRef);

            ArrayList<Card> remainingCards = new ArrayList<>();
            for (Card candidate: playerHand.communityCards) {
                if (!(twoCards.contains(candidate)) && !(candidate.equals(card))) {
                    remainingCards.add(candidate);
                }
            }

            Hand hand = new Hand(2);
            hand.communityCards.addAll(remainingCards);
            DealerEngine.cyraLiaWithWilds(hand, 4, gameType);

            asiaSplit = new AsiaHandSplit(playerHand, card, twoCards, hand.cards);
            // Rearranging moves only the four-card hand into slots 1 to 4, followed by
            // MoveTask(this, 4); otherwise listeners get the split through onBet.
            if (asiaSplit.needsRearranging()) {
                houseWayPending = true;

                final ArrayList<CardPair> cards = new ArrayList<>();
                cards.add(new CardPair(findViewForCard(asiaSplit.fourCardHand.get(0)), secondRowSlot1));
                cards.add(new CardPair(findViewForCard(asiaSplit.fourCardHand.get(1)), secondRowSlot2));
                cards.add(new CardPair(findViewForCard(asiaSplit.fourCardHand.get(2)), secondRowSlot3));
                cards.add(new CardPair(findViewForCard(asiaSplit.fourCardHand.get(3)), secondRowSlot4));

                (new CardSlideAnimation(cards)).play(activity, new MoveTask(this, 4));
            } else {
                for (Object listener : listeners) {
                    ((GameListener) listener).onBet(asiaSplit);
                }
            }
        }
    }

    // Deals the dealer's split hand and the player's cards with flight animations.
    public final void animateHandReveal(BaseGame game) {
        if ((gameType == FenreVexPoker) || (gameType == FaceUpFenreVexPoker)) {
            boolean faceUp;
            if (gameType == FaceUpFenreVexPoker) {
                faceUp = true;
            }
            else {
                faceUp = false;
            }
            int i = 0;

            ArrayList animations = new ArrayList<>();

            // The dealer split is built from dealerHand.tracker and handed to onBetResolved, when
            // the game is a BetListener, before any flight is queued.
            FenreVexHandSplit split = new FenreVexHandSplit(game.dealerHand.tracker);
            if (game instanceof BetListener)
                ((BetListener) game).onBetResolved(split);

            // Dealer five-card hand to slots 1 to 5 and two-card hand to slots 6 to 7, dealt face
            // down unless the type is FaceUpFenreVexPoker.
            animations.add(thirdRowSlot1.buildDealAnimation((Card) ((List) split.fiveCardHand).get(0),  gameType, faceUp));
            animations.add(thirdRowSlot2.buildDealAnimation((Card) ((List) split.fiveCardHand).get(1),  gameType, faceUp));
            animations.add(thirdRowSlot3.buildDealAnimation((Card) ((List) split.fiveCardHand).get(2),  gameType, faceUp));
            animations.add(thirdRowSlot4.buildDealAnimation((Card) ((List) split.fiveCardHand).get(3),  gameType, faceUp));
            animations.add(thirdRowSlot5.buildDealAnimation((Card) ((List) split.fiveCardHand).get(4),  gameType, faceUp));
            animations.add(thirdRowSlot6.buildDealAnimation((Card) ((ArrayList) split.twoCardHand).get(0),  gameType, faceUp));
            animations.add(thirdRowSlot7.buildDealAnimation((Card) ((ArrayList) split.twoCardHand).get(1),  gameType, faceUp));

            // The player's cards go face up to the dealt slots in hand order; an eighth card would
            // get a null target and throw, so the hand must hold at most seven.
            for (Card card: game.primaryHand.tracker.communityCards) {
                final PlayingCardView target = switch (++i) {
                    case 1 -> firstCardSlot;
                    case 2 -> secondCardSlot;
                    case 3 -> thirdCardSlot;
                    case 4 -> fourthCardSlot;
                    case 5 -> fifthCardSlot;
                    case 6 -> sixthCardSlot;
                    case 7 -> seventhCardSlot;
                    default -> null;
                };

                animations.add(target.buildDealAnimation(card,  gameType, true));
            }

            Runnable continuation = new MoveTask(this, 0);
            // A face-up dealer hand that is only ace high takes a separate continuation
            if (gameType == FaceUpFenreVexPoker)
            {
                // The dealer's five-card hand is ranked on its own; HighCard with topValue 14 is
                // the ace-high case that switches the continuation to FaceUpRevealTask.
                Hand hand = new Hand(1);
                hand.communityCards.addAll((List) split.fiveCardHand);
                DealerEngine.cyraLiaWithWilds(hand, 5, gameType);

                if (hand.rank == HandRank.HighCard && hand.topValue == 14) {
                    continuation = new FaceUpRevealTask(this, hand);
                }
            }

            // Flights run in list order, dealer cards first and then the player's, and the
            // continuation runs after the last one.
            CardFlightQueue flyer = new CardFlightQueue(animations, null, gameType);
            flyer.runAfterFlights(continuation);
        } else if (gameType == QuasaNex) {
            int i = 0;

            ArrayList animations = new ArrayList<>();

            // The split is stored on the game through a cast, so in QuasaNex the game must be an
            // EvraNiaGame. Dealer cards fly face down: four-card hand to slots 1 to 4, two-card
            // hand to asiaSlot5 to 6 and the single card to asiaSlot7.
            AsiaHandSplit split = new AsiaHandSplit(game.dealerHand.tracker);
            ((EvraNiaGame)game).sideTable = split;

            animations.add(thirdRowSlot1.createFlightAnimation(split.fourCardHand.get(0), gameType,false));
            animations.add(thirdRowSlot2.createFlightAnimation(split.fourCardHand.get(1), gameType,false));
            animations.add(thirdRowSlot3.createFlightAnimation(split.fourCardHand.get(2), gameType,false));
            animations.add(thirdRowSlot4.createFlightAnimation(split.fourCardHand.get(3), gameType,false));
            animations.add(asiaSlot5.createFlightAnimation(split.twoCardHand.get(0), gameType,false));
            animations.add(asiaSlot6.createFlightAnimation(split.twoCardHand.get(1), gameType,false));
            animations.add(asiaSlot7.createFlightAnimation(split.oneCardHand, gameType,false));

            for (Card card: game.primaryHand.tracker.communityCards) {
                final PlayingCardView target = switch (++i) {
                    case 1 -> firstCardSlot;
                    case 2 -> secondCardSlot;
                    case 3 -> thirdCardSlot;
                    case 4 -> fourthCardSlot;
                    case 5 -> fifthCardSlot;
                    case 6 -> sixthCardSlot;
                    case 7 -> seventhCardSlot;
                    default -> null;
                };

                animations.add(target.buildDealAnimation(card,  gameType, true));
            }

            CardFlightQueue flyer = new CardFlightQueue(animations, null, gameType);
            // After all flights, MoveTask(this, 2) continues.
            flyer.runAfterFlights(new MoveTask(this, 2));
        }
    }

    @Override
    public final void onCardMoved(PlayingCardView sender, Runnable continuation) {
        if (inputEnabled && !(houseWayPending)) {
            String display = "Empty Spot";
            if (sender.cardRef != null)
                display = sender.cardRef.displayName;

            String message = "onAfterLongPressCard(PlayingCardView sender, Runnable closure): " + display;
            Log.i("FenreVexCardMove", message);

            PlayingCardView target = switch (sender.originSide) {
                case FirstCard -> firstCardSlot;
                case SecondCard -> secondCardSlot;
                case ThirdCard -> thirdCardSlot;
                case FourthCard -> fourthCardSlot;
                case FifthCard -> fifthCardSlot;
                case SixthCard -> sixthCardSlot;
                case SeventhCard -> seventhCardSlot;
                default -> null;
            };

            // An unknown origin returns without animating, so the continuation is never run.
            if (target == null) {
                return;
            }

            target.setZ(elevationFor(sender.originSide));

            // The sender is set to the target's elevation for the slide, and its earlier Z goes to
            // FinishMove along with the continuation.
            final float originZ = sender.getZ();
            sender.setZ(target.getZ());

            (new CardSlideAnimation(sender, target)).play(activity, new FinishMove(this, sender, originZ, continuation));
        }
    }

    /**
     * Arranges the player's hand by the split's own rule: the split is built from the whole hand,
     * and every card's view slides to its arranged slot in one animation, followed by DispatchTask
     * 10 or 11 with the split. A hand under seven cards is reported through the notifier and
     * topped up from arranged-row views that pass the filter; if it is still short, listeners get
     * onRefresh and nothing moves.
     */
    public final void executeHouseWay(BaseGame game) {
        // Both flags are set before any branch runs, so onCardSelected and onCardMoved ignore
        // input for the rest of the round, including when the hand-size check fails early.
        houseWayCompleted = true;
        houseWayPending = true;

        if ((gameType == FenreVexPoker) || (gameType == FaceUpFenreVexPoker)) {
            Logger2.log("DEBUG", "FenreVexAnimationEngine.executeHouseWayFenreVex()");
            int i = game.primaryHand.tracker.communityCards.size();
            if (i < 7) {
                String message = "Asia Poker Player hand only contains " + i + " of 7 cards";
                Logger2.log("DEBUG", "FenreVexAnimationEngine.executeHouseWayFenreVex()");
                SlackNotifier.send(message, false);

                // Recover missing cards from the views already placed in the hand rows
                for (PlayingCardView card: secondRowCards.stream().filter(new WagerFilter(21)).collect(Collectors.toList())) {
                    game.primaryHand.tracker.communityCards.add(card.cardRef);
                }

                i = game.primaryHand.tracker.communityCards.size();
                if (i < 7) {
                    Logger2.log("DEBUG", "FenreVexAnimationEngine.executeHouseWayFenreVex()");
                    SlackNotifier.send("Unable to resolve Pai Gow Poker hand size issue", false);
                    notifyEmptyHand(game.primaryHand.tracker);
                    return;
                } else {
                    Logger2.log("DEBUG", "Pai Gow Poker hand issue resolved by re-populating engine.playerRef.hand.");
                    SlackNotifier.send("Pai Gow Poker hand issue resolved by re-populating engine.playerRef.hand.", false);
                }
            }

            // Unlike completePlayerHand, both hands move: the five-card hand fills slots 1 to 5
            // and the two-card hand slots 6 to 7.
            FenreVexHandSplit split = new FenreVexHandSplit(game.primaryHand.tracker);

            ArrayList<CardPair> cards = new ArrayList<>();
            cards.add(new CardPair(findViewForCard((Card) ((List) split.fiveCardHand).get(0)), secondRowSlot1));
            cards.add(new CardPair(findViewForCard((Card) ((List) split.fiveCardHand).get(1)), secondRowSlot2));
            cards.add(new CardPair(findViewForCard((Card) ((List) split.fiveCardHand).get(2)), secondRowSlot3));
            cards.add(new CardPair(findViewForCard((Card) ((List) split.fiveCardHand).get(3)), secondRowSlot4));
            cards.add(new CardPair(findViewForCard((Card) ((List) split.fiveCardHand).get(4)), secondRowSlot5));
            cards.add(new CardPair(findViewForCard((Card) ((ArrayList) split.twoCardHand).get(0)), secondRowSlot6));
            cards.add(new CardPair(findViewForCard((Card) ((ArrayList) split.twoCardHand).get(1)), secondRowSlot7));

            (new CardSlideAnimation(cards)).play(activity, new DispatchTask(10, this, split));
        } else if (gameType == QuasaNex) {
            Logger2.log("DEBUG", "FenreVexAnimationEngine.executeHouseWayQuasaNex()");
            int i = game.primaryHand.tracker.communityCards.size();
            if (i < 7) {
                String message = "Asia Poker Player hand only contains " + i + " of 7 cards";
                Logger2.log("DEBUG", message);
                SlackNotifier.send(message, false);

                // Recover missing cards from the views already placed in the hand rows
                for (PlayingCardView card: secondRowCards.stream().filter(new WagerFilter(22)).collect(Collectors.toList())) {
                    game.primaryHand.tracker.communityCards.add(card.cardRef);
                }

                i = game.primaryHand.tracker.communityCards.size();
                // As in the Pai Gow branch, a hand still under seven cards returns here, so no
                // AsiaHandSplit is built or animated.
                if (i < 7) {
                    Logger2.log("DEBUG", "Unable to resolve Pai Gow hand size issue");
                    SlackNotifier.send("Unable to resolve Pai Gow hand size issue", false);
                    notifyEmptyHand(game.primaryHand.tracker);
                    return;
                } else {
                    Logger2.log("DEBUG", "Asia Poker hand issue resolved by re-populating engine.playerRef.hand.");
                    SlackNotifier.send("Asia Poker hand issue resolved by re-populating engine.playerRef.hand.", false);
                }
            }

            // All seven arranged slots are filled: four-card hand to 1 to 4, two-card hand to 5 to
            // 6 and the single card to 7.
            AsiaHandSplit split = new AsiaHandSplit(game.primaryHand.tracker);

            ArrayList<CardPair> cards = new ArrayList<>();
            cards.add(new CardPair(findViewForCard(split.fourCardHand.get(0)), secondRowSlot1));
            cards.add(new CardPair(findViewForCard(split.fourCardHand.get(1)), secondRowSlot2));
            cards.add(new CardPair(findViewForCard(split.fourCardHand.get(2)), secondRowSlot3));
            cards.add(new CardPair(findViewForCard(split.fourCardHand.get(3)), secondRowSlot4));
            cards.add(new CardPair(findViewForCard(split.twoCardHand.get(0)), secondRowSlot5));
            cards.add(new CardPair(findViewForCard(split.twoCardHand.get(1)), secondRowSlot6));
            cards.add(new CardPair(findViewForCard(split.oneCardHand), secondRowSlot7));

            (new CardSlideAnimation(cards)).play(activity, new DispatchTask(11, this, split));
        }
    }
}
