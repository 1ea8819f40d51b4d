/*
 * Tracks per-game achievements and tournament results after each round. processHand is the entry
 * point: when bonuses are on it may log the round as a tournament entry locally and in Firestore,
 * then updates the hand and win counters and runs the milestone, all-in, fold, pocket-card,
 * five-card, blackjack, subclass and super-bonus checks, each of which passes an AchievementAward
 * to a_2.n. recordAchievement stores an award once, syncs it to Firestore, pays its reward and
 * queues it in pendingAwards, which processHand hands to its listeners and then replaces.
 * getAchievementList reports earned flags for the achievements that apply to this game type.
 */
package achievements;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.action.SlackNotifier;
import timing.BonusTimer;
import app.casino.game.BaseGame;
import app.casino.game.DoubleExtractor;
import app.casino.game.IntExtractor;
import app.casino.game.WagerEngine;
import app.blackjack2.FilterPredicate;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.CreditTracker;
import database.DateAfterFilter;
import app.display.DatabaseHelper;
import app.display.RiverboatDatabaseHelper;
import app.gambling.hand.RuleCheckPredicate;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.fenrevex.CardFilter;
import app.poker.straight.CardPredicate;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import records.AchievementRecord;
import records.GameRecord;
import records.PlayerProfile;
import records.RoundState;
import app.records.TournamentSummary;
import app.state.GameCallbacks;
import app.state.UpdateListener;
import store.PurchaseStore;
import text.Strings;

import com.google.android.gms.internal.vision.a_2;
import com.google.android.material.color.utilities.g_2;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import data.tables.DataTable;

import firestore.sync.DocumentWriteTask;
import firestore.sync.FirestoreDatabaseManager;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Base class for one game's achievement logic. Each instance is bound to a single GameType fixed
 * at construction. Subclasses add game-specific checks through onHandEvaluated; the final methods
 * keep the shared rules identical across games.
 */
public abstract class AchievementTracker {

    /**
     * Built in the constructor from this game type and the number 23. Its gameType is cast back to
     * GameType to choose which stored achievements getAchievementList and checkFiveCardHand read.
     */
    public final BonusTimer gameState;
    public final GameType gameType;
    /**
     * Filled by recordAchievement and drained at the end of processHand. It is not final because
     * processHand swaps in a new list instead of clearing the old one.
     */
    public ArrayList pendingAwards;
    /**
     * Raw list whose elements processHand casts to BaseGame; adding anything else causes a
     * ClassCastException when awards are delivered.
     */
    public final ArrayList listeners;

    /**
     * Both lists start empty, so a new tracker has no queued awards and nothing to notify until
     * listeners are added.
     */
    public AchievementTracker(GameType gameType) {
        this.pendingAwards = new ArrayList();
        this.listeners = new ArrayList();
        this.gameType = gameType;
        // gameState is created after gameType is assigned, so it sees the same type as the field.
        this.gameState = new BonusTimer(gameType, 23);
    }

    /**
     * Chooses at most one five-card achievement for the round's hand and passes it to a_2.n along
     * with the wagers and the credit tracker. Nothing is returned. Branch order sets priority: the
     * special five-of-a-kind ranks come first, then the DJGarraVel straight rule, then the switch
     * on rank ordinal. processHand calls this only for game types with five-card hands.
     */
    public final void checkFiveCardHand(ActionRequest actionRequest) {
        CreditTracker creditTracker = actionRequest.tracker;
        WagerEngine wagers = actionRequest.wagers;
        Hand hand = actionRequest.hand;
        // A hand with any count other than five cards gets no award from this method at all.
        if (hand.cards.size() == 5) {
            // For an actionType other than 1, the check continues only in ThreeCardPoker when
            // sixCardPayout is positive. Every other game returns early.
            if (actionRequest.actionType != 1) {
                if (!(this.gameType == GameType.ThreeCardPoker && wagers.sixCardPayout() > 0.0d)) {
                    return;
                }
            }
            // These three ranks are tested before any other rule, so a FiveAces hand never also
            // reaches the straight or switch logic below.
            if (hand.rank == HandRank.FiveAces) {
                a_2.n(wagers, this, new AchievementAward(Achievement.FiveAces, "Five Aces", this.gameType), creditTracker);
            } else if (hand.rank == HandRank.FiveWildCards) {
                a_2.n(wagers, this, new AchievementAward(Achievement.FiveWildCards, "The Wild & Crazy Club", this.gameType), creditTracker);
            } else if (hand.rank == HandRank.FiveOfAKind) {
                a_2.n(wagers, this, new AchievementAward(Achievement.FiveOfAKindClub, "5 of a Kind Club", this.gameType), creditTracker);
            } else if (this.gameType == GameType.DJGarraVel && hand.communityCards.stream().anyMatch(new HandRankFilter(27)) && hand.cards.size() == 5 && hand.cards.stream().filter(new CardPredicate(15)).count() > 0 && ((hand.rank == HandRank.Straight || hand.rank == HandRank.StraightFlush) && ((hand.cards.stream().mapToInt(new IntExtractor(16)).max().getAsInt() == 5 && ((Card) hand.cards.get(3)).rank == 2) || (hand.cards.stream().mapToInt(new IntExtractor(17)).max().getAsInt() == 6 && ((Card) hand.cards.get(4)).rank == 2)))) {
                // Inside the DJGarraVel rule a straight flush always earns StraightFlushClub,
                // ahead of the straight-only awards.
                if (hand.rank == HandRank.StraightFlush) {
                    a_2.n(wagers, this, new AchievementAward(Achievement.StraightFlushClub, "The Straight Flush Club", this.gameType), creditTracker);
                } else if (!hand.isStraightHand() || RiverboatDatabaseHelper.getAchievements((GameType) this.gameState.gameType).stream().anyMatch(new ProgressAchievementFilter(26))) {
                    a_2.n(wagers, this, new AchievementAward(Achievement.FiveCardStraight, "5 Card Straight", this.gameType), creditTracker);
                } else {
                    a_2.n(wagers, this, new AchievementAward(Achievement.Wheel, "The Wheel", this.gameType), creditTracker);
                }
            } else if (hand.communityCards.stream().noneMatch(new HandRankFilter(28))) {
                // Switches on the rank ordinal, so it depends on HandRank's declaration order.
                // Ordinals 3 and 5 to 10 have rules; any other ordinal returns without an award.
                switch (hand.rank.ordinal()) {
                    case 3:
                        // RoyalDoubleDate needs all of these: lengthA 13 and lengthB 12; exactly
                        // two groups when the HandRankFilter(29) cards are grouped by g_2(22);
                        // exactly two used cards of the same suit; one used card matching
                        // AchievementTypeFilter(0) and one matching RuleCheckPredicate(28). If any
                        // test fails, ordinal 3 awards nothing.
                        if (hand.lengthA == 13 && hand.lengthB == 12 && ((Map) hand.cards.stream().filter(new HandRankFilter(29)).collect(Collectors.groupingBy(new g_2(22), Collectors.counting()))).size() == 2 && hand.usedCards.size() == 2 && ((Card) hand.usedCards.get(0)).suit == ((Card) hand.usedCards.get(1)).suit && hand.usedCards.stream().filter(new AchievementTypeFilter(0)).count() == 1 && hand.usedCards.stream().filter(new RuleCheckPredicate(28)).count() == 1) {
                            a_2.n(wagers, this, new AchievementAward(Achievement.RoyalDoubleDate, "Royal Double Date", this.gameType), creditTracker);
                        }
                        return;
                    case 5: {
                        // The cards are copied into a new Hand and sorted there, so hand.cards
                        // keeps its order for later readers such as the tournament card string.
                        Hand sortedHand = new Hand(2);
                        sortedHand.communityCards.addAll(hand.cards);
                        sortedHand.sortCommunityCards();
                        // Straights split three ways in this order: Wheel when the IntExtractor(9)
                        // maximum is 5; else Broadway when the first sorted card is an ace and the
                        // fifth has sortValue 10; else FiveCardStraight.
                        if (hand.cards.stream().mapToInt(new IntExtractor(9)).max().getAsInt() == 5) {
                            a_2.n(wagers, this, new AchievementAward(Achievement.Wheel, "The Wheel", this.gameType), creditTracker);
                        } else if (((Card) sortedHand.communityCards.get(0)).isAce() && ((Card) sortedHand.communityCards.get(4)).sortValue() == 10) {
                            a_2.n(wagers, this, new AchievementAward(Achievement.Broadway, "Broadway", this.gameType), creditTracker);
                        } else {
                            a_2.n(wagers, this, new AchievementAward(Achievement.FiveCardStraight, "5 Card Straight", this.gameType), creditTracker);
                        }
                        return;
                    }
                    case 6:
                        a_2.n(wagers, this, new AchievementAward(Achievement.FiveCardFlush, "5 Card Flush", this.gameType), creditTracker);
                        return;
                    case 7:
                        a_2.n(wagers, this, new AchievementAward(Achievement.FullHouse, "Full House", this.gameType), creditTracker);
                        return;
                    case 8:
                        // Example: four cards accepted by RuleCheckPredicate(29) give
                        // VillagePeople. Three or fewer give FourOfAKindClub, so each
                        // four-of-a-kind earns exactly one of the two.
                        if (hand.cards.stream().filter(new RuleCheckPredicate(29)).count() == 4) {
                            a_2.n(wagers, this, new AchievementAward(Achievement.VillagePeople, "The Village People", this.gameType), creditTracker);
                        } else {
                            a_2.n(wagers, this, new AchievementAward(Achievement.FourOfAKindClub, "Four of a Kind Club", this.gameType), creditTracker);
                        }
                        return;
                    case 9:
                        a_2.n(wagers, this, new AchievementAward(Achievement.StraightFlushClub, "The Straight Flush Club", this.gameType), creditTracker);
                        return;
                    case 10:
                        a_2.n(wagers, this, new AchievementAward(Achievement.RoyalFlushClub, "The Royal Flush Club", this.gameType), creditTracker);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    // Subclasses add game-specific achievement checks here.
    public void onHandEvaluated(ActionRequest actionRequest) {
    }

    /**
     * Awards the SuperBonus once its conditions are met. The outer test reads this tracker's own
     * game type. The inner tests read the game type held by the credit tracker's bonusTimer, not
     * this.gameState.
     */
    public final void checkSuperBonus(ActionRequest actionRequest) {
        CreditTracker creditTracker = actionRequest.tracker;
        GameType gameType = this.gameType;
        // Game types with no super bonus count or amount skip the check entirely. For example, a
        // count of 3 with an amount of 0.0 still skips it.
        if (gameType.getSuperBonusCount() > 0 && gameType.getSuperBonusAmount() > 0.0d) {
            BonusTimer bonusTimer = creditTracker.bonusTimer;
            GameType gameType2 = (GameType) bonusTimer.gameType;
            // Requires three things: no stored achievement for the timer's game type matches
            // AchievementTypeFilter(1), that type has a positive bonus count, and getRemaining()
            // is exactly 0. A remaining value of 1 waits for a later round.
            if (!RiverboatDatabaseHelper.getAchievements(gameType2).stream().anyMatch(new AchievementTypeFilter(1)) && gameType2.getSuperBonusCount() > 0 && bonusTimer.getRemaining() == 0) {
                AchievementAward gameAchievement = new AchievementAward(Achievement.SuperBonus, "FINAL ACHIEVEMENT!!!", gameType);
                a_2.n(actionRequest.wagers, this, gameAchievement, creditTracker);
            }
        }
    }

    /**
     * Builds the list of achievements that apply to this game type, each paired with an earned
     * flag. Every entry queries RiverboatDatabaseHelper.getAchievements again for the game type
     * held by gameState and tests it with anyMatch and one filter object. The final entry of
     * several sections is added directly as a new AchievementResult instead of through a_2.s.
     */
    public final ArrayList getAchievementList() {
        ArrayList arrayList = new ArrayList();
        Achievement type = Achievement.Played10Hands;
        BonusTimer bonusTimer = this.gameState;
        // Hand-count and win-count milestones plus AllIn are listed for every game type.
        // Game-specific sections are appended after this common block.
        a_2.s(type, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(1)), arrayList);
        a_2.s(Achievement.Played50Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(0)), arrayList);
        a_2.s(Achievement.Played100Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(4)), arrayList);
        a_2.s(Achievement.Played200Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(16)), arrayList);
        a_2.s(Achievement.Played300Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(25)), arrayList);
        a_2.s(Achievement.Played500Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(18)), arrayList);
        a_2.s(Achievement.Played1000Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(6)), arrayList);
        a_2.s(Achievement.Played1500Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(24)), arrayList);
        a_2.s(Achievement.Played2000Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(2)), arrayList);
        a_2.s(Achievement.Played3000Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(28)), arrayList);
        a_2.s(Achievement.Played5000Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new HandPredicate(0)), arrayList);
        a_2.s(Achievement.Played7500Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(4)), arrayList);
        a_2.s(Achievement.Played10000Hands, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(2)), arrayList);
        a_2.s(Achievement.Wins50, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(1)), arrayList);
        a_2.s(Achievement.Wins100, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(29)), arrayList);
        a_2.s(Achievement.Wins300, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(21)), arrayList);
        a_2.s(Achievement.Wins500, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(19)), arrayList);
        a_2.s(Achievement.Wins750, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(11)), arrayList);
        a_2.s(Achievement.Wins1000, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(10)), arrayList);
        a_2.s(Achievement.Wins1500, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(15)), arrayList);
        a_2.s(Achievement.Wins2000, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(29)), arrayList);
        a_2.s(Achievement.Wins2500, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(22)), arrayList);
        a_2.s(Achievement.Wins3000, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(22)), arrayList);
        a_2.s(Achievement.Wins4000, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(24)), arrayList);
        a_2.s(Achievement.Wins5000, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(7)), arrayList);
        a_2.s(Achievement.AllIn, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(8)), arrayList);
        // The result starts as a copy of the common block. Each section below is collected in its
        // own list and appended, so the output order follows the order of these blocks.
        ArrayList arrayList2 = new ArrayList(arrayList);
        GameType gameType = this.gameType;
        // Sections are gated by GameType capability methods, so one game can receive several
        // sections.
        if (gameType.hasThreeCardBonus()) {
            ArrayList arrayList3 = new ArrayList();
            a_2.s(Achievement.BonusTrips, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(19)), arrayList3);
            a_2.s(Achievement.MiniStraightFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(10)), arrayList3);
            arrayList3.add(new AchievementResult(Achievement.MiniRoyal, Boolean.valueOf(RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(8)))));
            arrayList2.addAll(arrayList3);
        }
        if (gameType.isBlackjack()) {
            ArrayList arrayList4 = new ArrayList();
            a_2.s(Achievement.SpadesBlackjack, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(12)), arrayList4);
            a_2.s(Achievement.ThreeSevensUnsuited, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(14)), arrayList4);
            a_2.s(Achievement.SixSevenEightUnsuited, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(8)), arrayList4);
            a_2.s(Achievement.SixSevenEightSuited, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(27)), arrayList4);
            // ThreeSevensSuited is left out for SingleDeckBlackJack. This matches processHand,
            // which gives that game ThreeSevensUnsuited even for a suited hand.
            if (gameType != GameType.SingleDeckBlackJack) {
                a_2.s(Achievement.ThreeSevensSuited, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(23)), arrayList4);
            }
            arrayList2.addAll(arrayList4);
        }
        if (gameType.hasPocketCards()) {
            ArrayList arrayList5 = new ArrayList();
            a_2.s(Achievement.RoyalMatch, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(6)), arrayList5);
            a_2.s(Achievement.AceyDeucy, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(12)), arrayList5);
            a_2.s(Achievement.Kojack, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(28)), arrayList5);
            a_2.s(Achievement.BaskinRobbins, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(28)), arrayList5);
            a_2.s(Achievement.Heinz57, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(23)), arrayList5);
            a_2.s(Achievement.Ducks, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(21)), arrayList5);
            a_2.s(Achievement.Crabs, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(20)), arrayList5);
            a_2.s(Achievement.DarthVadar, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(9)), arrayList5);
            a_2.s(Achievement.HockeySticks, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(7)), arrayList5);
            a_2.s(Achievement.Snowmen, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(13)), arrayList5);
            a_2.s(Achievement.WayneGretzky, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(14)), arrayList5);
            a_2.s(Achievement.Hooks, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(14)), arrayList5);
            a_2.s(Achievement.PocketAces, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(17)), arrayList5);
            a_2.s(Achievement.PocketKings, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(22)), arrayList5);
            a_2.s(Achievement.BigSlick, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(26)), arrayList5);
            arrayList5.add(new AchievementResult(Achievement.RagsToRiches, Boolean.valueOf(RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(3)))));
            arrayList2.addAll(arrayList5);
        }
        if (gameType.hasFiveCardHands()) {
            ArrayList arrayList6 = new ArrayList();
            a_2.s(Achievement.RoyalDoubleDate, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(6)), arrayList6);
            a_2.s(Achievement.FiveCardStraight, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(21)), arrayList6);
            a_2.s(Achievement.Wheel, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(26)), arrayList6);
            a_2.s(Achievement.Broadway, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(15)), arrayList6);
            a_2.s(Achievement.FiveCardFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(20)), arrayList6);
            a_2.s(Achievement.FullHouse, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(5)), arrayList6);
            a_2.s(Achievement.FourOfAKindClub, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(7)), arrayList6);
            a_2.s(Achievement.VillagePeople, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(12)), arrayList6);
            a_2.s(Achievement.StraightFlushClub, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(5)), arrayList6);
            arrayList6.add(new AchievementResult(Achievement.RoyalFlushClub, Boolean.valueOf(RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(0)))));
            arrayList2.addAll(arrayList6);
        }
        // Raw enum ordinals decide which games list FiveAces. Reordering or inserting GameType
        // constants silently changes which games match. The same applies to the switches below and
        // the sign-in switch in processHand.
        switch (gameType.ordinal()) {
            case 10:
            case 13:
            case 20:
            case 21:
                ArrayList arrayList7 = new ArrayList();
                arrayList7.add(new AchievementResult(Achievement.FiveAces, Boolean.valueOf(RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(17)))));
                arrayList2.addAll(arrayList7);
                break;
        }
        if (gameType.hasFiveOfAKind()) {
            ArrayList arrayList8 = new ArrayList();
            arrayList8.add(new AchievementResult(Achievement.FiveOfAKindClub, Boolean.valueOf(RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new HandPredicate(1)))));
            arrayList2.addAll(arrayList8);
        }
        // Only ordinals 19 and 68 list FiveWildCards.
        switch (gameType.ordinal()) {
            case 19:
            case 68:
                ArrayList arrayList9 = new ArrayList();
                arrayList9.add(new AchievementResult(Achievement.FiveWildCards, Boolean.valueOf(RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(3)))));
                arrayList2.addAll(arrayList9);
                break;
        }
        ArrayList arrayList10 = new ArrayList();
        // Per-game extras, again chosen by ordinal. Ordinals 13 and 21 also matched the FiveAces
        // switch above, so those games get entries from both.
        switch (gameType.ordinal()) {
            case 4:
                a_2.s(Achievement.Ducks, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(21)), arrayList10);
                a_2.s(Achievement.Crabs, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(20)), arrayList10);
                a_2.s(Achievement.DarthVadar, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(9)), arrayList10);
                a_2.s(Achievement.HockeySticks, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(7)), arrayList10);
                a_2.s(Achievement.Snowmen, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(13)), arrayList10);
                a_2.s(Achievement.WayneGretzky, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(14)), arrayList10);
                break;
            case 8:
            case 51:
            case 77:
                a_2.s(Achievement.HF3CardStraightFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(23)), arrayList10);
                a_2.s(Achievement.HF4CardStraightFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(29)), arrayList10);
                a_2.s(Achievement.HF5CardStraightFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(16)), arrayList10);
                a_2.s(Achievement.HF6CardStraightFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(15)), arrayList10);
                a_2.s(Achievement.HF7CardStraightFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(17)), arrayList10);
                break;
            case 11:
                a_2.s(Achievement.WarriorNinja, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(10)), arrayList10);
                a_2.s(Achievement.WarriorMusketeer, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(11)), arrayList10);
                a_2.s(Achievement.WarriorConquistador, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(18)), arrayList10);
                a_2.s(Achievement.WarriorSpartan, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(18)), arrayList10);
                a_2.s(Achievement.WarriorCenturion, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(25)), arrayList10);
                a_2.s(Achievement.WarriorGladiator, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(27)), arrayList10);
                a_2.s(Achievement.WarriorViking, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(27)), arrayList10);
                a_2.s(Achievement.WarriorMingWarrior, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(20)), arrayList10);
                a_2.s(Achievement.WarriorSamurai, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(4)), arrayList10);
                a_2.s(Achievement.WarriorNavySeal, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(13)), arrayList10);
                a_2.s(Achievement.WarriorMarine, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(24)), arrayList10);
                break;
            case 13:
            case 21:
                a_2.s(Achievement.WildSevenCardStraightFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(2)), arrayList10);
                a_2.s(Achievement.FenreVexRoyalWithDeuces, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(11)), arrayList10);
                a_2.s(Achievement.NaturalSevenCardStraightFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(3)), arrayList10);
                break;
            case 20:
                a_2.s(Achievement.RoyalFlushClub, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(0)), arrayList10);
                a_2.s(Achievement.QuadEightsAndTrips, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(19)), arrayList10);
                break;
            case 38:
                a_2.s(Achievement.RoyalBlitz, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(13)), arrayList10);
                a_2.s(Achievement.DoubleBlitz, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(25)), arrayList10);
                break;
            case 44:
            case 55:
                a_2.s(Achievement.QuadDeuces, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(9)), arrayList10);
                break;
        }
        if (!arrayList10.isEmpty()) {
            arrayList2.addAll(arrayList10);
        }
        // The fold section is appended last. It lists the same four folded ranks that processHand
        // can award when a fold is recorded.
        if (gameType.allowsFold()) {
            ArrayList arrayList11 = new ArrayList();
            a_2.s(Achievement.FoldedFullHouse, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(5)), arrayList11);
            a_2.s(Achievement.FoldedQuads, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new ProgressAchievementFilter(16)), arrayList11);
            a_2.s(Achievement.FoldedStraightFlush, RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new OtherAchievementFilter(26)), arrayList11);
            arrayList11.add(new AchievementResult(Achievement.FoldedRoyalFlush, Boolean.valueOf(RiverboatDatabaseHelper.getAchievements((GameType) bonusTimer.gameType).stream().anyMatch(new AchievementTypeFilter(9)))));
            arrayList2.addAll(arrayList11);
        }
        return arrayList2;
    }

    /**
     * Persists one award, mirrors it to Firestore, pays its reward and queues it for delivery, in
     * that order. winAmount is stored as given and may be null, since it is a boxed Double.
     */
    public final void recordAchievement(AchievementAward gameAchievement, CreditTracker creditTracker, Double winAmount) {
        Achievement type = gameAchievement.achievement;
        // If a stored row already matches FilterPredicate(1, gameType, award), the method returns
        // before saving, syncing, paying or queuing anything. A repeat award therefore has no
        // effect.
        if (((int) new DataTable(0).getAll().stream().filter(new FilterPredicate(1, this.gameType, gameAchievement)).count()) > 0) {
            return;
        }
        AchievementRecord arcadeAchievement = new AchievementRecord();
        arcadeAchievement.achievementType = type;
        arcadeAchievement.date = LocalDateTime.now();
        arcadeAchievement.winAmount = winAmount;
        arcadeAchievement.gameType = this.gameType;
        // The card string starts empty so the loop can tell whether a separator is needed.
        arcadeAchievement.cards = "";
        // The cards come from the credit tracker's own tracker, not from the hand being evaluated.
        Iterator it = creditTracker.tracker.cards.iterator();
        while (it.hasNext()) {
            Card card = (Card) it.next();
            String cardsSoFar = arcadeAchievement.cards;
            StringBuilder sb = new StringBuilder();
            sb.append(cardsSoFar);
            // A comma is added only once the string is non-empty. Example: codes x, y and z
            // produce "x,y,z" with no leading comma.
            sb.append(!arcadeAchievement.cards.isEmpty() ? "," : "");
            sb.append(card.code);
            arcadeAchievement.cards = sb.toString();
        }
        PurchaseStore repo = new DataTable(0);
        // A negative id means the record has not been stored yet. insert returns a long row id
        // that Math.toIntExact narrows to int; a value outside the int range throws
        // ArithmeticException. Any other id updates the existing row.
        if (arcadeAchievement.id < 0) {
            arcadeAchievement.id = Math.toIntExact(repo.insert(arcadeAchievement));
        } else {
            repo.update(arcadeAchievement);
        }
        // Firestore sync is skipped when getUserDocument returns null. The local row is already
        // saved, and the reward is still paid.
        FirestoreDatabaseManager firestore = FirestoreDatabaseManager.instance;
        DocumentReference document = firestore.getUserDocument();
        if (document != null) {
            try {
                Log.i("FirestoreDatabase", "Recording new achievement in Firebase");
                // Path: user document / games / game key / achievements / enum name. Renaming an
                // Achievement constant changes the document id, so old and new names land in
                // separate documents.
                DocumentReference achievement = document.collection("games").document(this.gameType.getKey()).collection("achievements").document(arcadeAchievement.achievementType.name());
                HashMap map = new HashMap();
                map.put("gameType", Integer.valueOf(arcadeAchievement.gameType.value));
                map.put("achievementType", Integer.valueOf(arcadeAchievement.achievementType.key));
                map.put("cards", arcadeAchievement.cards);
                map.put("date", arcadeAchievement.date.toString());
                map.put("winAmount", arcadeAchievement.winAmount);
                // The write runs on a new background thread, so this method returns before
                // Firestore confirms it. Failures inside DocumentWriteTask cannot reach the catch
                // below.
                new Thread(new DocumentWriteTask(achievement, map, 7)).start();
            } catch (Exception e) {
                SlackNotifier.send("Exception in recordGameAchievementWithFirebase: " + e.getMessage(), true);
            }
        }
        // The reward is paid only after the duplicate check has passed, so a repeat award pays
        // nothing.
        creditTracker.payout(gameAchievement.achievement.getReward());
        // Queued awards reach listeners only at the end of processHand. Awards recorded outside a
        // processHand call wait for the next round.
        this.pendingAwards.add(gameAchievement);
    }

    /**
     * Per-round entry point. Everything is gated on the profile's enableBonuses flag, so turning
     * bonuses off stops tournament logging, counter updates, all achievement checks and delivery.
     * Checks run in a fixed order: tournament, all-in, played milestones, wins or folds, pocket
     * cards, five-card hands, blackjack, the subclass hook, super bonus, then delivery.
     */
    public void processHand(ActionRequest actionRequest) {
        CreditTracker ledger = actionRequest.tracker;
        Hand result = actionRequest.hand;
        WagerEngine wagers = actionRequest.wagers;
        // getProfile is read again later for the balance, so the flag and the balance come from
        // the same accessor.
        if (BaseApplication.getProfile().enableBonuses) {
            // Tournament logging is controlled by the remote config boolean, independent of the
            // achievement checks that follow.
            if (FirebaseRemoteConfig.getInstance().getBoolean("tournamentLoggingIsEnabled")) {
                // The wager totals are taken before any award in this round is paid through a_2.n.
                double sumAllWagers = wagers.sumSeatWagersAll();
                double betAmount = wagers.getWagerTotal(BetType.Ante);
                // The ante total adds three bet types. Example: Ante 5, GalneTroAnteAcross 5 and
                // GalneTroAnteDown 0 give anteWagered 10.
                double betAmount2 = betAmount + wagers.getWagerTotal(BetType.GalneTroAnteAcross);
                double betAmount3 = betAmount2 + wagers.getWagerTotal(BetType.GalneTroAnteDown);
                double profit = 0.0d;
                // Profit is the stake above all seat wagers, clamped at zero. Example: stake 30
                // against wagers 20 gives 10; stake 15 against wagers 20 gives 0, never a negative
                // net win.
                if (wagers.getTotalStake() - wagers.sumSeatWagersAll() > 0.0d) {
                    profit = wagers.getTotalStake() - wagers.sumSeatWagersAll();
                }
                GameType gameType = this.gameType;
                Hand hand = result;
                Hand alternate;
                // For the three listed poker variants, a non-null alternateHand replaces the
                // round's hand for ranking and card logging. The achievement checks later still
                // use actionRequest.hand.
                if (Arrays.asList(new GameType[]{GameType.ThreeCardPoker, GameType.FenreVexPoker, GameType.FaceUpFenreVexPoker}).contains(gameType) && (alternate = actionRequest.alternateHand) != null) {
                    hand = alternate;
                }
                // Stays null unless the player is signed in, and the Firestore sync below runs
                // only when it is set.
                TournamentSummary tournamentSummary = null;
                // A fresh RoundState per round; it is saved only in the signed-in branch.
                RoundState entry = new RoundState();
                // This purge runs once per process, because dataLoaded stays true after it. It
                // deletes tournament rows picked out by DateAfterFilter with a cutoff 24 hours
                // before now. The database helper is opened and closed for every deleted row.
                if (!RiverboatDatabaseHelper.dataLoaded) {
                    LocalDateTime minusHours = LocalDateTime.now().minusHours(24);
                    Iterator it = ((List) new DataTable(9).getAll().stream().filter(new DateAfterFilter(minusHours, 0)).collect(Collectors.toList())).iterator();
                    while (it.hasNext()) {
                        RoundState summary = (RoundState) it.next();
                        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase();
                        writableDatabase.delete("tournamententries", "id = ? ", new String[]{Long.toString(summary.id)});
                        DatabaseHelper.getInstance().close();
                    }
                    RiverboatDatabaseHelper.dataLoaded = true;
                }
                String uid = null;
                boolean signedIn = false;
                // Only the listed ordinals are eligible for tournament logging. Any other game
                // type leaves signedIn false, and the round is not logged.
                switch (gameType.ordinal()) {
                    case 1:
                    case 3:
                    case 4:
                    case 6:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14:
                    case 19:
                    case 21:
                    case 28:
                    case 29:
                    case 33:
                    case 42:
                    case 44:
                    case 48:
                    case 50:
                    case 51:
                    case 54:
                    case 55:
                    case 56:
                    case 68:
                    case 71:
                    case 72:
                    case 73:
                        // If reading the current user throws, for example when currentUser is
                        // null, signedIn stays false and the entry is skipped.
                        try {
                            uid = BaseApplication.currentUser.getUid();
                            signedIn = true;
                        } catch (Exception e) {
                            // no user available: the round is not logged
                        }
                        break;
                    default:
                        break;
                }
                // Everything in this block writes to the local tournamententries table, then
                // computes the aggregates for this tournament key.
                if (signedIn) {
                    // The key is built from the UTC date in yyyy-MM-dd form, a hyphen and the game
                    // key. Rounds of the same game on the same UTC day therefore share one
                    // tournament, whatever the device time zone.
                    entry.tournamentKey = Strings.buildKey(Instant.now().atZone(ZoneId.of("UTC")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")), "-", gameType.getKey());
                    entry.gameType = gameType;
                    entry.anteWagered = betAmount3;
                    entry.amountWagered = sumAllWagers;
                    entry.netWin = profit;
                    entry.userId = AppConfig.getUserId();
                    entry.firebaseId = uid;
                    // When hand.bits is 16 the rank fields keep the RoundState defaults. The same
                    // test later lets the current leader keep the high hand.
                    if (hand.bits != 16) {
                        entry.handRankRawValue = hand.rank.value;
                        entry.gameAdjustedHandRankRawValue = hand.rank.getValueFor(gameType);
                    }
                    // An empty hand leaves cards unset, and this guard stops substring from
                    // receiving a length of -1.
                    if (!hand.cards.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        Iterator it2 = hand.cards.iterator();
                        while (it2.hasNext()) {
                            Card card = (Card) it2.next();
                            sb.append(card.shortName);
                            sb.append(",");
                        }
                        // Each name is followed by a comma, and the trailing one is cut off.
                        // Example: "AS,KD," becomes "AS,KD".
                        entry.cards = sb.substring(0, sb.length() - 1);
                    }
                    // The entry is saved before the query, so the count and sums below include
                    // this round.
                    entry.save();
                    String key = entry.tournamentKey;
                    // Reads every row with this tournament key through the raw query, then closes
                    // the helper.
                    ArrayList entries = new DataTable(9).fromCursor(DatabaseHelper.getInstance().getWritableDatabase().rawQuery("select * from tournamententries where tournamentkey = ?", new String[]{key}));
                    DatabaseHelper.getInstance().close();
                    int size = entries.size();
                    double sum = entries.stream().mapToDouble(new DoubleExtractor(15)).sum();
                    double sum2 = entries.stream().mapToDouble(new DoubleExtractor(16)).sum();
                    // The average is the DoubleExtractor(17) sum divided by the row count. With no
                    // rows both are zero and the result is NaN, which the sync step reports
                    // instead of writing.
                    double average = entries.stream().mapToDouble(new DoubleExtractor(17)).sum() / ((double) size);
                    String highHandCards = entry.cards;
                    HandRank handRank = HandRank.fromValue(entry.handRankRawValue);
                    // The leader is the first row that CardFilter(13) accepts. With no such row
                    // this entry becomes the high hand.
                    Optional leader = entries.stream().filter(new CardFilter(13)).findFirst();
                    if (leader.isPresent()) {
                        RoundState otherPlayer = (RoundState) leader.get();
                        // When bits is 16 this entry has no rank values, so the leader's cards and
                        // rank are reported without any comparison.
                        if (hand.bits != 16) {
                            // Adjusted ranks are compared first. Example: this entry at 8 against
                            // a leader at 6 clears the leader's flag and marks this entry; at 4
                            // against 6 the leader's cards and rank are reported instead.
                            if (entry.gameAdjustedHandRankRawValue >= otherPlayer.gameAdjustedHandRankRawValue) {
                                if (entry.gameAdjustedHandRankRawValue > otherPlayer.gameAdjustedHandRankRawValue) {
                                    otherPlayer.isCurrentHighHand = false;
                                    otherPlayer.save();
                                    entry.isCurrentHighHand = true;
                                    entry.save();
                                } else {
                                    // A tie on adjusted rank is broken by re-evaluating the
                                    // leader's stored cards. Names that findCardByName throws on
                                    // are skipped, so a corrupt entry yields a shorter leader
                                    // hand.
                                    Hand leaderHand = new Hand(2);
                                    for (String cardName : otherPlayer.cards.split(",")) {
                                        try {
                                            leaderHand.communityCards.add(DealerEngine.findCardByName(cardName));
                                        } catch (Exception unused) {
                                        }
                                    }
                                    // The leader hand is evaluated with 3 cards for ThreeCardFury,
                                    // ThreeCardPoker and ThreeCardSabotage, and with 5 for every
                                    // other game.
                                    DealerEngine.cyraLiaWithWilds(leaderHand, Arrays.asList(new GameType[]{GameType.ThreeCardFury, GameType.ThreeCardPoker, GameType.ThreeCardSabotage}).contains(gameType) ? 3 : 5, gameType);
                                    // Hand.copy gives compareHands its own copy to work on;
                                    // copy.bits is read just afterwards to decide the tie.
                                    Hand copy = Hand.copy(hand);
                                    DealerEngine.compareHands(copy, leaderHand, gameType);
                                    // A bits value of 1 after the comparison makes this entry the
                                    // new leader. Any other value keeps the existing leader.
                                    if (copy.bits == 1) {
                                        otherPlayer.isCurrentHighHand = false;
                                        otherPlayer.save();
                                        entry.isCurrentHighHand = true;
                                        entry.save();
                                    } else {
                                        // In a tie the leader keeps its cards here while handRank
                                        // still holds this entry's rank, because the adjusted
                                        // ranks were equal.
                                        highHandCards = otherPlayer.cards;
                                    }
                                }
                            } else {
                                // This entry ranks lower, so both the reported cards and the rank
                                // are taken from the leader.
                                highHandCards = otherPlayer.cards;
                                handRank = HandRank.fromValue(otherPlayer.handRankRawValue);
                            }
                        } else {
                            // Same reporting as the lower-rank case, used when this entry has no
                            // rank values to compare.
                            highHandCards = otherPlayer.cards;
                            handRank = HandRank.fromValue(otherPlayer.handRankRawValue);
                        }
                    } else {
                        // The first ranked entry of a tournament key becomes its high hand and is
                        // saved again with the flag set.
                        entry.isCurrentHighHand = true;
                        entry.save();
                    }
                    tournamentSummary = new TournamentSummary(entry.tournamentKey, size, average, sum, sum2, entry.firebaseId, entry.userId, gameType, handRank, highHandCards);
                }
                // A null summary means the player was not signed in or the game is not eligible,
                // so Firestore is not touched.
                if (tournamentSummary != null) {
                    FirestoreDatabaseManager firestore = FirestoreDatabaseManager.instance;
                    String firebaseId = tournamentSummary.firebaseId;
                    String userId = tournamentSummary.userId;
                    GameType summaryGameType = tournamentSummary.gameType;
                    double totalNetWin = tournamentSummary.netWin;
                    double totalWagered = tournamentSummary.totalWagered;
                    String tournamentKey = tournamentSummary.key;
                    Double averageAnte = tournamentSummary.averageAnte;
                    // The sync needs a non-empty firebaseId and an existing user document. Without
                    // either, the local entry remains the only record.
                    if (firebaseId != null && !firebaseId.isEmpty() && firestore.getUserDocument() != null) {
                        Log.i("FirestoreDatabase", "FirebaseDatabaseManager.synchFirebaseTournamentEntry");
                        // A NaN average is reported through SlackNotifier.send and nothing is
                        // written, so Firestore never receives a NaN average_ante.
                        if (averageAnte.isNaN()) {
                            SlackNotifier.send("Potential error in tournament logging schema...NaN Average Ante!", true);
                        } else {
                            try {
                                // Entries live under tournaments-android / tournament key /
                                // entries / firebaseId. Each user therefore has one entry document
                                // per tournament, and later rounds write to the same document
                                // again.
                                DocumentReference tournament = firestore.firestore.collection("tournaments-android").document(tournamentKey);
                                HashMap map = new HashMap();
                                map.put("stale_date", FirestoreDatabaseManager.staleDate(LocalDateTime.now()));
                                // The stale_date write and the entry write run on separate
                                // threads, so Firestore may apply them in either order.
                                new Thread(new DocumentWriteTask(tournament, map, 5)).start();
                                DocumentReference entryDocument = tournament.collection("entries").document(firebaseId);
                                HashMap snapshot = new HashMap();
                                snapshot.put("average_ante", averageAnte);
                                // The average return is net win over total wagered, or 0 when
                                // nothing was wagered. Example: 12 over 48 gives 0.25, and a total
                                // of 0 gives 0.0 rather than a division by zero.
                                snapshot.put("average_return", Double.valueOf(totalWagered <= 0.0d ? 0.0d : totalNetWin / totalWagered));
                                snapshot.put("entry_count", Integer.valueOf(tournamentSummary.entryCount));
                                snapshot.put("game_type", summaryGameType.getKey());
                                snapshot.put("game_type_raw_value", Integer.valueOf(summaryGameType.value));
                                snapshot.put("high_hand", tournamentSummary.handRank.getShortName());
                                snapshot.put("high_hand_cards", tournamentSummary.cards);
                                snapshot.put("high_hand_rank_ordinal_value", Integer.valueOf(tournamentSummary.rankOrdinal));
                                // Both ids are written under two keys each, so readers using
                                // either field name see the same values.
                                snapshot.put("id_firebase_anonymous", firebaseId);
                                snapshot.put("firebase_id", firebaseId);
                                snapshot.put("id_rbg_application", userId);
                                snapshot.put("user_id", userId);
                                snapshot.put("net_win", Double.valueOf(totalNetWin));
                                snapshot.put("total_wagered", Double.valueOf(totalWagered));
                                snapshot.put("tournament_key", tournamentKey);
                                new Thread(new DocumentWriteTask(entryDocument, snapshot, 6)).start();
                            } catch (Exception e2) {
                                SlackNotifier.send("Exception in synchFirebaseTournamentEntry: " + e2.getMessage(), true);
                            }
                        }
                    }
                }
            }
            // The achievement checks below run whenever bonuses are on, whether or not tournament
            // logging ran.
            Collection playerHands = actionRequest.playerHands;
            int actionType = actionRequest.actionType;
            long count = playerHands.stream().filter(new HandRankFilter(23)).count();
            // The all-in check runs when actionType is 1 or when any player hand matches
            // HandRankFilter(23).
            if (actionType == 1 || count > 0) {
                PlayerProfile profile = BaseApplication.getProfile();
                double balance = profile.bankroll + profile.walletBalance;
                double ante2 = wagers.getWagerTotal(BetType.Ante);
                // AllIn needs a positive ante that exceeds bankroll plus wallet balance. Example:
                // bankroll 3, wallet 1 and ante 5 qualify; an ante of 0 never does.
                if (ante2 > 0.0d && balance < ante2) {
                    a_2.n(wagers, this, new AchievementAward(Achievement.AllIn, "All In To Win Club", this.gameType), ledger);
                }
            }
            // Per-game counters. Both handsPlayed and handsWon are changed in memory and written
            // once by save below.
            GameRecord preferences = RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType);
            preferences.handsPlayed++;
            // Matches exact counts, so each milestone fires only in the round that reaches that
            // number. Example: moving from 49 to 50 awards Played50Hands, while 51 awards nothing.
            switch (preferences.handsPlayed) {
                case 10:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played10Hands, "Played 10 Hands", this.gameType), ledger);
                    break;
                case 50:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played50Hands, "Played 50 Hands", this.gameType), ledger);
                    break;
                case 100:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played100Hands, "Played 100 Hands", this.gameType), ledger);
                    break;
                case 200:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played200Hands, "Played 200 Hands", this.gameType), ledger);
                    break;
                case 300:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played300Hands, "Played 300 Hands", this.gameType), ledger);
                    break;
                case 500:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played500Hands, "Played 500 Hands", this.gameType), ledger);
                    break;
                case 1000:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played1000Hands, "Played 1000 Hands", this.gameType), ledger);
                    break;
                case 1500:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played1500Hands, "Played 1500 Hands", this.gameType), ledger);
                    break;
                case 2000:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played2000Hands, "Played 2000 Hands", this.gameType), ledger);
                    break;
                case 3000:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played3000Hands, "Played 3000 Hands", this.gameType), ledger);
                    break;
                case 5000:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played5000Hands, "Played 5000 Hands", this.gameType), ledger);
                    break;
                case 7500:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played7500Hands, "Played 7500 Hands", this.gameType), ledger);
                    break;
                case 10000:
                    a_2.n(wagers, this, new AchievementAward(Achievement.Played10000Hands, "Played 10,000 Hands", this.gameType), ledger);
                    break;
            }
            // HandRankFilter(24) is counted separately from the all-in filter; it decides between
            // the fold path and the win path.
            long count2 = actionRequest.playerHands.stream().filter(new HandRankFilter(24)).count();
            // The fold path runs only when actionType is not 1, no hand matches HandRankFilter(24)
            // and the round is not skipped. Every other round increments handsWon.
            if (actionType != 1 && count2 <= 0 && !actionRequest.skipped) {
                // Fold awards need a game that allows folding and actionType 16. Other losing
                // rounds change no counter here.
                if (this.gameType.allowsFold() && actionType == 16) {
                    HandRank handRank2 = result.rank;
                    // For GalneTro, the first GalneTro hand is checked before the second, and the
                    // first one ranked full house or better replaces the main hand's rank. If
                    // neither qualifies, the main hand's rank is used.
                    if (this.gameType == GameType.GalneTro) {
                        if (Arrays.asList(new HandRank[]{HandRank.FullHouse, HandRank.FourOfAKind, HandRank.StraightFlush, HandRank.RoyalFlush}).contains(actionRequest.firstGalneTroHand.rank)) {
                            handRank2 = actionRequest.firstGalneTroHand.rank;
                        } else if (Arrays.asList(new HandRank[]{HandRank.FullHouse, HandRank.FourOfAKind, HandRank.StraightFlush, HandRank.RoyalFlush}).contains(actionRequest.secondGalneTroHand.rank)) {
                            handRank2 = actionRequest.secondGalneTroHand.rank;
                        }
                    }
                    // Rank ordinals 7 to 10 map to the four folded achievements in order. Lower
                    // ranks earn nothing.
                    switch (handRank2.ordinal()) {
                        case 7:
                            a_2.n(wagers, this, new AchievementAward(Achievement.FoldedFullHouse, "Oh No!", this.gameType), ledger);
                            break;
                        case 8:
                            a_2.n(wagers, this, new AchievementAward(Achievement.FoldedQuads, "Aaaargh!!!!", this.gameType), ledger);
                            break;
                        case 9:
                            a_2.n(wagers, this, new AchievementAward(Achievement.FoldedStraightFlush, "Oh Boy! Not Cool!", this.gameType), ledger);
                            break;
                        case 10:
                            a_2.n(wagers, this, new AchievementAward(Achievement.FoldedRoyalFlush, "Ouch! That'll leave a mark!", this.gameType), ledger);
                            break;
                    }
                }
            } else {
                // Win milestones also need an exact match, so a count that skips past a threshold,
                // for example when loaded above it, never awards that milestone.
                preferences.handsWon++;
                switch (preferences.handsWon) {
                    case 50:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins50, "50 Wins", this.gameType), ledger);
                        break;
                    case 100:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins100, "100 Wins", this.gameType), ledger);
                        break;
                    case 300:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins300, "300 Wins", this.gameType), ledger);
                        break;
                    case 500:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins500, "500 Wins", this.gameType), ledger);
                        break;
                    case 750:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins750, "750 Wins", this.gameType), ledger);
                        break;
                    case 1000:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins1000, "1000 Wins", this.gameType), ledger);
                        break;
                    case 1500:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins1500, "1500 Wins", this.gameType), ledger);
                        break;
                    case 2000:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins2000, "2000 Wins", this.gameType), ledger);
                        break;
                    case 2500:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins2500, "2500 Wins", this.gameType), ledger);
                        break;
                    case 3000:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins3000, "3000 Wins", this.gameType), ledger);
                        break;
                    case 4000:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins4000, "4000 Wins", this.gameType), ledger);
                        break;
                    case 5000:
                        a_2.n(wagers, this, new AchievementAward(Achievement.Wins5000, "5000 Wins", this.gameType), ledger);
                        break;
                }
            }
            // Saved after both counters are final, so a single write covers handsPlayed and
            // handsWon.
            preferences.save();
            // Pocket-card awards need a game with pocket cards, actionType 1 and exactly two used
            // cards. Only the first matching rule in the chain awards.
            if (this.gameType.hasPocketCards() && actionType == 1) {
                Hand handToCheck = result;
                if (handToCheck.usedCards.size() == 2) {
                    // RagsToRiches is tested first: the two cards must be of different suits, have
                    // sortValues more than 1 apart and both be under 6. Example: 2 and 5 qualify,
                    // 2 and 3 do not, and a same-suit 2 and 5 falls through to the later rules.
                    if (((Card) handToCheck.usedCards.get(0)).suit != ((Card) handToCheck.usedCards.get(1)).suit && Math.abs(((Card) handToCheck.usedCards.get(0)).sortValue() - ((Card) handToCheck.usedCards.get(1)).sortValue()) > 1 && ((Card) handToCheck.usedCards.get(0)).sortValue() < 6 && ((Card) handToCheck.usedCards.get(1)).sortValue() < 6) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.RagsToRiches, "Rags To Riches", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(0)).count() == 1 && handToCheck.usedCards.stream().filter(new HandRankFilter(11)).count() == 1) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.BigSlick, "Big Slick Winner", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(14)).count() == 1 && handToCheck.usedCards.stream().filter(new HandRankFilter(15)).count() == 1 && ((Card) handToCheck.usedCards.get(0)).suit == ((Card) handToCheck.usedCards.get(1)).suit) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.RoyalMatch, "Royal Match Wins!", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(16)).count() == 1 && handToCheck.usedCards.stream().filter(new HandRankFilter(18)).count() == 1) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.Kojack, "Kojack!", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(19)).count() == 1 && handToCheck.usedCards.stream().filter(new HandRankFilter(20)).count() == 1) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.AceyDeucy, "Won with Acey-Deucy!", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(21)).count() == 1 && handToCheck.usedCards.stream().filter(new HandRankFilter(22)).count() == 1) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.BaskinRobbins, "Baskin-Robbbins! Wow!", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(1)).count() == 1 && handToCheck.usedCards.stream().filter(new HandRankFilter(2)).count() == 1) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.Heinz57, "Heinz 57", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(3)).count() == 2) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.PocketAces, "Pocket Aces", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(4)).count() == 2) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.Ducks, "Deuces Never \"Loses\"!", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(5)).count() == 2) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.Crabs, "Won with Crabs!", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(6)).count() == 1 && handToCheck.usedCards.stream().filter(new HandRankFilter(7)).count() == 1) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.DarthVadar, "Darth Vadar: The Dark \"Fours!\"", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(8)).count() == 2) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.HockeySticks, "Hockey Sticks", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(9)).count() == 2) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.Snowmen, "Snowmen", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(10)).count() == 2) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.WayneGretzky, "Wayne Gretzky - Score!", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(12)).count() == 2) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.Hooks, "Pocket Jacks", this.gameType), ledger);
                    } else if (handToCheck.usedCards.stream().filter(new HandRankFilter(13)).count() == 2) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.PocketKings, "Cowboys", this.gameType), ledger);
                    }
                }
            }
            // Runs after the counters are saved, so five-card awards do not affect this round's
            // handsPlayed or handsWon.
            if (this.gameType.hasFiveCardHands()) {
                checkFiveCardHand(actionRequest);
            }
            // Each of the three blackjack checks uses only the first player hand its filter
            // accepts, so a second qualifying hand in the same round is ignored.
            if (this.gameType.isBlackjack()) {
                // The 6-7-8 check reads cards at indexes 0 and 2. The matched hand must have at
                // least three cards, or get(2) throws.
                Optional sixSevenEight = actionRequest.playerHands.stream().filter(new HandRankFilter(17)).findFirst();
                if (sixSevenEight.isPresent()) {
                    blackjack.Hand bjHand = (blackjack.Hand) sixSevenEight.get();
                    // Requires flags 1, a first card of rank 6 and a third card of rank 8.
                    // isSuitedTwentyOne then chooses between the suited and unsuited awards.
                    if (bjHand.flags == 1 && ((Card) bjHand.cards.get(0)).rank == 6 && ((Card) bjHand.cards.get(2)).rank == 8) {
                        if (((blackjack.Hand) sixSevenEight.get()).isSuitedTwentyOne()) {
                            a_2.n(wagers, this, new AchievementAward(Achievement.SixSevenEightSuited, "6-7-8 Suited", this.gameType), ledger);
                        } else {
                            a_2.n(wagers, this, new AchievementAward(Achievement.SixSevenEightUnsuited, "6-7-8", this.gameType), ledger);
                        }
                    }
                }
                // Three sevens also needs flags 1 on the first hand that HandRankFilter(25)
                // accepts.
                Optional threeSevens = actionRequest.playerHands.stream().filter(new HandRankFilter(25)).findFirst();
                if (threeSevens.isPresent()) {
                    blackjack.Hand bjHand2 = (blackjack.Hand) threeSevens.get();
                    if (bjHand2.flags == 1) {
                        // SingleDeckBlackJack always gets ThreeSevensUnsuited, even for a suited
                        // hand, which matches the list built by getAchievementList.
                        if (((blackjack.Hand) threeSevens.get()).isSuitedTwentyOne() && this.gameType != GameType.SingleDeckBlackJack) {
                            a_2.n(wagers, this, new AchievementAward(Achievement.ThreeSevensSuited, "Three 7s Suited", this.gameType), ledger);
                        } else {
                            a_2.n(wagers, this, new AchievementAward(Achievement.ThreeSevensUnsuited, "Three 7s", this.gameType), ledger);
                        }
                    }
                }
                // SpadesBlackjack needs only flags 1 on the first hand that HandRankFilter(26)
                // accepts.
                Optional spadesBlackjack = actionRequest.playerHands.stream().filter(new HandRankFilter(26)).findFirst();
                if (spadesBlackjack.isPresent()) {
                    blackjack.Hand bjHand3 = (blackjack.Hand) spadesBlackjack.get();
                    if (bjHand3.flags == 1) {
                        a_2.n(wagers, this, new AchievementAward(Achievement.SpadesBlackjack, "Spades Blackjack", this.gameType), ledger);
                    }
                }
            }
            // The subclass hook runs after every built-in hand check and before the super-bonus
            // check.
            onHandEvaluated(actionRequest);
            // The super bonus is checked last, after every other check of the round.
            checkSuperBonus(actionRequest);
            // Queued awards are delivered once per round, and only when something was queued.
            if (!this.pendingAwards.isEmpty()) {
                Iterator it3 = this.listeners.iterator();
                while (it3.hasNext()) {
                    Object callbacks = it3.next();
                    // Each listener is treated as a BaseGame, and every callback it holds receives
                    // the same pendingAwards list object.
                    Iterator it4 = ((BaseGame) callbacks).listeners.iterator();
                    while (it4.hasNext()) {
                        ((GameCallbacks) it4.next()).onCardsDealt(this.pendingAwards);
                    }
                }
                // The list is replaced rather than cleared, so callbacks that keep the delivered
                // list still see its contents. With no listeners, the queued awards are dropped
                // here.
                this.pendingAwards = new ArrayList();
            }
        }
    }
}
