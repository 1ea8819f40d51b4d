/*
 * Predicate that picks a pay-table row for a hand: a PayEntry matches when its rank equals the
 * hand's, its index equals the owner's current bet unit, and both supplied values lie within its
 * bounds.
 */
package app.paytable;

import app.poker.straight.Hand;

import java.util.function.Predicate;

public final class EntryMatcher implements Predicate<Object> {
   public final PayoutGame owner;
   public final Hand hand;
   public final int firstValue;
   public final int secondValue;

   public EntryMatcher(PayoutGame owner, Hand hand, int firstValue, int secondValue) {
      this.owner = owner;
      this.hand = hand;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   @Override
   public final boolean test(Object candidate) {
      PayEntry entry = (PayEntry)candidate;
      // Bounds are inclusive at both ends, and currentBetUnit is read again for each candidate
      // row.
      if (entry.handRank == this.hand.rank && entry.index == this.owner.currentBetUnit() && this.firstValue >= entry.minFirst && this.firstValue <= entry.maxFirst && this.secondValue >= entry.minSecond && this.secondValue <= entry.maxSecond) {
         return true;
      }
      return false;
   }
}
