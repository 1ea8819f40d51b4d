/*
 * Turns an evaluated hand into side-bet achievements, with the constructor's variant choosing
 * which rule set onHandEvaluated applies. Most rule sets first test a wager or payout figure from
 * the request's engine. Each then reads one thing to pick an award: the hand's rank, the primary
 * hand's rank, the blitz kind, or the straight-flush length of the card group. At most one
 * AchievementAward goes to the inherited recordAchievement, together with the request's tracker
 * and the engine's capped payout. Variants with no rule set record nothing.
 */
package app.payout;

import achievements.Achievement;
import achievements.AchievementAward;
import achievements.AchievementTracker;
import achievements.ActionRequest;
import app.casino.game.WagerEngine;
import app.core.CreditTracker;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.CardGroup;
import app.poker.straight.Hand;

public final class SideBetEvaluator extends AchievementTracker {

    /**
     * Selects the rule set; only 1, 2, 4, 5, 12, 16, 19, 20, 22, 23, 24, 26, 27 and 28 can record
     * anything, and every other value returns without effect.
     */
    public final int variant;

    /**
     * The type is handed to the superclass, and every award built below reads it back as gameType.
     */
    public SideBetEvaluator(int variant, GameType type) {
        super(type);
        this.variant = variant;
    }

    /**
     * The outer if/else-if handles variants 1, 2 and 27 and the nested negative tests handle the
     * rest, so each call takes exactly one branch and records at most one award.
     */
    @Override
    public void onHandEvaluated(ActionRequest eval) {
        int kind = this.variant;
        // Variant 1 needs a positive Bonus wager and a non-null hand, then tests MiniRoyal,
        // ThreeOfAKind and StraightFlush in that order; any other rank records nothing.
        if (kind == 1) {
            WagerEngine wagerEngine = eval.engine;
            CreditTracker tracker = eval.tracker;
            // A Bonus total of 0.0 or below ends the call before the hand is read.
            if (wagerEngine.getWagerTotal(BetType.Bonus) <= 0.0d) {
                return;
            }
            // A null hand records nothing here instead of being dereferenced.
            if (eval.hand != null) {
                HandRank rank = eval.hand.rank;
                GameType type = gameType;
                if (rank == HandRank.MiniRoyal) {
                    // Every award in this method is recorded with eval.engine.cappedPayout() as
                    // its amount, whichever gate admitted it.
                    recordAchievement(
                            new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", type), tracker, eval.engine.cappedPayout());
                } else if (eval.hand.rank == HandRank.ThreeOfAKind) {
                    recordAchievement(
                            new AchievementAward(Achievement.BonusTrips, "Trips!!!", type), tracker, eval.engine.cappedPayout());
                } else if (rank == HandRank.StraightFlush) {
                    recordAchievement(
                            new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", type), tracker, eval.engine.cappedPayout());
                }
            }
        } else if (kind == 2) {
            // Variant 2 uses the same Bonus gate as variant 1 but ranks by straight-flush length
            // in the card group rather than by hand rank.
            WagerEngine wagerEngine = eval.engine;
            CreditTracker tracker = eval.tracker;
            if (wagerEngine.getWagerTotal(BetType.Bonus) <= 0.0d) {
                return;
            }
            // The ladder runs from seven cards down to three and stops at the first true test, so
            // one length at most is recorded; a group passing both the six- and five-card tests
            // records only the six-card award.
            if (((CardGroup) eval.context.group).isSevenCardStraightFlush()) {
                recordAchievement(new AchievementAward(Achievement.HF7CardStraightFlush, "7 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
            } else if (((CardGroup) eval.context.group).isSixCardStraightFlush()) {
                recordAchievement(new AchievementAward(Achievement.HF6CardStraightFlush, "6 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
            } else if (((CardGroup) eval.context.group).isFiveCardStraightFlush()) {
                recordAchievement(new AchievementAward(Achievement.HF5CardStraightFlush, "5 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
            } else if (((CardGroup) eval.context.group).isFourCardStraightFlush()) {
                recordAchievement(new AchievementAward(Achievement.HF4CardStraightFlush, "4 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
            } else if (((CardGroup) eval.context.group).isThreeCardStraightFlush()) {
                recordAchievement(new AchievementAward(Achievement.HF3CardStraightFlush, "3 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
            }
        } else if (kind != 27) {
            // Each nested test passes for every variant it does not name, and its else branch
            // further down is that variant's rule set. From outer to inner the order is 24, 28, 4,
            // 5, 12, 16, 19, 20, 22, 23, 26; a variant matching none returns at the innermost
            // test.
            if (kind != 24) {
                if (kind != 28) {
                    if (kind != 4) {
                        if (kind != 5) {
                            if (kind != 12) {
                                if (kind != 16) {
                                    if (kind != 19) {
                                        if (kind != 20) {
                                            if (kind != 22) {
                                                if (kind != 23) {
                                                    // Only 26 gets past this test; any unlisted variant
                                                    // leaves here.
                                                    if (kind != 26)
                                                        return;
                                                    // Variant 26 has no wager gate and reads primaryHand
                                                    // rather than hand, which must therefore be
                                                    // non-null.
                                                    if (eval.primaryHand.rank != HandRank.QuadDeuces)
                                                        return;
                                                    recordAchievement(new AchievementAward(Achievement.QuadDeuces, "Quad Deuces", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                                    return;
                                                }
                                                // Variant 23 runs the same straight-flush ladder as
                                                // variant 2 but is gated on the StraightFlushBonus
                                                // wager instead of Bonus.
                                                WagerEngine wagerEngine = eval.engine;
                                                BetType betType = BetType.StraightFlushBonus;
                                                if (wagerEngine.getWagerTotal(betType) <= 0.0d)
                                                    return;
                                                if (((CardGroup) eval.context.group).isSevenCardStraightFlush()) {
                                                    recordAchievement(new AchievementAward(Achievement.HF7CardStraightFlush, "7 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                                } else if (((CardGroup) eval.context.group).isSixCardStraightFlush()) {
                                                    recordAchievement(new AchievementAward(Achievement.HF6CardStraightFlush, "6 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                                } else if (((CardGroup) eval.context.group).isFiveCardStraightFlush()) {
                                                    recordAchievement(new AchievementAward(Achievement.HF5CardStraightFlush, "5 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                                } else if (((CardGroup) eval.context.group).isFourCardStraightFlush()) {
                                                    recordAchievement(new AchievementAward(Achievement.HF4CardStraightFlush, "4 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                                } else if (((CardGroup) eval.context.group).isThreeCardStraightFlush()) {
                                                    recordAchievement(new AchievementAward(Achievement.HF3CardStraightFlush, "3 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                                }
                                            } else if (eval.primaryHand.rank != HandRank.QuadDeuces)
                                                return;
                                            else {
                                                // Variant 22 records the same award under the same
                                                // rule as variant 26, reaching it through the
                                                // else-if above rather than an explicit return.
                                                recordAchievement(new AchievementAward(Achievement.QuadDeuces, "Quad Deuces", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                            }
                                        } else {
                                            // Variant 20 is gated on the sum of all payouts rather
                                            // than a single wager, and it needs a hand even though
                                            // only the card group is ranked.
                                            WagerEngine wagerEngine = eval.engine;
                                            CreditTracker creditTracker = eval.tracker;
                                            if (wagerEngine.sumAllPayouts() <= 0.0d)
                                                return;
                                            if (eval.hand == null)
                                                return;
                                            // Each rung also needs a positive blindPayout; when a
                                            // length matches but the blind payout is not positive,
                                            // the chain goes on to test the shorter lengths.
                                            if (((CardGroup) eval.context.group).isSevenCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                                recordAchievement(new AchievementAward(Achievement.HF7CardStraightFlush, "7 Card Straight Flush", this.gameType), creditTracker, eval.engine.cappedPayout());
                                            } else if (((CardGroup) eval.context.group).isSixCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                                recordAchievement(new AchievementAward(Achievement.HF6CardStraightFlush, "6 Card Straight Flush", this.gameType), creditTracker, eval.engine.cappedPayout());
                                            } else if (((CardGroup) eval.context.group).isFiveCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                                recordAchievement(new AchievementAward(Achievement.HF5CardStraightFlush, "5 Card Straight Flush", this.gameType), creditTracker, eval.engine.cappedPayout());
                                            } else if (((CardGroup) eval.context.group).isFourCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                                recordAchievement(new AchievementAward(Achievement.HF4CardStraightFlush, "4 Card Straight Flush", this.gameType), creditTracker, eval.engine.cappedPayout());
                                            } else if (((CardGroup) eval.context.group).isThreeCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                                recordAchievement(new AchievementAward(Achievement.HF3CardStraightFlush, "3 Card Straight Flush", this.gameType), creditTracker, eval.engine.cappedPayout());
                                            }
                                        }
                                    } else {
                                        // Variant 19 has no wager or payout gate, and it reads
                                        // hand without a null test, so a non-null hand is a
                                        // precondition.
                                        Hand hand = eval.hand;
                                        CreditTracker tracker = eval.tracker;

                                        if (hand.rank == HandRank.MiniRoyal) {
                                            recordAchievement(new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", this.gameType), tracker, eval.engine.cappedPayout());
                                        } else if (hand.rank == HandRank.ThreeOfAKind) {
                                            recordAchievement(new AchievementAward(Achievement.BonusTrips, "Trips!!!", this.gameType), tracker, eval.engine.cappedPayout());
                                        } else if (hand.rank == HandRank.StraightFlush) {
                                            recordAchievement(new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
                                        }
                                    }
                                } else if (eval.hand.rank != HandRank.MiniRoyal) {
                                    // Variant 16 comes here for any rank except MiniRoyal, which
                                    // is handled in the else; like variant 19 it has no gate and
                                    // needs a non-null hand.
                                    if (eval.hand.rank == HandRank.ThreeOfAKind) {
                                        recordAchievement(new AchievementAward(Achievement.BonusTrips, "Trips!!!", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                    } else if (eval.hand.rank == HandRank.StraightFlush) {
                                        recordAchievement(new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                    }
                                } else {
                                    recordAchievement(new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                }
                            } else {
                                // Variant 12 matches variant 23: the straight-flush ladder gated
                                // on the StraightFlushBonus wager.
                                WagerEngine wagerEngine = eval.engine;
                                BetType betType = BetType.StraightFlushBonus;
                                if (wagerEngine.getWagerTotal(betType) <= 0.0d)
                                    return;
                                if (((CardGroup) eval.context.group).isSevenCardStraightFlush()) {
                                    recordAchievement(new AchievementAward(Achievement.HF7CardStraightFlush, "7 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                } else if (((CardGroup) eval.context.group).isSixCardStraightFlush()) {
                                    recordAchievement(new AchievementAward(Achievement.HF6CardStraightFlush, "6 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                } else if (((CardGroup) eval.context.group).isFiveCardStraightFlush()) {
                                    recordAchievement(new AchievementAward(Achievement.HF5CardStraightFlush, "5 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                } else if (((CardGroup) eval.context.group).isFourCardStraightFlush()) {
                                    recordAchievement(new AchievementAward(Achievement.HF4CardStraightFlush, "4 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                } else if (((CardGroup) eval.context.group).isThreeCardStraightFlush()) {
                                    recordAchievement(new AchievementAward(Achievement.HF3CardStraightFlush, "3 Card Straight Flush", this.gameType), eval.tracker, eval.engine.cappedPayout());
                                }
                            }
                        } else {
                            // Variant 5 has the same blind-payout ladder as variant 20, but its
                            // gate is the bonus payout instead of the sum of all payouts.
                            WagerEngine wagerEngine = eval.engine;
                            CreditTracker tracker = eval.tracker;
                            // Both conditions share one test here instead of early returns, so a
                            // failed gate just skips the ladder.
                            if (wagerEngine.bonusPayout() > 0.0d &&
                                    eval.hand != null) {
                                if (((CardGroup) eval.context.group).isSevenCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                    recordAchievement(new AchievementAward(Achievement.HF7CardStraightFlush, "7 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
                                } else if (((CardGroup) eval.context.group).isSixCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                    recordAchievement(new AchievementAward(Achievement.HF6CardStraightFlush, "6 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
                                } else if (((CardGroup) eval.context.group).isFiveCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                    recordAchievement(new AchievementAward(Achievement.HF5CardStraightFlush, "5 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
                                } else if (((CardGroup) eval.context.group).isFourCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                    recordAchievement(new AchievementAward(Achievement.HF4CardStraightFlush, "4 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
                                } else if (((CardGroup) eval.context.group).isThreeCardStraightFlush() && eval.engine.blindPayout() > 0.0d) {
                                    recordAchievement(new AchievementAward(Achievement.HF3CardStraightFlush, "3 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
                                }
                            }
                        }
                    } else {
                        // Variant 4 is gated on a positive blind payout, then the request's blitz
                        // kind picks the award: 1 gives DoubleBlitz, 2 gives RoyalBlitz, and any
                        // other value gives nothing.
                        WagerEngine wagerEngine = eval.engine;
                        CreditTracker tracker = eval.tracker;
                        if (wagerEngine.blindPayout() <= 0.0d) {
                            return;
                        }
                        if (eval.blitz.kind == 1) {
                            recordAchievement(
                                    new AchievementAward(Achievement.DoubleBlitz, "Double Blitz!", gameType), tracker, eval.engine.cappedPayout());
                        } else if (eval.blitz.kind == 2) {
                            recordAchievement(
                                    new AchievementAward(Achievement.RoyalBlitz, "Royal Blitz!", gameType), tracker, eval.engine.cappedPayout());
                        }
                    }
                } else {
                    // Variant 28 has the same Bonus gate, null check and three rank awards as
                    // variant 1, written with early returns.
                    WagerEngine wagerEngine = eval.engine;
                    CreditTracker tracker = eval.tracker;
                    Hand hand = eval.hand;
                    BetType betType = BetType.Bonus;
                    if (wagerEngine.getWagerTotal(betType) <= 0.0d)
                        return;
                    if (hand == null)
                        return;
                    if (hand.rank == HandRank.MiniRoyal) {
                        recordAchievement(
                                new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", gameType), tracker, eval.engine.cappedPayout());
                    } else if (hand.rank == HandRank.ThreeOfAKind) {
                        recordAchievement(
                                new AchievementAward(Achievement.BonusTrips, "Trips!!!", gameType), tracker, eval.engine.cappedPayout());
                    } else if (hand.rank == HandRank.StraightFlush) {
                        recordAchievement(
                                new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", gameType), tracker, eval.engine.cappedPayout());
                    }
                }
            } else {
                // Variant 24 has neither a wager gate nor a null test, so hand must be non-null.
                Hand hand = eval.hand;
                WagerEngine wagerEngine = eval.engine;
                CreditTracker tracker = eval.tracker;

                if (hand.rank == HandRank.MiniRoyal) {
                    // The capped payout is read only after a rank matches; other ranks skip both
                    // the read and the record.
                    double capped = wagerEngine.cappedPayout();
                    recordAchievement(
                            new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", gameType), tracker, capped);
                } else if (hand.rank == HandRank.ThreeOfAKind) {
                    double capped = wagerEngine.cappedPayout();
                    recordAchievement(
                            new AchievementAward(Achievement.BonusTrips, "Trips!!!", gameType), tracker, capped);
                } else if (hand.rank == HandRank.StraightFlush) {
                    double capped = wagerEngine.cappedPayout();
                    recordAchievement(
                            new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", gameType), tracker, capped);
                }
            }
        } else {
            // Variant 27 has the same Bonus gate and null check as variant 28, but its
            // ThreeOfAKind award carries the label Trips On Top instead of Trips!!!.
            WagerEngine wagerEngine = eval.engine;
            CreditTracker tracker = eval.tracker;
            Hand hand = eval.hand;
            BetType betType = BetType.Bonus;
            if (wagerEngine.getWagerTotal(betType) <= 0.0d || hand == null) {
                return;
            }
            if (hand.rank == HandRank.MiniRoyal &&
                    eval.engine.getWagerTotal(betType) > 0.0d) {
                recordAchievement(new AchievementAward(Achievement.MiniRoyal, "3 Card Mini Royal", this.gameType), tracker, eval.engine.cappedPayout());
            } else if (hand.rank == HandRank.ThreeOfAKind &&
                    eval.engine.getWagerTotal(betType) > 0.0d) {
                recordAchievement(new AchievementAward(Achievement.BonusTrips, "Trips On Top", this.gameType), tracker, eval.engine.cappedPayout());
            } else if (hand.rank == HandRank.StraightFlush &&
                    eval.engine.getWagerTotal(betType) > 0.0d) {
                recordAchievement(new AchievementAward(Achievement.MiniStraightFlush, "3 Card Straight Flush", this.gameType), tracker, eval.engine.cappedPayout());
            }
        }
    }

}
