/*
 * Supplier that runs one static LocalStore operation chosen by kind. It passes the store and one
 * extra argument, cast to the type that operation takes.
 */
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.bundle.BundleMetadata;
import com.google.firebase.firestore.model.mutation.MutationBatchResult;
import com.google.firebase.firestore.util.Supplier;

public final class f implements Supplier {
    public final int a;
    public final LocalStore b;
    public final Object c;

    public f(LocalStore localStore, Object obj, int i) {
        this.a = i;
        this.b = localStore;
        this.c = obj;
    }

    @Override // com.google.firebase.firestore.util.Supplier
    public final Object get() {
        int i = this.a;
        if (i == 0) {
            return LocalStore.m(this.b, (String) this.c);
        }
        if (i == 1) {
            return LocalStore.l(this.b, (MutationBatchResult) this.c);
        }
        // The checks run 0, then 1, then not-2. So only exactly 2 reaches the garbage-collector
        // call, and every other kind reaches the BundleMetadata call; a mismatched argument throws
        // ClassCastException.
        if (i != 2) {
            return LocalStore.f(this.b, (BundleMetadata) this.c);
        }
        return LocalStore.s(this.b, (LruGarbageCollector) this.c);
    }
}
