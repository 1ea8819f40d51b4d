/*
 * Base AsyncTask that passes its result, back on the main thread, to finish. When a
 * CardLandingAction host is set, finish clears the host's current task and tells it to run the
 * next one.
 */
package app.tasks;

import android.os.AsyncTask;

import app.display.DatabaseHelper;

import actions.CardLandingAction;

public abstract class CallbackTask extends AsyncTask {
    public final DatabaseHelper callback;
    public CardLandingAction host;

    public CallbackTask(DatabaseHelper c) {
        callback = c;
    }

    public void finish(String s) {
        Object host = this.host;

        // With no host set, finish does nothing, so a task can also run on its own.
        if (host != null) {
            ((CardLandingAction)host).currentTask = null;
            ((CardLandingAction)host).runNext();
        }
    }

    @Override
    public void onPostExecute(Object r) {
        finish((String)r);
    }
}
