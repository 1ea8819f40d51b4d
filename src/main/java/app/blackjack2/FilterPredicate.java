/*
 * Untyped predicate whose test is picked by kind: 0 passes hands equal to neither stored hand, 1
 * matches achievement records on game type and award, and any other value matches cards by sort
 * value and suit.
 */
package app.blackjack2;

import achievements.AchievementAward;
import app.model.GameType;
import app.poker.straight.Card;
import records.AchievementRecord;
import blackjack.Hand;

import java.util.Map;
import java.util.function.Predicate;

/*
 * Predicate whose test depends on the kind chosen at construction, comparing
 * the tested object against the two stored objects.
 */
public final class FilterPredicate implements Predicate
{
    /**
     * Selects the branch in test; the casts there need f, s and the tested object to be of that
     * branch's types.
     */
    public final int kind;
    public final Object f, s;

    public FilterPredicate( final int index, final Object first,
                                             final Object second )
    {
        kind = index;
        f = first;
        s = second;
    }

    @Override
    public final boolean test( final Object arg )
    {
        switch( kind )
        {
          case 0:
            final Hand firstHand = (Hand)f;
            final Hand secondHand = (Hand)s;
            final Hand tested = (Hand)arg;
            // False if the hand equals either stored hand, so a filter drops both.
            return ! ( tested.equals( firstHand ) || tested.equals( secondHand ) );
          case 1:
            final GameType gt = (GameType)f;
            final AchievementAward ac = (AchievementAward)s;
            final AchievementRecord r = (AchievementRecord)arg;
            return r.gameType == gt && r.achievementType == ac.achievement;
          default:
            final Card h = (Card)f;
            final Map.Entry p = (Map.Entry)s;
            final Card c = (Card)arg;
            // Only the key of the stored entry is used, compared to the card's suit with ==.
            return c.sortValue() == h.sortValue() && c.suit == p.getKey();
        }
    }

}
