/*
 * Runs deferred work. Kind 0 reads a BaseGame, a Runnable and an ArrayList of players from first,
 * second and third. It runs the callback at once, then posts a DispatchTask of type 7 with the
 * game and players, using a delay argument of 200.
 */
package app.casino.game;

import app.action.DispatchTask;
import app.core.BaseApplication;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public DispatchRunnable(Object value, int kind, Object second, Object third) {
      this.kind = kind;
      this.first = value;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      // Only kind 0 has a branch; with any other kind, run does nothing.
      switch (this.kind) {
         case 0:
            BaseGame game = (BaseGame)this.first;
            Runnable callback = (Runnable)this.second;
            ArrayList players = (ArrayList)this.third;
            callback.run();
            BaseApplication.postDelayed2(new DispatchTask(7, game, players), 200L);
            break;
      }
   }
}
