/*
 * Runnable that writes a prepared field map to the profile cache document named by the player's
 * persistentCacheKey; the manager runs it on a new Thread. The key is read when run executes, not
 * when the task is built.
 */
package firestore.sync;

import com.google.firebase.firestore.DocumentReference;

import java.util.HashMap;

import records.PlayerProfile;

public final class ProfileWriteTask implements Runnable {
    public final FirestoreDatabaseManager manager;
    public final PlayerProfile profile;
    public final HashMap data;
    public final int mode;

    public ProfileWriteTask(FirestoreDatabaseManager manager, PlayerProfile playerProfile, HashMap data, int i) {
        this.mode = i;
        this.manager = manager;
        this.profile = playerProfile;
        this.data = data;
    }

    @Override
    public final void run() {
        // Only mode 1 replaces the document with set. Modes 0, 2 and any other value update just
        // the given fields, which fails when the document is absent.
        switch(mode){
            case 0:
                DocumentReference documentReference = manager.userProfileCacheCollection.document(profile.persistentCacheKey);
                documentReference.update(data);
                break;
            case 1:
                DocumentReference documentReference2 = manager.userProfileCacheCollection.document(profile.persistentCacheKey);
                documentReference2.set(data);
                break;
            default:
                DocumentReference documentReference3 = manager.userProfileCacheCollection.document(profile.persistentCacheKey);
                documentReference3.update(data);
        }
    }
}
