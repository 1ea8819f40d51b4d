/*
 * Cursor row consumer that carries three captured objects for the SQLite index, mutation, remote
 * document, target and overlay code. The kind picks which static helper receives them along with
 * each row. The constructor takes the first object, then the kind, then the other two.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;
import android.util.SparseArray;

import com.google.firebase.firestore.core.Target;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldIndex;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

public final class w_2 implements Consumer {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public w_2(Object first, int i, Object second, Object third) {
        this.a = i;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 4 each have their own helper, and every other value goes to the overlay
        // cache. The casts happen on each accept, so an object of the wrong type fails only when a
        // row arrives.
        int i = this.a;
        if (i == 0) {
            SQLiteIndexManager.a((TreeSet) this.b, (FieldIndex) this.c, (DocumentKey) this.d, (Cursor) obj);
        } else if (i == 1) {
            SQLiteMutationQueue.i((SQLiteMutationQueue) this.b, (HashSet) this.c, (ArrayList) this.d, (Cursor) obj);
        } else if (i == 2) {
            // Kind 2 and the default both pass a BackgroundQueue and a map alongside their cache.
            SQLiteRemoteDocumentCache.d((SQLiteRemoteDocumentCache) this.b, (BackgroundQueue) this.c, (HashMap) this.d, (Cursor) obj);
        } else if (i == 3) {
            // Kind 3 takes a SparseArray and an int array with the target cache. Kind 4 takes a
            // Target and a TargetDataHolder.
            SQLiteTargetCache.d((SQLiteTargetCache) this.b, (SparseArray) this.c, (int[]) this.d, (Cursor) obj);
        } else if (i == 4) {
            SQLiteTargetCache.b((SQLiteTargetCache) this.b, (Target) this.c, (SQLiteTargetCache.TargetDataHolder) this.d, (Cursor) obj);
        } else {
            SQLiteDocumentOverlayCache.d((SQLiteDocumentOverlayCache) this.b, (BackgroundQueue) this.c, (Map) this.d, (Cursor) obj);
        }
    }
}
