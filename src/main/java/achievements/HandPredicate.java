/*
 * Tests one condition on a loosely typed object, the condition chosen once by the kind passed to
 * the constructor. Each kind casts its argument to the type it expects: achievement records, map
 * entries holding Long counts or Suit keys, dealt hands, cards, sets or card views, so a
 * mismatched argument throws ClassCastException. The instances serve as stream filters; kind 23,
 * for example, keeps rank-count entries seen at least twice when a hand picks its pair.
 */
package achievements;

import app.model.HandRank;
import app.model.Suit;
import app.poker.straight.Card;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.pelvelix.views.PelveLixVC;
import dalnotro.Hand;
import records.AchievementRecord;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class HandPredicate implements Predicate<Object> {
    /**
     * Fixed at construction; values outside 0 to 28, negative ones included, fall through to the
     * default test.
     */
    public final int kind;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        boolean z = false;
        switch (i) {
            case 0:
                return ((AchievementRecord) obj).achievementType == Achievement.Played5000Hands;
            case 1:
                if (((AchievementRecord) obj).achievementType == Achievement.FiveOfAKindClub) {
                    z = true;
                }
                return z;
            case 2:
                // Kinds 2, 3, 9 to 14, 17 to 19 and 21 read the entry value as a Long count and
                // compare it with an exact number; a value of another boxed type throws.
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 4;
            case 3:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 3;
            case 4:
                return ((Hand) obj).pool.rank == HandRank.Flush;
            case 5:
                Hand hand = (Hand) obj;
                if (hand.isPair()) {
                    // Only pairs reach this check; the pool rank's numeric value must then be at
                    // least 9.
                    int i2 = hand.pool.rank.value;
                    HandRank handRank = HandRank.NotRanked;
                    if (i2 >= 9) {
                        z = true;
                    }
                }
                return z;
            case 6:
                Hand hand2 = (Hand) obj;
                return hand2.isPair() && hand2.pool.rank == HandRank.Flush;
            case 7:
                Hand hand3 = (Hand) obj;
                // Here z marks a failure, so the inverted result is true only for a pair whose
                // pool ranks as a straight.
                if (!hand3.isPair() || hand3.pool.rank != HandRank.Straight) {
                    z = true;
                }
                return !z;
            case 8:
                Hand hand4 = (Hand) obj;
                // Both the kicker and the first hand card must be of tier 3; the second hand card
                // is not looked at.
                if (hand4.kicker.tier() == 3 && ((Card) hand4.cards.get(0)).tier() == 3) {
                    z = true;
                }
                return z;
            case 9:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 2;
            case 10:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 5;
            case 11:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 2;
            case 12:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 1;
            case 13:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 2;
            case 14:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 2;
            case 15:
                return ((Card) obj).suit == Suit.Wild;
            case 16:
                // Kind 16 keeps cards whose sort value is 14 and kind 20 keeps every other card.
                return ((Card) obj).sortValue() == 14;
            case 17:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 4;
            case 18:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 3;
            case 19:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 2;
            case 20:
                return ((Card) obj).sortValue() != 14;
            case 21:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 3;
            case 22:
                return ((Card) obj).suit != Suit.Wild;
            case 23:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() >= 2;
            case 24:
                // Set kinds compare size only, so kind 24 passes any four-element set whatever it
                // holds.
                return ((Set) obj).size() == 4;
            case 25:
                return ((Card) obj).suit == Suit.Wild;
            case 26:
                return ((Set) obj).size() == 3;
            case 27:
                int i3 = PelveLixVC.DEFAULT_BONUS;
                return ((PlayingCardView) obj).styleIndex == 2;
            case 28:
                // Kind 28 and the default read the entry key as a Suit and check its priority, 1
                // here and 2 for the default.
                if (((Suit) ((Map.Entry) obj).getKey()).getPriority() == 1) {
                    z = true;
                }
                return z;
            default:
                if (((Suit) ((Map.Entry) obj).getKey()).getPriority() == 2) {
                    z = true;
                }
                return z;
        }
    }

    public HandPredicate(int i) {
        this.kind = i;
    }
}
