package achievements;

import java.util.function.Predicate;

import records.AchievementRecord;

/**
 * This is a raw Predicate that checks an AchievementRecord for one specific achievement, picked by
 * selector. Any other object type throws ClassCastException.
 */
public final class ProgressAchievementFilter implements Predicate
{
 public final int selector;

  public ProgressAchievementFilter(final int selector)
  {
    this.selector = selector;
  }

  @Override
  public final boolean test(final Object t)
  {
     switch (this.selector)
     {
      // The numbering 0 to 28 is only an index into this switch. It does not follow key order or
      // ordinal order. For example, selector 0 is Played50Hands, whose key is 43.
      case 0:
        return ((AchievementRecord) t).achievement == Achievement.Played50Hands;
      case 1:
        return ((AchievementRecord) t).achievement == Achievement.Wins50;
      case 2:
        return ((AchievementRecord) t).achievement == Achievement.Played10000Hands;
      case 3:
        // Selectors are not shared across filter classes. The same number picks a different
        // achievement in AchievementTypeFilter and in OtherAchievementFilter, so callers have to
        // stick to the class they chose.
        return ((AchievementRecord) t).achievement == Achievement.NaturalSevenCardStraightFlush;
      case 4:
        return ((AchievementRecord) t).achievement == Achievement.Played100Hands;
      case 5:
        return ((AchievementRecord) t).achievement == Achievement.StraightFlushClub;
      case 6:
        return ((AchievementRecord) t).achievement == Achievement.Played1000Hands;
      case 7:
        return ((AchievementRecord) t).achievement == Achievement.Wins5000;
      case 8:
        return ((AchievementRecord) t).achievement == Achievement.MiniRoyal;
      case 9:
        return ((AchievementRecord) t).achievement == Achievement.DarthVadar;
      case 10:
        return ((AchievementRecord) t).achievement == Achievement.WarriorNinja;
      case 11:
        return ((AchievementRecord) t).achievement == Achievement.Wins750;
      case 12:
        return ((AchievementRecord) t).achievement == Achievement.VillagePeople;
      case 13:
        return ((AchievementRecord) t).achievement == Achievement.Snowmen;
      case 14:
        return ((AchievementRecord) t).achievement == Achievement.Hooks;
      case 15:
        return ((AchievementRecord) t).achievement == Achievement.Wins1500;
      case 16:
        return ((AchievementRecord) t).achievement == Achievement.FoldedQuads;
      case 17:
        return ((AchievementRecord) t).achievement == Achievement.HF7CardStraightFlush;
      case 18:
        return ((AchievementRecord) t).achievement == Achievement.WarriorSpartan;
      case 19:
        return ((AchievementRecord) t).achievement == Achievement.Wins500;
      case 20:
        return ((AchievementRecord) t).achievement == Achievement.Crabs;
      case 21:
        return ((AchievementRecord) t).achievement == Achievement.Wins300;
      case 22:
        return ((AchievementRecord) t).achievement == Achievement.PocketKings;
      case 23:
        return ((AchievementRecord) t).achievement == Achievement.ThreeSevensSuited;
      case 24:
        return ((AchievementRecord) t).achievement == Achievement.WarriorMarine;
      case 25:
        return ((AchievementRecord) t).achievement == Achievement.Played300Hands;
      case 26:
        return ((AchievementRecord) t).achievement == Achievement.Wheel;
      case 27:
        return ((AchievementRecord) t).achievement == Achievement.WarriorViking;
      case 28:
        return ((AchievementRecord) t).achievement == Achievement.BaskinRobbins;
      // Out-of-range selectors fall back to HF4CardStraightFlush, so no selector value ever
      // matches nothing.
      default:
        return ((AchievementRecord) t).achievement == Achievement.HF4CardStraightFlush;
    }
  }

}
