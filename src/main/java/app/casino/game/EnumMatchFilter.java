/*
 * Tests an item against a fixed BetZone value, and kind decides both the item's class and the
 * condition. Kinds 0 to 3 cast the item to Placement and compare its phase. Kinds 4 and up, and
 * any unlisted kind, cast it to SpotBounds and compare its type.
 */
package app.casino.game;

import roulette.BetZone;
import roulette.SpotBounds;

import java.util.function.Predicate;

public final class EnumMatchFilter implements Predicate<Object> {
   public final int kind;
   public final BetZone value;

   public EnumMatchFilter(BetZone value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final boolean test(Object item) {
      switch (this.kind) {
         case 0:
            Placement placement = (Placement)item;
            // Kind 0 also requires the placement to be settled and kind 2 requires it to be
            // unsettled; kinds 1 and 3 ignore settlement.
            return placement.phase == this.value && placement.settled;
         case 1:
            return ((Placement)item).phase == this.value;
         case 2:
            Placement pending = (Placement)item;
            return pending.phase == this.value && !pending.settled;
         case 3:
            return ((Placement)item).phase == this.value;
         case 4:
            // Every SpotBounds kind uses the same == test on type, so a null value matches only
            // items whose type is null as well.
            return ((SpotBounds)item).type == this.value;
         case 5:
            return ((SpotBounds)item).type == this.value;
         case 6:
            return ((SpotBounds)item).type == this.value;
         case 7:
            return ((SpotBounds)item).type == this.value;
         case 8:
            return ((SpotBounds)item).type == this.value;
         case 9:
            return ((SpotBounds)item).type == this.value;
         case 10:
            return ((SpotBounds)item).type == this.value;
         case 11:
            return ((SpotBounds)item).type == this.value;
         case 12:
            return ((SpotBounds)item).type == this.value;
         case 13:
            return ((SpotBounds)item).type == this.value;
         case 14:
            return ((SpotBounds)item).type == this.value;
         case 15:
            return ((SpotBounds)item).type == this.value;
         case 16:
            return ((SpotBounds)item).type == this.value;
         default:
            return ((SpotBounds)item).type == this.value;
      }
   }
}
