/*
 * Runnable that applies one list to a LocalStore: kind 0 runs LocalStore.c and any other kind runs
 * LocalStore.p, both with the same list.
 */
package com.google.firebase.firestore.local;

import java.util.List;

public final class l_2 implements Runnable {
    public final int a;
    public final LocalStore b;
    public final List c;

    public l_2(LocalStore localStore, List list, int i) {
        this.a = i;
        this.b = localStore;
        this.c = list;
    }

    @Override
    public final void run() {
        int i = this.a;
        if (i == 0) {
            LocalStore.c(this.b, this.c);
        } else {
            LocalStore.p(this.b, this.c);
        }
    }
}
