/*
 * Runnable that, when run, passes the stored client and event listener to one of two static
 * FirestoreClient methods: n for kind 0, v for any other kind.
 */
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.EventListener;

public final class a_2 implements Runnable {
    public final int a;
    public final FirestoreClient b;
    public final EventListener c;

    public a_2(FirestoreClient firestoreClient, EventListener eventListener, int kind) {
        this.a = kind;
        this.b = firestoreClient;
        this.c = eventListener;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                FirestoreClient.n(this.b, this.c);
                return;
            default:
                FirestoreClient.v(this.b, this.c);
                return;
        }
    }
}
