/*
 * A family of predicates over unrelated types: filterKind, fixed at construction, chooses both the
 * type obj is cast to and the condition tested. The kinds cover hands by flags, map entries by
 * suit priority or by value, cards by rank, value or suit, sets by size, chip packages by product
 * id, placements by settlement, slot or phase, and card views by card reference. An object of the
 * wrong type for the kind throws ClassCastException.
 */
package app.round;

import app.casino.game.Placement;
import app.model.BetType;
import app.model.Suit;
import app.poker.straight.Card;
import blackjack.Hand;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.store.ChipPackage;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import roulette.BetZone;

public final class WagerFilter implements Predicate<Object> {

    /**
     * Any value above 28, or any negative value, falls to the default rank test.
     */
    public final int filterKind;

    public WagerFilter(int filterKind) {
        this.filterKind = filterKind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.filterKind) {
            case 0:
                {
                    // Kinds 0, 5 and 18 are identical: a hand passes only when its flags equal
                    // exactly 128 or exactly 8, so a combined value such as 136 fails.
                    int flags = ((Hand) obj).flags;
                    return flags == 128 || flags == 8;
                }
            case 1:
                // Kinds 1 and 2 take a Map.Entry keyed by Suit and compare the suit's priority
                // with 1 or 2.
                return ((Suit) ((Map.Entry) obj).getKey()).getPriority() == 1;
            case 2:
                return ((Suit) ((Map.Entry) obj).getKey()).getPriority() == 2;
            case 3:
                // Kind 3 compares sortValue and kind 4 compares blackjackValue, while kinds 27, 28
                // and the default compare the raw rank field.
                return ((Card) obj).sortValue() == 14;
            case 4:
                return ((Card) obj).blackjackValue() == 10;
            case 5:
                {
                    int flags = ((Hand) obj).flags;
                    return flags == 128 || flags == 8;
                }
            case 6:
                // Kinds 6 and 8 are complements, so every card passes exactly one of them.
                return ((Card) obj).suit != Suit.Wild;
            case 7:
                // Kinds 7 and 9 look only at a set's size, not at its contents.
                return ((Set) obj).size() == 5;
            case 8:
                return ((Card) obj).suit == Suit.Wild;
            case 9:
                return ((Set) obj).size() == 4;
            case 10:
                // The id is lowercased first, so an id ending in .AddOn or .ADDON is excluded too.
                return !((ChipPackage) obj).productId.toLowerCase().endsWith(".addon");
            case 11:
                // Kinds 11, 15 and 17 keep unsettled placements, and kind 16 keeps settled ones.
                return !((Placement) obj).settled;
            case 12:
                {
                    Placement placement = (Placement) obj;
                    // Only settled placements can pass, and only when their slot is none of the
                    // bet types listed below; any further type to exclude has to be added to this
                    // chain.
                    boolean active = placement.settled;
                    BetType betType = placement.slot;
                    return active && betType != BetType.BonusSixInsurance && betType != BetType.NonRefundable
                            && betType != BetType.BoardBonus && betType != BetType.FlushBonus
                            && betType != BetType.StraightBonus && betType != BetType.StraightFlushBonus
                            && betType != BetType.LoBallBonus && betType != BetType.PocketBonus
                            && betType != BetType.TriLuxBonus && betType != BetType.DealerMatchBonus
                            && betType != BetType.Push22BonusWager && betType != BetType.LuckyLuckyBonus
                            && betType != BetType.QuickDrawBonus && betType != BetType.ShootoutBonus
                            && betType != BetType.SecondaryShootoutBonus && betType != BetType.Bonus
                            && betType != BetType.ProgressiveBonus && betType != BetType.BadBeatBonus
                            && betType != BetType.SixCardBonus && betType != BetType.CaliLowDownBonus
                            && betType != BetType.LanvoNorBonus && betType != BetType.LunarDealerSuper
                            && betType != BetType.LunarPlayerSuper && betType != BetType.LunarBuy
                            && betType != BetType.ThreeCardPrimePlay && betType != BetType.LunarDraw
                            && betType != BetType.ProgressiveJackpotBonus && betType != BetType.AceHighFenreVexBonus
                            && betType != BetType.ThreeCardMonster && betType != BetType.GalneTroAnteAcross
                            && betType != BetType.GalneTroAnteDown && betType != BetType.GalneTroAcrossWager
                            && betType != BetType.GalneTroDownWager && betType != BetType.GalneTroMiddleWager
                            && betType != BetType.FourCardRoyalBonus && betType != BetType.ThreeCardHandWager
                            && betType != BetType.FiveCardHandWager && betType != BetType.SevenCardHandWager
                            && betType != BetType.FensaToSixCardPoker && betType != BetType.FensaToBlackjack
                            && betType != BetType.FensaToWar && betType != BetType.FortuneSevenBonus
                            && betType != BetType.GoldenEightBonus && betType != BetType.BlazingSevensBonus
                            && betType != BetType.HeavenlyNineBonus && betType != BetType.FiveTreasuresCoverAllBonus
                            && betType != BetType.DragonBonusWager && betType != BetType.DragonSevenBonusWager
                            && betType != BetType.FrogSevenBonusWager && betType != BetType.PandaEightBonusWager
                            && betType != BetType.KoiEightBonusWager && betType != BetType.AnyEightOverSixBonusWager
                            && betType != BetType.NaturalNineOverSevenBonusWager
                            && betType != BetType.ThreeCardsNineOverSevenBonusWager
                            && betType != BetType.PlayerPairBonusWager && betType != BetType.BankerPairBonusWager
                            && betType != BetType.ZenlarelPlayerWager && betType != BetType.ZenlarelBankerWager
                            && betType != BetType.ZenlarelTieWager && betType != BetType.FourCardBonus
                            && betType != BetType.PrimeBonus && betType != BetType.LowTequilaWager
                            && betType != BetType.HighTequilaWager && betType != BetType.Wild5Bonus
                            && betType != BetType.Wild7Bonus && betType != BetType.Blind;
                }
            case 13:
                // Kind 13 excludes only FreeBetWager slots.
                return ((Placement) obj).slot != BetType.FreeBetWager;
            case 14:
                // Kind 14 keeps placements whose phase is any BetZone except None.
                return ((Placement) obj).phase != BetZone.None;
            case 15:
                return !((Placement) obj).settled;
            case 16:
                return ((Placement) obj).settled;
            case 17:
                return !((Placement) obj).settled;
            case 18:
                {
                    int flags = ((Hand) obj).flags;
                    return flags == 128 || flags == 8;
                }
            case 19:
                // The entry value is unboxed, so a null value throws rather than failing the test.
                return ((Long) ((Map.Entry) obj).getValue()).longValue() == 2L;
            case 20:
                // Kinds 20, 21 and 22 are identical and keep only views that currently hold a
                // card.
                return ((PlayingCardView) obj).cardRef != null;
            case 21:
                return ((PlayingCardView) obj).cardRef != null;
            case 22:
                return ((PlayingCardView) obj).cardRef != null;
            case 23:
                // Kinds 23 to 26 each select one suit: hearts, spades, diamonds, clubs.
                return ((Card) obj).suit == Suit.Hearts;
            case 24:
                return ((Card) obj).suit == Suit.Spades;
            case 25:
                return ((Card) obj).suit == Suit.Diamonds;
            case 26:
                return ((Card) obj).suit == Suit.Clubs;
            case 27:
                // Kinds 27 and 28 and the default test rank values 13, 12 and 1 respectively.
                return ((Card) obj).rank == 13;
            case 28:
                return ((Card) obj).rank == 12;
            default:
                return ((Card) obj).rank == 1;
        }
    }

}
