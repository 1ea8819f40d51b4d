/*
 * Splits a set of cards into two hand cards and a kicker, beside a wrapped pool hand that carries
 * the ranking. Each constructor that takes arguments fills the pool before calling evaluate, whose
 * unmatched-card step reads the pool's cards. Predicate classes then read the cards, kicker and
 * pool rank.
 */
package dalnotro;

import achievements.HandPredicate;
import app.gambling.hand.ValueMatcher;
import app.model.GameType;
import app.payout.LongMapper;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.HandFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Hand {
    public final ArrayList cards = new ArrayList();
    public Card kicker = null;
    public app.poker.straight.Hand pool = new app.poker.straight.Hand(2);

    @Override
    public final Hand clone() {
        Hand hand = new Hand();
        hand.pool = app.poker.straight.Hand.copy(this.pool);
        hand.cards.addAll(this.cards);
        hand.kicker = this.kicker;
        return hand;
    }

    // Picks the two hand cards and the kicker from the given cards that are not already in the pool.
    public final void evaluate(List list) {
        app.poker.straight.Hand hand = new app.poker.straight.Hand(2);
        hand.communityCards.addAll(list);
        ArrayList arrayList = pool.cards;
        ArrayList arrayList2 = DealerEngine.fullDeck;
        // Cards left after DealerEngine.getUnmatchedCards against the pool's cards, highest first
        // by the LongMapper(3) key.
        List list2 = (List) DealerEngine.getUnmatchedCards(hand.communityCards, arrayList).stream().sorted(Comparator.comparingLong(new LongMapper(3)).reversed()).collect(Collectors.toList());
        List list3 = (List) DealerEngine.sortedRankCounts(list2).entrySet().stream().filter(new HandPredicate(23)).collect(Collectors.toList());
        boolean isEmpty = list3.isEmpty();
        ArrayList arrayList3 = this.cards;
        if (!isEmpty) {
            Card[] cardArr = new Card[2];
            // The first entry from sortedRankCounts with a count of at least two gives the rank;
            // its first two cards become the hand and the highest other card the kicker.
            int intValue = ((Integer) ((Map.Entry) list3.get(0)).getKey()).intValue();
            List list4 = (List) list2.stream().filter(new ValueMatcher(intValue, 18)).collect(Collectors.toList());
            arrayList3.add((Card) list4.get(0));
            arrayList3.add((Card) list4.get(1));
            cardArr[0] = (Card) list4.get(0);
            cardArr[1] = (Card) list4.get(1);
            this.kicker = (Card) ((List) DealerEngine.getUnmatchedCards(list2, Arrays.stream(cardArr).collect(Collectors.toList()))).get(0);
            return;
        }
        // With no repeated rank: if the top two still share a sort value they form the hand with
        // the third as kicker; otherwise cards 0 and 2 form the hand, e.g. values 13, 10, 7 give
        // 13 and 7 with 10 as kicker. At least three cards are needed here.
        if (((Card) list2.get(0)).sortValue() == ((Card) list2.get(1)).sortValue()) {
            arrayList3.add((Card) list2.get(0));
            arrayList3.add((Card) list2.get(1));
            this.kicker = (Card) list2.get(2);
        } else {
            arrayList3.add((Card) list2.get(0));
            arrayList3.add((Card) list2.get(2));
            this.kicker = (Card) list2.get(1);
        }
    }

    public final boolean isPair() {
        ArrayList arrayList = this.cards;
        // True only for exactly two cards of equal sort value, so a hand with no cards is never a
        // pair.
        return arrayList.size() == 2 && ((Card) arrayList.get(0)).sortValue() == ((Card) arrayList.get(1)).sortValue();
    }

    public Hand() {}

    public Hand(HandFinder handFinder) {
        this.pool = handFinder.buildHand(2);
        evaluate(handFinder.cards);
    }

    /**
     * The given cards are ranked with wilds for QuasaNex first; after that the pool's used and
     * community cards are replaced by the list, which is then evaluated.
     */
    public Hand(ArrayList arrayList, List list) {
        this.pool.communityCards.addAll(arrayList);
        DealerEngine.cyraLiaWithWilds(this.pool, 5, GameType.QuasaNex);
        this.pool.usedCards.clear();
        this.pool.usedCards.addAll(list);
        this.pool.communityCards.clear();
        this.pool.communityCards.addAll(list);
        evaluate(list);
    }
}
