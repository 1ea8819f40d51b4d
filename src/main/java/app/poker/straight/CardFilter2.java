/*
 * Stream predicate that keeps a Card whose suit is the entry's key and whose value or sortValue
 * equals target. Either mode runs the same check, and any non-Card input throws
 * ClassCastException.
 */
package app.poker.straight;

import java.util.Map;
import java.util.function.Predicate;

public final class CardFilter2 implements Predicate<Object> {
   public final Map.Entry entry;
    public final int mode;

   public CardFilter2(Map.Entry entry, int target, int mode) {
      this.mode = mode;
      this.entry = entry;
      this.target = target;
   }

    public final int target;

   @Override
   public final boolean test(Object o) {
       int mode = this.mode;
       Card card = (Card) o;
       switch (mode) {
           case 0 -> {
               if (card.suit == this.entry.getKey()) {
                   // Testing both fields lets a high ace (sortValue 14) or a joker (value 14) meet
                   // a target of 14.
                   return card.value == target || card.sortValue() == target;
               }
           }
           default -> {
               if (card.suit == this.entry.getKey()) {
                   return card.value == target || card.sortValue() == target;
               }
           }

       }

       return false;
   }
}
