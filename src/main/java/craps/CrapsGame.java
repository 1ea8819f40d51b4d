/*
 * Holds the craps-table wager logic built on WagerEngine and its inherited wagers list. The
 * constructor builds a CrapsCheatSettings object from fixed defaults and two stored preferences,
 * and registers it in the shared static listener list. addZoneWager sizes a requested amount
 * against table, odds and bankroll limits, merges it into an existing placement or adds a new one,
 * then notifies with a BetState. settle marks the current one-roll, pass line, come and all-bet
 * placements as settled and passes their negated total to the primary hand. updateBetStatus reads
 * the roll in a CounterState and assigns one placement its ChipOutcome.
 */
package craps;

import app.casino.game.BetFilter;
import app.casino.game.DoubleExtractor;
import app.casino.game.Placement;
import app.casino.game.WagerEngine;
import app.state.BetState;
import app.state.CounterState;
import app.state.GameEventListener;
import app.state.ResultEvent;
import app.model.BetType;
import app.model.CrapsBet;
import app.model.GameType;
import app.craps.payout.ChipOutcome;
import app.craps.payout.CrapsCheatSettings;
import app.craps.payout.TableState;
import casino.filters.BetCheckPredicate;
import app.proto2.Prefs;
import app.core.BaseApplication;
import money.MoneyFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class CrapsGame extends WagerEngine {

   /**
    * Per-game rule flags read by updateBetStatus; the same object is also placed in the static
    * CrapsCheatSettings.listeners list.
    */
   public final CrapsCheatSettings rules;
   public double accruedAmount;
   public boolean hasPendingMove;
	public boolean isRolling;
	public boolean isBetting;
	public int rollCount;

   /**
    * Defaults leave place and buy wagers not working (winPassLine and winDontPass false), and turn
    * off odds and all hardway flags. Stored preferences can then switch the hardway and odds flags
    * on.
    */
   public CrapsGame(GameType gameType) {
      super(gameType);
      this.rules = new CrapsCheatSettings();
      this.rules.winPassLine = false;
      this.rules.winDontPass = false;
      this.rules.oddsAlwaysWorking = false;
      this.rules.winField = true;
      this.rules.winBig6 = true;
      this.rules.hardwaysAlwaysWorking = false;
      this.rules.hardSixAlwaysWorking = false;
      this.rules.hardFourAlwaysWorking = false;
      this.rules.hardEightAlwaysWorking = false;
      // The contains check keeps this rules object from being registered twice.
      if (!CrapsCheatSettings.listeners.contains(this.rules)) {
         CrapsCheatSettings.listeners.add(this.rules);
      }
      // One preference turns on all four hardway flags together; they are never set one by one
      // here.
      if(Prefs.getBoolean("crapsHardwaysAlwaysWorking", false)) {
         this.rules.hardSixAlwaysWorking = true;
         this.rules.hardwaysAlwaysWorking = true;
         this.rules.hardFourAlwaysWorking = true;
         this.rules.hardEightAlwaysWorking = true;
      }
      this.rules.oddsAlwaysWorking = Prefs.getBoolean("crapsOddsAlwaysWorking", false);
		this.hasPendingMove = false;
		this.isRolling = false;
		this.isBetting = false;
		this.rollCount = 0;
   }

   /**
    * Appends nothing when no placement passes BetFilter code 9. Otherwise it appends every
    * placement the OptionalBetMatcher accepts, then the matched placement itself as the last
    * entry.
    */
   public static void collectPlacedBets(CrapsBet zone, ArrayList<Placement> wagers, ArrayList<Placement> output) {
		Optional<Placement> matched = wagers.stream().filter(new BetFilter(zone, 9)).findFirst();
		if (matched.isPresent()) {
			output.addAll((List<Placement>) wagers.stream().filter(new OptionalBetMatcher(matched, 0)).collect(Collectors.toList()));
			output.add(matched.get());
		}
	}

   /**
    * Returns the amount placed, 0.0 when adding to an existing placement would pass the limit
    * (that zone is then settled), or -1.0 when the wager is refused.
    */
   @Override
	public final double addZoneWager(final double amount, CrapsBet zone) {
		CrapsBet activeZone = zone;
		// A place zone is redirected to its buy counterpart when the wagers list already holds a
		// placement that BetFilter code 4 accepts for that buy zone.
		if (zone.isPlace()) {
			CrapsBet withCommission = zone.getBuyBet();
			if (withCommission.isBuy() && wagers.stream().anyMatch(new BetFilter(withCommission, 4))) {
				activeZone = zone.getBuyBet();
			}
		}

		double roundLimit = this.maxWager;
		// One-roll, hard and all bets are capped at unitValue instead of maxWager.
		if (activeZone.isOneRoll() || activeZone.isHard() || activeZone.isAllBet()) {
			roundLimit = unitValue;
		}

		double maxAllowed = roundLimit;
		// Odds limits are multiples of the amount on the originating wager. Without such a wager
		// the round limit stays in force.
		if (activeZone.isOdds()) {
			CrapsBet comeZone = activeZone.getComeBet();
			Optional<Placement> originZone = wagers.stream().filter(new BetFilter(comeZone, 5)).findFirst();
			if (originZone.isPresent()) {
				CrapsBet token = activeZone.getComeBet();
				double tokenAmount = originZone.get().amount;
				// The multiplier is chosen by the ordinal of the come zone. For ordinal 25 it
				// follows CrapsTable.point, e.g. a 10 origin on point 5 allows 150. Any other
				// point gives 0.
				switch (token.ordinal()) {
					case 25:
						// limit depends on the current point
						switch (CrapsTable.point) {
							case 4:
							case 10:
								maxAllowed = tokenAmount * 20.0;
								break;
							case 5:
							case 9:
								maxAllowed = tokenAmount * 15.0;
								break;
							case 6:
							case 8:
								maxAllowed = tokenAmount * 12.0;
								break;
							default:
								maxAllowed = 0.0;
						}
						break;
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
					case 26:
					case 101:
					case 102:
					case 103:
					case 104:
						maxAllowed = tokenAmount * 10.0;
						break;
					case 30:
					case 35:
						maxAllowed = tokenAmount * 20.0;
						break;
					case 31:
					case 34:
						maxAllowed = tokenAmount * 15.0;
						break;
					case 32:
					case 33:
						maxAllowed = tokenAmount * 12.0;
						break;
					default:
						maxAllowed = 0.0;
				}
			}
		}

		// Current amount already on this zone, or 0.0 when there is none.
		double existingTotal = (Double) wagers.stream().filter(new BetFilter(activeZone, 6)).findFirst()
			.map(new com.google.android.material.color.utilities.g_2(16)).orElse(0.0);
		double effectiveLimit = maxAllowed;
		// Rounds the limit down to a multiple of the zone payout, e.g. limit 150 with payout 4
		// gives 148.
		if ((int) maxAllowed % (int) activeZone.getPayout() != 0) {
			effectiveLimit = maxAllowed - (double) ((int) maxAllowed % (int) activeZone.getPayout());
		}

      double integerAmount = amount;
      // Rounds the requested amount up to a multiple of the payout, e.g. 7 with payout 5 becomes
      // 10.
      while ((int) integerAmount % (int) activeZone.getPayout() != 0) {
			++integerAmount;
		}

      double combinedAmount = integerAmount + existingTotal;
      // The condition reduces to combined above the limit while the existing amount is still below
      // it. The amount is then clipped to the remaining room, e.g. limit 100, existing 80, request
      // 30 gives 20.
      if (combinedAmount > effectiveLimit && existingTotal < effectiveLimit && combinedAmount >= effectiveLimit) {
         integerAmount = effectiveLimit - existingTotal;
		}

      // Odds are raised one unit at a time until the zone total reaches getLayPayout() and is a
      // multiple of the payout. For example, request 3 with no existing amount, minimum 5 and
      // payout 2 ends at 6.
      if (activeZone.isOdds()) {
         if (existingTotal == 0.0) {
            existingTotal = integerAmount;
         }
         while (existingTotal < activeZone.getLayPayout() || (int) existingTotal % (int) activeZone.getPayout() != 0) {
            existingTotal += 1.0;
            ++integerAmount;
			}
		}

		// Bankroll is checked on the already-rounded amount, before any placement changes.
		if (this.getAvailableBankroll() - integerAmount < 0.0) {
			this.warnInsufficientBankroll();
			return -1.0;
      } else if (!activeZone.isOdds() || activeZone == CrapsBet.PassLineOdds || activeZone == CrapsBet.DontPassLineOdds || !wagers.stream().noneMatch(new BetFilter(activeZone, 7))) {
			if (activeZone != CrapsBet.DontPassLineOdds || wagers.stream().filter(new BetCheckPredicate(11)).count() != 0L) {
				if (activeZone != CrapsBet.PassLineOdds || wagers.stream().filter(new BetCheckPredicate(15)).count() != 0L) {
					Optional<Placement> previous = wagers.stream().filter(new BetFilter(activeZone, 8)).findFirst();
					if (previous.isPresent()) {
						// Going over the limit settles the whole zone and returns 0.0 without
						// sending a BetState.
						if (previous.get().amount + integerAmount > effectiveLimit) {
							this.settleZone(activeZone);
							return 0.0;
						} else {
							previous.get().amount += integerAmount;
						}
					} else if (integerAmount <= effectiveLimit) {
						// A new placement below the zone minimum is raised to getLayPayout(), and
						// the bankroll is checked again for that larger amount.
						if (integerAmount < activeZone.getLayPayout()) {
							integerAmount = activeZone.getLayPayout();
							if (this.getAvailableBankroll() - integerAmount < 0.0) {
								this.warn("Bankroll is insufficient for the minimum wager of " + MoneyFormat.format(activeZone.getLayPayout(), this.game) + ".");
								return -1.0;
							}
						}

						Placement placement = new Placement(activeZone, integerAmount, 0);
						wagers.add(placement);
					} else {
						return -1.0;
					}

					// The event carries the ante total, bankroll, active total, the amount just
					// placed, and the zone total after placing.
					BetState state = new BetState(this.getWagerTotal(BetType.Ante), this.getAvailableBankroll(),
                  this.getActiveTotal(), integerAmount, activeZone, wagers.stream().filter(new BetFilter(activeZone, 2)).mapToDouble(new DoubleExtractor(8)).sum());
               // Listeners are notified before returning; the return value is the amount held in
               // the event.
               this.notifyResult(state);
					return state.amount;
				} else {
					return -1.0;
				}
			} else {
				return -1.0;
			}
		} else {
			return -1.0;
		}
	}

   /**
    * Nothing happens on an empty wagers list. Otherwise listeners receive a ResultEvent even when
    * no placement qualifies and the total is 0.
    */
   @Override
   public final void settle() {
      if (!this.wagers.isEmpty()) {
			double totalAmount = 0.0;

			// Placements passing predicate 18 are collected into a list before the loop, so the
			// loop walks that list rather than a live stream.
			for (Placement wager : (List<Placement>) wagers.stream().filter(new BetCheckPredicate(18)).collect(Collectors.toList())) {
				if (wager.zone.isOneRoll() || wager.zone == CrapsBet.PassLine || wager.zone.isCome() || wager.zone.isAllBet()) {
					wager.settled = true;
					totalAmount += wager.amount;
				}
			}

         ResultEvent resultEvent = new ResultEvent(BetType.None);
			// The summed amount is passed negated, alongside the active total.
			BaseApplication.prefsStore.primaryHand.settle(totalAmount * -1.0, this.getActiveTotal());
         Iterator<GameEventListener> listeners = this.listeners.iterator();

			GameEventListener notifier;
			while (listeners.hasNext()) {
				notifier = listeners.next();
				notifier.onGameState(resultEvent);
			}
		}

   }

   /**
    * Sets wager.tally.outcome for one placement from the roll in tableData. Checks run in a fixed
    * order and most branches return, so a zone is handled by the first branch that matches it.
    */
   public final void updateBetStatus(Placement wager, CounterState tableData, List<BetType> activeBets) {
		boolean hardwaysActive = wagers.stream().anyMatch(new BetMatcher(21));
		TableState table = tableData.state;
		CrapsBet lastCome;
		// Maps point numbers 4, 5, 6, 8, 9 and 10 to their come zones; 2, 3, 7, 11 and 12 give
		// None.
		switch (table.rollSum()) {
			case 4:
				lastCome = CrapsBet.ComeFour;
				break;
			case 5:
				lastCome = CrapsBet.ComeFive;
				break;
			case 6:
				lastCome = CrapsBet.ComeSix;
				break;
			case 8:
				lastCome = CrapsBet.ComeEight;
				break;
			case 9:
				lastCome = CrapsBet.ComeNine;
				break;
			case 10:
				lastCome = CrapsBet.ComeTen;
				break;
			default:
				lastCome = CrapsBet.None;
				break;
		}
      double hardwayTotal = wagers.stream().filter(new BetMatcher(22)).mapToDouble(new DoubleExtractor(10)).sum();
		boolean crapsHit = false;
      // crapsHit stays false unless the roll is a point number and a placement passes BetMatcher
      // code 23.
      if (lastCome != CrapsBet.None && wagers.stream().anyMatch(new BetMatcher(23))) {
         crapsHit = wagers.stream().anyMatch(new WagerMatcher(hardwayTotal, lastCome));
      }

      // This branch has no return, so a later branch may still overwrite the outcome for BigSix.
      if (wager.zone == CrapsBet.BigSix && table.rollSum() == 6) {
         wager.tally.outcome = ChipOutcome.IsOffAndOnPayout;
      }
      if (wager.zone == CrapsBet.BigEight && table.rollSum() == 8) {
         wager.tally.outcome = ChipOutcome.IsOffAndOnPayout;
         return;
      }

      // A hop zone that is not an all bet pays when it matches activeBets and is lost otherwise.
      if (wager.zone.isHop() && !wager.zone.isAllBet()) {
         if (wager.zone.matches(activeBets)) {
            wager.tally.outcome = ChipOutcome.IsOffAndOnPayout;
         } else {
            wager.tally.outcome = ChipOutcome.IsLoseAndRemove;
         }
         return;
      }

      if (wager.zone == CrapsBet.PassLine) {
         if (table.isPointOn) {
            wager.tally.outcome = ChipOutcome.IsOffAndOnPayout;
         } else {
            wager.tally.outcome = ChipOutcome.IsNotAffected;
         }
         return;
      }

      if (wager.zone == CrapsBet.PassLineOdds) {
         if (table.isPointOn) {
            wager.tally.outcome = ChipOutcome.IsPayAndRemove;
         } else {
            wager.tally.outcome = ChipOutcome.IsNotAffected;
         }
         return;
      }

      // The come zone for this roll is stored in table.lastMode for the pending move.
      if (wager.zone == CrapsBet.Come) {
         table.lastMode = lastCome;
         wager.tally.outcome = !crapsHit ? ChipOutcome.IsPendingMove : ChipOutcome.IsOffAndOnPayout;
         return;
      }

      if (wager.zone.isCome()) {
         wager.tally.outcome = !crapsHit ? ChipOutcome.IsPayAndRemove : ChipOutcome.IsNotAffected;
         return;
      }

      // With oddsAlwaysWorking off, the outcome is left untouched when hardways are off and
      // crapsHit is set; otherwise it is refunded.
      if (wager.zone.isComeOdds()) {
         if (!this.rules.oddsAlwaysWorking) {
            if (!table.isHardwaysOn && crapsHit) {
               return;
            }
            wager.tally.outcome = ChipOutcome.IsRefundAndRemove;
            return;
         }
         wager.tally.outcome = !crapsHit ? ChipOutcome.IsPayAndRemove : ChipOutcome.IsOffAndOnPayout;
         return;
      }

      // The don't come zone for the roll goes into table.oddsMode, and the placement waits for the
      // move.
      if (wager.zone == CrapsBet.DontCome) {
         CrapsBet dontComeZone;
         switch (table.rollSum()) {
            case 4:
               dontComeZone = CrapsBet.DontComeFour;
               break;
            case 5:
               dontComeZone = CrapsBet.DontComeFive;
               break;
            case 6:
               dontComeZone = CrapsBet.DontComeSix;
               break;
            case 8:
               dontComeZone = CrapsBet.DontComeEight;
               break;
            case 9:
               dontComeZone = CrapsBet.DontComeNine;
               break;
            case 10:
               dontComeZone = CrapsBet.DontComeTen;
               break;
            default:
               dontComeZone = CrapsBet.None;
               break;
         }
         table.oddsMode = dontComeZone;
         wager.tally.outcome = ChipOutcome.IsPendingMove;
         return;
      }

      if (!wager.zone.isPlace() && !wager.zone.isBuy()) {
         // Both paths give IsLoseAndRemove, so every don't bet reaching here is lost.
         if (wager.zone.isDontBet()) {
            if (!this.rules.winField && wager.zone.isLay()) {
               wager.tally.outcome = ChipOutcome.IsLoseAndRemove;
               return;
            }

            wager.tally.outcome = ChipOutcome.IsLoseAndRemove;
            return;
         }

         if (wager.zone.isHard()) {
            boolean hardToBePaid = false;
            // Sum 4 reads hardFour, 6 reads hardwaysAlwaysWorking, 8 reads hardSix and 10 reads
            // hardEight. Any other sum leaves the flag false, so the placement is not affected.
            switch(table.rollSum()) {
            case 4:
               hardToBePaid = this.rules.hardFourAlwaysWorking;
               break;
            case 6:
               hardToBePaid = this.rules.hardwaysAlwaysWorking;
               break;
            case 8:
               hardToBePaid = this.rules.hardSixAlwaysWorking;
               break;
            case 10:
               hardToBePaid = this.rules.hardEightAlwaysWorking;
            }

            if (table.isHardRoll()) {
               wager.tally.outcome = hardToBePaid ? ChipOutcome.IsOffAndOnPayout : ChipOutcome.IsNotAffected;
            } else {
               wager.tally.outcome = hardToBePaid ? ChipOutcome.IsLoseAndRemove : ChipOutcome.IsNotAffected;
            }

            return;
         }

         wager.tally.outcome = ChipOutcome.IsOffAndOnPayout;
         return;
      }

      // Place zones work only with winPassLine and buy zones only with winDontPass. Both are false
      // by default, so such placements get refunds or are not affected.
      boolean placeWorking = wager.zone.isPlace() && this.rules.winPassLine || wager.zone.isBuy() && this.rules.winDontPass;
      if (table.isHardwaysOn) {
         if (hardwaysActive) {
            wager.tally.outcome = placeWorking ? ChipOutcome.IsPayAndRemove : ChipOutcome.IsRefundAndRemove;
            return;
         }
         wager.tally.outcome = placeWorking ? ChipOutcome.IsOffAndOnPayout : ChipOutcome.IsNotAffected;
         return;
      }

      // Reached only when hardways are off: a point-number roll with some hardway total pays or
      // refunds the placement.
      if (lastCome != CrapsBet.None && hardwayTotal > 0.0) {
         wager.tally.outcome = placeWorking ? ChipOutcome.IsPayAndRemove : ChipOutcome.IsRefundAndRemove;
         return;
      }

      wager.tally.outcome = placeWorking ? ChipOutcome.IsOffAndOnPayout : ChipOutcome.IsNotAffected;
	}

}
