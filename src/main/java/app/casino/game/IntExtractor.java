/*
 * Maps an item to an int, and kind picks the item's class and the field or method that gives the
 * number. Each branch casts before reading, so an item of the wrong class throws
 * ClassCastException.
 */
package app.casino.game;

import app.base.BetGroup;
import app.gambling.hand.Hand;
import app.gambling.hand.Tile;
import app.paytable.PayEntry;
import app.poker.straight.Card;
import app.poker.straight.CardGroup;
import records.RollCount;

import java.util.Map;
import java.util.function.ToIntFunction;

public final class IntExtractor implements ToIntFunction {
   public final int kind;

   public IntExtractor(int kind) {
      this.kind = kind;
   }

   @Override
   public final int applyAsInt(Object item) {
      switch (this.kind) {
         case 0:
            return ((Placement)item).slot.value;
         case 1:
            return ((RollCount)item).counter;
         case 2:
            return ((CardGroup)item).straightLength();
         case 3:
            return ((Tile)item).rank;
         case 4:
            return ((Tile)item).rank;
         case 5:
            return ((Hand)item).computeScore();
         case 6:
            int tileRank = ((Tile)item).rank;
            // Tile ranks of 10 or more drop by 10, so 13 gives 3, while 7 stays 7.
            return tileRank >= 10 ? tileRank - 10 : tileRank;
         case 7:
            return ((Tile)item).value;
         case 8:
            return ((Tile)item).weight;
         case 9:
            return ((Card)item).rank;
         case 10:
            // Unboxes the Integer item; a null item throws NullPointerException.
            return (Integer)item;
         case 11:
            return ((BetGroup)item).items.length;
         case 12:
            int cardRank = ((Card)item).rank;
            // Card ranks of 10 or more count as 0, and lower ranks count as themselves, so 12
            // gives 0 and 9 gives 9.
            return cardRank >= 10 ? 0 : cardRank;
         case 13:
            // The entry's key must be a non-null Integer, or the cast or unboxing throws.
            return (Integer)((Map.Entry)item).getKey();
         case 14:
            return ((Card)item).sortValue();
         case 15:
            return ((Card)item).sortValue();
         case 16:
            return ((Card)item).rank;
         case 17:
            return ((Card)item).rank;
         case 18:
            return ((Card)item).rank;
         case 19:
            return ((Card)item).code;
         case 20:
            return ((PayEntry)item).index;
         case 21:
            // Names blackjack.Hand in full because the imported Hand is a different class.
            return ((blackjack.Hand)item).getTotal();
         case 22:
            return ((Card)item).rank;
         case 23:
            return ((Card)item).rank;
         default:
            // Any kind above 23, or a negative kind, returns the card's blackjackValue.
            return ((Card)item).blackjackValue();
      }
   }
}
