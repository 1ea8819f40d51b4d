/*
 * Supplier wrapping a two-argument LocalStore operation. Kind 0 applies a RemoteEvent with a
 * SnapshotVersion through LocalStore.g. Any other kind passes an ImmutableSortedMap with
 * TargetData to LocalStore.j. Both arguments are cast on every get(), so they must match the kind.
 */
package com.google.firebase.firestore.local;

import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.model.SnapshotVersion;
import com.google.firebase.firestore.remote.RemoteEvent;
import com.google.firebase.firestore.util.Supplier;

public final class n implements Supplier {
    public final int a;
    public final LocalStore b;
    public final Object c;
    public final Object d;

    public n(LocalStore localStore, Object first, Object second, int i) {
        this.a = i;
        this.b = localStore;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                return LocalStore.g(this.b, (RemoteEvent) this.c, (SnapshotVersion) this.d);
            default:
                return LocalStore.j(this.b, (ImmutableSortedMap) this.c, (TargetData) this.d);
        }
    }
}
