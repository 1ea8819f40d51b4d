/*
 * Runs one of two steps for a Spanish 21 hand. Action 0 opens a decision dialog whose buttons
 * stand, double down, or run this class again with action 1. Any other action marks the hand
 * surrendered and passes the anchor view to the game's surrender handler, so the dialog's rescue
 * button leads to that branch.
 */
package app.decision;

import android.view.View;

import app.anim.MessageDialog;

import app.casino.game.IntExtractor;

import app.model.GameType;

import blackjack.Hand;

import blackjack.Table;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.spanish21.Spanish21VC;

import com.google.firebase.firestore.core.b_2;

import belmetro.BelmetroFilter;

import java.util.Collection;

import money.MoneyFormat;

import text.Strings;

public final class DecisionAction implements Runnable {
   public final Hand hand;
   public final View anchor;
   public final Spanish21VC game;
   public final int action;

   @Override
   public final void run() {
      View anchor = this.anchor;
      Hand hand = this.hand;
      Spanish21VC g = this.game;
      switch(this.action) {
      case 0:
         int defaultFlag = Spanish21VC.defaultFlag;
         String total = String.valueOf(hand.getTotal());
         Collection cards = hand.cards;
         boolean hasAce = cards.stream().anyMatch(new BelmetroFilter(8));
         String softTotal = "";
         // an ace counted as 11 still keeps the hand at 21 or less
         if(hasAce && cards.stream().mapToInt(new IntExtractor(22)).sum() + 10 <= 21) {
            softTotal = String.valueOf(hand.getTotal() - 10);
         }

         // The two-value total appears only when softTotal was filled and hand.flags equals 8; for
         // example, a getTotal() of 17 then reads "Hand total is 7 or 17."
         String hand2 = Strings.concat("Hand total is ", !softTotal.isEmpty() && hand.flags == 8 ? Strings.join(softTotal, " or ", total) : total, ".\n\nSelect an option below:\n");
         // The rescue label shows the current table balance, formatted for this game's type.
         String msg = Strings.combine("rescue\n", MoneyFormat.format(((Table)g.currentGame).getBalance(), g.gameType));
         String nextRound = Strings.combine("double down\nfor ", MoneyFormat.format(hand.stake, GameType.QuariMex));
         MessageDialog dlg = new MessageDialog(g, "Decisions! Decisions!", hand2);
         dlg.neutralLabel = "stand";
         dlg.neutralAction = new b_2(28, g, hand);
         dlg.positiveLabel = msg;
         dlg.positiveAction = new DecisionAction(g, hand, anchor, 1);
         // Double down is offered only when the table can cover another stake equal to hand.stake
         // and the hand has been split fewer than three times; otherwise the dialog has no
         // negative button.
         boolean canDouble = g.table.canAfford(hand.stake, false);
         if(hand.splitCount < 3 && canDouble) {
            dlg.negativeLabel = nextRound;
            dlg.negativeAction = new b_2(29, g, anchor);
         }

         dlg.style = 5;
         dlg.messageCentered = true;
         dlg.gravity = 80;
         dlg.show();
         break;
      default:
         int flag = Spanish21VC.defaultFlag;
         hand.surrendered = true;
         g.onSurrender(anchor);
      }

   }

   public DecisionAction(Spanish21VC game, Hand hand, View anchor, int action) {
      this.action = action;
      this.game = game;
      this.hand = hand;
      this.anchor = anchor;
   }
}
