/*
 * Holds one wager, made either on a CrapsBet zone or on a BetType slot, with its amount, a settled
 * flag and a PayoutResult tally.
 */
package app.casino.game;

import app.craps.payout.PayoutResult;
import app.model.BetType;
import app.model.CrapsBet;

import roulette.BetZone;

import java.util.UUID;

public final class Placement {
   public BetZone phase;
   public CrapsBet zone;
   public double amount;
   public boolean settled;
   public PayoutResult tally;
   public BetType slot;

   /**
    * Sets the defaults first and then overwrites zone and amount, so phase stays None and slot
    * stays null; variant is not stored.
    */
   public Placement(CrapsBet zone, double amount, int variant) {
      this.phase = BetZone.None;
      this.zone = CrapsBet.None;
      this.amount = 0.0;
      this.settled = false;
      UUID.randomUUID().toString();
      this.tally = new PayoutResult();
      this.zone = zone;
      this.amount = amount;
      this.settled = false;
   }

   /**
    * Keeps zone at CrapsBet.None and phase at BetZone.None, so this form records a BetType wager.
    */
   public Placement(double amount, BetType slot) {
      this.phase = BetZone.None;
      this.zone = CrapsBet.None;
      this.amount = 0.0;
      this.settled = false;
      UUID.randomUUID().toString();
      this.tally = new PayoutResult();
      this.slot = slot;
      this.amount = amount;
      this.settled = false;
   }

   /**
    * Every field keeps its Java default, including a null tally and null slot, amount 0.0 and
    * settled false.
    */
   public Placement() {
   }
}
