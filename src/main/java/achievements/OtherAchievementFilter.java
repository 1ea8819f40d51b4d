/*
 * Tests an AchievementRecord against one Achievement constant chosen by an integer selector,
 * letting a single class stand in for many Predicate filters. Selectors 0 to 28 each name a
 * different constant, none of them the default's, so the class can test for 30 distinct
 * achievements. Any other value falls back to Wins2000.
 */
package achievements;

import java.util.function.Predicate;

import records.AchievementRecord;

/**
 * Uses the raw Predicate type, so test takes Object and casts it to AchievementRecord. Passing
 * anything else throws ClassCastException, and null throws NullPointerException when
 * achievementType is read.
 */
public final class OtherAchievementFilter implements Predicate
{
 /**
  * Chosen at construction and never changed, so an instance applies one test for its whole life.
  */
 public final int selector;

  public OtherAchievementFilter(final int selector)
  {
    this.selector = selector;
  }

  @Override
  public final boolean test(final Object t)
  {
     // Each case returns immediately, so there is no fall-through, and == is correct because enum
     // constants are singletons. For example, new OtherAchievementFilter(12) accepts only records
     // whose achievementType is AceyDeucy.
     switch (this.selector)
     {
      // The mapping of selector to achievement follows no order of keys. Selector 0 is
      // RoyalFlushClub (key 23) while selector 1 is Played10Hands (key 42), so each number must be
      // looked up in this switch.
      case 0:
        return ((AchievementRecord) t).achievementType == Achievement.RoyalFlushClub;
      case 1:
        return ((AchievementRecord) t).achievementType == Achievement.Played10Hands;
      case 2:
        return ((AchievementRecord) t).achievementType == Achievement.WildSevenCardStraightFlush;
      case 3:
        return ((AchievementRecord) t).achievementType == Achievement.RagsToRiches;
      case 4:
        return ((AchievementRecord) t).achievementType == Achievement.WarriorSamurai;
      case 5:
        return ((AchievementRecord) t).achievementType == Achievement.FullHouse;
      case 6:
        return ((AchievementRecord) t).achievementType == Achievement.RoyalMatch;
      case 7:
        return ((AchievementRecord) t).achievementType == Achievement.FourOfAKindClub;
      case 8:
        return ((AchievementRecord) t).achievementType == Achievement.SixSevenEightUnsuited;
      case 9:
        return ((AchievementRecord) t).achievementType == Achievement.QuadDeuces;
      case 10:
        return ((AchievementRecord) t).achievementType == Achievement.MiniStraightFlush;
      case 11:
        return ((AchievementRecord) t).achievementType == Achievement.WarriorMusketeer;
      case 12:
        return ((AchievementRecord) t).achievementType == Achievement.AceyDeucy;
      case 13:
        return ((AchievementRecord) t).achievementType == Achievement.RoyalBlitz;
      case 14:
        return ((AchievementRecord) t).achievementType == Achievement.WayneGretzky;
      case 15:
        return ((AchievementRecord) t).achievementType == Achievement.Broadway;
      case 16:
        return ((AchievementRecord) t).achievementType == Achievement.Played200Hands;
      case 17:
        return ((AchievementRecord) t).achievementType == Achievement.FiveAces;
      case 18:
        return ((AchievementRecord) t).achievementType == Achievement.WarriorConquistador;
      case 19:
        return ((AchievementRecord) t).achievementType == Achievement.BonusTrips;
      case 20:
        return ((AchievementRecord) t).achievementType == Achievement.FiveCardFlush;
      case 21:
        return ((AchievementRecord) t).achievementType == Achievement.Ducks;
      case 22:
        return ((AchievementRecord) t).achievementType == Achievement.Wins3000;
      case 23:
        return ((AchievementRecord) t).achievementType == Achievement.HF3CardStraightFlush;
      case 24:
        return ((AchievementRecord) t).achievementType == Achievement.Played1500Hands;
      case 25:
        return ((AchievementRecord) t).achievementType == Achievement.DoubleBlitz;
      case 26:
        return ((AchievementRecord) t).achievementType == Achievement.FoldedStraightFlush;
      case 27:
        return ((AchievementRecord) t).achievementType == Achievement.SixSevenEightSuited;
      case 28:
        return ((AchievementRecord) t).achievementType == Achievement.Played3000Hands;
      // Selectors below 0 or above 28 are not rejected. They match Wins2000 records, so a mistyped
      // selector still filters, just for that achievement.
      default:
        return ((AchievementRecord) t).achievementType == Achievement.Wins2000;
    }
  }

}
