/*
 * Packs many unrelated match tests into one java.util.function.Predicate: filterType picks the
 * test, and filterArg supplies the value the item is compared against. Each case casts filterArg
 * and the item to the types it expects, so callers must pair the type code with matching objects
 * or test throws ClassCastException. Any filterType outside 0 to 19 falls to the default case,
 * which compares a HandFinder's rank history against a list of integers.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.bonusgame.BonusGameVC;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import alnovio.danny.riverboatgambler.core.games.talrevan.views.TalreVanVC;
import alnovio.danny.riverboatgambler.core.games.rbgacademy.pick_the_winner.RBGU_PickTheWinnerVC;
import alnovio.danny.riverboatgambler.core.otherhands.ShowOtherPlayerHandsVC;

import app.casino.game.Placement;

import app.state.CounterState;
import app.state.BetState;
import app.state.WagerEvent;

import app.craps.payout.ChipActionSwitch;
import app.craps.payout.BetType;
import app.craps.payout.ChipOutcome;
import app.craps.payout.RollTotal;

import app.gambling.hand.Hand;
import app.gambling.hand.Tile;

import app.model.GameType;

import app.poker.straight.Card;
import app.poker.straight.HandFinder;

import achievements.AchievementResult;

import awards.Award;

import records.AchievementRecord;
import records.PurchaseRecord;

import app.saved.SavedWager;

import app.awards.AwardDelegate;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate<Object> {
    public final int filterType;
    public final Object filterArg;

    public FilterPredicate(Object filterArg, int filterType) {
        this.filterType = filterType;
        this.filterArg = filterArg;
    }

    @Override
    public final boolean test(Object item) {
        switch (filterType) {
            case 0:
                DoubleUpBonusVC doubleUpBonusVC = (DoubleUpBonusVC) filterArg;
                ProductWrapper productWrapper = (ProductWrapper) item;
                int doubleUpDefault = DoubleUpBonusVC.defaultValue;
                doubleUpBonusVC.getClass();
                // Matches wrappers whose catalog product id equals the SKU the double-up screen
                // holds as purchased.
                return productWrapper.localCatalogRef.productId.equals(doubleUpBonusVC.purchasedSku);
            case 1:
                PurchaseConfirmationVC purchaseConfirmationVC = (PurchaseConfirmationVC) filterArg;
                ProductWrapper productWrapper2 = (ProductWrapper) item;
                int confirmationDefault = PurchaseConfirmationVC.defaultValue;
                purchaseConfirmationVC.getClass();
                // Matches on the base product id first. Only when that fails does the right side
                // of || run, and it compares the add-on id only if the wrapper has an add-on store
                // reference.
                return productWrapper2.localCatalogRef.productId.equals(purchaseConfirmationVC.purchasedSku)
                        || productWrapper2.GetAddOnStoreRef() != null
                        && productWrapper2.GetProductID(true).equals(purchaseConfirmationVC.purchasedSku);
            case 2:
                CounterState counterState = (CounterState) filterArg;
                Placement placement = (Placement) item;
                // Keeps placements on the current point number whose tally outcome is
                // IsOffAndOnPayout; both conditions must hold.
                return placement.zone.getNumber() == counterState.state.point && placement.tally.outcome == ChipOutcome.IsOffAndOnPayout;
            case 3:
                PurchaseRecord purchaseRecord = (PurchaseRecord) filterArg;
                return ((ChipPackage) item).productId.equals(purchaseRecord.productIdentifier);
            case 4:
                BetType betType = (BetType) filterArg;
                return ((ChipActionSwitch) item).action == betType;
            case 5:
                CompoundButton compoundButton = (CompoundButton) filterArg;
                return ((ChipActionSwitch) item).switchView == compoundButton;
            case 6:
                RollTotal rollTotal = (RollTotal) filterArg;
                TextView textView = (TextView) item;
                int crapsDefault = CrapsVC.DEFAULT_STATE;
                // The text view's tag must hold a number as text, e.g. tag "7" matches a total of
                // 7; a non-numeric tag throws NumberFormatException.
                return Integer.parseInt(textView.getTag().toString()) == rollTotal.total;
            case 7:
                Hand hand = (Hand) filterArg;
                Tile tile = (Tile) item;
                // Keeps tiles whose rank differs from both of the first two tiles in the hand; the
                // hand needs at least two tiles or get throws.
                return tile.rank != ((Tile) hand.tiles.get(0)).rank && tile.rank != ((Tile) hand.tiles.get(1)).rank;
            case 8:
                Activity activity = (Activity) filterArg;
                // Calls equals on the delegate with the activity as the argument, so the
                // delegate's own equals decides the match.
                return ((AwardDelegate) item).equals(activity);
            case 9:
                AchievementRecord achievementRecord = (AchievementRecord) filterArg;
                return ((AchievementResult) item).achievement == achievementRecord.achievementType;
            case 10:
                Integer integer = (Integer) filterArg;
                return ((Card) item).sortValue() == integer.intValue();
            case 11:
                Award award = (Award) filterArg;
                Award award1 = (Award) item;
                int bonusDefault = BonusGameVC.DEFAULT_VALUE;
                // Identity comparison: only the same Award instance matches.
                return award1 == award;
            case 12:
                RBGU_PickTheWinnerVC rbgu_PickTheWinnerVC = (RBGU_PickTheWinnerVC) filterArg;
                AppCompatButton appCompatButton = (AppCompatButton) item;
                int pickTheWinnerDefault = RBGU_PickTheWinnerVC.NO_SELECTION;
                rbgu_PickTheWinnerVC.getClass();
                // Parses the button's tag as an int and matches it against the screen's
                // selectedChoice; a non-numeric tag throws.
                return Integer.parseInt(appCompatButton.getTag().toString()) == rbgu_PickTheWinnerVC.selectedChoice;
            case 13:
                ShowOtherPlayerHandsVC showOtherPlayerHandsVC = (ShowOtherPlayerHandsVC) filterArg;
                View view = (View) item;
                int otherHandsDefault = ShowOtherPlayerHandsVC.DEFAULT_VALUE;
                // Keeps views whose tag value, as read by the screen, is above zero.
                return showOtherPlayerHandsVC.getViewTagValue(view) > 0;
            case 14:
                SavedWager savedWager = (SavedWager) filterArg;
                View view2 = (View) item;
                // Non-card views are rejected before the cast, so a list of mixed views can be
                // filtered.
                return (view2 instanceof PlayingCardView) && ((PlayingCardView) view2).cardState == savedWager.cardState;
            case 15:
                BetState betState = (BetState) filterArg;
                return ((BaseButton) item).wagerType == betState.type;
            case 16:
                WagerEvent wagerEvent = (WagerEvent) filterArg;
                BaseButton baseButton = (BaseButton) item;
                int talreVanDefault = TalreVanVC.INITIAL_VALUE;
                return baseButton.wagerType == wagerEvent.wagerType;
            case 17:
                LocalDate localDate = (LocalDate) filterArg;
                // Matches schedule entries on the exact LocalDate, using equals.
                return ((OfferSchedule) item).date.equals(localDate);
            case 18:
                GameType gameType = (GameType) filterArg;
                Long count = (Long) ((Map.Entry) item).getValue();
                int ordinal = gameType.ordinal();
                // The minimum count depends on the game type
                long minCount = 5;
                // Ordinals 8 and 38 need 3, ordinal 51 needs 2, and every other type needs 5; e.g.
                // a count of 4 passes for ordinal 8 but fails for ordinal 0. Reordering the
                // GameType enum changes which types get the lower limits.
                if (ordinal == 8 || ordinal == 38) {
                    minCount = 3;
                } else if (ordinal == 51) {
                    minCount = 2;
                }
                return count >= minCount;
            case 19:
                HandFinder handFinder = (HandFinder) filterArg;
                // Keeps entries whose count reaches the rank history size minus the matching
                // ranks; e.g. 5 ranks with 2 matching need a count of at least 3.
                return ((Long) ((Map.Entry) item).getValue()).longValue() >= handFinder.rankHistory.size() - handFinder.countMatchingRanks();
            default:
                List<Integer> list = (List<Integer>) filterArg;
                ArrayList arrayList = ((HandFinder) item).rankHistory;
                // Lists of different length never match.
                if (arrayList.size() != list.size()) {
                    return false;
                }

                // Checks only that each rank appears in the list, not how often; e.g. history [2,
                // 2] matches [2, 3], because both have length 2 and 2 is present.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    if (!list.contains((Integer) it.next())) {
                        return false;
                    }
                }
                return true;
        }
    }
}
