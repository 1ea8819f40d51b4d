package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.util.Function;

import java.util.Set;

public final class r_2 implements Function {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Unlike the sibling classes, this constructor takes the kind first and then the two captured
     * values.
     */
    public r_2(int i, Object first, Object second) {
        this.a = i;
        this.b = first;
        this.c = second;
    }

    @Override // com.google.firebase.firestore.util.Function
    public final Object apply(Object obj) {
        int i = this.a;
        // Kind 0 reads a cursor for the bundle cache together with a captured string.
        if (i == 0) {
            return SQLiteBundleCache.b((SQLiteBundleCache) this.b, (String) this.c, (Cursor) obj);
        }
        // Every other kind receives a MutableDocument rather than a cursor and checks it through
        // SQLiteRemoteDocumentCache.a with the captured query and set.
        return SQLiteRemoteDocumentCache.a((Query) this.b, (Set) this.c, (MutableDocument) obj);
    }
}
