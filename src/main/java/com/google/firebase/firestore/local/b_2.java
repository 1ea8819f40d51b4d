/*
 * Supplies a per-user part of a LocalStore. Kind 0 yields its index manager for the current user,
 * and any other kind yields its local documents view, fetched anew on each get() call.
 */
package com.google.firebase.firestore.local;

import com.google.common.base.Supplier;

public final class b_2 implements Supplier {
    public final int a;
    public final LocalStore b;

    public b_2(LocalStore localStore, int i) {
        this.a = i;
        this.b = localStore;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                return this.b.getIndexManagerForCurrentUser();
            default:
                return this.b.getLocalDocumentsForCurrentUser();
        }
    }
}
