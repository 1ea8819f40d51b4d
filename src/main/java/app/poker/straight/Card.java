/*
 * Builds a playing card from a deck index and offers the rank, value, suit and naming views that
 * hand and table logic read. The constructor derives most fields from CardIndex.ordinal(index),
 * giving thirteen ranked cards per suit in the order Diamonds, Clubs, Hearts, Spades, then two
 * Wild jokers. suit, rank, aceLow, held and discarded stay assignable for game code to change
 * later. sortValue is the ordering key: compareTo and tier go through it, and it is where aceLow
 * takes effect. Static helpers filter or sort whole card lists.
 */
package app.poker.straight;

import app.casino.game.IntExtractor;
import app.model.Suit;
import util.CardIndex;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class Card implements Comparable {
   /**
    * faceCard is true only when symbol equals one of these three strings exactly, case included.
    */
   public static final String[] FACE_RANKS = new String[]{"K", "Q", "J"};
   public final int index;
   /**
    * Long name such as "Queen of Spades"; toString returns it unchanged.
    */
   public final String displayName;
   public final boolean faceCard;
   /**
    * Unlike baseSuit this is not final, so it can be reassigned after construction; sortValue
    * reads this field, so a non-ace card reassigned to Wild sorts as 14.
    */
   public Suit suit;
   /**
    * Fixed at construction from the same table as suit, so it keeps the dealt suit whatever later
    * happens to suit.
    */
   public final Suit baseSuit;
   /**
    * When true, sortValue scores an ace as 1 instead of 14; it has no effect on any other rank.
    */
   public boolean aceLow = false;
   /**
    * 1 for ace through 13 for king, 0 for ordinals 52, 53 and anything outside 0..51; left
    * assignable.
    */
   public int rank;
   /**
    * Always equals index, since the code switch maps each accepted index to itself and throws for
    * any other.
    */
   public final int code;
   /**
    * Same as rank for ordinals 0..51, but the jokers get 14; never changed after construction.
    */
   public final int value;
   public final String symbol;
   /**
    * Short code like "QS" or "10H", upper case; "UA" marks an ordinal with no card.
    */
   public final String shortName;
   /**
    * held and discarded are not set by the constructor, so every new card starts with both false.
    */
   public boolean held;
   public boolean discarded;

   /**
    * Fills each field by switching on CardIndex.ordinal(index): positions 0..12 are Diamonds,
    * 13..25 Clubs, 26..38 Hearts, 39..51 Spades, 52 and 53 the jokers, and the position within a
    * suit gives rank 1..13. Example: ordinal 27 yields "Two of Hearts", suit Hearts, rank 2,
    * shortName "2H", value 2. An index outside 1..54 throws from the code switch, which checks
    * index itself rather than the ordinal.
    */
   public Card(int index) {
      this.index = index;
      String name;
      // Unknown ordinals fall to a placeholder name here rather than failing; rejection of bad
      // input happens later, in the code switch.
      switch(CardIndex.ordinal(index)) {
      case 0:
         name = "Ace of Diamonds";
         break;
      case 1:
         name = "Two of Diamonds";
         break;
      case 2:
         name = "Three of Diamonds";
         break;
      case 3:
         name = "Four of Diamonds";
         break;
      case 4:
         name = "Five of Diamonds";
         break;
      case 5:
         name = "Six of Diamonds";
         break;
      case 6:
         name = "Seven of Diamonds";
         break;
      case 7:
         name = "Eight of Diamonds";
         break;
      case 8:
         name = "Nine of Diamonds";
         break;
      case 9:
         name = "Ten of Diamonds";
         break;
      case 10:
         name = "Jack of Diamonds";
         break;
      case 11:
         name = "Queen of Diamonds";
         break;
      case 12:
         name = "King of Diamonds";
         break;
      case 13:
         name = "Ace of Clubs";
         break;
      case 14:
         name = "Two of Clubs";
         break;
      case 15:
         name = "Three of Clubs";
         break;
      case 16:
         name = "Four of Clubs";
         break;
      case 17:
         name = "Five of Clubs";
         break;
      case 18:
         name = "Six of Clubs";
         break;
      case 19:
         name = "Seven of Clubs";
         break;
      case 20:
         name = "Eight of Clubs";
         break;
      case 21:
         name = "Nine of Clubs";
         break;
      case 22:
         name = "Ten of Clubs";
         break;
      case 23:
         name = "Jack of Clubs";
         break;
      case 24:
         name = "Queen of Clubs";
         break;
      case 25:
         name = "King of Clubs";
         break;
      case 26:
         name = "Ace of Hearts";
         break;
      case 27:
         name = "Two of Hearts";
         break;
      case 28:
         name = "Three of Hearts";
         break;
      case 29:
         name = "Four of Hearts";
         break;
      case 30:
         name = "Five of Hearts";
         break;
      case 31:
         name = "Six of Hearts";
         break;
      case 32:
         name = "Seven of Hearts";
         break;
      case 33:
         name = "Eight of Hearts";
         break;
      case 34:
         name = "Nine of Hearts";
         break;
      case 35:
         name = "Ten of Hearts";
         break;
      case 36:
         name = "Jack of Hearts";
         break;
      case 37:
         name = "Queen of Hearts";
         break;
      case 38:
         name = "King of Hearts";
         break;
      case 39:
         name = "Ace of Spades";
         break;
      case 40:
         name = "Two of Spades";
         break;
      case 41:
         name = "Three of Spades";
         break;
      case 42:
         name = "Four of Spades";
         break;
      case 43:
         name = "Five of Spades";
         break;
      case 44:
         name = "Six of Spades";
         break;
      case 45:
         name = "Seven of Spades";
         break;
      case 46:
         name = "Eight of Spades";
         break;
      case 47:
         name = "Nine of Spades";
         break;
      case 48:
         name = "Ten of Spades";
         break;
      case 49:
         name = "Jack of Spades";
         break;
      case 50:
         name = "Queen of Spades";
         break;
      case 51:
         name = "King of Spades";
         break;
      case 52:
         name = "Black Joker";
         break;
      case 53:
         name = "Red Joker";
         break;
      default:
         name = "Invalid Card Specification";
         break;
      }

      this.displayName = name;
      // Ordinals 39..51 and every value outside 0..53 land in the default branch, so all of them
      // become Spades.
      switch(CardIndex.ordinal(index)) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
         this.suit = Suit.Diamonds;
         break;
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
         this.suit = Suit.Clubs;
         break;
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
         this.suit = Suit.Hearts;
         break;
      case 52:
      case 53:
         this.suit = Suit.Wild;
         break;
      default:
         this.suit = Suit.Spades;
      }

      int cardRank;
      // Rank repeats every 13 ordinals, so k, k+13, k+26 and k+39 share a rank; for example 10,
      // 23, 36 and 49 all give 11.
      switch(CardIndex.ordinal(index)) {
      case 0:
      case 13:
      case 26:
      case 39:
         cardRank = 1;
         break;
      case 1:
      case 14:
      case 27:
      case 40:
         cardRank = 2;
         break;
      case 2:
      case 15:
      case 28:
      case 41:
         cardRank = 3;
         break;
      case 3:
      case 16:
      case 29:
      case 42:
         cardRank = 4;
         break;
      case 4:
      case 17:
      case 30:
      case 43:
         cardRank = 5;
         break;
      case 5:
      case 18:
      case 31:
      case 44:
         cardRank = 6;
         break;
      case 6:
      case 19:
      case 32:
      case 45:
         cardRank = 7;
         break;
      case 7:
      case 20:
      case 33:
      case 46:
         cardRank = 8;
         break;
      case 8:
      case 21:
      case 34:
      case 47:
         cardRank = 9;
         break;
      case 9:
      case 22:
      case 35:
      case 48:
         cardRank = 10;
         break;
      case 10:
      case 23:
      case 36:
      case 49:
         cardRank = 11;
         break;
      case 11:
      case 24:
      case 37:
      case 50:
         cardRank = 12;
         break;
      case 12:
      case 25:
      case 38:
      case 51:
         cardRank = 13;
         break;
      default:
         cardRank = 0;
         break;
      }

      this.rank = cardRank;
      // the raw card index itself, limited to the valid range 1..54
      int cardCode;
      switch(index) {
      case 1:
         cardCode = 1;
         break;
      case 2:
         cardCode = 2;
         break;
      case 3:
         cardCode = 3;
         break;
      case 4:
         cardCode = 4;
         break;
      case 5:
         cardCode = 5;
         break;
      case 6:
         cardCode = 6;
         break;
      case 7:
         cardCode = 7;
         break;
      case 8:
         cardCode = 8;
         break;
      case 9:
         cardCode = 9;
         break;
      case 10:
         cardCode = 10;
         break;
      case 11:
         cardCode = 11;
         break;
      case 12:
         cardCode = 12;
         break;
      case 13:
         cardCode = 13;
         break;
      case 14:
         cardCode = 14;
         break;
      case 15:
         cardCode = 15;
         break;
      case 16:
         cardCode = 16;
         break;
      case 17:
         cardCode = 17;
         break;
      case 18:
         cardCode = 18;
         break;
      case 19:
         cardCode = 19;
         break;
      case 20:
         cardCode = 20;
         break;
      case 21:
         cardCode = 21;
         break;
      case 22:
         cardCode = 22;
         break;
      case 23:
         cardCode = 23;
         break;
      case 24:
         cardCode = 24;
         break;
      case 25:
         cardCode = 25;
         break;
      case 26:
         cardCode = 26;
         break;
      case 27:
         cardCode = 27;
         break;
      case 28:
         cardCode = 28;
         break;
      case 29:
         cardCode = 29;
         break;
      case 30:
         cardCode = 30;
         break;
      case 31:
         cardCode = 31;
         break;
      case 32:
         cardCode = 32;
         break;
      case 33:
         cardCode = 33;
         break;
      case 34:
         cardCode = 34;
         break;
      case 35:
         cardCode = 35;
         break;
      case 36:
         cardCode = 36;
         break;
      case 37:
         cardCode = 37;
         break;
      case 38:
         cardCode = 38;
         break;
      case 39:
         cardCode = 39;
         break;
      case 40:
         cardCode = 40;
         break;
      case 41:
         cardCode = 41;
         break;
      case 42:
         cardCode = 42;
         break;
      case 43:
         cardCode = 43;
         break;
      case 44:
         cardCode = 44;
         break;
      case 45:
         cardCode = 45;
         break;
      case 46:
         cardCode = 46;
         break;
      case 47:
         cardCode = 47;
         break;
      case 48:
         cardCode = 48;
         break;
      case 49:
         cardCode = 49;
         break;
      case 50:
         cardCode = 50;
         break;
      case 51:
         cardCode = 51;
         break;
      case 52:
         cardCode = 52;
         break;
      case 53:
         cardCode = 53;
         break;
      case 54:
         cardCode = 54;
         break;
      default:
         // throw null raises a NullPointerException, aborting the constructor after displayName,
         // suit and rank were already computed.
         throw null;
      }

      this.code = cardCode;
      String shortCode;
      // Rank text followed by a suit letter, with ten spelled "10", so "10D" has three characters
      // while the others have two.
      switch(CardIndex.ordinal(index)) {
      case 0:
         shortCode = "AD";
         break;
      case 1:
         shortCode = "2D";
         break;
      case 2:
         shortCode = "3D";
         break;
      case 3:
         shortCode = "4D";
         break;
      case 4:
         shortCode = "5D";
         break;
      case 5:
         shortCode = "6D";
         break;
      case 6:
         shortCode = "7D";
         break;
      case 7:
         shortCode = "8D";
         break;
      case 8:
         shortCode = "9D";
         break;
      case 9:
         shortCode = "10D";
         break;
      case 10:
         shortCode = "JD";
         break;
      case 11:
         shortCode = "QD";
         break;
      case 12:
         shortCode = "KD";
         break;
      case 13:
         shortCode = "AC";
         break;
      case 14:
         shortCode = "2C";
         break;
      case 15:
         shortCode = "3C";
         break;
      case 16:
         shortCode = "4C";
         break;
      case 17:
         shortCode = "5C";
         break;
      case 18:
         shortCode = "6C";
         break;
      case 19:
         shortCode = "7C";
         break;
      case 20:
         shortCode = "8C";
         break;
      case 21:
         shortCode = "9C";
         break;
      case 22:
         shortCode = "10C";
         break;
      case 23:
         shortCode = "JC";
         break;
      case 24:
         shortCode = "QC";
         break;
      case 25:
         shortCode = "KC";
         break;
      case 26:
         shortCode = "AH";
         break;
      case 27:
         shortCode = "2H";
         break;
      case 28:
         shortCode = "3H";
         break;
      case 29:
         shortCode = "4H";
         break;
      case 30:
         shortCode = "5H";
         break;
      case 31:
         shortCode = "6H";
         break;
      case 32:
         shortCode = "7H";
         break;
      case 33:
         shortCode = "8H";
         break;
      case 34:
         shortCode = "9H";
         break;
      case 35:
         shortCode = "10H";
         break;
      case 36:
         shortCode = "JH";
         break;
      case 37:
         shortCode = "QH";
         break;
      case 38:
         shortCode = "KH";
         break;
      case 39:
         shortCode = "AS";
         break;
      case 40:
         shortCode = "2S";
         break;
      case 41:
         shortCode = "3S";
         break;
      case 42:
         shortCode = "4S";
         break;
      case 43:
         shortCode = "5S";
         break;
      case 44:
         shortCode = "6S";
         break;
      case 45:
         shortCode = "7S";
         break;
      case 46:
         shortCode = "8S";
         break;
      case 47:
         shortCode = "9S";
         break;
      case 48:
         shortCode = "10S";
         break;
      case 49:
         shortCode = "JS";
         break;
      case 50:
         shortCode = "QS";
         break;
      case 51:
         shortCode = "KS";
         break;
      case 52:
         shortCode = "BJ";
         break;
      case 53:
         shortCode = "RJ";
         break;
      default:
         shortCode = "UA";
      }

      // The table values are already upper case, so this yields the same text as the table.
      this.shortName = shortCode.toUpperCase();

      // Starts at 3 because the threes' cases (ordinals 2, 15, 28, 41) break without assigning;
      // every other case sets it, with jokers at 14 and unknown ordinals at 0.
      int cardValue = 3;
      switch(CardIndex.ordinal(index)) {
      case 0:
      case 13:
      case 26:
      case 39:
         cardValue = 1;
         break;
      case 1:
      case 14:
      case 27:
      case 40:
         cardValue = 2;
         break;
      case 2:
      case 15:
      case 28:
      case 41:
         break;
      case 3:
      case 16:
      case 29:
      case 42:
         cardValue = 4;
         break;
      case 4:
      case 17:
      case 30:
      case 43:
         cardValue = 5;
         break;
      case 5:
      case 18:
      case 31:
      case 44:
         cardValue = 6;
         break;
      case 6:
      case 19:
      case 32:
      case 45:
         cardValue = 7;
         break;
      case 7:
      case 20:
      case 33:
      case 46:
         cardValue = 8;
         break;
      case 8:
      case 21:
      case 34:
      case 47:
         cardValue = 9;
         break;
      case 9:
      case 22:
      case 35:
      case 48:
         cardValue = 10;
         break;
      case 10:
      case 23:
      case 36:
      case 49:
         cardValue = 11;
         break;
      case 11:
      case 24:
      case 37:
      case 50:
         cardValue = 12;
         break;
      case 12:
      case 25:
      case 38:
      case 51:
         cardValue = 13;
         break;
      case 52:
      case 53:
         cardValue = 14;
         break;
      default:
         cardValue = 0;
         break;
      }

      this.value = cardValue;
      this.symbol = androidx.constraintlayout.core.a_2.m(1, 0, this.shortName);
      // faceCard depends only on whether symbol equals one of FACE_RANKS exactly.
      this.faceCard = Arrays.asList(FACE_RANKS).contains(this.symbol);
      switch(CardIndex.ordinal(index)) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
         this.baseSuit = Suit.Diamonds;
         break;
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
         this.baseSuit = Suit.Clubs;
         break;
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
         this.baseSuit = Suit.Hearts;
         break;
      case 52:
      case 53:
         this.baseSuit = Suit.Wild;
         break;
      default:
         this.baseSuit = Suit.Spades;
      }
   }

   /**
    * Streams the list through CardFilter with this value and mode 0 and collects the matches into
    * a new list in their original order; the input list itself is not modified.
    */
   public static List filterByValue(List cards, int value) {
      return (List)cards.stream().filter(new CardFilter(value, 0)).collect(Collectors.toList());
   }

   /**
    * Same shape as filterByValue with CardPredicate 16 as the test; filterHighCards below differs
    * only in using CardPredicate 17.
    */
   public static List filterFaceCards(List cards) {
      return (List)cards.stream().filter(new CardPredicate(16)).collect(Collectors.toList());
   }

   public static List filterHighCards(List cards) {
      return (List)cards.stream().filter(new CardPredicate(17)).collect(Collectors.toList());
   }

   /**
    * Sorts the given list in place, descending by one of three integer keys chosen by
    * CardIndex.ordinal(sortType); any other ordinal leaves the list untouched, and equal keys keep
    * their existing relative order.
    */
   public static void sortForHand(List cards, int sortType) {
      switch(CardIndex.ordinal(sortType)) {
      case 0:
         cards.sort(Comparator.comparingInt(new IntExtractor(14)).reversed());
         break;
      case 1:
         cards.sort(Comparator.comparingInt(new IntExtractor(18)).reversed());
         break;
      case 2:
         cards.sort(Comparator.comparingInt(new IntExtractor(19)).reversed());
      }

   }

   /**
    * True only for rank 1; rank 14 is not treated as an ace here even though rankName calls it
    * one.
    */
   public final boolean isAce() {
      return this.rank == 1;
   }

   /**
    * Returns "Ace" for rank 1 or 14, word names for 11 to 13, and the rank's digits otherwise; for
    * example rank 7 gives "7" and a joker's rank 0 gives "0".
    */
   public final String rankName() {
      String name = this.rank + "";
      int rank = this.rank;
      if (rank != 1 && rank != 14) {
         if (rank == 11) {
            name = "Jack";
         } else if (rank == 12) {
            name = "Queen";
         } else if (rank == 13) {
            name = "King";
         }
      } else {
         name = "Ace";
      }

      return name;
   }

   @Override
   public final String toString() {
      return this.displayName;
   }

   /**
    * Aces count 11, ranks 11 to 13 count 10, and other cards their rank, so a joker with rank 0
    * counts 0.
    */
   public final int blackjackValue() {
      return this.isAce() ? 11 : (this.rank == 11 || this.rank == 12 || this.rank == 13 ? 10 : this.rank);
   }

   /**
    * Ace gives 1 when aceLow is set and 14 otherwise; a non-ace card with a Wild suit gives 14;
    * anything else gives its rank. Example: Queen of Clubs gives 12, and Ace of Spades gives 14
    * until aceLow is set.
    */
   public final int sortValue() {
      return this.isAce() && this.aceLow ? 1 : (!this.isAce() && this.suit != Suit.Wild ? this.rank : 14);
   }

   /**
    * Buckets sortValue into 3 for 11 and up (jacks, queens, kings, high aces, wild cards), 2 for 7
    * to 10, and 1 for the rest, including a low ace at 1.
    */
   public final int tier() {
      if (this.sortValue() >= 11) {
         return 3;
      } else if (this.sortValue() >= 7) {
         return 2;
      } else {
         return 1;
      }
   }

    /**
     * Orders by sortValue alone, so two cards of the same rank in different suits compare as
     * equal; passing a non-Card throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
         return Integer.compare(this.sortValue(), ((Card)other).sortValue());
    }
}
