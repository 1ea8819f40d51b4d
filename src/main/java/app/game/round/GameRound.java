/*
 * Runs one round of a card game on top of BaseGame. It keeps four CardGroups in the handPair Quad,
 * which the code reads through first, second, third and fourth. onRoundEnd sets firstStreetOpen
 * and resolves the FirstStreet bet. resetRound reads that flag and the group sizes to set the
 * player's outcome bits, the flush and straight-flush bonus multipliers, and zenlarelWager.
 * onRoundStart turns those results into display text, and buildFinalHand reorders a hand's cards
 * for display. resetStatistics loads a fixed list of cards into DealerEngine.
 */
package app.game.round;

import text.Strings;

import tuples.Quad;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;

import app.core.CreditTracker;

import app.craps.ui.WagerTypeFilter;

import app.model.BetType;
import app.model.GameType;
import app.model.Suit;

import app.poker.round.HandFilter;

import app.poker.straight.Card;
import app.poker.straight.CardGroup;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import money.MoneyFormat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class GameRound extends BaseGame {
    /**
     * Set by onRoundEnd and read by resetRound, where true makes the player's bits 1.
     */
    public boolean firstStreetOpen;
    /**
     * Raw Quad; every field is cast to CardGroup. first and fourth are compared by size, second
     * gives the flush card count, and third gives the straight length.
     */
    public Quad handPair;

    public static List cardsOfSuit(Hand hand, Suit suit) {
        // Returns a new list of community cards that pass HandFilter(suit, 3), sorted with
        // sortForHand mode 1.
        List result = (List) hand.communityCards.stream().filter(new HandFilter(suit, 3)).collect(Collectors.toList());
        Card.sortForHand(result, 1);
        return result;
    }

    public static void buildFinalHand(ArrayList hands, Hand hand) {
        ArrayList cards = new ArrayList();
        // When exactly two groups pass WagerTypeFilter 28, the first two groups are merged with
        // combine. Otherwise the caller's list is sorted in place by IntExtractor(2) and the
        // groups are appended in that order.
        if (hands.stream().filter(new WagerTypeFilter(28)).count() == 2) {
            Iterator it = ((CardGroup) hands.get(0)).combine((CardGroup) hands.get(1)).cards.iterator();
            while (it.hasNext()) {
                cards.add((Card) it.next());
            }
        } else {
            hands.sort(Comparator.comparingInt(new IntExtractor(2)));
            Iterator it2 = hands.iterator();
            while (it2.hasNext()) {
                cards.addAll(((CardGroup) it2.next()).cards);
            }
        }
        // remaining community cards follow, grouped by suit
        Iterator it3 = cardsOfSuit(hand, Suit.Spades).iterator();
        while (it3.hasNext()) {
            Card card = (Card) it3.next();
            if (!cards.contains(card)) {
                cards.add(card);
            }
        }
        Iterator it4 = cardsOfSuit(hand, Suit.Hearts).iterator();
        while (it4.hasNext()) {
            Card card2 = (Card) it4.next();
            if (!cards.contains(card2)) {
                cards.add(card2);
            }
        }
        Iterator it5 = cardsOfSuit(hand, Suit.Diamonds).iterator();
        while (it5.hasNext()) {
            Card card3 = (Card) it5.next();
            if (!cards.contains(card3)) {
                cards.add(card3);
            }
        }
        Iterator it6 = cardsOfSuit(hand, Suit.Clubs).iterator();
        while (it6.hasNext()) {
            Card card4 = (Card) it6.next();
            if (!cards.contains(card4)) {
                cards.add(card4);
            }
        }
        // The whole list is built before hand.cards is cleared, then the same list object is
        // refilled in place.
        hand.cards.clear();
        hand.cards.addAll(cards);
    }

    @Override
    public final void onRoundStart() {
        RoundResult event = new RoundResult();
        // The request carries the primary hand, both trackers, gameLogic and the current outcome
        // bits. Its cardGroup is set to handPair.third before it is submitted.
        ActionRequest actionRequest = new ActionRequest(this.primaryHand, this.primaryHand.tracker, this.dealerHand.tracker, this.gameLogic, this.primaryHand.tracker.bits, false);
        actionRequest.roundState.cardGroup = (CardGroup) this.handPair.third;
        submitRequest(actionRequest);
        // This step runs only when gameLogic reports a positive total stake.
        if (this.gameLogic.getTotalStake() > 0.0d) {
            CreditTracker tracker = this.primaryHand;
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, tracker);
        }
        // Bits of 16 show "Player Folded". Every other value starts as "Dealer Wins Hand", and
        // bits of 1 replace that text further down.
        if (this.primaryHand.tracker.bits != 16) {
            event.resultText = "Dealer Wins Hand";
        } else {
            event.resultText = "Player Folded";
        }
        double flushPayout = this.gameLogic.flushPayout();
        GameType gameType = this.gameType;
        // Bonus lines are added only for positive payouts. The flush line shows the card count of
        // handPair.second, and the straight-flush line shows the straight length of
        // handPair.third.
        if (flushPayout > 0.0d) {
            event.flushBonusText = "Flush Bonus: " + MoneyFormat.format(this.gameLogic.flushPayout(), gameType) + " (" + ((CardGroup) this.handPair.second).cards.size() + " cards)";
        }
        if (this.gameLogic.straightFlushPayout() > 0.0d) {
            event.straightFlushBonusText = "Straight Flush Bonus: " + MoneyFormat.format(this.gameLogic.straightFlushPayout(), gameType) + " (" + ((CardGroup) this.handPair.third).straightLength() + " cards)";
        }
        String str = "";
        // Only a win (bits 1) adds the formatted total wagers to the result text.
        if (this.primaryHand.tracker.bits == 1) {
            str = " " + MoneyFormat.format(this.gameLogic.computeTotalWagers(), gameType);
        }
        if (this.primaryHand.tracker.bits == 1) {
            event.resultText = Strings.concat("Player Wins Hand: ", str);
        }
        event.winAmount = getNetWinText();
        updateStatistics(this.primaryHand.tracker.bits);
        handleError(this, event);
    }

    @Override
    public final void onRoundEnd() {
        // Returns when the bits are 16 (the value shown as "Player Folded"), before the flag is
        // cleared, so firstStreetOpen keeps its previous value. resetRound ignores the flag when
        // the bits are 16.
        if (this.primaryHand.tracker.bits == 16) {
            return;
        }
        int intValue = 0;
        this.firstStreetOpen = false;
        // An empty fourth group opens the street. A group of any size other than 3 returns with
        // the flag false. A group of 3 opens the street only when its first card after sorting has
        // a sort value below 9; an invalid group leaves the value at 0, which also opens it. For
        // example, a first card of 8 opens the street, and a 9 does not.
        if (!((CardGroup) this.handPair.fourth).cards.isEmpty()) {
            if (((CardGroup) this.handPair.fourth).cards.size() != 3) {
                return;
            }
            CardGroup cardGroup = (CardGroup) this.handPair.fourth;
            ArrayList cards = cardGroup.cards;
            if (cardGroup.isValid() && !cards.isEmpty()) {
                // Sorts the group's own card list in place.
                Card.sortForHand(cards, 1);
                intValue = ((Card) cards.get(0)).sortValue();
            }
            if (intValue >= 9) {
                return;
            }
        }
        this.firstStreetOpen = true;
        this.gameLogic.resolveBonus(BetType.FirstStreet, true);
    }

    @Override
    public final void resetStatistics() {
        // Clears the deck state, then records 14 named cards in a fixed order. Any exception from
        // a lookup is swallowed, so the cards after a failing name are not recorded.
        DealerEngine.resetDeckState();
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
        } catch (Exception e) {
        }
    }

    @Override
    public final void resetRound() {
        // The superclass reset runs first; the group sizes and bits are read after it.
        super.resetRound();
        int size = ((CardGroup) this.handPair.fourth).cards.size();
        int size2 = ((CardGroup) this.handPair.first).cards.size();
        Hand hand = this.primaryHand.tracker;
        // Bits of 16 are left alone. An open first street, two empty groups, or a larger first
        // group give 1, and a larger fourth group gives 2. Equal non-zero sizes are left to
        // compareKickers. For example, a first group of 5 cards against a fourth group of 3 gives
        // 1.
        if (hand.bits != 16) {
            if (this.firstStreetOpen) {
                hand.bits = 1;
            } else if ((size2 == 0 && size == 0) || size2 > size) {
                hand.bits = 1;
            } else if (size > size2) {
                hand.bits = 2;
            } else {
                Quad handGroups = this.handPair;
                DealerEngine.compareKickers(((CardGroup) handGroups.fourth).cards, ((CardGroup) handGroups.first).cards, hand);
            }
        }
        // The flush multiplier comes from the size of handPair.first: 4 gives 1, 5 gives 10, 6
        // gives 100, 7 gives 300, and any other size gives -1.
        if (this.gameLogic.getWagerTotal(BetType.FlushBonus) > 0.0d) {
            if (size2 != 4) {
                if (size2 != 5) {
                    if (size2 != 6) {
                        if (size2 != 7) {
                            this.gameLogic.flushBonus = -1.0d;
                        } else {
                            this.gameLogic.flushBonus = 300.0d;
                        }
                    } else {
                        this.gameLogic.flushBonus = 100.0d;
                    }
                } else {
                    this.gameLogic.flushBonus = 10.0d;
                }
            } else {
                this.gameLogic.flushBonus = 1.0d;
            }
        }
        if (this.gameLogic.getWagerTotal(BetType.StraightFlushBonus) > 0.0d) {
            // The straight-flush multiplier comes from the straight length of handPair.third: 3
            // gives 7, 4 gives 60, 5 gives 100, 6 gives 1000, 7 gives 8000, and anything else
            // gives -1.
            int c = ((CardGroup) this.handPair.third).straightLength();
            if (c != 3) {
                if (c != 4) {
                    if (c != 5) {
                        if (c != 6) {
                            if (c != 7) {
                                this.gameLogic.straightFlushBonus = -1.0d;
                            } else {
                                this.gameLogic.straightFlushBonus = 8000.0d;
                            }
                        } else {
                            this.gameLogic.straightFlushBonus = 1000.0d;
                        }
                    } else {
                        this.gameLogic.straightFlushBonus = 100.0d;
                    }
                } else {
                    this.gameLogic.straightFlushBonus = 60.0d;
                }
            } else {
                this.gameLogic.straightFlushBonus = 7.0d;
            }
        }
        // zenlarelWager is 1 for bits 1, -1 for bits 2 or 16, and 0 for any other value.
        int i = this.primaryHand.tracker.bits;
        if (i != 1) {
            if (i == 2 || i == 16) {
                this.gameLogic.zenlarelWager = -1.0d;
            } else {
                this.gameLogic.zenlarelWager = 0.0d;
            }
        } else {
            this.gameLogic.zenlarelWager = 1.0d;
        }
    }

    public GameRound(GameType gameType) {
        super(gameType);
    }

    @Override
    public final void onGameState(ResultEvent event) {
        // FirstStreet events finish the round. Other events deal with the arguments 7, 7 and 0,
        // and only when checkBankroll passes.
        if (((BetType) event.kind) == BetType.FirstStreet) {
            finishRound2();
        } else if (super.checkBankroll()) {
            this.dealInitialCards(7, 7, 0);
        }
    }
}
