/*
 * Builds a ranked Hand together with the remaining cards, sorted highest first by the
 * LongMapper(3) key. One constructor takes its hand from a HandFinder, and the other ranks a set
 * of suited cards against a full card list.
 */
package app.hand;

import app.casino.game.IntExtractor;

import app.model.GameType;
import app.model.HandRank;

import app.payout.LongMapper;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.poker.straight.HandFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class HandBuilder {
    public Hand hand;
    public final List sortedCards;

    public HandBuilder(HandFinder handFinder) {
        this.hand = new Hand(2);
        Hand buildHand = handFinder.buildHand(2);
        this.hand = buildHand;
        Hand hand = new Hand(2);
        hand.communityCards.addAll(handFinder.cards);
        // The finder's cards and the built hand's cards go to getUnmatchedCards, and the returned
        // cards are ordered by the LongMapper(3) key in descending order.
        this.sortedCards = (List) DealerEngine.getUnmatchedCards(hand.communityCards, buildHand.cards).stream().sorted(Comparator.comparingLong(new LongMapper(3)).reversed()).collect(Collectors.toList());
    }

    public HandBuilder(ArrayList arrayList, List list) {
        this.hand = new Hand(2);
        this.hand.communityCards.addAll(arrayList);
        HandRank tryStraightFlush = DealerEngine.tryStraightFlush(this.hand, 5, GameType.FenreVexPoker);
        HandRank[] handRankArr = {HandRank.Straight, HandRank.StraightFlush};
        // Both a Straight and a StraightFlush result are recorded as StraightFlush, and the hand's
        // cards are whatever tryStraightFlush left in it. Otherwise this constructor fills the
        // cards itself, sorted by the IntExtractor(14) key from high to low, and ranks the hand as
        // a Flush.
        if (Arrays.asList(handRankArr).contains(tryStraightFlush)) {
            this.hand.rank = handRankArr[1];
        } else {
            this.hand.cards.addAll((Collection) arrayList.stream().sorted(Comparator.comparingInt(new IntExtractor(14)).reversed()).collect(Collectors.toList()));
            this.hand.rank = HandRank.Flush;
        }
        // After ranking, the used and community cards are replaced with the full list, so the
        // leftover cards below are taken from that list and not from the ranked input.
        this.hand.usedCards.clear();
        this.hand.usedCards.addAll(list);
        this.hand.communityCards.clear();
        this.hand.communityCards.addAll(list);
        Hand hand = new Hand(2);
        hand.communityCards.addAll(list);
        this.sortedCards = (List) DealerEngine.getUnmatchedCards(hand.communityCards, this.hand.cards).stream().sorted(Comparator.comparingLong(new LongMapper(3)).reversed()).collect(Collectors.toList());
    }
}
