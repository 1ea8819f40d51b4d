/*
 * Tests an item against a fixed BetType state, and kind picks the condition. Most kinds compare a
 * Placement's slot by reference, and some also require the placement to be settled or unsettled.
 * Kind 9 matches slots that differ from state but lie in a fixed range of ordinals. Kind 10 parses
 * a ButtonCenter's button tag as an integer and compares it with state.value.
 */
package app.casino.game;

import app.game.ButtonCenter;
import app.model.BetType;

import alnovio.danny.riverboatgambler.core.games.zenlarel.fivetreasuresbaccarat.views.FiveTreasuresZenlarelVC;

import java.util.function.Predicate;

public final class StateFilter implements Predicate<Object> {
   public final int kind;
   public final BetType state;

   public StateFilter(BetType state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final boolean test(Object item) {
      boolean matched = false;
      BetType slot;
      switch (this.kind) {
         case 0:
            Placement placement = (Placement)item;
            // Requires both a matching slot and settled; kind 7 does the same, while kinds 5, 6
            // and 11 require an unsettled placement instead.
            return placement.slot == this.state && placement.settled ? true : matched;
         case 1:
            return ((Placement)item).slot == this.state ? true : matched;
         case 2:
            return ((Placement)item).slot == this.state ? true : matched;
         case 3:
            return ((Placement)item).slot == this.state ? true : matched;
         case 4:
            return ((Placement)item).slot == this.state ? true : matched;
         case 5:
            Placement unsettled = (Placement)item;
            return unsettled.slot == this.state && !unsettled.settled ? true : matched;
         case 6:
            Placement open = (Placement)item;
            return open.slot == this.state && !open.settled ? true : matched;
         case 7:
            Placement closed = (Placement)item;
            return closed.slot == this.state && closed.settled ? true : matched;
         case 8:
            return ((Placement)item).slot == this.state ? true : matched;
         case 9:
            slot = ((Placement)item).slot;
            if (slot != this.state) {
               // Depends on the slot's position in the BetType enum, so reordering its constants
               // changes which slots match; ordinals 68 to 76 match.
               switch (slot.ordinal()) {
                  case 68:
                  case 69:
                  case 70:
                  case 71:
                  case 72:
                  case 73:
                  case 74:
                  case 75:
                  case 76:
                     matched = true;
                     break;
                  default:
                     break;
               }
            }

            return matched;
         case 10:
            ButtonCenter center = (ButtonCenter)item;
            int defaultIndex = FiveTreasuresZenlarelVC.defaultIndex;
            // The tag must be non-null and print as a decimal integer, or the call throws. A tag
            // of "5" matches a state whose value is 5.
            if (Integer.parseInt(center.button.getTag().toString()) == this.state.value) {
               matched = true;
            }

            return matched;
         case 11:
            Placement remaining = (Placement)item;
            slot = remaining.slot;
            if (slot == this.state) {
               if (!remaining.settled) {
                  matched = true;
               }
            }

            return matched;
         default:
            // Kinds 12 and up, and negative kinds, check only the slot.
            if (((Placement)item).slot == this.state) {
               matched = true;
            }

            return matched;
      }
   }
}
