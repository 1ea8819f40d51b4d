/*
 * Two-step success handler. In mode 0 it deletes every document of a query result in one batch.
 * When that commit succeeds, a mode-1 copy deletes the given document and re-syncs the game with
 * skipGameStats true, which rewrites the game document and its achievements.
 */
package firestore.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.vungle.ads.internal.ui.a_2;

import app.model.GameType;

public final class ResyncBatchListener implements OnSuccessListener {
    public final FirestoreDatabaseManager manager;
    public final DocumentReference reference;
    public final GameType game;
    public final int mode;

    public ResyncBatchListener(FirestoreDatabaseManager manager, DocumentReference reference, GameType game, int i) {
        this.mode = i;
        this.manager = manager;
        this.reference = reference;
        this.game = game;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch(mode){
            case 0:
                QuerySnapshot querySnapshot = (QuerySnapshot) obj;
                FirestoreDatabaseManager firestoreDatabaseManager = manager;
                WriteBatch batch = firestoreDatabaseManager.firestore.batch();
                // An empty result leaves the batch empty, but it is still committed, and the chain
                // goes on if that commit succeeds.
                for (QueryDocumentSnapshot snapshot : querySnapshot) {
                    batch.delete(snapshot.getReference());
                }
                batch.commit().addOnSuccessListener(new ResyncBatchListener(firestoreDatabaseManager, reference, game, 1))
                        .addOnFailureListener(new a_2(5));
                break;
            default:
                FirestoreDatabaseManager firestoreDatabaseManager2 = manager;
                // The delete is not awaited, so the set writes started by syncGame do not wait for
                // it to finish.
                reference.delete();
                firestoreDatabaseManager2.syncGame(game, true);
        }
    }
}
