/*
 * Built with a settings object and a deck name, it writes the name into the settings and then into
 * the crash report key when run; each run repeats both writes.
 */
package tasks;

import billing.ConsumeParams;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Records the player's deck choice as the crash reports' "Preferred Deck" key, off the main thread. */
public final class DeckSyncTask implements Runnable {
    private final ConsumeParams settings;
    private final String deck;

    public DeckSyncTask(ConsumeParams settings, String deck, int kind) {
        this.settings = settings;
        this.deck = deck;
    }

    @Override
    public void run() {
        settings.settings = deck;
        FirebaseCrashlytics.getInstance().setCustomKey("Preferred Deck", deck);
    }
}
