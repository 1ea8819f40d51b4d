/*
 * Immutable pay-table row holding a hand rank, a bet index, a multiplier and a tier, and inclusive
 * ranges for two hand values that EntryMatcher checks; the shorter constructors open any range not
 * given to 0 through 14.
 */
package app.paytable;

import app.model.HandRank;

public final class PayEntry {
   public final HandRank handRank;
   public final int index;
   public final String label;
   public final int baseValue;
   public final int tier;
   public final double multiplier;
   public final String payText;
   public final int code;
   public final int minFirst;
   public final int minSecond;
   public final int maxFirst;
   public final int maxSecond;

   public PayEntry(String label, HandRank handRank, int index, double multiplier, int tier) {
      this(label, handRank, index, multiplier, tier, 0, 14, 0, 14);
   }

   public PayEntry(String label, HandRank handRank, int index, double multiplier, int tier, int minFirst) {
      this(label, handRank, index, multiplier, tier, minFirst, 14, 0, 14);
   }

   public PayEntry(String label, HandRank handRank, int index, double multiplier, int tier, int minFirst, int maxFirst) {
      this(label, handRank, index, multiplier, tier, minFirst, maxFirst, 0, 14);
   }

   public PayEntry(String label, HandRank handRank, int index, double multiplier, int tier, int minFirst, int maxFirst, int minSecond, int maxSecond) {
      this.handRank = handRank;
      this.index = index;
      this.label = label;
      this.minFirst = minFirst;
      this.maxFirst = maxFirst;
      this.minSecond = minSecond;
      this.maxSecond = maxSecond;
      this.tier = tier;
      this.multiplier = multiplier;
      // code packs tier and index into one number, e.g. tier 3 and index 5 give baseValue 3000 and
      // code 3005, which ResultLabelFilter compares view tags against.
      this.baseValue = tier * 1000;
      this.code = this.baseValue + index;
      // The cast applies to multiplier before the product, so a fraction is dropped first:
      // multiplier 2.5 with index 4 yields "8".
      this.payText = String.valueOf((int)multiplier * index);
   }
}
