/*
 * Tests one item against a fixed CrapsBet target, and the kind given to the constructor picks the
 * check. Most kinds cast the item to Placement and compare its zone to the target by reference.
 * Kind 10 instead casts the item to ButtonLocation and compares its state. An item of the wrong
 * class for its kind throws ClassCastException, so each kind must only be used on collections of
 * the matching type.
 */
package app.casino.game;

import app.game.ButtonLocation;
import app.craps.payout.ChipOutcome;
import app.model.CrapsBet;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import java.util.function.Predicate;

public final class BetFilter implements Predicate<Object> {
   /**
    * Picks the branch in test; any value outside 0 to 10 falls to the default branch, which checks
    * for a pending move.
    */
   public final int kind;
   public final CrapsBet target;

   public BetFilter(CrapsBet target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean test(Object item) {
      boolean matched = false;
      switch (this.kind) {
         case 0:
            // The comparison uses ==, so the placement must hold the very same CrapsBet instance
            // as the target.
            if (((Placement)item).zone == this.target) {
               matched = true;
            }

            return matched;
         case 1:
            // Matches placements on whatever target.getComeBet() returns, not on target itself;
            // kind 7 applies the same rule.
            if (((Placement)item).zone == this.target.getComeBet()) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         case 2:
            if (((Placement)item).zone == this.target) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         case 3:
            Placement placement = (Placement)item;
            // Matches a zone that reports isCome and has the same number as a target that reports
            // isPlace, other than the target itself. For example, a place target on 6 matches a
            // come zone numbered 6. If the target is not a place bet, nothing matches.
            if (this.target.isPlace()
               && placement.zone.getNumber() == this.target.getNumber()
               && placement.zone.isCome()
               && placement.zone != this.target) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         case 4:
            if (((Placement)item).zone == this.target) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         case 5:
            if (((Placement)item).zone == this.target) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         case 6:
            if (((Placement)item).zone == this.target) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         case 7:
            if (((Placement)item).zone == this.target.getComeBet()) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         case 8:
            if (((Placement)item).zone == this.target) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         case 9:
            if (((Placement)item).zone == this.target) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         case 10:
            ButtonLocation location = (ButtonLocation)item;
            int initial = CrapsVC.DEFAULT_STATE;
            // Here the item is a ButtonLocation, and its state is compared to the target by
            // identity.
            if (location.state == this.target) {
               matched = true;
            } else {
               matched = false;
            }

            return matched;
         default:
            Placement pending = (Placement)item;
            int start = CrapsVC.DEFAULT_STATE;
            // Both conditions must hold: the tally's outcome is IsPendingMove and the zone is the
            // target. If either fails, matched stays false.
            if (pending.tally.outcome == ChipOutcome.IsPendingMove) {
               if (pending.zone == this.target) {
                  matched = true;
               }
            }

            return matched;
      }
   }
}
