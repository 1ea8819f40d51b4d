/*
 * Assembles a straight-type hand from a pool of cards and an ordered list of wanted ranks. Callers
 * fill cards and rankHistory, then buildHand first looks for one suit that has a card for every
 * rank, falls back to choosing each rank separately across the pool, and grades a complete result
 * as Straight, StraightFlush, MiniRoyal or RoyalFlush. DealerEngine and the helper predicates
 * supply suit counts and candidate cards. pattern holds a comma-joined form of rankHistory built
 * by createPatternString.
 */
package app.poker.straight;

import android.util.Log;

import alnovio.danny.riverboatgambler.core.store.FilterPredicate;
import logging.Logger2;
import app.model.HandRank;
import app.model.Suit;
import cyralia.SuitRankFilter;
import roulette.game.RouletteFieldExtractor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public final class HandFinder {
   /**
    * Ranks wanted in the hand, in order; buildHand takes one card per entry and routes rank 0 to
    * CardPredicate 18 instead of a rank match.
    */
   public ArrayList rankHistory = new ArrayList();
   public List cards = new ArrayList();
   public String pattern = "";

   /**
    * Tries a single-suit fill first, then a per-rank fill across suits, and keeps the cards only
    * if every history rank received one.
    */
   public final Hand buildHand(int handType) {
        Hand hand = new Hand(handType);
        // Both fields point at this finder's own pool list, not a copy, so later changes to cards
        // show through all three references.
        hand.usedCards = this.cards;
        hand.communityCards = this.cards;
        Suit wanted = Suit.Wild;
        // Keys are compared with card.suit below, and values are read as Long counts.
        final Map byRank = DealerEngine.countSuits(this.cards);
        // The first entry accepted by FilterPredicate 19 supplies the preferred suit; when none
        // passes, wanted stays Wild and the suit preference in the fallback pass is skipped.
        Optional thisSuit = byRank
            .entrySet().stream()
                .filter(new FilterPredicate(this, 19))
                    .findFirst()
                        .map(new RouletteFieldExtractor(10));

      if (thisSuit.isPresent()) {
         wanted = (Suit)thisSuit.get();
      }

        // Cards are added in reverse history order in both passes, so hand.cards runs from the
        // last history rank back to the first.
        ArrayList reversedHistory = new ArrayList();
        reversedHistory.addAll(this.rankHistory);
        Collections.reverse(reversedHistory);

        for (Object item : byRank.entrySet()) {
            Map.Entry rankEntry = (Map.Entry) item;
            Long count = (Long) rankEntry.getValue();
            // Entries whose count is below the number of wanted ranks are skipped before any card
            // search.
            if (count >= this.rankHistory.size()) {

                int collect = 0;
                for (Object history : this.rankHistory) {
                    if (this.cards.stream().anyMatch(new CardFilter2(rankEntry, (Integer) history, 0))) {
                        collect++;
                    }
                }

                // Only when every rank has a card of this suit is the hand filled from it; the
                // break then stops at the first such suit in map iteration order.
                if (collect == this.rankHistory.size()) {
                    for (Object history : reversedHistory) {
                        Optional card = this.cards.stream().filter(
                                new CardFilter2(rankEntry, (Integer) history, 1)
                        ).findFirst();

                        if (card.isPresent()) {
                            hand.cards.add((Card) card.get());
                        }
                    }
                    break;
                }
            }
        }

      // The fallback runs only when no single suit covered all ranks.
      if (hand.cards.isEmpty()) {
         for (int ix = 0; ix < reversedHistory.size(); ++ix) {
            int rank = (Integer)reversedHistory.get(ix);
            // Recomputed on every step, after any card added in the previous one.
            Collection unmatched = DealerEngine.getUnmatchedCards(this.cards, hand.cards);
            if (rank == 0) {
               Optional arace = unmatched.stream().filter(new CardPredicate(18)).findFirst();
               if (arace.isPresent()) {
                  hand.cards.add((Card)arace.get());
               } else {
                  ArrayList logEntries = Logger2.entries;
                  Log.i("StraightClass", "TODO: uh! issue here (Straight.getMadeHand(@HandType int handType))");
               }
            } else {
               List filtered = (List)unmatched.stream().filter(new CardFilter(rank, 1)).collect(Collectors.toList());
               // A single candidate is taken directly; with several, one in the wanted suit is
               // preferred, and otherwise the first card passing CardFilter mode 2.
               if (filtered.size() == 1) {
                  hand.cards.add((Card)filtered.get(0));
               } else {
                  Optional found = filtered.stream().filter(new SuitRankFilter(rank, wanted, 3)).findFirst();
                  if (wanted != Suit.Wild && found.isPresent()) {
                     hand.cards.add((Card)found.get());
                  } else {
                     Optional something = filtered.stream().filter(new CardFilter(rank, 2)).findFirst();
                     if (something.isPresent()) {
                        hand.cards.add((Card)something.get());
                     }
                  }
               }
            }
         }
      }

      // Example: five history ranks all filled from one suit give StraightFlush, raised to
      // RoyalFlush when hand.isStraightFlush also holds, or to MiniRoyal when the hand has three
      // cards.
      if (hand.cards.size() == this.rankHistory.size()) {
         boolean isSingleSuit = DealerEngine.countSuits(hand.cards).size() == 1;
         hand.rank = isSingleSuit ? HandRank.StraightFlush : HandRank.Straight;
         if (isSingleSuit && hand.isStraightFlush()) {
            hand.rank = hand.cards.size() == 3 ? HandRank.MiniRoyal : HandRank.RoyalFlush;
         }
      } else {
         // A partial fill leaves the hand with no cards, and hand.rank is not set on this path.
         hand.cards.clear();
      }

      return hand;
   }

    /**
     * Counts history entries accepted by CardPredicate 19; the card pool is not consulted.
     */
    public final int countMatchingRanks() {
        return (int)this.rankHistory.stream().filter(new CardPredicate(19)).count();
    }

    /**
     * Keeps the rank history as comma-joined text, the form the straight pattern tables use.
     */
    public final void createPatternString() {
        // pattern is not updated when rankHistory changes later, so this has to be called again
        // after editing the history.
        this.pattern = (String) this.rankHistory.stream().map(new RouletteFieldExtractor(4)).collect(Collectors.joining(","));
    }
}
