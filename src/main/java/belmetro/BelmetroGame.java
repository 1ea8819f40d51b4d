/*
 * Runs one card-betting table over a shoe: it counts how often each rank is dealt, deals the next
 * pair or the last three cards at each round end, and settles every completed pair. A reshuffle
 * enters through onSinkStart, which zeroes the counts, arms bonusArmed and deals one card. Dealt
 * cards arrive at onSinkEnd, which updates handCount and hitCounts and sends a ChipState to
 * listeners. settleRound turns that state into a StatsEvent for the high bets, the card bets in
 * the engine's cardBets, forfeits and the three-card Bonus, then pays it and ends in finishRound2.
 */
package belmetro;

import androidx.constraintlayout.core.AmountLabels;

import app.casino.game.BaseGame;
import app.casino.game.Placement;
import app.casino.game.WagerEngine;

import app.core.BaseApplication;

import app.model.BetType;
import app.model.GameType;

import money.MoneyFormat;

import app.poker.straight.Card;
import app.poker.straight.CardPredicate;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.BetState;
import app.state.ChipState;
import app.state.GameCallbacks;
import app.state.GameEvent;
import app.state.GameEventListener;
import app.state.PayoutEvent;
import app.state.ReshuffleEvent;
import app.state.ResultEvent;
import app.state.StatsEvent;
import app.state.WagerEvent;

import text.Strings;

import roulette.game.RouletteFieldExtractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Faro Bank game state.
 */
public final class BelmetroGame extends BaseGame {

    public boolean bonusTriggered = false;

    // Times each rank (1-13) has been dealt in the current shoe.
    public HashMap hitCounts = new HashMap<>();
    // Per-rank flags read when settling the win card and lose card bets.
    public HashMap<Integer, Boolean> cardFlags = new HashMap<>();

    // When set, the next dealt pair is not settled and the next round end reshuffles.
    public boolean bonusArmed = false;

    // Number of cards dealt in the current shoe.
    public int handCount = 0;

    // Set once the screen has laid out the board and started the first shoe.
    public boolean initialized = false;

    // hitCounts entries picked at round end; card bets on these ranks are forfeited.
    public Map repeatCounts;

    // The engine as BelmetroBankroll, or null when there is none.
    public final BelmetroBankroll game;

    /**
     * gameLogic comes from BaseGame. When present, the same object is kept as game for its
     * cardBets, and every rank's flag is set false. With no engine, game is null and cardFlags
     * keeps its empty initial map.
     */
    public BelmetroGame() {
        super(GameType.Belmetro);

        WagerEngine logic = gameLogic;
        if (logic != null) {
            game = (BelmetroBankroll) logic;
            resetCardFlags();
            return;
        }
        game = null;
    }

    @Override public void onRoundStart() {}
    @Override public void onRoundEnd()   {}
    @Override public void resetRound()   {}

    /**
     * Round complete. Snapshot the picked hitCounts entries, then deal or reshuffle.
     */
    @Override
    public void endRound() {
        // High win, high lose and Bonus go to resolveWager after groupWagers; card bets in
        // cardBets are left to settleRound.
        gameLogic.groupWagers();
        gameLogic.resolveWager(BetType.FaroHighWin);
        gameLogic.resolveWager(BetType.FaroHighLose);
        gameLogic.resolveWager(BetType.Bonus);

        // The selected entries are gathered by Collectors.toMap into a new map, separate from
        // hitCounts, which settleRound later reads as stateEv.meta.
        Set entries = hitCounts.entrySet();
        Stream stream = entries.stream();
        Predicate predicate = new CardPredicate(28);
        stream = stream.filter(predicate);
        Function keyMapper = new RouletteFieldExtractor(15);
        Function valueMapper = new RouletteFieldExtractor(16);
        repeatCounts = (Map) stream.collect(Collectors.toMap(keyMapper, valueMapper));

        primaryHand.tracker.reset();
        // An armed shoe is reshuffled and no card is dealt this round.
        if (bonusArmed) {
            dealer.shuffleShoe();
            return;
        }

        // The threshold is handCount 49: at 47 a pair goes out, and at 49 the code below deals the
        // last three.
        if (handCount < 49) {
            dealer.dealIndividualCard(primaryHand);
            dealer.dealIndividualCard(primaryHand);
            return;
        }

        // Near the end of the shoe: deal three cards and mark the shoe for a reshuffle.
        dealer.dealIndividualCard(primaryHand);
        dealer.dealIndividualCard(primaryHand);
        dealer.dealIndividualCard(primaryHand);
        bonusArmed = true;
    }

    @Override
    public void finishRound2() {
        // Listeners must be GameCallbacks; they hear of the new hand before winnings are recorded
        // and settled placements are dropped.
        for (Object cb : listeners) ((GameCallbacks) cb).onNewHand(this, primaryHand);
        recordWinnings();
        // The bets settled this turn leave the table; a card bet stands until its rank turns, and
        // the table hears of what stands.
        gameLogic.wagers.removeIf(placement -> placement.settled);
        gameLogic.computeResult(0.0, BetType.FirstStreet, false);
    }

    @Override
    public void onSinkStart(DealerEngine dealer, ReshuffleEvent e) {
        // The tracker is reset both before and after super.onSinkStart, so the new shoe starts
        // from a reset tracker after the base class has run.
        primaryHand.tracker.reset();
        super.onSinkStart(dealer, e);
        // A fresh map with every rank 1–13 at 0 lets onSinkEnd unbox a count for any dealt rank,
        // and lets settleRound compare it with 4.
        hitCounts = new HashMap<>();
        hitCounts.put(1, 0);
        hitCounts.put(2, 0);
        hitCounts.put(3, 0);
        hitCounts.put(4, 0);
        hitCounts.put(5, 0);
        hitCounts.put(6, 0);
        hitCounts.put(7, 0);
        hitCounts.put(8, 0);
        hitCounts.put(9, 0);
        hitCounts.put(10, 0);
        hitCounts.put(11, 0);
        hitCounts.put(12, 0);
        hitCounts.put(13, 0);
        primaryHand.tracker.reset();
        // Arming makes the single card dealt below produce a locked ChipState, which settleRound
        // skips; handCount restarts from 0.
        bonusArmed = true;
        handCount = 0;
        this.dealer.dealIndividualCard(primaryHand);
    }

    @Override
    public void onGameState(ResultEvent e) {
    }

    /**
     * Card deal events from the dealer. Counts the dealt rank and, for a pair or the
     * final three cards of the shoe, hands a new round state to the listeners.
     */
    @Override
    public void onSinkEnd(Object dealer, PayoutEvent e) {
        Hand hand = e.hand;
        Card card = (Card) e.rank;
        // Hands with capacity 1 go to the base class and are not counted.
        if (hand.capacity == 1) { super.onSinkEnd(dealer, e); return; }

        handCount += 1;
        // Replacing the entry raises the rank's count by one, so a third 7 moves its count from 2
        // to 3.
        int count = (Integer) hitCounts.get(card.rank) + 1;
        hitCounts.remove(card.rank);
        hitCounts.put(card.rank, count);

        ChipState s = null;
        // There are three outcomes. An armed card gives a locked state and disarms the table. A
        // two-card hand while handCount is at most 49 gives a normal state. The 52nd card with
        // three community cards gives a dirty state, which settleRound uses for the Bonus. Any
        // other card sends nothing.
        if (bonusArmed) {
            s = newRoundState();
            s.locked = true;
            bonusArmed = false;
        } else if (handCount <= 49 && hand.communityCards.size() == 2) {
            s = newRoundState();
        } else if (handCount == 52 && hand.communityCards.size() == 3) {
            s = newRoundState();
            s.dirty = true;
        }

        if (s != null) {
            for (Object cb : listeners) ((GameCallbacks) cb).onChipsChanged(s);
        }
    }

    @Override
    public void onGameUpdate(StatsEvent s) {
        for (Object cb : listeners) ((GameCallbacks) cb).onStats(s);
    }

    public final ChipState newRoundState() {
        // pending and totals are assigned the live cardFlags and hitCounts maps, so they follow
        // later deals. indexes instead receives each card bet's current value one entry at a time.
        ChipState s = new ChipState(primaryHand.tracker, handCount);
        s.pending = cardFlags;
        s.totals = hitCounts;
        for (Integer i : (Set<Integer>) ((BelmetroBankroll) gameLogic).cardBets.keySet()) {
            Double v = (Double) ((BelmetroBankroll) gameLogic).cardBets.get(i);
            s.indexes.put(i, v);
        }
        return s;
    }

    // ---------- Core paying routine ----------
    public final void settleRound(ChipState s) {
        // Locked states, from the card dealt right after a reshuffle, settle nothing.
        if (s.locked) return;

        ArrayList cards = s.moves;
        Hand hand = s.hand;

        // The community card at index 1 is the win card and the one at index 0 is the lose card.
        int winRank = ((Card) hand.communityCards.get(1)).rank;
        int loseRank = ((Card) hand.communityCards.get(0)).rank;
        StatsEvent stateEv = new StatsEvent(winRank, loseRank);
        stateEv.meta = repeatCounts;
        stateEv.locked = s.dirty;
        GameType variant = gameType;

        // Only the dirty state from the final three-card deal touches the Bonus.
        if (s.dirty) {
            stateEv.offset = gameLogic.getWagerTotal(BetType.Bonus);
            if (stateEv.offset > 0.0) {
                // The check is by reference, so s.moves must start with the same three Card
                // objects, in the same order as the hand.
                if (hand.communityCards.get(0) == cards.get(0)
                        && hand.communityCards.get(1) == cards.get(1)
                        && hand.communityCards.get(2) == cards.get(2)) {
                    // Three distinct ranks pay 4 times the Bonus, and fewer distinct ranks pay it
                    // once, so a stake of 10 gives scale 40 or 10.
                    TreeMap runningTotals = DealerEngine.sortedRankCounts(cards);
                    stateEv.scale = (runningTotals.size() == 3) ? 4 * stateEv.offset
                                                                        : stateEv.offset;
                    stateEv.description = AmountLabels.appendAmount(stateEv.scale, variant,
                            new StringBuilder("Chase The Turn Wins "));
                } else {
                    stateEv.description = "Chase The Turn Loses";
                }
            }
        }

        // floor and total are the card bets standing on the win and lose ranks; rate and avg are
        // the high lose and high win totals.
        stateEv.floor = (Double) game.cardBets.get(winRank);
        stateEv.total = (Double) game.cardBets.get(loseRank);
        stateEv.rate = gameLogic.getWagerTotal(BetType.FaroHighLose);
        stateEv.avg = gameLogic.getWagerTotal(BetType.FaroHighWin);

        if (winRank > loseRank) {
            stateEv.label = "\u2B50\uFE0E Win Card Higher Than Lose Card \u2B50\uFE0E";
        } else if (winRank < loseRank) {
            stateEv.label = "\u2B50\uFE0E Win Card Less Than Lose Card \u2B50\uFE0E";
        } else {
            stateEv.label = "\u2B50\uFE0E Same Cards \u2B50\uFE0E";
        }
        // Every dealt rank must have a flag, since both lookups unbox.
        boolean syntheticFlag1 = (Boolean) cardFlags.get(winRank);
        boolean syntheticFlag2 = (Boolean) cardFlags.get(loseRank);
        // A card is a case card when all four of its rank have been dealt.
        stateEv.active = (Integer) hitCounts.get(winRank) == 4;
        stateEv.shown = (Integer) hitCounts.get(loseRank) == 4;

        // When both cards share a rank the high bets get no action, and their combined stake goes
        // straight to settle.
        double payout = stateEv.avg + stateEv.rate;
        if (payout > 0.0) {
            if (winRank == loseRank) {
                stateEv.unit = "High Win/High Lose: No Action";
                BaseApplication.prefsStore.primaryHand.settle(payout, gameLogic.getActiveTotal());
            } else {
                // High lose wins when the lose rank is higher, and high win wins when the win rank
                // is higher. For example, a win 9 over a lose 4 with 10 on high win sets maximum
                // to 10 and leaves minimum at 0.
                if (stateEv.rate > 0.0) {
                    stateEv.minimum = (loseRank > winRank) ? stateEv.rate : 0.0;
                    if (stateEv.minimum > 0.0) {
                        stateEv.hint = AmountLabels.appendAmount(stateEv.minimum, variant,
                                new StringBuilder("\"High Lose\" Pays "));
                    }
                }
                if (stateEv.avg > 0.0) {
                    stateEv.maximum = (loseRank < winRank) ? stateEv.avg : 0.0;
                    if (stateEv.maximum > 0.0) {
                        stateEv.unit = AmountLabels.appendAmount(stateEv.maximum, variant,
                                new StringBuilder("\"High Win\" Pays "));
                    }
                }
            }
        }

        stateEv.prefix = "No Action on Win Card";
        stateEv.suffix = "No Action on Lose Card";
        if (stateEv.floor + stateEv.total > 0.0) {
            // A same-rank pair returns half the win-card stake as peak (20 gives 10); the
            // lose-card stake gets no refund here.
            if (winRank == loseRank) {
                if (stateEv.floor > 0.0 || stateEv.total > 0.0) {
                    stateEv.prefix = "Half of Card Wager Refunded";
                    stateEv.peak = stateEv.floor / 2.0;
                }
            } else {
                // With its flag false, as resetCardFlags leaves it, a win-card bet wins and a
                // lose-card bet loses. A true flag reverses each, making peak 0 or ceiling equal
                // to the stake.
                if (stateEv.floor > 0.0) {
                    stateEv.peak = syntheticFlag1 ? 0.0 : stateEv.floor;
                    if (stateEv.peak > 0.0) {
                        stateEv.prefix = AmountLabels.appendAmount(stateEv.peak, variant,
                                new StringBuilder("Win Card: Wins "));
                    } else if (stateEv.floor > 0.0) {
                        stateEv.prefix = AmountLabels.appendAmount(stateEv.floor, variant,
                                new StringBuilder("Win Card: Loses "));
                    }
                } else {
                    stateEv.prefix = "No Action on Win Card";
                }
                if (stateEv.total > 0.0) {
                    stateEv.ceiling = syntheticFlag2 ? stateEv.total : 0.0;
                    if (stateEv.ceiling > 0.0) {
                        stateEv.suffix = AmountLabels.appendAmount(stateEv.ceiling, variant,
                                new StringBuilder("Lose Card: Wins "));
                    } else if (stateEv.total > 0.0) {
                        stateEv.suffix = AmountLabels.appendAmount(stateEv.total, variant,
                                new StringBuilder("Lose Card: Loses "));
                    }
                } else {
                    stateEv.suffix = "No Action on Lose Card";
                }
            }
        }

        // Winning bets on a case card pay 95%.
        if (winRank != loseRank) {
            if (stateEv.peak > 0.0 && stateEv.active) {
                // A case win of 20 becomes 19.
                stateEv.peak *= 0.95;
                stateEv.prefix = "Win Card: Wins " + MoneyFormat.format(stateEv.peak, variant) + " (Case Bet)";
            }
            if (stateEv.ceiling > 0.0 && stateEv.shown) {
                stateEv.ceiling *= 0.95;
                stateEv.suffix = "Lose Card: Wins " + MoneyFormat.format(stateEv.ceiling, variant) + " (Case Bet)";
            }
        }

        // Forfeit the card bets on the ranks in repeatCounts.
        double deadTotal = 0.0;
        // stateEv.meta is the repeatCounts map itself, so the emptiness test and the loop read the
        // same entries.
        if (!stateEv.meta.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) repeatCounts.entrySet()) {
                double bet = (Double) game.cardBets.get(entry.getKey());
                // Ranks with no stake add nothing; each other listed rank adds its stake to
                // deadTotal and is set to 0.0.
                if (bet == 0.0) {
                    repeatCounts.remove(entry);
                    continue;
                }
                deadTotal += bet;
                game.cardBets.remove(entry.getKey());
                game.cardBets.put((Integer) entry.getKey(), 0.0);
            }
            if (deadTotal > 0.0) {
                stateEv.tooltip = Strings.concat("Dead Wagers Forfeited: ", MoneyFormat.format(deadTotal, variant));
            }
        }

        // Clear the bets on both dealt ranks.
        ArrayList notifiers = game.listeners;
        // Both dealt ranks are zeroed only after floor and total were read, so the next pair
        // starts with no stake on them.
        game.cardBets.remove(winRank);
        game.cardBets.put(winRank, 0.0);
        game.cardBets.remove(loseRank);
        game.cardBets.put(loseRank, 0.0);

        if (winRank != loseRank) {
            // Take the card wagers out of play.
            double cardWin = stateEv.total + stateEv.floor;
            if (cardWin != 0.0) {
                double paid = 0.0;
                for (Placement pp : (List<Placement>) game.wagers.stream().filter(new BelmetroFilter(1)).collect(Collectors.toList())) {
                    if (paid + pp.amount > cardWin) {
                        double part = cardWin - paid;
                        game.wagers.add(new Placement(pp.amount - part, BetType.FirstStreet));
                        pp.amount = part;
                    }
                    paid += pp.amount;
                    game.wagers.remove(pp);
                    if (paid == cardWin) break;
                }
                // settle receives minus both card stakes; winning stakes come back at the end
                // through peak and ceiling.
                BaseApplication.prefsStore.primaryHand.settle(-1.0 * cardWin, game.getActiveTotal());
            }
        } else {
            // Same rank on both cards.
            double winBet = stateEv.floor;
            // payout receives minus the win-card stake, then two passes each remove placements up
            // to peak, splitting the overshooting one as in the branch above.
            if (stateEv.total + winBet > 0.0) {
                BaseApplication.prefsStore.primaryHand.payout(-1.0 * winBet);
                double awa = 0.0;
                for (Placement pp : (List<Placement>) game.wagers.stream().filter(new CardPredicate(29)).collect(Collectors.toList())) {
                    if (awa + pp.amount > stateEv.peak) {
                        double part = stateEv.peak - awa;
                        game.wagers.add(new Placement(pp.amount - part, BetType.FirstStreet));
                        pp.amount = part;
                    }
                    awa += pp.amount;
                    game.wagers.remove(pp);
                    if (awa == stateEv.peak) break;
                }
                // The first pass's removed total goes to the engine listeners, which must be
                // BaseGame here, as a WagerEvent carrying stateEv.
                WagerEvent nn = new WagerEvent(awa, BetType.FirstStreet, false);
                nn.stats = stateEv;
                for (Object cb : notifiers) ((BaseGame) cb).onWager(game, nn);

                double aw2 = 0.0;
                for (Placement pp : (List<Placement>) game.wagers.stream().filter(new BelmetroFilter(0)).collect(Collectors.toList())) {
                    if (aw2 + pp.amount > stateEv.peak) {
                        double part = stateEv.peak - aw2;
                        game.wagers.add(new Placement(pp.amount - part, BetType.FirstStreet));
                        pp.amount = part;
                    }
                    aw2 += pp.amount;
                    game.wagers.remove(pp);
                    if (aw2 == stateEv.peak) break;
                }
                // Zeroing peak keeps the same-rank refund out of the stake add-back below.
                stateEv.peak = 0.0;
                game.notifyResult(new BetState(
                        game.getWagerTotal(BetType.Ante),
                        BaseApplication.getProfile().bankroll - game.getActiveTotal(),
                        game.getActiveTotal(),
                        awa,
                        BetType.FirstStreet,
                        game.getWagerTotal(BetType.FirstStreet),
                        false,
                        0));
            }
        }

        // The same engine listeners must also implement GameEventListener here.
        for (Object cb : notifiers) ((GameEventListener) cb).onGameUpdate(stateEv);

        // Each winning amount gets its stake added back. A 10 high win reported as maximum 10
        // settles as 20. A 10 win-card win settles as 20 after the earlier minus 10, a net gain of
        // 10.
        if (stateEv.peak > 0.0) {
            if (winRank != loseRank) {
                stateEv.peak += stateEv.floor;
            }
        }
        if (stateEv.ceiling > 0.0) stateEv.ceiling += stateEv.total;
        if (stateEv.maximum > 0.0) stateEv.maximum += stateEv.avg;
        if (stateEv.minimum > 0.0) stateEv.minimum += stateEv.rate;
        if (stateEv.scale > 0.0) stateEv.scale += stateEv.offset;

        // Same-rank pairs skip this call, because their high bets were settled earlier.
        if (winRank != loseRank) {
            BaseApplication.prefsStore.primaryHand.settle(
                    stateEv.peak + stateEv.ceiling + stateEv.minimum
                            + stateEv.maximum + stateEv.scale,
                    gameLogic.getActiveTotal());
        }
        // finishRound2 then drops the settled placements and tells listeners of the new hand.
        finishRound2();
    }

    // Reset all per-rank flags to false (initial state).
    public final void resetCardFlags() {
        // settleRound unboxes a flag for both dealt ranks, so each of 1–13 needs an entry.
        cardFlags = new HashMap<>();
        cardFlags.put(1, false);
        cardFlags.put(2, false);
        cardFlags.put(3, false);
        cardFlags.put(4, false);
        cardFlags.put(5, false);
        cardFlags.put(6, false);
        cardFlags.put(7, false);
        cardFlags.put(8, false);
        cardFlags.put(9, false);
        cardFlags.put(10, false);
        cardFlags.put(11, false);
        cardFlags.put(12, false);
        cardFlags.put(13, false);
    }
}
