/*
 * Clears a queried set of documents in one batch, then re-uploads local purchases through
 * syncPurchaseHistory. Used as a failure listener, it skips the clearing and uploads anyway.
 */
package firestore.sync;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.vungle.ads.internal.ui.a_2;

public final class ResyncListener implements OnSuccessListener, OnFailureListener {
    public final FirestoreDatabaseManager manager;
    public final int mode;

    public ResyncListener(FirestoreDatabaseManager firestoreDatabaseManager, int i) {
        this.mode = i;
        this.manager = firestoreDatabaseManager;
    }
    @Override
    public void onFailure(Exception arg) {
        FirestoreDatabaseManager firestoreDatabaseManager = this.manager;
        Log.e("FirebaseResync", "EPIC FAILURE trying to clear purchases");
        firestoreDatabaseManager.syncPurchaseHistory();
    }

    @Override
    public void onSuccess(Object result) {
        switch(mode){
            case 0:
                QuerySnapshot querySnapshot = (QuerySnapshot)result;
                FirestoreDatabaseManager firestoreDatabaseManager = this.manager;
                WriteBatch batch = firestoreDatabaseManager.firestore.batch();
                for (QueryDocumentSnapshot document : querySnapshot) {
                    batch.delete(document.getReference());
                }
                // A successful commit is handled by a mode-2 instance, which takes the default
                // branch and uploads; a failed commit goes to the separate failure handler, not to
                // onFailure here.
                batch.commit().addOnSuccessListener(new ResyncListener(firestoreDatabaseManager, 2)).addOnFailureListener(new a_2(6));
                break;
            default:
                this.manager.syncPurchaseHistory();
        }
    }
}
