/*
 * A Predicate whose test is picked by kind, so a single class can filter streams of placements,
 * map entries, cards, card views, hands, views and credit trackers. Each case casts item to the
 * type it expects without checking, so passing the wrong type for a kind throws
 * ClassCastException. Any kind outside 0–26 falls through to the canSurrender test.
 */
package belmetro;

import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.casino.game.Placement;

import app.core.CreditTracker;

import blackjack.Hand;

import app.model.BetType;
import app.model.GameType;
import app.model.Suit;

import app.poker.straight.Card;

import java.util.Map;
import java.util.function.Predicate;

public final class BelmetroFilter implements Predicate<Object>  {
   /**
    * Selects the case in test; some values share a test: 0 and 1, 2/18/25, 5/8/9, 11/13 and 22/26.
    */
   public final int kind;

   public BelmetroFilter(int kind) {
      this.kind = kind;
   }

   @Override
   public boolean test(Object item) {
      switch (this.kind) {
         case 0: {
            // True for a FirstStreet placement that is not yet settled; the game uses kinds 0 and
            // 1 to find card-bet chips still on the table.
            Placement placement = (Placement)item;
            return placement.slot == BetType.FirstStreet && !placement.settled;
         }
         case 1: {
            Placement placement = (Placement)item;
            return placement.slot == BetType.FirstStreet && !placement.settled;
         }
         case 2:
            // The entry value must be a Long, and an entry holding any other numeric type fails
            // the cast.
            return (Long)((Map.Entry)item).getValue() == 2L;
         case 3:
            return ((Card)item).suit == Suit.Wild;
         case 4: {
            // A view with no card attached is rejected before its discarded flag is read.
            Card card = ((PlayingCardView)item).cardRef;
            return card != null && !card.discarded;
         }
         case 5:
            return ((Card)item).blackjackValue() == 11;
         case 6:
            return ((Hand)item).flags != 2;
         case 7:
            return ((Card)item).isAce();
         case 8:
            return ((Card)item).blackjackValue() == 11;
         case 9:
            return ((Card)item).blackjackValue() == 11;
         case 10:
            return ((Card)item).rank == 6;
         case 11:
            return ((Card)item).rank == 7;
         case 12:
            return ((Card)item).rank == 8;
         case 13:
            return ((Card)item).rank == 7;
         case 14:
            // The short name is compared ignoring case, so upper- and lower-case spellings both
            // match.
            return ((Card)item).shortName.equalsIgnoreCase("js");
         case 15:
            return ((Card)item).shortName.equalsIgnoreCase("as");
         case 16: {
            View view = (View)item;
            // Views that are not buttons are rejected before the cast to BaseButton.
            return view instanceof BaseButton && ((BaseButton)view).hasSquareOutline();
         }
         case 17:
            return !((CreditTracker)item).isBonus;
         case 18:
            return (Long)((Map.Entry)item).getValue() == 2L;
         case 19:
            return ((Placement)item).settled;
         case 20:
            // The hand needs both the dealer-peek flag and exactly one card.
            return ((Hand)item).hasDealerPeek && ((Hand)item).cards.size() == 1;
         case 21:
            return ((Hand)item).canSurrender && !((Hand)item).isBlackjack();
         case 22: {
            int flags = ((Hand)item).flags;
            // Only the two exact flag values match; a hand carrying both bits at once (136) does
            // not.
            return flags == 128 || flags == 8;
         }
         case 23:
            return ((Placement)item).slot == BetType.FreeBetWager;
         case 24:
            // Doubled hands count, except in the Spanish21 variant.
            return ((Hand)item).doubled && ((Hand)item).variant != GameType.Spanish21;
         case 25:
            return (Long)((Map.Entry)item).getValue() == 2L;
         case 26: {
            int flags = ((Hand)item).flags;
            return flags == 128 || flags == 8;
         }
         case 27:
         // Kind 27 and any unknown kind both test canSurrender.
         default:
            return ((Hand)item).canSurrender;
      }
   }
}
