/*
 * Achievement tracker whose behaviour is set by an integer kind fixed at construction. Each hook
 * switches on kind and, for the kinds it handles, reads the ActionRequest's wagers, hand and round
 * state to decide which achievement, if any, to record. Every award goes through recordAchievement
 * with the request's tracker and the capped payout from its wagers. onHandEvaluated holds most of
 * the rules, while processHand adds awards only for kind 9 and otherwise defers to the base
 * tracker. Kind 28 also reads and writes a per-game record through the database helper, so it
 * changes stored data as well as awarding.
 */
package app.poker;

import achievements.Achievement;
import achievements.AchievementAward;
import achievements.AchievementTracker;
import achievements.ActionRequest;

import app.display.RiverboatDatabaseHelper;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.CardGroup;
import records.GameRecord;
import app.viewactions.ViewFilter;

public class BonusPayout extends AchievementTracker {

    /**
     * Selects the rule set: onHandEvaluated handles kinds 2, 3, 16, 23, 5, 28 and 11, and
     * processHand handles kind 9. Any other value hits empty defaults here and gets only the base
     * processHand.
     */
    public final int kind;

    /**
     * The game type goes to the base tracker and is reused as the game type of every
     * AchievementAward created in this class.
     */
    public BonusPayout(int kind, GameType gameType) {
        super(gameType);
        this.kind = kind;
    }

    /**
     * Dispatches on kind. Within each if/else chain the first matching condition wins, so a chain
     * records at most one achievement per call.
     */
    @Override
    public void onHandEvaluated(ActionRequest request) {
        switch (kind) {
            case 2:
                // Three-card bonus awards need a positive Bonus wager and a non-null hand. Only
                // the MiniRoyal, ThreeOfAKind and StraightFlush ranks earn anything, and any other
                // rank records nothing.
                if (request.wagers.getWagerTotal(BetType.Bonus) > 0 && request.hand != null) {
                    if (request.hand.rank == HandRank.MiniRoyal) {
                        recordAchievement(new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.rank == HandRank.ThreeOfAKind) {
                        recordAchievement(new AchievementAward(Achievement.BonusTrips, "Trips!!!", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.rank == HandRank.StraightFlush) {
                        recordAchievement(new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    }
                }
                // This check is separate from the bonus check above: actionType 1 with a hand
                // triggers the card-pattern awards, so one request can earn both a bonus
                // achievement and one of these.
                if (request.actionType == 1 && request.hand != null) {
                    // Each test counts the hand's cards that pass a ViewFilter built with the
                    // given code and needs an exact count. For example, three cards passing filter
                    // 6 give 3, not 2, so Ducks is skipped and the next test is tried. Because
                    // this is an else-if chain, a hand matching several patterns earns only the
                    // first one in the order shown.
                    if (request.hand.cards.stream().filter(new ViewFilter(6)).count() == 2L) {
                        recordAchievement(new AchievementAward(Achievement.Ducks, "Deuces Never Loses!", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.cards.stream().filter(new ViewFilter(7)).count() == 2L) {
                        recordAchievement(new AchievementAward(Achievement.Crabs, "Won with Crabs!", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.cards.stream().filter(new ViewFilter(8)).count() == 1L
                            && request.hand.cards.stream().filter(new ViewFilter(9)).count() == 1L) {
                        recordAchievement(new AchievementAward(Achievement.DarthVadar, "Darth Vadar: The Dark \"Fours!\"", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.cards.stream().filter(new ViewFilter(10)).count() == 2L) {
                        recordAchievement(new AchievementAward(Achievement.HockeySticks, "Hockey Sticks", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.cards.stream().filter(new ViewFilter(11)).count() == 2L) {
                        recordAchievement(new AchievementAward(Achievement.Snowmen, "Snowmen", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.cards.stream().filter(new ViewFilter(12)).count() == 2L) {
                        recordAchievement(new AchievementAward(Achievement.WayneGretzky, "Wayne Gretzky - Score!", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    }
                }
                break;
            // Kinds 3, 16 and 23 get the same three-card bonus awards as kind 2 but none of the
            // card-pattern awards.
            case 3:
            case 16:
            case 23:
                if (request.wagers.getWagerTotal(BetType.Bonus) > 0 && request.hand != null) {
                    if (request.hand.rank == HandRank.MiniRoyal) {
                        recordAchievement(new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.rank == HandRank.ThreeOfAKind) {
                        recordAchievement(new AchievementAward(Achievement.BonusTrips, "Trips!!!", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.rank == HandRank.StraightFlush) {
                        recordAchievement(new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    }
                }
                break;
            case 5:
            // Kind 5 gates the same three awards on the BoardBonus wager instead of Bonus, so a
            // Bonus wager alone earns nothing here.
            if (request.wagers.getWagerTotal(BetType.BoardBonus) > 0 && request.hand != null) {
                    if (request.hand.rank == HandRank.MiniRoyal) {
                        recordAchievement(new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.rank == HandRank.ThreeOfAKind) {
                        recordAchievement(new AchievementAward(Achievement.BonusTrips, "Trips!!!", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.rank == HandRank.StraightFlush) {
                        recordAchievement(new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    }
                }
            break;
            case 28:
                // Only requests with actionType 1 and the skipped flag set count toward the war
                // milestones; either condition alone leaves the stored counter untouched.
                if (request.actionType == 1) {
                    if (request.skipped ) {
                        /* Update the database with the latest win, then check to see if we can award! */
                        GameRecord preferences = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);
                        // The counter is incremented and saved before any award is checked, so the
                        // stored count advances on every qualifying request, even when no
                        // milestone is reached.
                        preferences.warsWon++;
                        preferences.save();
                        // Milestones use exact equality, so each is awarded only on the request
                        // that moves the counter onto it. Going from 9 to 10 records the 10-war
                        // award, while 11 through 19 record nothing until the count reaches 20.
                        switch (preferences.warsWon) {
                            case 10:
                                recordAchievement(new AchievementAward(Achievement.WarriorNinja, "Won 10 Wars - Ninja", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 20:
                                recordAchievement(new AchievementAward(Achievement.WarriorMusketeer, "Won 20 Wars - Musketeer", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 50:
                                recordAchievement(new AchievementAward(Achievement.WarriorConquistador, "Won 50 Wars - Conquistador", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 100:
                                recordAchievement(new AchievementAward(Achievement.WarriorSpartan, "Won 100 Wars - Spartan", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 150:
                                recordAchievement(new AchievementAward(Achievement.WarriorCenturion, "Won 150 Wars - Centurion", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 200:
                                recordAchievement(new AchievementAward(Achievement.WarriorGladiator, "Won 200 Wars - Gladiator", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 300:
                                recordAchievement(new AchievementAward(Achievement.WarriorViking, "Won 300 Wars - Viking", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 400:
                                recordAchievement(new AchievementAward(Achievement.WarriorMingWarrior, "Won 400 Wars - Ming Warrior", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 500:
                                recordAchievement(new AchievementAward(Achievement.WarriorSamurai, "Won 500 Wars - Samurai", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 750:
                                recordAchievement(new AchievementAward(Achievement.WarriorNavySeal, "Won 750 Wars - Navy Seak", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                            case 1000:
                                recordAchievement(new AchievementAward(Achievement.WarriorMarine, "Won 1000 Wars - U.S. Marine", gameType),
                                        request.tracker, request.wagers.cappedPayout());
                                break;
                        }
                    }
                }
                break;
            case 11:
                // Kind 11 requires a positive bonus payout and a non-null hand. It then reads
                // straight-flush lengths from the round state's card group, which must be a
                // CardGroup or the cast throws.
                if (request.wagers.bonusPayout() > 0 && request.hand != null) {
                    // Lengths are tested from seven down to three, so only the longest qualifying
                    // straight flush is recorded. Each test also requires a positive blind payout,
                    // so with a zero blind payout nothing in this chain is awarded even when the
                    // card group matches.
                    if (((CardGroup) request.roundState.cardGroup).isSevenCardStraightFlush() && request.wagers.blindPayout() > 0) {
                        recordAchievement(new AchievementAward(Achievement.HF7CardStraightFlush, "7 Card Straight Flush", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (((CardGroup) request.roundState.cardGroup).isSixCardStraightFlush() && request.wagers.blindPayout() > 0) {
                        recordAchievement(new AchievementAward(Achievement.HF6CardStraightFlush, "6 Card Straight Flush", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (((CardGroup) request.roundState.cardGroup).isFiveCardStraightFlush() && request.wagers.blindPayout() > 0) {
                        recordAchievement(new AchievementAward(Achievement.HF5CardStraightFlush, "5 Card Straight Flush", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (((CardGroup) request.roundState.cardGroup).isFourCardStraightFlush() && request.wagers.blindPayout() > 0) {
                        recordAchievement(new AchievementAward(Achievement.HF4CardStraightFlush, "4 Card Straight Flush", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (((CardGroup) request.roundState.cardGroup).isThreeCardStraightFlush() && request.wagers.blindPayout() > 0) {
                        recordAchievement(new AchievementAward(Achievement.HF3CardStraightFlush, "3 Card Straight Flush", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every kind passes through the base processHand exactly once. Only kind 9 adds anything here,
     * and its three-card bonus awards live in this method because onHandEvaluated ignores kind 9.
     */
    @Override
    public void processHand(ActionRequest request) {
        switch (kind) {
            // Kind 9 records the result first, then awards bonus hands.
            case 9:
                super.processHand(request);
                // Uses the same Bonus-wager and non-null-hand gate, and the same three ranks, as
                // kinds 2, 3, 16 and 23.
                if (request.wagers.getWagerTotal(BetType.Bonus) > 0 && request.hand != null) {
                    if (request.hand.rank == HandRank.MiniRoyal) {
                        recordAchievement(new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.rank == HandRank.ThreeOfAKind) {
                        recordAchievement(new AchievementAward(Achievement.BonusTrips, "Trips!!!", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    } else if (request.hand.rank == HandRank.StraightFlush) {
                        recordAchievement(new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", gameType),
                                request.tracker, request.wagers.cappedPayout());
                    }
                }
                break;
            default:
                super.processHand(request);
                break;
        }
    }
}
