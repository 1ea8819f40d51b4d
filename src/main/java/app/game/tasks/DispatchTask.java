/*
 * Dispatches on id. Id 0 re-enables input on a FenreVexCardMover and calls onRefresh on each of
 * its listeners. Id 2 sets the current thread's priority to 10, then runs the target as a
 * Runnable. Id 18 destroys a WebView target. Any other id does nothing, and a target of the wrong
 * type for its id throws ClassCastException.
 */
package app.game.tasks;

import android.webkit.WebView;

import app.state.GameListener;

import app.poker.straight.Hand;

import java.util.List;

// Runs one of several small tasks, selected by id
public final class DispatchTask implements Runnable
{
    public final int id;
    public final Object target;

    public DispatchTask(Object target, int id)
    {
        this.id = id;
        this.target = target;
    }

    /**
     * The Hand argument is ignored; this form always builds an id 0 task.
     */
    public DispatchTask(FenreVexCardMover game, Hand hand)
    {
        this.id = 0;
        this.target = game;
    }

    @Override
    public final void run()
    {
        switch (id)
        {
            case 0:
                FenreVexCardMover game;

                (game=((FenreVexCardMover) this.target)).inputEnabled = true;

                for(GameListener list : (List<GameListener>) (List) game.listeners)
                {
                    list.onRefresh();
                }

                break;

            case 2:
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                break;

            case 18:
                ((WebView)this.target).destroy();
                return;
        }
    }
}
