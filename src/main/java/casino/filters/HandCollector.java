/*
 * Acts as a stream consumer that adds to a list owned by the caller, with a mode fixed at
 * construction choosing what is added. Mode 0 and the default take HandFinder results and wrap
 * them as a HandBuilder or as dalnotro Hand objects. Modes 1 to 9 take Placements and may set
 * their tally outcome first. Because results is the caller's list, entries already in it, or added
 * by earlier calls, are visible to later calls, and mode 6 depends on that for its duplicate
 * check.
 */
package casino.filters;

import app.casino.game.Placement;

import app.craps.payout.ChipOutcome;

import craps.SameTypeBetMatcher;

import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Consumer;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.HandFinder;

import app.hand.HandBuilder;

import app.model.HandRank;

import app.gambling.hand.ValueMatcher;

import dalnotro.Hand;
import dalnotro.HandMatchPredicate;

public final class HandCollector implements Consumer {
    /**
     * Holds the list passed to the constructor, not a copy, so the caller sees each addition as it
     * happens.
     */
    public final ArrayList results;
    public final int mode;

    public HandCollector(ArrayList target, int action) {
        this.mode = action;
        this.results = target;
    }

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 0: {
                HandBuilder builder = new HandBuilder((HandFinder) obj);
                results.add(builder);
                break;
            }
            case 1: {
                Placement p1 = (Placement) obj;
                // Modes 1, 2, 3, 4, 8 and 9 all do the same work: mark the bet IsLoseAndRemove,
                // then add it.
                p1.tally.outcome = ChipOutcome.IsLoseAndRemove;
                results.add(p1);
                break;
            }
            case 2: {
                Placement p2 = (Placement) obj;
                p2.tally.outcome = ChipOutcome.IsLoseAndRemove;
                results.add(p2);
                break;
            }
            case 3: {
                Placement p3 = (Placement) obj;
                p3.tally.outcome = ChipOutcome.IsLoseAndRemove;
                results.add(p3);
                break;
            }
            case 4: {
                Placement p4 = (Placement) obj;
                p4.tally.outcome = ChipOutcome.IsLoseAndRemove;
                results.add(p4);
                break;
            }
            case 5: {
                Placement p5 = (Placement) obj;
                // Mode 5 marks the bet IsOffAndOnPayout, the outcome that BetCheckPredicate's
                // default test looks for.
                p5.tally.outcome = ChipOutcome.IsOffAndOnPayout;
                results.add(p5);
                break;
            }
            case 6: {
                Placement p6 = (Placement) obj;
                // The bet is added only if nothing already in results matches it under
                // SameTypeBetMatcher built with 0, so a later matching bet is dropped and the
                // first one kept.
                if (results.stream()
                        .noneMatch(new SameTypeBetMatcher(p6, 0))) {
                    results.add(p6);
                }
                break;
            }
            case 7:
                results.add((Placement) obj);
                break;
            case 8: {
                Placement p8 = (Placement) obj;
                p8.tally.outcome = ChipOutcome.IsLoseAndRemove;
                results.add(p8);
                break;
            }
            case 9: {
                Placement p9 = (Placement) obj;
                p9.tally.outcome = ChipOutcome.IsLoseAndRemove;
                results.add(p9);
                break;
            }
            default: {
                ArrayList list = new ArrayList();
                // The unmodified hand goes into the list first, so results gains it even when none
                // of the three checks below yields a variant. Example: if only the second check
                // finds a match, two hands are added; if all three match, four are.
                Hand h1 = new Hand((HandFinder) obj);
                list.add(h1);

                // Each of the three blocks tests the original h1, not an earlier variant, and
                // clones h1 afresh, so each variant differs from h1 by exactly one swap.
                if (h1.pool.cards.stream().anyMatch(
                        new HandMatchPredicate(h1, 2))) {
                    int tArg = ((Card) h1.cards.get(0)).rank;
                    Hand h1Copy = h1.clone();

                    // Only the first pool card matching the first hand card's rank under
                    // ValueMatcher built with 19 is used; if none matches, no variant is added
                    // even though the check above passed.
                    Optional opt = h1Copy.pool.cards.stream()
                        .filter(new ValueMatcher(tArg, 19)).findFirst();
                    if (opt.isPresent()) {
                        Card temp = (Card) opt.get();
                        // The pool card's index is saved before removal so that the hand card goes
                        // back into that same slot, keeping pool order, while the pool card takes
                        // the hand's first place.
                        int idx = h1Copy.pool.cards.indexOf(temp);
                        h1Copy.pool.cards.remove(temp);
                        h1Copy.pool.cards.add(idx, (Card) h1Copy.cards.get(0));
                        h1Copy.cards.set(0, temp);

                        // A pool whose cards all share one suit is tried as a straight flush: a
                        // helper Hand(2) holding those cards is checked with isStraightFlush,
                        // which gives RoyalFlush when it returns true and StraightFlush otherwise.
                        // A mixed-suit pool is ranked Straight.
                        if (DealerEngine.countSuits(h1Copy.pool.cards).size() == 1) {
                            app.poker.straight.Hand help = new app.poker.straight.Hand(2);
                            help.cards.addAll(h1Copy.pool.cards);
                            help.rank = HandRank.StraightFlush;
                            h1Copy.pool.rank = help.isStraightFlush()
                                ? HandRank.RoyalFlush
                                : HandRank.StraightFlush;
                        } else {
                            h1Copy.pool.rank = HandRank.Straight;
                        }
                        list.add(h1Copy);
                    }
                }

                if (h1.pool.cards.stream().anyMatch(
                        new HandMatchPredicate(h1, 3))) {
                    // This is the same swap and re-rank as above for the second hand card, using
                    // ValueMatcher built with 20.
                    int tArg = ((Card) h1.cards.get(1)).rank;
                    Hand h1Copy = h1.clone();

                    Optional opt = h1Copy.pool.cards.stream()
                        .filter(new ValueMatcher(tArg, 20)).findFirst();
                    if (opt.isPresent()) {
                        Card temp = (Card) opt.get();
                        int idx = h1Copy.pool.cards.indexOf(temp);
                        h1Copy.pool.cards.remove(temp);
                        h1Copy.pool.cards.add(idx, (Card) h1Copy.cards.get(1));
                        h1Copy.cards.set(1, temp);

                        if (DealerEngine.countSuits(h1Copy.pool.cards).size() == 1) {
                            app.poker.straight.Hand help = new app.poker.straight.Hand(2);
                            help.cards.addAll(h1Copy.pool.cards);
                            help.rank = HandRank.StraightFlush;
                            h1Copy.pool.rank = help.isStraightFlush()
                                ? HandRank.RoyalFlush
                                : HandRank.StraightFlush;
                        } else {
                            h1Copy.pool.rank = HandRank.Straight;
                        }
                        list.add(h1Copy);
                    }
                }

                if (h1.pool.cards.stream().anyMatch(
                        new HandMatchPredicate(h1, 4))) {
                    // This is the same swap for the kicker, using ValueMatcher built with 21; the
                    // kicker field is replaced instead of a slot in cards.
                    int tArg = h1.kicker.rank;
                    Hand h1Copy = h1.clone();

                    Optional opt = h1Copy.pool.cards.stream()
                        .filter(new ValueMatcher(tArg, 21)).findFirst();
                    if (opt.isPresent()) {
                        Card temp = (Card) opt.get();
                        int idx = h1Copy.pool.cards.indexOf(temp);
                        h1Copy.pool.cards.remove(temp);
                        h1Copy.pool.cards.add(idx, h1Copy.kicker);
                        h1Copy.kicker = temp;

                        if (DealerEngine.countSuits(h1Copy.pool.cards).size() == 1) {
                            app.poker.straight.Hand help = new app.poker.straight.Hand(2);
                            help.cards.addAll(h1Copy.pool.cards);
                            help.rank = HandRank.StraightFlush;
                            h1Copy.pool.rank = help.isStraightFlush()
                                ? HandRank.RoyalFlush
                                : HandRank.StraightFlush;
                        } else {
                            h1Copy.pool.rank = HandRank.Straight;
                        }
                        list.add(h1Copy);
                    }
                }

                results.addAll(list);
                break;
            }
        }
    }
}
