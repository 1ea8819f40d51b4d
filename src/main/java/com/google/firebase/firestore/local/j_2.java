/*
 * Deferred LocalStore task. Kind 0 hands the stored object to LocalStore.h as BundleMetadata, and
 * any other kind hands it to LocalStore.q as an m_2 value, so the object's type must match the
 * kind.
 */
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.bundle.BundleMetadata;
import com.google.protobuf.m_2;

public final class j_2 implements Runnable {
    public final int a;
    public final LocalStore b;
    public final Object c;

    public j_2(LocalStore localStore, Object obj, int i) {
        this.a = i;
        this.b = localStore;
        this.c = obj;
    }

    @Override
    public final void run() {
        int i = this.a;
        if (i == 0) {
            LocalStore.h(this.b, (BundleMetadata) this.c);
        } else {
            LocalStore.q(this.b, (m_2) this.c);
        }
    }
}
