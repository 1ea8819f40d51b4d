/*
 * Function that maps an input through one of three SQLite helpers. Kind 0 calls
 * SQLiteBundleCache.a with the cursor first and the captured string second. Kind 1 calls
 * SQLiteMutationQueue.d, and any other kind calls SQLiteDocumentOverlayCache.c.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.util.Function;

public final class q_2 implements Function {
    public final int a;
    public final Object b;

    public q_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.a;
        if (i == 0) {
            return SQLiteBundleCache.a((Cursor) obj, (String) this.b);
        }
        if (i != 1) {
            return SQLiteDocumentOverlayCache.c((SQLiteDocumentOverlayCache) this.b, (Cursor) obj);
        }
        return SQLiteMutationQueue.d((SQLiteMutationQueue) this.b, (Cursor) obj);
    }
}
