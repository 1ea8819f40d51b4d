/*
 * Tracks the install state of an app update started from the games menu. Status 11 unregisters the
 * menu's listener and schedules a task built from this listener for 2500 ms later. While the
 * status is 2 and the total size is known, a download whose received bytes equal that total makes
 * the menu hide its progress bar and show a completion message.
 */
package app.games.callbacks;

import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.core.BaseApplication;

public final class InstallStateListener implements InstallStateUpdatedListener {

    public final GamesMenuVC menu;

    /**
     * Constructs a new {@code InstallStateListener} with the specified
     * menu.
     *
     * @param menu menu
     */
    public InstallStateListener(GamesMenuVC menu) {
        this.menu = menu;
    }

    @Override
    public final void onStateUpdate(InstallState obj) {
        InstallState state = (InstallState) obj;

        int installStatus = state.installStatus();
        // Unregistering first means no further state updates reach this listener after this
        // status.
        if (installStatus == 11) {
            this.menu.appUpdateManager.unregisterListener(this.menu.installStateListener);
            com.google.firebase.firestore.core.f runnable = new com.google.firebase.firestore.core.f(this, 15);
            BaseApplication.postDelayed2(runnable, 2500L);
            return;
        }

        if (state.installStatus() != 2) {
            return;
        }

        long bytesToDownload = state.totalBytesToDownload();
        // A total of 0 or less means no size is known yet; returning here also stops 0 equals 0
        // from marking the download complete.
        if (bytesToDownload <= 0) {
            return;
        }

        long bytesDownloaded = state.bytesDownloaded();
        if (bytesDownloaded == bytesToDownload) {
            this.menu.downloadProgressBar.setVisibility(8);
            this.menu.downloadMessageText.setText("Download Completed\n\nPreparing to Install...");
        }
    }
}
