/*
 * Runnable that performs one of two steps on a BlackjackQuadHandFragment, chosen by kind. Kind 0
 * passes the game's active hand to the fragment's activeHandDelegate. Any other kind lays out
 * every hand's cards, marks hands at 21 as finished and then calls the fragment's onSetup.
 */
package app.blackjack2;

import app.casino.game.BaseGame;
import app.poker.straight.Card;
import blackjack.Hand;

public final class BlackjackHandTask implements Runnable {

   public final int kind;
   public final BlackjackQuadHandFragment blackjackPlayerHand2;

   public BlackjackHandTask(BlackjackQuadHandFragment blackjackPlayerHand2, int kind) {
      this.kind = kind;
      this.blackjackPlayerHand2 = blackjackPlayerHand2;
   }

   @Override
   public void run() {
      switch (kind) {

      case 0: // notify the active hand
         Hand hand = blackjackPlayerHand2.game.getActiveHand();
         blackjackPlayerHand2.activeHandDelegate.accept(hand);
         return;

      default: // show the hands and finish every hand already at 21
         Hand activeHand = blackjackPlayerHand2.game.getActiveHand();
         Hand finalHand = blackjackPlayerHand2.game.getHands().get(blackjackPlayerHand2.game.getHands().size() - 1);
         for (Hand hand1 : blackjackPlayerHand2.game.getHands()) {
            if (hand1.equals(activeHand) || hand1.equals(finalHand)) {
               // The active hand and the last hand show only their first card, in slot 1.
               blackjackPlayerHand2.showCardInSlot(hand1.handId, 1, hand1.cards.get(0)); // only the first card
            } else {
               // Other hands fill slots from 1 in card order, so a three-card hand uses slots 1 to
               // 3.
               int index = 1;
               for (Card card : hand1.cards) {
                  blackjackPlayerHand2.showCardInSlot(hand1.handId, index++, card); // every card of the hand
               }
            }
         }

         hand = activeHand;
         // Each blackjack or 21 hand gets flag 128, and then the active hand is read again. If
         // that next hand has dealer peek and a single card, the game refreshes its display. The
         // loop stops at null or at a hand that is neither blackjack nor 21.
         while (hand != null && (hand.isBlackjack() || hand.getTotal() == 21)) {
            hand.flags = 128;
            hand = blackjackPlayerHand2.game.getActiveHand();
            if (hand != null && hand.hasDealerPeek && hand.cards.size() == 1) ((BaseGame) blackjackPlayerHand2.game).refreshDisplay();
         }

         blackjackPlayerHand2.onSetup();
      }
   }
}
