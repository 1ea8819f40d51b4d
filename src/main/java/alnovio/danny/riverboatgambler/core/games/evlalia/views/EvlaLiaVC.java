/*
 * Runs a card-table screen built on TableActivity. onCreate picks a left- or right-handed layout
 * from stored preferences, binds four wager buttons and seven dealer and seven player card views,
 * then calls initGame. During a hand the player taps up to three same-suit player cards, and
 * incrementWager on the first-street button copies that selection into the round state and stakes
 * the ante total. When a hand of capacity 2 is discarded, onCardsDiscarded reorders the dealer and
 * player cards, scores the player's suits into a new RoundState and queues deal animations that
 * end by running a ThreeCardDealTask. cardIds is shared: reset on capacity-1 updates, filled by
 * taps, read by incrementWager.
 */
package alnovio.danny.riverboatgambler.core.games.evlalia.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.poker.round.HandFilter;
import app.poker.round.RoundState;
import app.poker.round.VideoPokerGame;
import app.view.BoardView;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.casino.game.IntExtractor;
import poker.filters.CardFilter;
import app.payout.LongMapper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.model.Suit;
import app.round.WagerFilter;
import app.display.RiverboatDatabaseHelper;
import evlalia.deal.ThreeCardDealTask;
import app.core.BaseApplication;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class EvlaLiaVC extends TableActivity {

    public static final int UNSET_VALUE = 0;

    // Wager buttons
    public BaseButton anteButton;
    public BaseButton flushBonusButton;
    public BaseButton blindButton;
    public BaseButton firstStreetButton;

    // Boards
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;
    public PlayingCardView dealerCard6;
    public PlayingCardView dealerCard7;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
    public PlayingCardView playerCard6;
    public PlayingCardView playerCard7;


    @Override
    public final void raiseControls() {
        super.raiseControls();
        this.anteButton.setZ(5f);
        this.flushBonusButton.setZ(5f);
        this.blindButton.setZ(5f);
        this.firstStreetButton.setZ(5f);
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);
        // A capacity-1 hand update locks the three opening wagers and the deal button, and swaps
        // in a fresh cardIds list so no selection carries over from the previous hand.
        if (hand.capacity == 1) {
            this.anteButton.setEnabled(false);
            this.flushBonusButton.setEnabled(false);
            this.blindButton.setEnabled(false);
            this.cardIds = new ArrayList<>();
            raiseControls();
            setDealEnabled(false);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setGame runs before the preference lookup on the next line, which reads gameType.
        setGame(GameType.ThreeCardBlitz);
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {
            setLayout(R.layout.view_three_card_blitz_right);
        } else {
            setLayout(R.layout.view_three_card_blitz_left);
        }
        // Buttons are bound by layout position: slot 1 is ante, slot 2 blind, slot 3 flush bonus
        // and slot 4 first street.
        anteButton = findViewById(R.id.wagerButton1);
        blindButton = findViewById(R.id.wagerButton2);
        flushBonusButton = findViewById(R.id.wagerButton3);
        firstStreetButton = findViewById(R.id.wagerButton4);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(flushBonusButton, BetType.FlushBonus, 22, true, true);
        setupBetButton(blindButton, BetType.Blind, 49, true, true);

        // First street is set up with both flags false, unlike the other three; onCardTapped
        // enables it once at least one card is selected.
        setupBetButton(firstStreetButton, BetType.FirstStreet, 50, false, false);

        BoardView gameBoard = findViewById(R.id.gameBoard);
        dealerCard1 = gameBoard.getDealerCard1();
        dealerCard2 = gameBoard.getDealerCard2();
        dealerCard3 = gameBoard.getDealerCard3();
        dealerCard4 = gameBoard.getDealerCard4();
        dealerCard5 = gameBoard.getDealerCard5();
        dealerCard6 = gameBoard.getDealerCard6();
        dealerCard7 = gameBoard.getDealerCard7();

        playerCard1 = gameBoard.getPlayerCard1();
        playerCard2 = gameBoard.getPlayerCard2();
        playerCard3 = gameBoard.getPlayerCard3();
        playerCard4 = gameBoard.getPlayerCard4();
        playerCard5 = gameBoard.getPlayerCard5();
        playerCard6 = gameBoard.getPlayerCard6();
        playerCard7 = gameBoard.getPlayerCard7();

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

        // initGame runs only after every button and card view has been bound and registered.
        initGame(savedInstanceState);
    }

    @Override
    public final void onCardHeld(PlayingCardView sender, Card card) {
        // Holding any card other than the seventh player card does nothing here.
        if (sender == this.playerCard7) {
            onPeekRequired();
        }
    }

    @Override
    public final void onPeekRequired() {
        // Setting handInPlay lets onCardTapped accept selections; on a locked game the
        // first-street wager is placed at once from whatever cardIds holds.
        this.handInPlay = true;
        setFoldEnabled(true);
        if (currentGame.isLocked) {
            incrementWager(firstStreetButton);
        }
    }

    @Override
    public final void resetWagersThen(Runnable runnable) {
        // The ante group restores the ante and blind buttons together, and flush bonus is restored
        // alone; first street is in neither group, so it is never replayed.
        List<BetGroup> groups = new ArrayList<>();
        groups.add(new BetGroup(BetType.Ante, new ButtonState[]{
                new ButtonState(anteButton),
                new ButtonState(blindButton, BetType.Blind)}));

        groups.add(new BetGroup(BetType.FlushBonus, new ButtonState[]{
                new ButtonState(flushBonusButton)
        }));

        quickReplay(groups.toArray(new BetGroup[0]), runnable);
    }

    @Override
    public final boolean canStartDeal() {
        if (super.canStartDeal()) {
            // On success the deal button is disabled straight away so it can't start a second
            // deal.
            dealButton.setEnabled(false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onCardTapped(PlayingCardView sender) {
        // Results are cleared on every tap, even when no hand is in play.
        clearResults();
        if (this.handInPlay) {
            // Only views that pass CardFilter(27) can be selected; taps on any other view are
            // ignored.
            if (((List) playingCards.stream().filter(new CardFilter(27)).collect(Collectors.toList())).contains(sender)) {
                // Tapping a card that is already selected deselects it and clears its tap label
                // through clearCard.
                if (cardIds.contains(sender.cardRef)) {
                    cardIds.remove(sender.cardRef);  // deselect card
                    sender.clearCard();
                }
                else {
                    // Each new card is checked against the first selected card's suit, so all
                    // selected cards share one suit; for example, after a heart, tapping a spade
                    // only shows an error.
                    if (cardIds.size() >= 3) {
                        showError("A maximum of 3 cards may be selected");
                    } else {
                        if (!cardIds.isEmpty() && sender.cardRef.suit != ((Card) cardIds.get(0)).suit) {
                            showError("Cards must be from the same suit");
                        } else {
                            cardIds.add(sender.cardRef); // select card
                            sender.showTapLabel("Selected");
                        }
                    }
                }
                // This runs after every tap on a selectable card, even a rejected one, so the
                // button tracks whether the selection is empty.
                firstStreetButton.setEnabled(!cardIds.isEmpty());
            }
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // Posts a ThreeCardDealTask with argument 1 after 1500 ms; onCardsDiscarded posts one with
        // argument 0 once its animations finish.
        BaseApplication.postDelayed2(new ThreeCardDealTask(this, 1), 1500L);
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        VideoPokerGame evlaLia = (VideoPokerGame) currentGame;
        // Only capacity-2 discards rebuild the round, and a new RoundState replaces the last one,
        // so betTier and cardCount start from that state's defaults.
        if (hand.capacity == 2) {
            evlaLia.state = new RoundState();
            // Pick dealer hand first
            Map<Suit, Long> suitCounts = DealerEngine.countSuits(evlaLia.dealerHand.tracker.communityCards);
            List<Card> outs = new ArrayList<>();
            int highestValue = 0;
            for (Suit mainSuit : suitCounts.keySet()) {
                List<Card> flush = (List<Card>) evlaLia.dealerHand.tracker.communityCards.stream()
                        .filter(new HandFilter(mainSuit, 0))
                        .sorted(Comparator.comparingInt(new IntExtractor(24)).reversed())
                        .collect(Collectors.toList());
                // outs takes every card of each suit before the cut to three, so after the chosen
                // cards are removed below, it holds the rest of the dealer's cards.
                outs.addAll(flush);
                if (flush.size() > 3) {
                    flush = new ArrayList<>(flush.subList(0, 3));
                }
                int val = flush.stream().mapToInt(new IntExtractor(24)).sum();
                // The comparison is strictly greater, so on a tie the suit met first in map
                // iteration order keeps its place; sums of 20 then 25 end with the second suit
                // chosen.
                if (val > highestValue) {
                    highestValue = val;
                    // Set high flush to be used
                    evlaLia.dealerHand.tracker.cards.clear();
                    evlaLia.dealerHand.tracker.cards.addAll(flush);

                    evlaLia.state.dealerHand.cards.clear();
                    evlaLia.state.dealerHand.cards.addAll(flush);
                }
            }

            // Remove high flush from list of dealer out cards
            for (Card c : evlaLia.dealerHand.tracker.cards) {
                outs.remove(c);
            }

            // The dealer's cards are rebuilt as the chosen cards first and the leftover cards
            // after, which sets the order of dealer views 1 to 7.
            evlaLia.dealerHand.tracker.communityCards.clear();
            evlaLia.dealerHand.tracker.communityCards.addAll(evlaLia.dealerHand.tracker.cards);
            evlaLia.dealerHand.tracker.communityCards.addAll(outs); // Out cards

            // Player hand
            suitCounts = DealerEngine.countSuits(evlaLia.primaryHand.tracker.communityCards);
            // betTier is the largest value LongMapper(1) gives across the per-suit counts;
            // getAsLong throws NoSuchElementException if the player has no community cards.
            evlaLia.state.betTier = (int)suitCounts
                    .values().stream().mapToLong(new LongMapper(1)).max().getAsLong();
            for (Suit mainSuit : suitCounts.keySet()) {
                List<Card> flush = (List<Card>) evlaLia.primaryHand.tracker.communityCards.stream()
                        .filter(new HandFilter(mainSuit, 1))
                        .sorted(Comparator.comparingInt((new IntExtractor(24))).reversed())
                        .collect(Collectors.toList());
                if (flush.size() > 3) {
                    flush = new ArrayList<>(flush.subList(0, 3));
                }
                int val = flush.stream().mapToInt(new IntExtractor(24)).sum();
                // cardCount carries over from one suit to the next. A top-three sum of exactly 31
                // turns 2 or 3 into 1; otherwise it sets 2 when the three cards match WagerFilter
                // 27, 28 and 29 once each, and 3 when they don't. A sum of 27 or more turns 5 into
                // 4.
                if (val == 31) {
                    if (evlaLia.state.cardCount == 3 || evlaLia.state.cardCount == 2) {
                        evlaLia.state.cardCount = 1;
                    } else {
                        if (flush.stream().filter(new WagerFilter(27)).count() == 1
                                && flush.stream().filter(new WagerFilter(28)).count() == 1
                                && flush.stream().filter(new WagerFilter(29)).count() == 1) {
                            evlaLia.state.cardCount = 2;
                        } else {
                            evlaLia.state.cardCount = 3;
                        }
                    }
                } else {
                    if (val >= 27) {
                        if (evlaLia.state.cardCount == 5) {
                            evlaLia.state.cardCount = 4;
                        }
                    }
                }

            }

            // Now arrange cards in order
            List<Card> cards = new ArrayList<>();
            // Player cards are regrouped in WagerFilter order 23, 24, 25, 26, each group sorted
            // high to low; a card goes into every group whose filter accepts it.
            cards.addAll((List<Card>) evlaLia.primaryHand.tracker.communityCards.stream().filter(new WagerFilter(23))
                    .sorted(Comparator.comparingInt(new IntExtractor(24)).reversed())
                    .collect(Collectors.toList()));

            cards.addAll((List<Card>) evlaLia.primaryHand.tracker.communityCards.stream().filter(new WagerFilter(24))
                    .sorted(Comparator.comparingInt(new IntExtractor(24)).reversed())
                    .collect(Collectors.toList()));

            cards.addAll((List<Card>) evlaLia.primaryHand.tracker.communityCards.stream().filter(new WagerFilter(25))
                    .sorted(Comparator.comparingInt(new IntExtractor(24)).reversed())
                    .collect(Collectors.toList()));

            cards.addAll((List<Card>) evlaLia.primaryHand.tracker.communityCards.stream().filter(new WagerFilter(26))
                    .sorted(Comparator.comparingInt(new IntExtractor(24)).reversed())
                    .collect(Collectors.toList()));

            evlaLia.primaryHand.tracker.communityCards.clear();
            evlaLia.primaryHand.tracker.communityCards.addAll(cards);

            // index is pre-incremented, so the first card goes to view 1 and the seventh to view
            // 7.
            int index = 0;

            // Dealer cards first, then player cards
            for (Card c : currentGame.dealerHand.tracker.communityCards) {
                PlayingCardView view;
                switch (++index) {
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
                    case 6:
                        view = dealerCard6;
                        break;
                    case 7:
                        view = dealerCard7;
                        break;
                    default:
                        view = null;
                        break;
                }
                // Dealer animations get false and player animations true as the last argument; all
                // of them gather in pendingBets.
                pendingBets.add(view.buildDealAnimation(c, gameType, false));
            }
            index = 0;
            for (Card c : currentGame.primaryHand.tracker.communityCards) {
                PlayingCardView view;
                switch (++index) {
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
                    case 6:
                        view = playerCard6;
                        break;
                    case 7:
                        view = playerCard7;
                        break;
                    default:
                        view = null;
                        break;
                }
                pendingBets.add(view.buildDealAnimation(c, gameType, true));
            }

            // The queue flies every pending card, then runs ThreeCardDealTask with argument 0.
            CardFlightQueue queue = new CardFlightQueue(pendingBets, rootLayout, gameType);
            queue.runAfterFlights(new ThreeCardDealTask(this, 0));
        }
    }

    @Override
    public final void onWagerSettled(Object sender, DeckEvent info) {
        super.onWagerSettled(sender, info);
        // Ante and blind stay paired: settling either one places a bet of the other type.
        if (info.type == BetType.Ante) {
            // Ante and blind go together
            currentGame.placeBet(BetType.Blind);
        } else if (info.type == BetType.Blind) {
            currentGame.placeBet(BetType.Ante);
        }
    }


    /*
        Set bet here
     */
    public void incrementWager(@NonNull View sender) {
        // Senders that are not a BaseButton are ignored, and the button's current wager is
        // cancelled before its new amount is worked out.
        if (sender instanceof BaseButton) {
            BaseButton button = (BaseButton)sender;
            super.onWagerCancelled(button);
            BetType betType = button.wagerType;
            double v = 0;
            // Ante and blind stake minWager, flush bonus stakes maxWager and first street matches
            // the ante total, so an ante of 10 gives a first street of 10; any other type stakes
            // 0.
            if (betType == BetType.Ante) {
                v = minWager;
            } else if (betType == BetType.FlushBonus) {
                v = maxWager;
            } else if (betType == BetType.Blind) {
                v = minWager;
            } else if (betType == BetType.FirstStreet) {
                ((VideoPokerGame) currentGame).state.playerHand.cards.addAll(cardIds);
                v = table.getWagerTotal(BetType.Ante);
            }
            currentGame.getPayout(v, betType);
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult info) {
        // A result with a message is shown as-is; otherwise the lines are turned into SavedState
        // entries.
        if (info.hasMessage()) {
            showRoundMessage(info);
        } else {
            List<SavedState> messages = new ArrayList<>();
            // The primary line gets flag 1 if it contains "$" or "Push" and flag 2 otherwise, so
            // "Push" gives 1 and "Dealer wins" gives 2; the secondary line and detail are added
            // with flag 1 only when non-empty.
            messages.add(new SavedState(info.primaryLine,
                    info.primaryLine.contains("$") || info.primaryLine.contains("Push") ? 1 : 2));
            if (!info.secondaryLine.isEmpty()) {
                messages.add(new SavedState(info.secondaryLine, 1));
            }
            if (!info.detail.isEmpty()) {
                messages.add(new SavedState(info.detail, 1));
            }
            showResults(messages, info.title, false);
        }
    }

    @Override
    public final void onBetResolved(BetState sender) {
        // Dealing is allowed only while the balance is positive, and a first-street bet with a
        // positive stake ends the round.
        setDealEnabled(sender.balance > 0.0);
        if (sender.stake > 0.0 && sender.type == BetType.FirstStreet) {
            currentGame.endRound();
        }
    }

    @Override
    public final void acknowledge(GameContext info) {
        // All seven dealer cards are flipped face up; player cards passing CardFilter(26) that are
        // not in the resolved hand are dimmed, and complete() runs only after these visual
        // updates.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, null);
        dealerCard5.flip(true, gameType, null);
        dealerCard6.flip(true, gameType, null);
        dealerCard7.flip(true, gameType, null);
        for (PlayingCardView v : (List<PlayingCardView>) playingCards.stream().filter(new CardFilter(26))
                .collect(Collectors.toList())) {
            if (!info.hand.cards.contains(v.cardRef)) {
                v.dimCard();
            }
        }
        info.complete();
    }

    @Override
    public final void enableWagerButtons() {
        // After the base class enables the wager buttons, deal is turned on, fold is turned off
        // and the table's wagers are reset.
        super.enableWagerButtons();
        setDealEnabled(true);
        setFoldEnabled(false);
        table.reset();
    }

}
