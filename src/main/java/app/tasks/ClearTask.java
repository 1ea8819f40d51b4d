/*
 * Background task that clears the helper's stored lastState and then finishes through CallbackTask
 * with a null result.
 */
package app.tasks;

import app.display.DatabaseHelper;

public final class ClearTask extends CallbackTask {
    @Override
    public final Object doInBackground(Object[] objects) {
        callback.lastState = null;
        return null;
    }

    public ClearTask(DatabaseHelper c) {
        super(c);
    }
}
