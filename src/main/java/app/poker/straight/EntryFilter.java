/*
 * Keeps map entries whose Long value is at least currentTurn minus window; with currentTurn 10 and
 * window 3, values 7 and up pass.
 */
package app.poker.straight;

import java.util.Map;
import java.util.function.Predicate;

public final class EntryFilter implements Predicate<Object> {
   public final int currentTurn;
    public final long window;

   public EntryFilter(int currentTurn, long window) {
      this.currentTurn = currentTurn;
      this.window = window;
   }

   @Override
   public final boolean test(Object o) {
      return (Long)((Map.Entry)o).getValue() >= (long)this.currentTurn - this.window;
   }
}
