/*
 * Tests a card or blackjack hand against a condition picked by an integer selector. Most selectors
 * compare a Card's rank, two compare its shortName, two compare its suit with Suit.Wild, and five
 * call checks on a Hand.
 */
package achievements;

import java.util.function.Predicate;

import app.model.Suit;
import app.poker.straight.Card;
import blackjack.Hand;

public final class HandRankFilter implements Predicate
{
 public final int selector;

  public HandRankFilter(final int selector)
  {
    this.selector = selector;
  }

  @Override
  public final boolean test(final Object t)
  {
     // Several selectors apply the same test: 0, 3, 19 and 21 all accept rank 1, and 11, 13, 15
     // and 18 all accept rank 13. The object must be a Hand for 17 and 23 to 26 and a Card
     // otherwise, or the cast throws ClassCastException.
     switch (this.selector)
     {
      case 0:  
        return ((Card) t).rank == 1;
            case 1:  
          return ((Card) t).rank == 5;
      case 2:  
        return ((Card) t).rank == 7;
      case 3:  
        return ((Card) t).rank == 1;
            case 4:  
          return ((Card) t).rank == 2;
            case 5:  
          return ((Card) t).rank == 3;
            case 6:  
          return ((Card) t).shortName.equals("4C");
            case 7:  
          return ((Card) t).shortName.equals("4S");
            case 8: 
          return ((Card) t).rank == 7;
            case 9: 
          return ((Card) t).rank == 8;
            case 10:  
        return ((Card) t).rank == 9;
      case 11:  
          return ((Card) t).rank == 13;
            case 12:  
        return ((Card) t).rank == 11;
      case 13:  
          return ((Card) t).rank == 13;
            case 14:  
           return ((Card) t).rank == 12;
           case 15:  
           return ((Card) t).rank == 13;
            case 16:  
           return ((Card) t).rank == 11;
            case 17:
              return ((Hand) t).isMixedBlackjack();
          case 18:
              return ((Card) t).rank == 13;
            case 19: 
          return ((Card) t).rank == 1;
            case 20: 
          return ((Card) t).rank == 2;
          case 21: 
          return ((Card) t).rank == 1;
            case 22: 
          return ((Card) t).rank == 3;
            // Selectors 23 and 24 both accept a hand whose flags field is exactly 1.
            case 23: 
          return ((Hand) t).flags == 1;
            case 24: 
              return ((Hand) t).flags == 1;
              case 25: 
            return ((Hand) t).isThreeSevens();
            case 26: 
                    return ((Hand) t).isSpecialBlackjack();
            case 27:
                 return ((Card) t).suit == Suit.Wild;
            case 28:
                 return ((Card) t).suit == Suit.Wild;
      default:
        // Any selector outside 0 to 28 accepts a card whose sortValue() is 12 or 13.
        return ((Card) t).sortValue() == 12 || ((Card) t).sortValue() == 13;
    }
  }

}
