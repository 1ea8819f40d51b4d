/*
 * Tests one object against a condition picked by an integer selector, so one class serves as many
 * Predicate filters. Selector 0 casts the object to Card and checks its sort value. Selectors 1 to
 * 28 cast it to AchievementRecord and compare its achievementType with one Achievement constant.
 * Every other selector, negative ones included, compares with Wins100.
 */
package achievements;

import java.util.function.Predicate;

import app.poker.straight.Card;
import records.AchievementRecord;

/**
 * Implements the raw Predicate type, so test receives Object and the caller must pass the type the
 * chosen selector casts to. A mismatch throws ClassCastException and a null throws
 * NullPointerException.
 */
public final class AchievementTypeFilter implements Predicate
{
 /**
  * Fixed at construction, so one instance always applies the same test.
  */
 public final int selector;

  public AchievementTypeFilter(final int selector)
  {
    this.selector = selector;
  }

  @Override
  public final boolean test(final Object t)
  {
     // Enum constants are singletons, so == on achievementType is an exact identity check. Each
     // case returns, so none falls through.
     switch (this.selector)
     {
        // The only selector here that expects a Card; it accepts cards whose sortValue() is 12.
        case 0:  
          return ((Card) t).sortValue() == 12;
        case 1:  
          return ((AchievementRecord) t).achievementType == Achievement.SuperBonus;
        case 2:  
          return ((AchievementRecord) t).achievementType == Achievement.Played2000Hands;
        case 3:  
          return ((AchievementRecord) t).achievementType == Achievement.FiveWildCards;
        case 4:  
          return ((AchievementRecord) t).achievementType == Achievement.Played7500Hands;
        case 5:  
          return ((AchievementRecord) t).achievementType == Achievement.FoldedFullHouse;
        case 6:  
          return ((AchievementRecord) t).achievementType == Achievement.RoyalDoubleDate;
        case 7:  
          return ((AchievementRecord) t).achievementType == Achievement.HockeySticks;

        
        case  8:
          return ((AchievementRecord) t).achievementType == Achievement.AllIn;
        case 9:  
          return ((AchievementRecord) t).achievementType == Achievement.FoldedRoyalFlush;
        case 10:  
          return ((AchievementRecord) t).achievementType == Achievement.Wins1000;
        case 11:  
          return ((AchievementRecord) t).achievementType == Achievement.FenreVexRoyalWithDeuces;
        case 12: 
          return ((AchievementRecord) t).achievementType == Achievement.SpadesBlackjack;
        case 13: 
          return ((AchievementRecord) t).achievementType == Achievement.WarriorNavySeal;
        case 14:  
          return ((AchievementRecord) t).achievementType == Achievement.ThreeSevensUnsuited;
        case 15:  
          return ((AchievementRecord) t).achievementType == Achievement.HF6CardStraightFlush;
             
        case 16: 
          return ((AchievementRecord) t).achievementType == Achievement.HF5CardStraightFlush;
        case 17: 
          return ((AchievementRecord) t).achievementType == Achievement.PocketAces;
            case 18:  
          return ((AchievementRecord) t).achievementType == Achievement.Played500Hands;
        case 19: 
          return ((AchievementRecord) t).achievementType == Achievement.QuadEightsAndTrips;
            case 20: 
          return ((AchievementRecord) t).achievementType == Achievement.WarriorMingWarrior;
            case 21: 
          return ((AchievementRecord) t).achievementType == Achievement.FiveCardStraight;
          case 22: 
        return ((AchievementRecord) t).achievementType == Achievement.Wins2500;
          case 23: 
          return ((AchievementRecord) t).achievementType == Achievement.Heinz57;
            case 24: 
          return ((AchievementRecord) t).achievementType == Achievement.Wins4000;
            case 25: 
          return ((AchievementRecord) t).achievementType == Achievement.WarriorCenturion;
            case 26: 
          return ((AchievementRecord) t).achievementType == Achievement.BigSlick;
            case 27: 
              
          return ((AchievementRecord) t).achievementType == Achievement.WarriorGladiator;
            case 28: 
          return ((AchievementRecord) t).achievementType == Achievement.Kojack;
      // Any selector outside 0 to 28, such as 29 or -1, lands here and matches Wins100 records. An
      // out-of-range selector does not fail but quietly matches a real achievement.
      default:
        return ((AchievementRecord) t).achievementType == Achievement.Wins100;
    }
  }

}
