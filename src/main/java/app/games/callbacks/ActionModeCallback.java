/*
 * Supplies an action mode callback whose behavior is fixed by the integer type given at
 * construction. Type 0 refuses to create the mode. Any other type lets the mode start but clears
 * its menu on every prepare, so no actions are offered. No item click is ever reported as handled.
 */
package app.games.callbacks;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Action mode callback whose results depend on the given type.
 */
public final class ActionModeCallback implements ActionMode.Callback {

    /**
     * Selects the branch in each callback; only 0 is treated differently, while 1 and every other
     * value behave alike.
     */
    public final int type;

    /**
     * Constructs a new {@code ActionModeCallback} with the specified
     * callback type.
     *
     * @param type callback type
     */
    public ActionModeCallback(int type) {
        this.type = type;
    }

    private void onModeStart(ActionMode mode) {
    }

    private void onModeRefresh(ActionMode mode) {
    }

    private void onModeEnd(ActionMode mode) {
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false aborts the action mode under the ActionMode.Callback contract, so type 0
        // never shows one.
        switch (this.type) {
            case 0: {
                return false;
            }
            case 1: {
                return true;
            }
            default: {
                return true;
            }
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        switch (this.type) {
            case 0: {
                return false;
            }
            case 1: {
                // Clearing removes whatever items the menu holds, leaving the mode with no
                // actions; returning false reports the menu as unchanged.
                menu.clear();
                return false;
            }
            default: {
                menu.clear();
                return false;
            }
        }
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (this.type) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
    }
}
