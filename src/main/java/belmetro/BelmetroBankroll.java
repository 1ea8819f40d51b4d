/*
 * Keeps a table's wagers on top of WagerEngine, plus a per-rank map of card bets beside the
 * engine's placements. placeWager applies a cap to ordinary and Bonus bets, and payWager hands
 * stacked placements back. addToCard changes one rank's amount and mirrors the change as
 * FirstStreet placements of 5, and reset rebuilds the rank map. Each path that changes the table
 * ends by sending a BetState to result listeners.
 */
package belmetro;

import app.casino.game.Placement;
import app.casino.game.StateFilter;
import app.casino.game.WagerEngine;

import app.core.BaseApplication;

import app.model.BetType;
import app.model.GameType;

import app.state.DeckEvent;
import app.state.BetState;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class BelmetroBankroll extends WagerEngine {
   /**
    * Keys are Integer ranks 1–13 and values are Double stakes, as resetCardBets builds it.
    */
   public HashMap cardBets;

   public BelmetroBankroll(GameType gameType) {
      super(gameType);
   }

   @Override
   public double placeWager(double amount, BetType betType, boolean flag) {
      // Any bet other than Bonus first calls removeWagers on both high bets, before the new amount
      // is checked.
      if (betType != BetType.Bonus) {
         this.removeWagers(BetType.FaroHighWin);
         this.removeWagers(BetType.FaroHighLose);
      }

      double currentTotal = this.getWagerTotal(betType);
      double limit;
      // Bonus is capped at unitValue and other types at maxWager. For example, with maxWager 100
      // and 80 already on the type, adding 30 fails the cap and goes to settleWagerType(betType,
      // false) instead of addWager.
      if (betType == BetType.Bonus) {
         limit = this.unitValue;
      } else {
         limit = this.maxWager;
      }

      // A shortfall returns the type's current total and never reaches computeResult.
      if (this.getAvailableBankroll() - amount < 0.0D) {
         this.warnInsufficientBankroll();
         return currentTotal;
      } else {
         if (amount > 0.0D && currentTotal + amount <= limit) {
            this.addWager(amount, betType);
            this.state = betType;
         } else {
            this.settleWagerType(betType, false);
         }

         return this.computeResult(amount, betType, flag);
      }
   }

   @Override
   public void warnInsufficientBankroll() {
      this.warn("Bankroll is insufficient for this wager.");
   }

   @Override
   public void reset() {
      super.reset();
      this.resetCardBets();
   }

   @Override
   public void payWager(double amount, BetType betType) {
      double paid = 0.0D;

      // The filtered list is collected first, so removing from wagers inside the loop does not
      // disturb the iteration. The loop only stops after a whole placement pushes paid to or past
      // amount, so amount 7 over two placements of 5 removes both and paid ends at 10.
      for (Placement placement : (List<Placement>) this.wagers.stream().filter(new StateFilter(betType, 11)).collect(Collectors.toList())) {
         // Stops once the requested amount has been paid back.
         if (paid >= amount) {
            break;
         }
         paid += placement.amount;
         this.wagers.remove(placement);
      }

      double total = this.getWagerTotal(betType);
      this.notifyEvent(new DeckEvent(betType));
      double anteTotal = this.getWagerTotal(BetType.Ante);
      // balance is the profile bankroll less what is still active on the table.
      double balance = BaseApplication.getProfile().bankroll - this.getActiveTotal();
      double activeTotal = this.getActiveTotal();
      BetState event = new BetState(anteTotal, balance, activeTotal, paid, betType, total);
      this.notifyResult(event);
   }

   public void addToCard(double amount, int rank) {
      // rank must be one of the keys resetCardBets creates, because the stored value is unboxed.
      double current = (Double)this.cardBets.get(rank);
      if (this.getAvailableBankroll() - amount < 0.0D) {
         this.warnInsufficientBankroll();
      } else {
         // A zero amount clears the rank and pays its whole stake back through payWager.
         if (amount == 0.0D) {
            this.cardBets.remove(rank);
            this.cardBets.put(rank, 0.0D);
            this.payWager(current, BetType.FirstStreet);
         } else if (current + amount <= this.maxWager) {
            // Within maxWager the map records the new sum and the amount is added as chips of 5,
            // so amount 10 adds two placements.
            this.cardBets.remove(rank);
            this.cardBets.put(rank, current + amount);

            // Chips are placed in units of 5.
            for(double added = 0.0D; added < amount; added += 5.0D) {
               this.addWager(5.0D, BetType.FirstStreet);
            }
         } else {
            // Going over maxWager drops the whole stake on this rank, not just the excess.
            this.cardBets.remove(rank);
            this.cardBets.put(rank, 0.0D);
            this.payWager(current, BetType.FirstStreet);
         }

         this.state = BetType.FirstStreet;
         BetState event = new BetState(this.getWagerTotal(BetType.Ante), this.getAvailableBankroll(), this.getActiveTotal(), amount, BetType.FirstStreet, this.getWagerTotal(BetType.FirstStreet));
         this.notifyResult(event);
         this.getWagerTotal(BetType.FirstStreet);
      }

   }

   public void resetCardBets() {
      // Every rank from 1 to 13 starts at 0.0, so lookups by addToCard and by the game find a
      // value for each rank.
      this.cardBets = new HashMap();
      this.cardBets.put(1, 0.0D);
      this.cardBets.put(2, 0.0D);
      this.cardBets.put(3, 0.0D);
      this.cardBets.put(4, 0.0D);
      this.cardBets.put(5, 0.0D);
      this.cardBets.put(6, 0.0D);
      this.cardBets.put(7, 0.0D);
      this.cardBets.put(8, 0.0D);
      this.cardBets.put(9, 0.0D);
      this.cardBets.put(10, 0.0D);
      this.cardBets.put(11, 0.0D);
      this.cardBets.put(12, 0.0D);
      this.cardBets.put(13, 0.0D);
   }
}
