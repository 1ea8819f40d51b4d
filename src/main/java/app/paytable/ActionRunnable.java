/*
 * Runnable that carries out one of four actions on a video poker screen, picked by the integer
 * code fixed at construction. It keeps no state of its own, so each run repeats the same action
 * against the host.
 */
package app.paytable;

import app.base.TableActivity;

public final class ActionRunnable implements Runnable {
   public final int action;
   public final VideoPokerActivity host;

   public ActionRunnable(VideoPokerActivity host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         this.host.currentGame.finishRound2();
         return;
      case 1:
         TableActivity table = this.host;
         int played = table.handsPlayed;
         // Dealing stops at the hand limit: with 2 of 3 hands played the count becomes 3 and cards
         // are dealt, with 3 of 3 nothing happens.
         if (played < table.handsTotal) {
            played += 1;
            table.handsPlayed = played;
            table.dealCards(table.dealButton);
         }
         return;
      case 2:
         this.host.onRevealRequired();
         return;
      default:
         VideoPokerActivity activity = this.host;
         activity.oneDollarAnteButton.setAmount(1.0);
         activity.fiveDollarAnteButton.setAmount(5.0);
         activity.tenDollarAnteButton.setAmount(10.0);
         activity.twentyFiveDollarAnteButton.setAmount(25.0);
      }

   }
}
