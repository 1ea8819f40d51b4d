/*
 * Tests an AchievementRecord against one Achievement constant picked by an integer selector, so
 * one class stands in for many Predicate filters. Selectors 0 to 28 each name a different
 * constant, none of them the default's, so the class can test for 30 distinct achievements. Every
 * other value matches HF4CardStraightFlush.
 */
package achievements;

import java.util.function.Predicate;

import records.AchievementRecord;

/**
 * Raw Predicate, so test accepts Object and casts it to AchievementRecord. A different type throws
 * ClassCastException and null throws NullPointerException on the field read.
 */
public final class ProgressAchievementFilter implements Predicate
{
 /**
  * Set once in the constructor; the same instance always applies the same comparison.
  */
 public final int selector;

  public ProgressAchievementFilter(final int selector)
  {
    this.selector = selector;
  }

  @Override
  public final boolean test(final Object t)
  {
     // Cases return at once, so none falls through, and == works because each enum constant has
     // one instance. Selector order follows neither key nor name: 0 is Played50Hands (key 43) and
     // 1 is Wins50 (key 30).
     switch (this.selector)
     {
      case 0:
        return ((AchievementRecord) t).achievementType == Achievement.Played50Hands;
      case 1:
        return ((AchievementRecord) t).achievementType == Achievement.Wins50;
      case 2:
        return ((AchievementRecord) t).achievementType == Achievement.Played10000Hands;
      case 3:
        return ((AchievementRecord) t).achievementType == Achievement.NaturalSevenCardStraightFlush;
      case 4:
        return ((AchievementRecord) t).achievementType == Achievement.Played100Hands;
      case 5:
        return ((AchievementRecord) t).achievementType == Achievement.StraightFlushClub;
      case 6:
        return ((AchievementRecord) t).achievementType == Achievement.Played1000Hands;
      case 7:
        return ((AchievementRecord) t).achievementType == Achievement.Wins5000;
      case 8:
        return ((AchievementRecord) t).achievementType == Achievement.MiniRoyal;
      case 9:
        return ((AchievementRecord) t).achievementType == Achievement.DarthVadar;
      case 10:
        return ((AchievementRecord) t).achievementType == Achievement.WarriorNinja;
      case 11:
        return ((AchievementRecord) t).achievementType == Achievement.Wins750;
      case 12:
        return ((AchievementRecord) t).achievementType == Achievement.VillagePeople;
      case 13:
        return ((AchievementRecord) t).achievementType == Achievement.Snowmen;
      case 14:
        return ((AchievementRecord) t).achievementType == Achievement.Hooks;
      case 15:
        return ((AchievementRecord) t).achievementType == Achievement.Wins1500;
      case 16:
        return ((AchievementRecord) t).achievementType == Achievement.FoldedQuads;
      case 17:
        return ((AchievementRecord) t).achievementType == Achievement.HF7CardStraightFlush;
      case 18:
        return ((AchievementRecord) t).achievementType == Achievement.WarriorSpartan;
      case 19:
        return ((AchievementRecord) t).achievementType == Achievement.Wins500;
      case 20:
        return ((AchievementRecord) t).achievementType == Achievement.Crabs;
      case 21:
        return ((AchievementRecord) t).achievementType == Achievement.Wins300;
      case 22:
        return ((AchievementRecord) t).achievementType == Achievement.PocketKings;
      case 23:
        return ((AchievementRecord) t).achievementType == Achievement.ThreeSevensSuited;
      case 24:
        return ((AchievementRecord) t).achievementType == Achievement.WarriorMarine;
      case 25:
        return ((AchievementRecord) t).achievementType == Achievement.Played300Hands;
      case 26:
        return ((AchievementRecord) t).achievementType == Achievement.Wheel;
      case 27:
        return ((AchievementRecord) t).achievementType == Achievement.WarriorViking;
      case 28:
        return ((AchievementRecord) t).achievementType == Achievement.BaskinRobbins;
      // Out-of-range selectors such as 29 or -5 fall here instead of failing, so they match
      // HF4CardStraightFlush records.
      default:
        return ((AchievementRecord) t).achievementType == Achievement.HF4CardStraightFlush;
    }
  }

}
