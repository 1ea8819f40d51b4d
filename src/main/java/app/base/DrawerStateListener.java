/*
 * Drawer listener that reacts only to the drawer opening, asking the activity to refresh its menu
 * with true; slide, state change and close events are ignored.
 */
package app.base;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final TableActivity activity;

    public DrawerStateListener(TableActivity activity) {
        this.activity = activity;
    }

    public final void onDrawerSlide(View drawerView, float slideOffset) { }

    public final void onDrawerStateChanged(int newState) { }

    public final void onDrawerClosed(View drawerView) {  }

    public final void onDrawerOpened(View drawerView) {

        activity.refreshMenu(true);
    }
}
