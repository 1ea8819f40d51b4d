/*
 * Runnable that animates the first card of a CardPair onto the second card's spot, then back to a
 * stored start point, ending with a DatabaseHelper step. The constructor used fixes the mode. The
 * (listener, activity, pair, ...) argument order gives mode 0, which only posts a mode 1 copy to
 * the UI thread, so the view work runs there.
 */
package app.game.tasks;

import android.app.Activity;
import android.view.View;

import app.anim.BonusTimer;
import app.display.DatabaseHelper;

public final class AnimationTask implements Runnable
{
    /**
     * 0 posts to the UI thread and 1 builds the animation; any other value makes run do nothing.
     */
    public final int mode;
    public final DatabaseHelper listener;
    public final Activity activity;
    public final CardPair pair;
    public final float startX;
    public final float startY;

    public AnimationTask(DatabaseHelper listener, Activity activity, CardPair pair, float startX, float startY)
    {
        this.mode = 0;
        this.listener = listener;
        this.activity = activity;
        this.pair = pair;
        this.startX = startX;
        this.startY = startY;
    }

    public AnimationTask(DatabaseHelper listener, CardPair pair, float startX, float startY, Activity activity)
    {
        this.mode = 1;
        this.listener = listener;
        this.pair = pair;
        this.startX = startX;
        this.startY = startY;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
                // Re-posts this task on the UI thread in mode 1
                Activity activity;

                (activity=this.activity).runOnUiThread(new AnimationTask(this.listener,
                        pair, startX, startY, activity));

                break;

            case 1:
                // 350 is handed to the first step; the return step gets 0.
                final int FLIP_DURATION = 350;

                // Slide the first card onto the second card's position
                g.f animator = g.f.i(pair.first);
                animator.o(FLIP_DURATION);

                // The second card's X and Y are read when this step runs, not when the task is
                // built.
                animator.j(View.X, pair.second.getX());
                animator.j(View.Y, pair.second.getY());

                animator.h(new BonusTimer(pair, 2));

                // Then put it back at the start position immediately
                g.f next = animator.r();
                next.o(0);
                next.j(View.X, startX);
                next.j(View.Y, startY);
                next.h(new DatabaseHelper(listener, 8, this.activity, false));
                next.p();

                break;
        }
    }
}
