/*
 * Delivers one chip purchase, plants a stray document in the user's Firestore purchases
 * collection, serves a new forcedResyncValue and runs b_2 with the database manager. Afterwards
 * the collection must hold only the delivered purchase, with its transaction id and price. That
 * means the stray entry is gone and the local record was written back.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.core.b_2;
import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

import firestore.sync.FirestoreDatabaseManager;

/** A forced resync served by Remote Config rewrites the cloud purchase history from the local one. */
public class PurchaseResyncTest extends StoreRun {

    @Test
    public void theForcedResyncRewritesThePurchasesFromTheLocalRecords() throws Exception {
        openStore();
        deliver("GPA.7", "com.example.riverboat.chips.4000", 1);
        FirestoreDatabaseManager manager = FirestoreDatabaseManager.instance;
        CollectionReference purchases = manager.getUserDocument().collection("purchases");
        HashMap<String, Object> stray = new HashMap<>();
        stray.put("transaction_id", "GPA.unknown");
        // The stray document is keyed by a timestamp string and carries a transaction id that no
        // local purchase has.
        purchases.document("2020-01-01 00:00:00").set(stray);

        RemoteConfigServer.serves("forcedResyncValue", "resync-1");
        // run is called directly on the test thread, with an empty Runnable as its callback.
        new b_2(13, manager, (Runnable) () -> { }).run();
        idle(1);
        // The idle drains the main looper, and the sleep leaves time for any work done off it
        // before the collection is read.
        Thread.sleep(300);

        List<DocumentSnapshot> documents = purchases.get().getResult().getDocuments();
        assertEquals(1, documents.size());
        assertEquals("GPA.7", documents.get(0).get("transaction_id"));
        // 5.99 is the price the delivered chips product carries in the local purchase record.
        assertEquals(5.99, (double) documents.get(0).get("price"), 0.001);
    }
}
